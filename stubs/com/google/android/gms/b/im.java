// Plain stand-in for the ads SDK's flags, at fixed defaults. bJ: signals carry a digest (but for
// view signals while bP is on); bO: signals are refused on the UI thread.
package com.google.android.gms.b;

public final class im {
    public static final im bJ = new im(true);
    public static final im bO = new im(true);
    public static final im bP = new im(true);

    private final boolean value;

    private im(boolean value) {
        this.value = value;
    }

    public Boolean c() {
        return value;
    }
}
