/*
 * Robolectric tests of InterstitialHelper as GlavnaActivity drives it, run against the ad SDK
 * stubs, which answer loads only when the main looper is idled. A test opens the activity, idles
 * to deliver loads, calls an interstitial location and then reads what the stubs left behind. That
 * means a second content child for Chartboost, the showing dialog for AdMob, the native frame's
 * visibility, and Log lines for starts, requests, impressions and clicks. The 30-second cooldown
 * is skipped by rewriting the close time the helper stored in default shared preferences.
 */
package com.helper.interstitial;

import static com.helper.interstitial.InterstitialHelper.INTERSTITIAL_ON_ENTRY;
import static com.helper.interstitial.InterstitialHelper.INTERSTITIAL_ON_SET;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.helper.nativeads.AdMobNativeFullScreenInterstitial;
import com.ringtones.classes.GlavnaActivity;
import com.ringtones.classes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {

    private ActivityController<GlavnaActivity> controller;
    private GlavnaActivity activity;
    private InterstitialHelper helper;

    /**
     * The remote config instance is shared, so a test that set native_first true would otherwise
     * carry it into the next test.
     */
    @Before
    public void unsetRemoteConfig() {
        setNativeFirst(false);
    }

    private static void setNativeFirst(boolean nativeFirst) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("native_first", nativeFirst));
    }

    /** Creates GlavnaActivity (resumed: Chartboost caches on start) and lets the loads answer. */
    private void open(boolean resumed) {
        controller = Robolectric.buildActivity(GlavnaActivity.class);
        // setup() runs create, start and resume, while create() alone skips onStart, so no
        // Chartboost cache is requested and onResume's entry call never runs.
        if (resumed) controller.setup(); else controller.create();
        activity = controller.get();
        helper = activity.interstitialHelper;
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String location) {
        helper.CallInterstitial(activity, location);
    }

    private AdMobNativeFullScreenInterstitial nativeAd() {
        return activity.findViewById(R.id.native_fullscreen_interstitial);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private boolean chartboostShown() {
        // Child 0 is the activity layout's root, and the Chartboost stub adds its ad as child 1,
        // so two children means a Chartboost ad is on screen.
        return content().getChildCount() == 2;
    }

    private static Dialog adMobAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dismissed dialog, so only one that is showing counts as
        // an AdMob ad.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    private static int adMobRequests() {
        // The InterstitialAd stub logs one line for each loadAd, so this counts AdMob requests.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    /** Moves the close time the helper stored back past the 30 s cooldown. */
    private void endCooldown() {
        // apply() updates the in-memory preferences at once, so the very next CallInterstitial
        // already sees the older close time.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD", System.currentTimeMillis() - 31_000).apply();
    }

    @Test
    public void startStartsEveryNetworkAndLoadsAllThreeAds() {
        open(true);
        assertTrue(logged("MobileAds", "started with app id YOUR_ADMOB_APP_ID"));
        assertTrue(logged("MoPub", "started with ad unit id YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(logged("AppLovinSdk", "started"));
        assertTrue(Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT));
        assertTrue(logged("InterstitialAd", "request for YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(nativeAd().isNativeAdLoaded());
    }

    @Test
    public void chartboostGoesFirstOnEntryAndAnUnknownLocationShowsNothing() {
        open(true);
        call("menu");
        assertFalse(chartboostShown());
        call(INTERSTITIAL_ON_ENTRY);
        assertTrue(chartboostShown());
        assertNull(adMobAd());
    }

    @Test
    public void shownAdLogsImpressionBlocksOthersAndCloseStartsCooldownAndReloads() {
        open(false);
        // After open(false) Chartboost never cached, so AdMob shows, and the second call at 343
        // finds an ad on screen and leaves the native frame hidden.
        call(INTERSTITIAL_ON_SET); // Chartboost has none yet: AdMob
        assertTrue(logged("Interstitial", "impression at set_as_rngt of STANDARD_INTERSTITIAL"));
        call(INTERSTITIAL_ON_SET);
        assertFalse(nativeAd().isVisible());

        int requests = adMobRequests();
        adMobAd().dismiss();
        // Dismissing the dialog fires onAdClosed, which requests exactly one new AdMob ad.
        assertEquals(requests + 1, adMobRequests());
        // Inside the cooldown nothing shows, although the native ad is still loaded.
        call(INTERSTITIAL_ON_SET);
        assertFalse(nativeAd().isVisible());

        endCooldown();
        call(INTERSTITIAL_ON_SET); // AdMob's reload is not answered yet: the native ad
        assertTrue(nativeAd().isVisible());
    }

    @Test
    public void backClosesChartboostThenNativeThenLeavesToTheActivity() {
        setNativeFirst(true);
        open(true);
        call(INTERSTITIAL_ON_ENTRY);
        activity.onBackPressed();
        assertFalse(chartboostShown());

        endCooldown();
        call(INTERSTITIAL_ON_ENTRY);
        activity.onBackPressed();
        assertFalse(nativeAd().isVisible());
        // The first back closes Chartboost and the second closes the native frame, both consumed
        // by the helper, so only the third reaches super.onBackPressed and finishes.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clicksOnEachAdAreLoggedAgainstLatestLocationAndType() {
        open(true);
        call(INTERSTITIAL_ON_ENTRY);
        call(INTERSTITIAL_ON_SET); // shows nothing, but is the latest location
        // Child 1 is the Chartboost ad shown for ulaz, yet its click is logged under set_as_rngt,
        // the location of the most recent call.
        content().getChildAt(1).performClick();
        assertTrue(logged("Interstitial", "click at set_as_rngt of STANDARD_INTERSTITIAL"));

        activity.onBackPressed();
        endCooldown();
        // With no idle since Chartboost's cached ad was spent, no new one is cached, so the AdMob
        // dialog shows and its only content child is the stub's tappable view.
        call(INTERSTITIAL_ON_ENTRY);
        ((ViewGroup) adMobAd().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(logged("Interstitial", "click at ulaz of STANDARD_INTERSTITIAL"));

        adMobAd().dismiss();
        endCooldown();
        // AdMob's reload after the dismissal is still unanswered, so the native ad shows, and its
        // call-to-action click is logged as NATIVE_FULLSCREEN_INTERSTITIAL.
        call(INTERSTITIAL_ON_ENTRY);
        nativeAd().findViewById(R.id.native_call_to_action).performClick();
        assertTrue(logged("Interstitial", "click at ulaz of NATIVE_FULLSCREEN_INTERSTITIAL"));
    }

    @Test
    public void adMobAdLeftUnshown59MinutesIsRequestedAnewAndNativeIsTheFallback() {
        open(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        int requests = adMobRequests();
        // After 59 idle minutes the held AdMob ad is not shown. One new request is made, and the
        // native ad fills in meanwhile.
        call(INTERSTITIAL_ON_ENTRY);
        assertNull(adMobAd());
        assertEquals(requests + 1, adMobRequests());
        assertTrue(nativeAd().isVisible());
    }

    @Test
    public void nativeFirstShowsNativeAndFallsBackToAdMob() {
        setNativeFirst(true);
        open(false);
        call(INTERSTITIAL_ON_ENTRY);
        assertTrue(nativeAd().isVisible());
        assertNull(adMobAd());

        nativeAd().CloseInterstititial(); // its reload is not answered yet
        endCooldown();
        // The native ad is used up and not yet reloaded, so even with native_first the AdMob ad
        // loaded at open is shown.
        call(INTERSTITIAL_ON_ENTRY);
        assertNotNull(adMobAd());
    }

    @Test
    public void doubleMissShowsNothingAndHasChartboostCache() {
        activity = Robolectric.buildActivity(GlavnaActivity.class).create().get();
        helper = activity.interstitialHelper;
        call(INTERSTITIAL_ON_ENTRY); // no load answered yet
        assertNull(adMobAd());
        assertFalse(nativeAd().isVisible());
        // The missed call left a Chartboost cache request posted, and idling answers it, so the
        // next call shows Chartboost.
        idle();
        call(INTERSTITIAL_ON_ENTRY);
        assertTrue(chartboostShown());
    }

    @Test
    public void lifecycleReachesChartboostAndDestroyEndsEverything() {
        open(false);
        assertFalse(Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT));
        controller.start();
        idle();
        assertTrue(Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT));
        controller.resume();
        assertTrue(chartboostShown()); // entering the screen calls the interstitial
        controller.pause().stop();
        // The Chartboost stub logs each lifecycle call, so these lines show the helper forwarding
        // resume, pause and stop.
        assertTrue(logged("Chartboost", "onResume") && logged("Chartboost", "onPause") && logged("Chartboost", "onStop"));
        activity.onBackPressed();
        endCooldown();

        // Destroy clears the Chartboost stub's cache and destroys the held native ad, so neither
        // can be shown afterwards.
        controller.destroy();
        assertFalse(Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT));
        assertFalse(nativeAd().isNativeAdLoaded());
        call(INTERSTITIAL_ON_ENTRY); // the AdMob ad is loaded, yet nothing shows
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        // After destroy, running past the 59-minute mark leaves admobTimedOut false.
        assertFalse(helper.admobTimedOut);
    }

    @Test
    public void nullActivityShowsNothingAndEmptyNativeUnitIdFailsWithoutCrash() {
        open(true);
        // A null activity is turned away without showing anything or throwing.
        helper.CallInterstitial(null, INTERSTITIAL_ON_ENTRY);
        assertFalse(chartboostShown());
        // The AdLoader stub answers an empty unit id with onAdFailedToLoad, which never reaches
        // the ad-loaded callback, so nothing is replaced.
        nativeAd().LoadNativeAd(activity, "");
        idle();
        assertTrue(nativeAd().isNativeAdLoaded()); // the ad held before stays
    }
}
