// Stand-in for the ad service's interstitial under the name the code uses. No ad service is
// reached: a request fills at once, and showing closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    private a_2 listener;
    private boolean loaded;

    public h(Context context) {}

    public void a(String unitId) {}

    public void a(a_2 listener) { this.listener = listener; }

    public void a(c_2 request) { loaded = true; }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() { return loaded; }

    public void b() {
        loaded = false;
        if (listener != null)
            listener.b();
    }
}
