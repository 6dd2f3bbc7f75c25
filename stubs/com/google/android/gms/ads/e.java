// Stand-in for the ad service's banner under the name the code uses: an empty view. No ad service
// is reached; every request fills at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class e extends View {

    private a_2 listener;

    public e(Context context) { super(context); }

    public void setAdSize(d_2 size) {}

    /** Takes a banner's height, 50dp, across the width it is given. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String unitId) {}

    public void setAdListener(a_2 listener) { this.listener = listener; }

    /** Loads a banner: its listener hears a() once the main thread comes to it. */
    public void a(c_2 request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.a();
            }
        });
    }
}
