/*
 * Writes interstitial impressions and clicks to the log under the tag Interstitial, as "impression
 * at <location> of <type>" or "click at <location> of <type>".
 */
package com.helper.util;

import android.app.Activity;
import android.util.Log;

public class Utils {

    public enum INTERSTIAL_TYPE { STANDARD_INTERSTITIAL, NATIVE_FULLSCREEN_INTERSTITIAL }

    private static final String TAG = "Interstitial";

    public static void LogInterstitialImpression(Activity activity, String location, INTERSTIAL_TYPE type) {
        Log.i(TAG, "impression at " + location + " of " + type);
    }

    public static void LogInterstitialClicked(Activity activity, String location, INTERSTIAL_TYPE type) {
        Log.i(TAG, "click at " + location + " of " + type);
    }
}
