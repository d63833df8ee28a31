// Plain stand-in for the ads SDK's signal request message.
package com.google.android.gms.b;

public final class bc {
    public static final class a {
        public final byte[] bytes;

        private a(byte[] bytes) {
            this.bytes = bytes;
        }

        public static a a(byte[] bytes) throws ec {
            return new a(bytes.clone());
        }
    }
}
