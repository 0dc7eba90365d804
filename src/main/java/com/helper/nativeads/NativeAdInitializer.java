package com.helper.nativeads;

/**
 * A native ad listed in the app: its position in the list and its AdMob ad unit id.
 */
public class NativeAdInitializer {

    public final int position;
    public final String adUnitId;

    public NativeAdInitializer(int position, String adUnitId) {
        this.position = position;
        this.adUnitId = adUnitId;
    }
}
