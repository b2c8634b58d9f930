/*
 * Feeds AppLovin MAX native-ad results into TopicDetail's public fields. On load, it destroys the
 * ad held before, stores the new one in topicDetail.nativeAd and makes its view the only child of
 * nativeAdLayout. On failure, it inflates row_mgl_native_ad with a shimmering title into
 * qurekaNativeLayout. Both paths hide nativeAdTextView.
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

public final class TopicNativeAdListener extends MaxNativeAdListener {
    public final TopicDetail topicDetail;

    public TopicNativeAdListener(TopicDetail topicDetail) {
        this.topicDetail = topicDetail;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad){
        topicDetail.nativeAdTextView.setVisibility(View.GONE);
        // Destroying the previous ad through nativeAdLoader before the field is overwritten keeps
        // a single live ad; the first load finds null and skips this.
        if (topicDetail.nativeAd != null) {
            topicDetail.nativeAdLoader.destroy(topicDetail.nativeAd);
        }

        topicDetail.nativeAd = ad;
        // Removing old children first means only the newest ad view is shown.
        topicDetail.nativeAdLayout.removeAllViews();
        topicDetail.nativeAdLayout.addView(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        topicDetail.nativeAdTextView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(topicDetail);
        // qurekaNativeLayout serves only as the parent for layout params here; addView below
        // attaches the row.
        View nativeAdView = inflater.inflate(R.layout.row_mgl_native_ad, topicDetail.qurekaNativeLayout, false);
        ShimmerTextView adTitle = nativeAdView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        topicDetail.qurekaNativeLayout.addView(nativeAdView);
        topicDetail.qurekaNativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {

    }
}
