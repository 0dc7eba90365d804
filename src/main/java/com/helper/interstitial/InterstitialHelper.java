/*
 * Shows full-screen ads for one activity from three sources: Chartboost, a standard AdMob
 * interstitial and an AdMob native full-screen view. The constructor initializes the ad SDKs and
 * starts loading all three, and CallInterstitial later tries Chartboost first, then native and
 * standard in the order RemoteConfigHelper picks, reloading whichever source was not ready. Each
 * source's shown and closed callbacks go through setInterstitialShown, which keeps the
 * interstitialShown flag and the last-ad timestamp in default SharedPreferences. Together these
 * allow one ad at a time and a 30 second gap after each close. The host activity must forward its
 * lifecycle calls, and after onDestroy no further ad is shown.
 */
package com.helper.interstitial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.fenredex.EntryData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.helper.nativeads.AdMobNativeFullScreenInterstitial;
import com.helper.remoteconfig.RemoteConfigHelper;
import com.helper.util.Utils;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.ringtones.classes.GlavnaActivity;
import com.ringtones.classes.R;

public class InterstitialHelper {

    /**
     * Set on every CallInterstitial, even when no ad ends up shown, and read by the impression and
     * click logging in the network callbacks.
     */
    private String LastinterstitialCallLocation;

    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;
    /**
     * Created once, on the first load; after that the same instance is reloaded.
     */
    private InterstitialAd ad_mob_interstitialAd;

    public static final String INTERSTITIAL_ON_ENTRY = "ulaz";
    public static final String INTERSTITIAL_ON_SET = "set_as_rngt";

//    To invalidate adMob interstitial after some time
    long timeForAdmobInvalidation = 59 * 60 * 1000;
    /**
     * Set only by the runnable below and cleared at the end of loadGoogleAdmobInterstitial, which
     * requests a new ad whenever it is true.
     */
    boolean admobTimedOut = false;
    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            admobTimedOut = true;
        }
    };

    /**
     * Removes any pending runnable first, so each successful load restarts the 59 minute countdown
     * rather than stacking a second one.
     */
    private void StartInvalidationHandler(){
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    private void StopInvalidationHandler(){
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        }catch (Exception e){

        }
    }

    private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
    /**
     * 30 seconds, measured from the moment the last ad was closed, not from when it opened.
     */
    private final long MIN_TIME_BETWEEN_ADS = 30 * 1000;

    /**
     * True while any of the three ad types is on screen; CallInterstitial does nothing while it is
     * set.
     */
    private boolean interstitialShown = false;

    public Activity activityInstance = null;
    /**
     * Guards the one-time Chartboost start, delegate and onCreate calls; later loads only ask
     * Chartboost to cache.
     */
    boolean chartboostInitialized = false;

    SharedPreferences sp;

    public InterstitialHelper(Activity activity){
        LogToConsole("----> Interstitial helper initialized");
        activityInstance = activity;
        interstitialShown = false;
        long currentTime = System.currentTimeMillis();
//        set last ad time far enough back so an interstitial can be shown right away

        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Worked example: at time T the stored value is T - 30100, so a CallInterstitial at T sees
        // a difference of 30100 ms, which is not below 30000, and an ad can be shown at once.
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,
                currentTime - MIN_TIME_BETWEEN_ADS - 100).apply();

        // Starts loading during construction, so the activity must already have its layout set,
        // because the native view is looked up by id.
        loadInterstitialsOnStart();
    }

    /**
     * Called by every network's callbacks: true when an ad opens, false when it closes.
     */
    public void setInterstitialShown(boolean _interstitialShown, Utils.INTERSTIAL_TYPE interstitial_type){
        interstitialShown = _interstitialShown;
        if(interstitialShown){
//            setujemo da je impresija interstitiala
            if(activityInstance != null){
                // The cast below requires activityInstance to be a GlavnaActivity, or it throws
                // ClassCastException.
                Utils.LogInterstitialImpression(activityInstance, LastinterstitialCallLocation, interstitial_type);
                ((GlavnaActivity) activityInstance).setujDefaultStanje();
            }
        }
        else{
//            allow interstitial to be shown again after some time
            long current_time = System.currentTimeMillis();
            // Stamping the close time starts the 30 second wait, so an ad closed at T blocks any
            // other ad until T + 30000 ms.
            sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, current_time).apply();
        }
    }


    //----------------------------------------------------
//    INTERSTITIAL HELPER METHODS

    private void loadInterstitialsOnStart(){

            // All three SDKs are initialized before any load request is made below.
            MobileAds.initialize(activityInstance, EntryData.ADMOB_APP_ID);

            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(EntryData.MO_PUB_INTERSTITIAL)
                    .build();

            MoPub.initializeSdk(activityInstance, sdkConfiguration, null);

            // initialize the applovin's Android SDK:
            AppLovinSdk.initializeSdk(activityInstance);


        loadChartboostAppInterstitial();
        loadGoogleAdmobInterstitial();

//        Native should be loaded after admob
        loadNativeFullScreenInterstitial();
    }

    /**
     * Returns true only when a loaded native ad was shown; otherwise it starts a load so a later
     * call may succeed, and returns false so the caller can fall back.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed(){
        if(adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        }

        loadNativeFullScreenInterstitial();
        return false;
    }

    /**
     * Looks up the view and attaches its listener only on the first call; each call requests a new
     * native ad. If the layout has no view with this id, the setter below throws
     * NullPointerException.
     */
    private void loadNativeFullScreenInterstitial(){
        if(adMobNativeFullScreenInterstitial == null){
            adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_fullscreen_interstitial);
            adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                @Override
                public void onInterstitialLoaded() {

                }

                @Override
                public void onInterstitalShown() {
                    setInterstitialShown(true, Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                }

                @Override
                public void onInterstitialClosed() {
                    // Closing records the close time before reloading, so the next native ad is
                    // subject to the 30 second gap.
                    setInterstitialShown(false, Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                    //        To reload new ad mob native ad
                    loadNativeFullScreenInterstitial();
                }

                @Override
                public void onInterstitialFailedToLoad() {
                    LogToConsole("---> adMobNativeFullScreenInterstitial failed to load");
                }

                @Override
                public void OnNativeOpened() {
                    Utils.LogInterstitialClicked(activityInstance, LastinterstitialCallLocation, Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                }
            });
        }

        // Runs on every call, including the first, so the initial lookup also starts the first
        // load.
        adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, EntryData.ADMOB_CUSTOM_FULLSCREEN_NATIVE_INTERSTITIAL);
    }

    /**
     * The first call starts the SDK and sets its delegate; each later call only caches an
     * interstitial for the default location.
     */
    private void loadChartboostAppInterstitial(){
        LogToConsole("----> ChartBoost loading");
        if(!chartboostInitialized) {
            Chartboost.startWithAppId(activityInstance, EntryData.CHARTBOOST_APP_ID, EntryData.CHARTBOOST_APP_SIGNATURE);
            setListenersForChartBoost();
            Chartboost.onCreate(activityInstance);
            chartboostInitialized = true;
        }
        else
            Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
    }

    private void setListenersForChartBoost(){

        // Only dismiss and display change helper state; the other callbacks only log or, for
        // clicks, record a click.
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCacheInterstitial(String location) {
                LogToConsole("chartboost --> didCacheInterstitial with location " + location);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {

                LogToConsole("chartboost --> didFailToLoadInterstitial with location " + location + " and error " + error.toString());
            }

            @Override
            public void didDismissInterstitial(final String location) {
                LogToConsole("chartboost --> didDismissInterstitial with location " + location);
                setInterstitialShown(false, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL) ;
                // Caches a replacement at the same location right after dismissal, so a later
                // CallInterstitial can find it with hasInterstitial.
                Chartboost.cacheInterstitial(location);
            }

            @Override
            public void didCloseInterstitial(String location) {
                LogToConsole("chartboost --> didCloseInterstitial with location " + location);
            }

            @Override
            public void didClickInterstitial(String location) {
                Utils.LogInterstitialClicked(activityInstance, LastinterstitialCallLocation, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                LogToConsole("chartboost --> didClickInterstitial with location " + location);
            }

            @Override
            public void didDisplayInterstitial(String location) {
                setInterstitialShown(true, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);

                LogToConsole("chartboost --> didDisplayInterstitial with location " + location);
            }

            @Override
            public boolean shouldDisplayInterstitial(String location) {
                // Returning true for both checks lets Chartboost show and request at every
                // location without extra filtering here.
                return true;
            }

            @Override
            public boolean shouldRequestInterstitial(String location) {
                return true;
            }
        });
    }

    /**
     * Creates and wires the ad once, then requests an ad only when none is loading or loaded, or
     * when the current one has timed out.
     */
    private void loadGoogleAdmobInterstitial(){

        LogToConsole("----> AdMOb loading....");
        if (ad_mob_interstitialAd == null) {
            ad_mob_interstitialAd = new InterstitialAd(activityInstance);
            ad_mob_interstitialAd.setAdUnitId(EntryData.ADMOB_INTERSTITIAL);
            setListenersForAdMobInterstitial();

        }

        // A timed-out ad forces a fresh request even though isLoaded is still true; the flag is
        // cleared right after, so the next 59 minute countdown starts when onAdLoaded fires.
        if(admobTimedOut || ((!ad_mob_interstitialAd.isLoading() && !ad_mob_interstitialAd.isLoaded()))) {

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("2CF04194C0C2236DA969E71BB5558092")
                    .build();

            ad_mob_interstitialAd.loadAd(adRequest);
        }
//        Ako je bilo invalidacije nakon reklamne impresije , resetuj tajmer
        admobTimedOut = false;
    }

    private void setListenersForAdMobInterstitial(){

            ad_mob_interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    LogToConsole("----> Ad mob loaded");

                    // Each successful load restarts the staleness timer.
                    StartInvalidationHandler();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    Utils.LogInterstitialClicked(activityInstance, LastinterstitialCallLocation, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                }

                @Override
                public void onAdOpened() {
                    // Opening counts as the impression and blocks further calls until onAdClosed.
                    setInterstitialShown(true, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL) ;

                    LogToConsole("----> Ad mob opened");
                }

                @Override
                public void onAdClosed() {
                    setInterstitialShown(false, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL) ;
                    LogToConsole("----> Ad mob closed");
                    // Reloads after each close, so a standard ad is usually ready for the next
                    // call.
                    loadGoogleAdmobInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    LogToConsole("----> Ad mob failed to load");
                }
            });
    }

    private boolean StandardInterstitialReadyAndPlayed(){

        // A stale ad is not shown: the call below requests a fresh one instead.
        if(ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded() && !admobTimedOut) {
            // Stops the staleness timer before showing, so an ad on screen is never marked stale.
            StopInvalidationHandler();
            ad_mob_interstitialAd.show();
            return true;
        }
        loadGoogleAdmobInterstitial();
        return false;
    }

    /**
     * interstitialCall must not be null, because a switch on a null String throws
     * NullPointerException. Any value other than the two constants passes the checks but shows
     * nothing.
     */
    public void CallInterstitial(Activity activity, String interstitialCall){

        LastinterstitialCallLocation = interstitialCall;
        LogToConsole("----> Interstitial helper CallInterstitial called for location " + interstitialCall);
        if( !interstitialShown && activityInstance != null && activity != null )
        {

            long current_time = System.currentTimeMillis();
            // The default mirrors the constructor's value, so a missing key counts as 30100 ms ago
            // and does not block.
            long last_ad_viewed = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, current_time - MIN_TIME_BETWEEN_ADS - 100);

            long difference = current_time - last_ad_viewed;
            // Example: an ad closed at 10:00:00 and a call at 10:00:20 give 20000, below 30000, so
            // the method returns without showing or loading anything.
            LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + difference );
//         If between last ad showing and current time is less then minimum required time , do not shown any ad
            if(difference < MIN_TIME_BETWEEN_ADS) return;

            // Both cases run the same steps: show a cached Chartboost ad if there is one;
            // otherwise start caching one and try native and standard in the configured order.
            switch (interstitialCall){
                case INTERSTITIAL_ON_ENTRY:
                    if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT))
                        Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
                    else{
                        // Chartboost is only cached here, not shown, so it can be ready for the
                        // next call while this call falls back to AdMob.
                        loadChartboostAppInterstitial();
                        if(RemoteConfigHelper.isNativeFirst()){
                            if(!CustomNativeInterstitialReadyAnPlayed()){
                                // The result is ignored, so when neither AdMob ad is ready, no ad
                                // is shown and both sources have been asked to load.
                                StandardInterstitialReadyAndPlayed();
                            }
                        }
                        else{
                            if(!StandardInterstitialReadyAndPlayed()){
                                CustomNativeInterstitialReadyAnPlayed();
                            }
                        }
                    }

                    break;
                case INTERSTITIAL_ON_SET:
                    if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT))
                        Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
                    else{
                        loadChartboostAppInterstitial();
                        // With isNativeFirst false and both AdMob ads ready, only the standard ad
                        // is shown, and the native ad stays loaded for a later call.
                        if(RemoteConfigHelper.isNativeFirst()){
                            if(!CustomNativeInterstitialReadyAnPlayed()){
                                StandardInterstitialReadyAndPlayed();
                            }
                        }
                        else{
                            if(!StandardInterstitialReadyAndPlayed()){
                                CustomNativeInterstitialReadyAnPlayed();
                            }
                        }
                    }

                    break;
            }

        }
        //  Debugging purpose messages
        else{
            // Reached only when an ad is already on screen, the helper was destroyed, or no
            // activity was passed; the 30 second check is not the cause here.
            LogToConsole("----> Interstitial helper can't show interstitial");
            if(interstitialShown){
                LogToConsole("----> Interstitial is allready shown");
            }
            else if( activityInstance == null){
                LogToConsole("----> Activity instance for interstitial helper is null");

            }
            else if( activity == null){
                LogToConsole("----> Activity for presenting interstitial helper is null");
            }
        }
    }
    //----------------------------------------------------

    private void LogToConsole(String message){
    }


    //---------------------
    //  METHODS FOR INTERSTITIAL LIFECYCLE
    //---------------------

//    To chartboost interstitial make it work properly
    public void onStart(Activity activity) {
        // Caches a Chartboost interstitial each time the activity starts, so one may be ready at
        // the first CallInterstitial.
        Chartboost.onStart(activity);
        Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
    }

    public void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    public void onResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    public void onPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    /**
     * Returns true when the back press was used to close an ad, either by Chartboost or by closing
     * a visible native view, so the activity should not handle it further.
     */
    public boolean onBackPressed(){
        if (Chartboost.onBackPressed())
            return true;

        if(adMobNativeFullScreenInterstitial != null){
            if(adMobNativeFullScreenInterstitial.isVisible()){
                adMobNativeFullScreenInterstitial.CloseInterstititial();
                return true;
            }
        }

        return false;
    }

    public void onDestroy() {
        LogToConsole("----> Interstitial helper onDestroy called");
        // Must run before activityInstance is cleared below, since Chartboost receives that same
        // reference.
        Chartboost.onDestroy(activityInstance);

//        This is native ad
        if(adMobNativeFullScreenInterstitial != null){
            adMobNativeFullScreenInterstitial.onDestroy();
        }

        // Clearing the reference makes every later CallInterstitial take the "can't show" branch.
        activityInstance = null;
        // Cancels a pending staleness runnable so it does not run after the activity is gone.
        StopInvalidationHandler();
    }

//-------------------------------------------------------------

}
