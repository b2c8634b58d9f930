/*
 * Handles AppLovin MAX banner callbacks for TopicDetail. A load failure and a display failure each
 * hide adTextView and inflate a fallback banner row whose title shimmers. That row replaces
 * whatever qurekaBannerLayout held. A displayed ad only makes adTextView invisible, and the other
 * callbacks do nothing.
 */
package com.pellalio.emoneyideas.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.pellalio.emoneyideas.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public final class TopicBannerAdListener implements MaxAdViewAdListener {
    public final TopicDetail topicDetail;

    public TopicBannerAdListener(TopicDetail topicDetail) {
        this.topicDetail = topicDetail;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error){
        // GONE takes the label out of layout so the fallback row can use its space.
        topicDetail.adTextView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(topicDetail);
        // The layout is passed as parent only for layout params; the row is attached by addView
        // further down.
        View adView = inflater.inflate(R.layout.row_qureka_banner_ad, topicDetail.qurekaBannerLayout, false);
        ShimmerTextView adTitle = adView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        // Clearing first means a repeated failure swaps the fallback row rather than adding
        // another.
        topicDetail.qurekaBannerLayout.removeAllViews();
        topicDetail.qurekaBannerLayout.addView(adView);
        topicDetail.qurekaBannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // This repeats the load-failure steps for an ad that loaded but failed to show, so the
        // slot is not left empty.
        topicDetail.adTextView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(topicDetail);
        View adView = inflater.inflate(R.layout.row_qureka_banner_ad, topicDetail.qurekaBannerLayout, false);
        ShimmerTextView adTitle = adView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        topicDetail.qurekaBannerLayout.removeAllViews();
        topicDetail.qurekaBannerLayout.addView(adView);
        topicDetail.qurekaBannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // INVISIBLE hides the label while keeping its space, so the content around the banner
        // keeps its position.
        topicDetail.adTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }
    @Override
    public void onAdExpanded(final MaxAd ad) {
    }
    @Override
    public void onAdCollapsed(final MaxAd ad) {
    }
}
