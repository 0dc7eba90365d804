package com.ringtones.classes;

import android.app.Activity;
import android.os.Bundle;

import com.helper.interstitial.InterstitialHelper;

public class GlavnaActivity extends Activity {

    public InterstitialHelper interstitialHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glavna);
        // After setContentView: the helper looks up the native ad view in this layout.
        interstitialHelper = new InterstitialHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialHelper.onResume(this);
        interstitialHelper.CallInterstitial(this, InterstitialHelper.INTERSTITIAL_ON_ENTRY);
    }

    @Override
    protected void onPause() {
        interstitialHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        interstitialHelper.onStop(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (!interstitialHelper.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        interstitialHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Puts the screen back to its default state when an interstitial shows. This screen plays and
     * selects nothing, so only an open options or context menu is closed.
     */
    public void setujDefaultStanje() {
        closeOptionsMenu();
        closeContextMenu();
    }
}
