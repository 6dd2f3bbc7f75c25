// Stand-in for the ad service's listener under the name the code uses. No ad service is reached.
package com.google.android.gms.ads;

public class a_2 {

    /** An ad loaded. */
    public void a() {}

    /** An ad failed to load. */
    public void a(int errorCode) {}

    /** An ad was closed. */
    public void b() {}
}
