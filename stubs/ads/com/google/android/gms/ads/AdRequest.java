/*
 * Stand-in for the ad service's request, with only the members the app calls, under the names it
 * calls them. Ad services are not rebuilt here: see AdView.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The test device id that stands for an emulator. */
    public static final String a = "emulator";

    public static final class Builder {
        /** Adds a test device; no ad comes to any device here, so none is kept. */
        public Builder b(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
