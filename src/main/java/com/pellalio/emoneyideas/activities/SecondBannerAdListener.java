/*
 * Drives SecondScreen's banner area from AppLovin MAX banner callbacks. A load failure and a
 * display failure share one path: hide adText, inflate a fallback banner row and start a shimmer
 * on its title. That row then becomes the sole child of qurekaBannerContainer. A displayed ad just
 * hides adText, and the remaining callbacks are empty.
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

public final class SecondBannerAdListener implements MaxAdViewAdListener {
    public final SecondScreen secondScreen;

    public SecondBannerAdListener(SecondScreen secondScreenArg) {
        this.secondScreen = secondScreenArg;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error){
        // GONE frees the label's space for the fallback row that follows.
        secondScreen.adText.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(secondScreen);
        // attachToRoot is false, so the container supplies layout params only, and the explicit
        // addView below does the attaching.
        View adView = inflater.inflate(R.layout.row_qureka_banner_ad, secondScreen.qurekaBannerContainer, false);
        ShimmerTextView adTitle = adView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        // Emptying the container first keeps this handler repeatable: each failure leaves exactly
        // one fallback row.
        secondScreen.qurekaBannerContainer.removeAllViews();
        secondScreen.qurekaBannerContainer.addView(adView);
        secondScreen.qurekaBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // This mirrors the load-failure path, so an ad that fails at display time still leaves the
        // banner slot filled.
        secondScreen.adText.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(secondScreen);
        View adView = inflater.inflate(R.layout.row_qureka_banner_ad, secondScreen.qurekaBannerContainer, false);
        ShimmerTextView adTitle = adView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        secondScreen.qurekaBannerContainer.removeAllViews();
        secondScreen.qurekaBannerContainer.addView(adView);
        secondScreen.qurekaBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // INVISIBLE keeps the label's space in layout, unlike the GONE used on failure, so nothing
        // around the banner moves.
        secondScreen.adText.setVisibility(View.INVISIBLE);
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
