// Stand-in for the ad service's InterstitialAd. No ad service is reached: a request fills at once,
// and showing closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String unitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) { loaded = true; }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }
}
