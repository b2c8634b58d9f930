/*
 * Launch screen that initializes the AppLovin SDK and checks for a connected network. Offline, it
 * shows a retry Snackbar; online, it attaches SplashDataListener to a child of the Ads settings
 * node. As the MaxAdListener, it moves on to MainActivity when an interstitial is hidden or fails
 * to display, and onResume also starts MainActivity when adShown is true. The displayed and
 * failed-display callbacks both report to AdManager.onAdShown.
 */
package com.pellalio.emoneyideas.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.pellalio.emoneyideas.R;

import b4.QurekaLayoutClickListener;
import d7.AdManager;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends AppCompatActivity implements MaxAdListener {
    public static final int DEFAULT_POSITION = 0;
    public MaxInterstitialAd interstitialAd;
    public boolean adShown = false;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        // The mediation provider is set before initializeSdk. The completion callback is empty, so
        // nothing on this screen waits for initialization to finish.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, appLovinSdkConfiguration -> {
        });
        progressBar = findViewById(R.id.loadingProgress);
        checkNetworkAndLoadAd();
    }

    /**
     * Counts as connected when any entry from getAllNetworkInfo is in state CONNECTED. A null
     * manager, a null array or any thrown exception leaves isConnected false, which leads to the
     * offline Snackbar.
     */
    public void checkNetworkAndLoadAd() {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
                if (networkInfoArray != null) {
                    for (NetworkInfo networkInfo : networkInfoArray) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isConnected = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!isConnected) {
            // The spinner is hidden because nothing will load until the retry action runs.
            progressBar.setVisibility(View.GONE);
            // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or its action is
            // tapped. The lines below make the action and message text white over the transparent
            // color resource.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.no_network), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.retry), new QurekaLayoutClickListener(this, 7));
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getChildAt(0).getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            snackbarLayout.getChildAt(0).setLayoutParams(params);
            ((Button) snackbar.getView().findViewById(R.id.snackbar_action)).setTextColor(Color.WHITE);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.transparent));
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            // The ad settings are read only when a network is connected. addValueEventListener
            // keeps the listener registered, so it also receives every later change to that node.
            new AdManager();
            DatabaseReference adsNode = AdManager.databaseReference.child("Ads");
            Query adSettingsQuery = adsNode.child("GZop_AppL(128)");

            SplashDataListener splashDataListener = new SplashDataListener(this);
            // Register the value listener on the ad settings node
            adSettingsQuery.addValueEventListener(splashDataListener);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // Both the displayed and failed-display callbacks report to AdManager.onAdShown.
        AdManager.onAdShown();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdManager.onAdShown();
        // A failed display goes straight to MainActivity, as onAdHidden does below, so the splash
        // is left whether or not the ad appeared.
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adShown is reset before MainActivity starts, so a second resume does not start it again.
        // This class itself only ever sets the field to false.
        if(adShown){
            adShown = false;
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivity(mIntent);
        }
    }
}
