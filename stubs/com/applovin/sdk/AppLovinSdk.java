// Stand-in for the AppLovin SDK, which can't be reached here: it records the start only.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "started");
    }
}
