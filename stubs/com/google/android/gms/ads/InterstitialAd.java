// Stand-in for the Google Mobile Ads (AdMob) SDK, which can't be reached here. A load is answered on
// the main looper, and a shown ad is a plain full-screen "Test ad" dialog: a tap on it is a click,
// dismissing it closes the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "request for " + adUnitId);
        loading = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(AdRequest.INVALID_REQUEST);
                return;
            }
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        TextView ad = new TextView(context);
        ad.setText("Test ad");
        ad.setOnClickListener(v -> adListener.onAdLeftApplication());
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            protected void onStop() { // on dismiss, back included
                adListener.onAdClosed();
            }
        };
        dialog.setContentView(ad);
        dialog.show();
        adListener.onAdOpened();
    }
}
