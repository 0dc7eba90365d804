// Stand-in for the Google Mobile Ads (AdMob) SDK, which can't be reached here: the view a native ad is
// bound to; a click on its call-to-action view opens the ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    private View callToActionView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        callToActionView.setOnClickListener(v -> {
            if (ad.adListener != null) ad.adListener.onAdOpened();
        });
    }
}
