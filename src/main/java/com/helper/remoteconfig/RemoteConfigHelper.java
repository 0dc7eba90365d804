package com.helper.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigHelper {

    /** Remote config key: true shows the native full-screen ad before the AdMob interstitial. */
    private static final String NATIVE_FIRST = "native_first";

    public static boolean isNativeFirst() {
        return FirebaseRemoteConfig.getInstance().getBoolean(NATIVE_FIRST);
    }
}
