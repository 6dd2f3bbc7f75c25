// Stand-in for the ad service's banner size under the name the code uses.
package com.google.android.gms.ads;

public class d_2 {

    public static final d_2 g = new d_2();
}
