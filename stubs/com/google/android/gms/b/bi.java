// Plain stand-in for the ads SDK's signal encoder: web-safe Base64 of the fields, with a SHA-256
// digest of them appended when asked.
package com.google.android.gms.b;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class bi {
    /** Readies the encoder; this stand-in needs nothing set up. */
    public static void a() {
    }

    public static String a(be.a result, String value, boolean withDigest)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return encode((result.aa + "|" + result.ab + "|" + result.ac + "|" + value).getBytes("UTF-8"), withDigest);
    }

    public static String a(String first, String second, boolean withDigest) {
        try {
            return encode((first + "|" + second).getBytes(StandardCharsets.UTF_8), withDigest);
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String encode(byte[] bytes, boolean withDigest) throws NoSuchAlgorithmException {
        String encoded = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        if (withDigest) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            encoded += "." + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP);
        }
        return encoded;
    }
}
