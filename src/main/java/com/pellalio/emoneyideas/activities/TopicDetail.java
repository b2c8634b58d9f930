/*
 * Shows one topic's detail text full screen in forced light mode, and fills its ad slots in one of
 * three ways chosen in onCreate from AdConfig. With ads removed, the native area is hidden and the
 * banner strip shrinks to 1dp. When the AppLovin flag is not "true", static fallback banner and
 * native rows with shimmering titles are inflated at once. Otherwise MAX native and banner ads are
 * requested, and TopicNativeAdListener and TopicBannerAdListener write their results back into
 * this activity's public fields. onDestroy releases whatever MAX objects were created.
 */
package com.pellalio.emoneyideas.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.pellalio.emoneyideas.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import d7.AdConfig;

public class TopicDetail extends AppCompatActivity {

    public static final int DEFAULT_TYPE = 0;

    /**
     * These fields are public because the banner and native listeners update them. bannerAdView
     * and nativeAdLoader stay null unless the AppLovin branch runs.
     */
    public MaxAdView bannerAdView;
    public TextView adTextView;

    //native ads
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * This holds the native ad currently shown. Only TopicNativeAdListener sets it, destroying the
     * previous ad before replacing it.
     */
    public MaxAd nativeAd;
    public FrameLayout nativeAdLayout;
    public TextView nativeAdTextView;

    public FrameLayout bannerAdContainer;
    public FrameLayout qurekaBannerLayout, qurekaNativeLayout;
    public RelativeLayout bannerRelLayout;

    public LinearLayout nativeLinearLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for this activity only, whatever the system night setting is.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_topic_detail);
        // The text is set by TopicClickListener from the tapped topic; if the extra is missing,
        // getStringExtra returns null.
        String detail = getIntent().getStringExtra("detail");

        TextView detailTextView = findViewById(R.id.detail);
        detailTextView.setText(detail);

        // Every view is looked up before the branch, because all three branches and the click
        // listeners set afterwards use them.
        nativeLinearLayout = findViewById(R.id.nativeLinLayout);
        qurekaBannerLayout = findViewById(R.id.qurekaBannerLayout);
        bannerRelLayout = findViewById(R.id.banner_rel_layout);
        adTextView = findViewById(R.id.ad_text);
        bannerAdContainer = findViewById(R.id.mBannerAdContainer);
        qurekaNativeLayout = findViewById(R.id.qurekaNativeLayout);
        nativeAdLayout = findViewById(R.id.mNativeAdLayout);
        nativeAdTextView = findViewById(R.id.nativeAdText);

        if (AdConfig.isAdsRemoved(this)){
            nativeLinearLayout.setVisibility(View.GONE);
            // The cast rounds 1dp to the nearest pixel: density 2.0 gives (int) 2.5 = 2 px, and
            // density 0.75 gives (int) 1.25 = 1 px.
            float density = getResources().getDisplayMetrics().density;
            int bannerHeight = (int) (1 * density + 0.5f); // 1dp in pixels
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    bannerHeight
            );
            // The new params carry no rules of their own, so bottom alignment is added again here,
            // and the width becomes WRAP_CONTENT.
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bannerRelLayout.setLayoutParams(bannerParams);
        } else if (!AdConfig.getApplovinFlag(this).equals("true")){
            // Reached when ads are on but the flag is not exactly "true". Both slots get static
            // fallback rows at once, and no ad is requested.
            adTextView.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);
            // The row is inflated unattached, taking layout params from qurekaBannerLayout;
            // addView below attaches it.
            View adView = inflater.inflate(R.layout.row_qureka_banner_ad, qurekaBannerLayout, false);
            ShimmerTextView adTitle = adView.findViewById(R.id.adTitle);

            Shimmer shimmer = new Shimmer();
            shimmer.start(adTitle);

            qurekaBannerLayout.addView(adView);
            qurekaBannerLayout.setVisibility(View.VISIBLE);


            // The native slot gets the same treatment, using the row_mgl_native_ad layout inside
            // qurekaNativeLayout.
            nativeAdTextView.setVisibility(View.GONE);
            inflater = LayoutInflater.from(this);
            View nativeAdView = inflater.inflate(R.layout.row_mgl_native_ad, qurekaNativeLayout, false);
            adTitle = nativeAdView.findViewById(R.id.adTitle);

            shimmer = new Shimmer();
            shimmer.start(adTitle);

            qurekaNativeLayout.addView(nativeAdView);
            qurekaNativeLayout.setVisibility(View.VISIBLE);
        } else {
            // The binder maps view ids in the custom layout to the parts of an ad, so MAX knows
            // which views to fill when it renders one.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_custom_ad_view)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();

            // One view is built from the binder and handed to loadAd; on success
            // TopicNativeAdListener receives it and places it in nativeAdLayout.
            MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, this);
            SharedPreferences sp = getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE);
            // The unit id comes from the preferences saved by SplashDataListener; the placeholder
            // default applies only if the key is absent.
            nativeAdLoader = new MaxNativeAdLoader(sp.getString("APLNative1", "YOUR_NATIVE_AD_UNIT_ID"),this);
            nativeAdLoader.setNativeAdListener(new TopicNativeAdListener(this));
            nativeAdLoader.loadAd(nativeAdView);

            //banner ad
            bannerAdView = new MaxAdView(sp.getString("APLBanner3", "YOUR_BANNER_AD_UNIT_ID"), this);
            // The listener is set before loadAd below, so even an early failure reaches
            // TopicBannerAdListener.
            bannerAdView.setListener(new TopicBannerAdListener(this));
            // Get the banner height from resources.
            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

            // The banner fills the width, with a fixed height taken from R.dimen.banner_height.
            bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    heightPx));

            // Add the ad view to your activity layout
            bannerAdContainer.addView(bannerAdView);

            // Load the ad
            bannerAdView.loadAd();
        }

        // These listeners are attached in all three branches; the 1 selects the TopicDetail case
        // of ClickRedirectListener.
        qurekaNativeLayout.setOnClickListener(new ClickRedirectListener(this, 1));
        qurekaBannerLayout.setOnClickListener(new b4.QurekaLayoutClickListener(this, 8));
    }

    @Override
    public void onDestroy() {
        // The loader, its ad and the banner would otherwise keep running and hold this screen.
        if (nativeAd != null) {
            // The ad is destroyed through its loader before the loader itself. nativeAd is set
            // only after nativeAdLoader exists, so this check also implies the loader is non-null.
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        // bannerAdView is null in the two branches that do not use AppLovin.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        // super runs last, after the ad resources are released.
        super.onDestroy();
    }



}
