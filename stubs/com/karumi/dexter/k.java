// Stand-in for an outside permission-request library's token (not served under this name): a()
// goes on with the request after a rationale, once.
package com.karumi.dexter;

public class k {
    private Runnable next;

    k(Runnable next) {
        this.next = next;
    }

    public void a() {
        Runnable go = next;
        next = null;
        if (go != null) {
            go.run();
        }
    }
}
