// Stand-in for the ad service's request under the name the code uses. No ad service is reached.
package com.google.android.gms.ads;

public class c_2 {

    public static class a {

        /** Names a test device; the stand-in serves no real ads, so there is nothing to mark. */
        public a b(String testDevice) { return this; }

        public c_2 a() { return new c_2(); }
    }
}
