// Stand-in for the Chartboost SDK, which can't be reached here. A cache request is answered on the
// main looper, and a shown interstitial is a plain full-screen "Test ad" view laid over the current
// activity: a tap on it is a click, back closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final String TAG = "Chartboost";
    private static String appId;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {};
    private static Activity activity;
    private static final Set<String> cached = new HashSet<>();
    private static View shownAd;
    private static String shownLocation;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "started with app id " + appId);
        Chartboost.appId = appId;
        Chartboost.activity = activity;
        cached.clear();
        shownAd = null;
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    /**
     * A cache request here succeeds for any location once an app id is set, without fetching
     * anything, unlike the real SDK, which requests an ad from its servers and can fail for other
     * reasons.
     */
    public static void cacheInterstitial(String location) {
        if (!delegate.shouldRequestInterstitial(location)) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_APP_ID);
                return;
            }
            cached.add(location);
            delegate.didCacheInterstitial(location);
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (activity == null || shownAd != null || !cached.contains(location)
                || !delegate.shouldDisplayInterstitial(location)) return;
        cached.remove(location);
        TextView ad = new TextView(activity);
        ad.setText("Test ad");
        ad.setBackgroundColor(0xFF202020);
        ad.setTextColor(0xFFFFFFFF);
        ad.setOnClickListener(v -> delegate.didClickInterstitial(location));
        activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shownAd = ad;
        shownLocation = location;
        delegate.didDisplayInterstitial(location);
    }

    /** Closes a shown interstitial; true when there was one. */
    public static boolean onBackPressed() {
        if (shownAd == null) return false;
        ((ViewGroup) shownAd.getParent()).removeView(shownAd);
        shownAd = null;
        delegate.didCloseInterstitial(shownLocation);
        delegate.didDismissInterstitial(shownLocation);
        return true;
    }

    /**
     * These lifecycle calls only log and track the current activity in this stub, whereas the real
     * SDK uses them to manage its own ad display.
     */
    public static void onCreate(Activity activity) { lifecycle("onCreate", activity); }
    public static void onStart(Activity activity) { lifecycle("onStart", activity); }
    public static void onResume(Activity activity) { lifecycle("onResume", activity); }
    public static void onPause(Activity activity) { lifecycle("onPause", activity); }
    public static void onStop(Activity activity) { lifecycle("onStop", activity); }

    /** Ends the session: nothing stays cached or shown. */
    public static void onDestroy(Activity activity) {
        lifecycle("onDestroy", null);
        cached.clear();
        shownAd = null;
    }

    private static void lifecycle(String call, Activity current) {
        Log.d(TAG, call);
        activity = current;
    }
}
