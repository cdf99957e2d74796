// Stand-in for the ad network's SDK, which is not rebuilt here: there is no ad network, so nothing is set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
