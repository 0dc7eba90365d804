package com.fenredex;

import com.helper.nativeads.NativeAdInitializer;

/**
 * Keys read by InterstitialHelper when it starts. CREDITS_TEXT is not final and holds an HTML
 * anchor, so it must be rendered as HTML for the link to work.
 */
public class EntryData {


//    CHARTBOOST APP ID AND SIGNATURE
    public static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    public static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

//    ADMOB APP ID AND AD UNIT ID FOR INTERSTITIAL
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    public static final String ADMOB_FIXED_BOTTOM_BANNER = "YOUR_ADMOB_FIXED_BOTTOM_BANNER_AD_UNIT_ID";
    public static final String ADMOB_CUSTOM_BOTTOM_NATIVE_BANNER = "YOUR_ADMOB_CUSTOM_BOTTOM_NATIVE_BANNER_AD_UNIT_ID";
    /**
     * Loaded into the full-screen native view on start and again after every close.
     */
    public static final String ADMOB_CUSTOM_FULLSCREEN_NATIVE_INTERSTITIAL = "YOUR_ADMOB_CUSTOM_FULLSCREEN_NATIVE_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Besides the interstitial unit, InterstitialHelper passes this id to the MoPub SDK
     * configuration at startup.
     */
    public static final String MO_PUB_INTERSTITIAL = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";


//    AD UNIT ID FOR CUSTOM NATIVE ADVANCED LISTED FOR THE APP
    public static final NativeAdInitializer[] ADMOB_NATIVE_ADVANCED_ADS = {
            new NativeAdInitializer(1, "YOUR_ADMOB_NATIVE_ADVANCED_AD_UNIT_ID_1"),
            new NativeAdInitializer(5, "YOUR_ADMOB_NATIVE_ADVANCED_AD_UNIT_ID_2"),
            new NativeAdInitializer(14, "YOUR_ADMOB_NATIVE_ADVANCED_AD_UNIT_ID_3")
    };

//    FLURRY KEY FOR THE APP
    public static final String FLURRY = "YOUR_FLURRY_API_KEY";

//    APPMETRICA KEY FOR THE APP
    public static final String APP_METRICA_KEY = "YOUR_APP_METRICA_API_KEY";

//    CREDITS INFORMATION TEXT
    public static String CREDITS_TEXT = "-All audio files are copyright of Supercell™. Permission to use the files is covered by Fan Content Policy found here: <a href=\"http://www.supercell.com/fan-content-policy\">http://www.supercell.com/fan-content-policy</a> ";


}
