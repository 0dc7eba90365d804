/*
 * Loads one AdMob native ad at a time and, when asked, binds its texts into the inflated
 * full-screen layout and makes this frame visible, so it stands in for an interstitial.
 * LoadNativeAd keeps the latest delivered ad. ShowInterstitial marks that ad as used, so
 * isNativeAdLoaded stays false until the next load delivers one. The close button or
 * CloseInterstititial hides the frame again. Loads, failures, shows, closes and opens are all
 * reported to the one registered listener, which must be set before any load, show or close runs.
 */
package com.helper.nativeads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ringtones.classes.R;

/**
 * An AdMob native ad drawn full screen by the app's own view, shown in place of an interstitial.
 */
public class AdMobNativeFullScreenInterstitial extends FrameLayout {

    /**
     * onInterstitialLoaded fires once for each delivered ad, while OnNativeOpened fires when a
     * click on the bound call-to-action opens the ad.
     */
    public interface AdMobNativeFullScreenInterface {
        void onInterstitialLoaded();
        void onInterstitalShown();
        void onInterstitialClosed();
        void onInterstitialFailedToLoad();
        void OnNativeOpened();
    }

    private AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;
    private UnifiedNativeAd nativeAd;
    /**
     * Set when the held ad is shown and reset by each new load, so one ad is shown at most once.
     */
    private boolean nativeAdShown = false;

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true puts the layout's views inside this frame, so the
        // findViewById calls here search only this frame's own children.
        LayoutInflater.from(context).inflate(R.layout.native_fullscreen_interstitial, this, true);
        findViewById(R.id.native_close).setOnClickListener(v -> CloseInterstititial());
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    public void LoadNativeAd(Activity activity, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // The ad being replaced is destroyed first, so only the newest delivered ad
                    // stays bound to a listener.
                    if (nativeAd != null)
                        nativeAd.destroy();
                    nativeAd = unifiedNativeAd;
                    nativeAdShown = false;
                    adMobNativeFullScreenInterface.onInterstitialLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                    }

                    @Override
                    public void onAdOpened() {
                        adMobNativeFullScreenInterface.OnNativeOpened();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNativeAdLoaded() {
        // False before the first load, after onDestroy, and once the current ad has been shown.
        return nativeAd != null && !nativeAdShown;
    }

    /**
     * Needs a held ad, since nativeAd is read directly here, so callers check isNativeAdLoaded
     * first.
     */
    public void ShowInterstitial() {
        ((TextView) findViewById(R.id.native_headline)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.native_body)).setText(nativeAd.getBody());
        Button callToAction = findViewById(R.id.native_call_to_action);
        callToAction.setText(nativeAd.getCallToAction());

        UnifiedNativeAdView adView = findViewById(R.id.native_ad_view);
        // The call-to-action view is registered before setNativeAd so that the ad view knows whose
        // clicks open the ad.
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);

        nativeAdShown = true;
        setVisibility(VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void CloseInterstititial() {
        setVisibility(GONE);
        adMobNativeFullScreenInterface.onInterstitialClosed();
    }

    /**
     * Releases the held ad, after which isNativeAdLoaded is false until another load delivers one.
     */
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
