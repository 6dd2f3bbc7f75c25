// Stand-in for the ad service's AdRequest. No ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Names a test device; the stand-in serves no real ads, so there is nothing to mark. */
        public Builder addTestDevice(String testDevice) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
