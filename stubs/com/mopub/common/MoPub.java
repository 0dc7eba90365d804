// Stand-in for the MoPub SDK, which can't be reached here: it records the start only.
package com.mopub.common;

import android.content.Context;
import android.util.Log;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        Log.i("MoPub", "started with ad unit id " + configuration.adUnitId);
        if (listener != null) listener.onInitializationFinished();
    }
}
