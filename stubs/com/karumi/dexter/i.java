// Stand-in for an outside permission-request library's report (not served under this name).
package com.karumi.dexter;

import java.util.List;

public class i {
    private final List<String> denied;

    i(List<String> denied) {
        this.denied = denied;
    }

    /** True when every asked permission is granted. */
    public boolean a() {
        return denied.isEmpty();
    }
}
