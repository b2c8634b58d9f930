/*
 * Exit confirmation screen. Unless ads are removed, it fills an ad area with either a remotely
 * configured AppLovin native ad or a locally inflated, shimmering house ad, then waits for the
 * user to confirm or cancel leaving. AdConfig decides which ad path runs, and the AppLovin ad unit
 * id comes from shared preferences. The native loader is kept in a field so onDestroy can release
 * it and any loaded ad. The No button falls back to the normal back behaviour, while Yes closes
 * the whole task stack.
 */
package com.pellalio.emoneyideas.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.pellalio.emoneyideas.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import b4.QurekaLayoutClickListener;
import d7.AdConfig;

public class ExitScreen extends AppCompatActivity {
 public TextView yesButton,noButton,nativeAdText;
 public ScrollView scrollView;
 public MaxNativeAdLoader nativeAdLoader;
 /**
  * Not assigned anywhere in this class; onDestroy passes it to the loader only when it is
  * non-null.
  */
 public MaxAd nativeAd;
 public FrameLayout nativeAdLayout,qurekaNativeLayout;

    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for this screen whatever the system night setting is.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit_screen);
        scrollView=findViewById(R.id.scrollView);
        nativeAdText=findViewById(R.id.nativeAdText);
        qurekaNativeLayout=findViewById(R.id.qurekaNativeLayout);
        nativeAdLayout=findViewById(R.id.mNativeAdLayout);
        // With ads removed, the whole scroll area holding the ad views is hidden and no loader is
        // created, so nativeAdLoader stays null.
        if(AdConfig.isAdsRemoved(this)){
            scrollView.setVisibility(View.GONE);
        }else {
            // The flag must be exactly the string "true"; any other value, including "TRUE", takes
            // the house-ad branch.
            if (AdConfig.getApplovinFlag(this).equals("true")) {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_custom_ad_view)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, this);
            // A missing preference falls back to the placeholder id written here, so the real id
            // must already be saved under "APLNativeExit".
            nativeAdLoader = new MaxNativeAdLoader(this.getSharedPreferences("eMoney_SharedPref", MODE_PRIVATE).getString("APLNativeExit", "YOUR_APPLOVIN_EXIT_NATIVE_AD_UNIT_ID"), this);
            nativeAdLoader.setNativeAdListener(new ExitNativeAdListener(this));
            nativeAdLoader.loadAd(maxNativeAdView);

        }else {
            // The house ad has its own look, so the AppLovin ad label is hidden.
            nativeAdText.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);
            // The layout is inflated with the container as parent only for layout params, then
            // attached by addView below to avoid adding it twice.
            View qurekaNativeAdLayout = inflater.inflate(R.layout.row_qureka_native_ad, qurekaNativeLayout, false);
            ShimmerTextView shimmerTextView = qurekaNativeAdLayout.findViewById(R.id.adTitle);
            Shimmer shimmer = new Shimmer();
            shimmer.start(shimmerTextView);
            qurekaNativeLayout.addView(qurekaNativeAdLayout);
            qurekaNativeLayout.setVisibility(View.VISIBLE);
        }}
        // Set in every branch, including when ads are removed, so the container stays clickable
        // whenever it is shown.
        qurekaNativeLayout.setOnClickListener(new QurekaLayoutClickListener(this, 4));
        noButton=findViewById(R.id.nobtn);
        yesButton=findViewById(R.id.yesbtn);
        noButton.setOnClickListener(view -> {
            onBackPressed();
        });
        yesButton.setOnClickListener(view -> {
            // finishAffinity finishes this screen and every activity below it in the task, ending
            // the app's visible stack.
            finishAffinity();
        });

    }

    @Override
    public void onDestroy() {
        // The loader and its ad would otherwise keep running and hold this screen.
        if (nativeAd != null) {
            // The loaded ad is released through its loader before the loader itself is destroyed.
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        super.onDestroy();
    }
}
