package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service): an ad request. */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /**
         * Test devices are ignored here; the real builder keeps them.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
