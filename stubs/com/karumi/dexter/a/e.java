// Stand-in for an outside permission-request library's request for one permission (not served
// under this name).
package com.karumi.dexter.a;

public class e {
    public final String name;

    public e(String name) {
        this.name = name;
    }
}
