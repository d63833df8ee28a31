// Plain stand-in for the ads SDK's signal message: the advertising id (hashed), its type and the
// limit-ad-tracking flag.
package com.google.android.gms.b;

public final class be {
    public static final class a {
        public String aa;
        public int ab;
        public boolean ac;

        /** The size of what is set: 0 for an empty signal. */
        public int f() {
            return (aa == null ? 0 : aa.length()) + (ab != 0 ? 1 : 0) + (ac ? 1 : 0);
        }
    }
}
