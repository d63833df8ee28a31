// Stand-in for an outside permission-request library's listener (not served under this name).
package com.karumi.dexter.a.a;

import com.karumi.dexter.a.e;
import com.karumi.dexter.i;
import com.karumi.dexter.k;

import java.util.List;

public interface b {
    /** The report, once every asked permission has been checked. */
    void a(i report);

    /** Permissions that want a rationale; token.a() goes on with the request. */
    void a(List<e> permissions, k token);
}
