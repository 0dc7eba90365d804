// Stand-in for the Google Mobile Ads (AdMob) SDK, which can't be reached here: it records the start only.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "started with app id " + appId);
    }
}
