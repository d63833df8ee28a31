// Plain stand-in for the ads SDK's helpers: the main-thread test and the id hash.
package com.google.android.gms.b;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class da {
    public static boolean b() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Hex SHA-256 of the value, so the raw id does not travel. */
    public static String a(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
