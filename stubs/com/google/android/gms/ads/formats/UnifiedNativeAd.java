// Stand-in for the Google Mobile Ads (AdMob) SDK, which can't be reached here: a loaded native ad
// with plain test texts.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String adUnitId;
    AdListener adListener;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Native test ad of " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    /** A destroyed ad reports no more clicks. */
    public void destroy() {
        adListener = null;
    }
}
