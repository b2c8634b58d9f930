/*
 * Handles the remote-settings read for SplashScreen from Firebase Realtime Database. onDataChange
 * copies each needed child into the "eMoney_SharedPref" preferences. Unless AdConfig.isAdsRemoved
 * reports true and provided the AppLovin flag reads "true", it then creates and loads two MAX
 * interstitials. Finally it schedules the move on. State is written into other classes' shared
 * fields: AdConfig.editor, splashScreen.interstitialAd and AdManager.interstitialAd. onCancelled
 * continues without any settings.
 */
package com.pellalio.emoneyideas.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;

import d7.AdConfig;
import d7.AdManager;
import d7.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class SplashDataListener implements ValueEventListener{
    public final SplashScreen splashScreen;

    public SplashDataListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The editor lives in the static AdConfig.editor; every value below goes through it and is
        // committed once by apply().
        AdConfig.editor = splashScreen.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE).edit();
        
        // putBoolean takes a primitive, so each of these three Boolean children must be present in
        // the snapshot, or unboxing a null throws NullPointerException here.
        AdConfig.editor.putBoolean("1RedirectInter", dataSnapshot.child("1RedirectInter").getValue(Boolean.class));
        AdConfig.editor.putBoolean("1RedirectSplash", dataSnapshot.child("1RedirectSplash").getValue(Boolean.class));
        AdConfig.editor.putBoolean("1RemoveAllAds", dataSnapshot.child("1RemoveAllAds").getValue(Boolean.class));
        // Two timers are stored under keys with a "Server" prefix, unlike their snapshot child
        // names, so readers must use the prefixed keys.
        AdConfig.editor.putLong("ServerQurekaTimer", dataSnapshot.child("QurekaTimer").getValue(long.class));
        AdConfig.editor.putLong("ServerAdTimer_Inter", dataSnapshot.child("AdTimer_Inter").getValue(long.class));
        AdConfig.editor.putString("QurekaID", dataSnapshot.child("QurekaID").getValue(String.class));
        AdConfig.editor.putString("MGLLink", dataSnapshot.child("MGLLink").getValue(String.class));
        AdConfig.editor.putString("Atme", dataSnapshot.child("Atme").getValue(String.class));
        AdConfig.editor.putString("1Ad_Value_FB", dataSnapshot.child("1Ad_Value_FB").getValue(String.class));
        AdConfig.editor.putString("APLBanner1", dataSnapshot.child("APLBanner1").getValue(String.class));
        AdConfig.editor.putString("APLBanner2", dataSnapshot.child("APLBanner2").getValue(String.class));
        AdConfig.editor.putString("APLBanner3", dataSnapshot.child("APLBanner3").getValue(String.class));
        AdConfig.editor.putString("APLInter1", dataSnapshot.child("APLInter1").getValue(String.class));
        AdConfig.editor.putString("APLInter2", dataSnapshot.child("APLInter2").getValue(String.class));
        AdConfig.editor.putString("APLInterSplash", dataSnapshot.child("APLInterSplash").getValue(String.class));
        AdConfig.editor.putString("APLNativeExit", dataSnapshot.child("APLNativeExit").getValue(String.class));
        AdConfig.editor.putString("APLNative1", dataSnapshot.child("APLNative1").getValue(String.class));
        AdConfig.editor.apply();

        // Create the interstitial ad and register a listener
        if (!AdConfig.isAdsRemoved(splashScreen)) {
            // The flag is compared as a string, so only the exact text "true" turns on the
            // interstitials; any other value skips both.
            boolean applovin = AdConfig.getApplovinFlag(splashScreen).equals("true");
            if (applovin) {
                // The unit ids are read back from the preferences just written. apply() updates
                // the in-memory values at once, so the new ids are visible here. The placeholder
                // defaults are used only if a key is absent.
                SharedPreferences sp = splashScreen.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE);
                String adUnitId = sp.getString("APLInterSplash", "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID");

                splashScreen.interstitialAd = new MaxInterstitialAd(adUnitId, splashScreen);
                // SplashScreen itself receives the callbacks for its own interstitial.
                splashScreen.interstitialAd.setListener(splashScreen);

                // Load the first ad
                splashScreen.interstitialAd.loadAd();

                adUnitId = sp.getString("APLInter1", "YOUR_INTERSTITIAL_AD_UNIT_ID");

                // The second interstitial is kept in the static AdManager.interstitialAd with its
                // own InterstitialAdListener, so it stays reachable after the splash screen is
                // gone.
                AdManager.interstitialAd = new MaxInterstitialAd(adUnitId, splashScreen);
                AdManager.interstitialAd.setListener(new InterstitialAdListener(splashScreen));

                // Load the first ad
                AdManager.interstitialAd.loadAd();
            }
        }

        // Both paths move on after 6_000 ms (6 s). The ads-removed path uses SplashTimeoutTask,
        // and the other runs SplashAdTask.
        if (AdConfig.isAdsRemoved(splashScreen)) {
            // new Handler() binds to the looper of the calling thread, while the other branch
            // names the main looper explicitly.
            new Handler().postDelayed(new SplashTimeoutTask(splashScreen), 6_000);
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable moveToMainActivity = new SplashAdTask(splashScreen);
            mainHandler.postDelayed(moveToMainActivity, 6_000);
        }
    }

    /**
     * A cancelled read leaves for MainActivity at once, through SplashTimeoutTask.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
        // run() is called directly rather than posted, so hiding the progress bar and starting
        // MainActivity both happen inside this callback.
        new SplashTimeoutTask(splashScreen).run();
    }
}
