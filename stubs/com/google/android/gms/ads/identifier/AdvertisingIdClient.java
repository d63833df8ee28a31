// Plain stand-in for the ads SDK's advertising id holder.
package com.google.android.gms.ads.identifier;

/**
 * Unlike the ads SDK's class, this stub has no getAdvertisingIdInfo lookup.
 */
public final class AdvertisingIdClient {
    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
