// Plain stand-in for the ads SDK's shared collector state. It loads no signal code, so c() is null
// and no signal task runs.
package com.google.android.gms.b;

import android.os.Build;

public final class cy {
    private final boolean advertisingIdOnly;

    cy(boolean advertisingIdOnly) {
        this.advertisingIdOnly = advertisingIdOnly;
    }

    /** True when the signal carries only the advertising id. */
    public boolean h() {
        return advertisingIdOnly;
    }

    /** The loaded signal code: none in this stand-in. */
    public Object c() {
        return null;
    }

    /** The platform level the signal reports. */
    public int r() {
        return Build.VERSION.SDK_INT;
    }
}
