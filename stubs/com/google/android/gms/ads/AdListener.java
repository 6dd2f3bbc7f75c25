// Stand-in for the ad service's AdListener. No ad service is reached.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdClosed() {}
}
