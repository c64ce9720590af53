/*
 * Stand-in for the ad service's request, with only the members the app calls. Ad services are not
 * rebuilt here: see AdView.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The test device id that stands for an emulator. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {
        /** Adds a test device; no ad comes to any device here, so none is kept. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
