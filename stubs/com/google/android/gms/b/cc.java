// Plain stand-in for the ads SDK's hidden names of the signal code's class and method. This
// stand-in holds none, so both are empty; nothing is decoded.
package com.google.android.gms.b;

public final class cc {
    public static String p() {
        return "";
    }

    public static String q() {
        return "";
    }
}
