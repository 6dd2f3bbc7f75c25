// Stand-in for the ad service's banner, AdView: an empty view. No ad service is reached; every
// request fills at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize size) {}

    /** Takes a banner's height, 50dp, across the width it is given. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String unitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /** Loads a banner: its listener hears onAdLoaded() once the main thread comes to it. */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }
}
