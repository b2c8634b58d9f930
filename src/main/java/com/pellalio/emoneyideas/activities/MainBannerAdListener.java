/*
 * Reacts to AppLovin MAX banner events for MainActivity. A load failure and a display failure run
 * the same steps. Each hides the adText placeholder and inflates a fallback banner row with a
 * shimmering title. That row becomes the only child of qurekaBannerLayout. A displayed ad only
 * hides the placeholder, and the other callbacks are empty.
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

public final class MainBannerAdListener implements MaxAdViewAdListener {
    public final MainActivity mainActivity;
    public MainBannerAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error){
        // GONE removes the label from layout, so the fallback row can take its space.
        mainActivity.adText.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        // The row is inflated against the container only to get its layout params; addView below
        // is what attaches it.
        View adView = inflater.inflate(R.layout.row_qureka_banner_ad, mainActivity.qurekaBannerLayout, false);
        ShimmerTextView adTitle = adView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        // Clearing the container first means a later failure replaces the earlier fallback row
        // instead of stacking a second copy.
        mainActivity.qurekaBannerLayout.removeAllViews();
        mainActivity.qurekaBannerLayout.addView(adView);
        mainActivity.qurekaBannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // These are the same steps as onAdLoadFailed, here for an ad that loaded but could not be
        // shown, so the slot is still filled.
        mainActivity.adText.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        View adView = inflater.inflate(R.layout.row_qureka_banner_ad, mainActivity.qurekaBannerLayout, false);
        ShimmerTextView adTitle = adView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        mainActivity.qurekaBannerLayout.removeAllViews();
        mainActivity.qurekaBannerLayout.addView(adView);
        mainActivity.qurekaBannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // INVISIBLE rather than GONE hides the label but keeps its space, so the views around the
        // banner do not shift.
        mainActivity.adText.setVisibility(View.INVISIBLE);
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
