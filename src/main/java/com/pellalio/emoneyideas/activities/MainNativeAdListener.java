/*
 * Feeds AppLovin MAX native-ad results into MainActivity's public fields. On load, it destroys the
 * previously held ad, keeps the new one in mainActivity.nativeAd and makes its view the only child
 * of mNativeAdLayout. On failure, it inflates row_mgl_native_ad with a shimmering title into
 * qurekaNativeLayout. Both paths hide nativeAdText.
 */
package com.pellalio.emoneyideas.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.pellalio.emoneyideas.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public final class MainNativeAdListener  extends MaxNativeAdListener {
    public final MainActivity mainActivity;

    public MainNativeAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad){
        mainActivity.nativeAdText.setVisibility(View.GONE);
        // The old ad is destroyed through nativeAdLoader before the field is overwritten, so only
        // one live ad is held. The first load finds null and skips this step.
        if (mainActivity.nativeAd != null) {
            mainActivity.nativeAdLoader.destroy(mainActivity.nativeAd);
        }

        mainActivity.nativeAd = ad;
        // Removing the previous ad view first means the slot shows only the newest ad.
        mainActivity.mNativeAdLayout.removeAllViews();
        mainActivity.mNativeAdLayout.addView(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        mainActivity.nativeAdText.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        // qurekaNativeLayout is passed only so the row gets its layout params; addView below
        // attaches it.
        View nativeAdView = inflater.inflate(R.layout.row_mgl_native_ad, mainActivity.qurekaNativeLayout, false);
        ShimmerTextView adTitle = nativeAdView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        mainActivity.qurekaNativeLayout.addView(nativeAdView);
        mainActivity.qurekaNativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {

    }
}
