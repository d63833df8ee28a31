// Plain stand-in for the ads SDK's touch sample.
package com.google.android.gms.b;

public final class cz {
    public Long d;
    public Long e;
    public Long g;
    public Long h;
}
