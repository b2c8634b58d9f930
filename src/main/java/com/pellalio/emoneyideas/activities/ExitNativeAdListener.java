/*
 * Fills ExitScreen's native-ad slot from AppLovin MAX native-ad callbacks by writing directly into
 * the screen's public fields. A loaded ad replaces the one held in exitScreen.nativeAd and its
 * view becomes the only child of nativeAdLayout. A failed load instead adds an inflated fallback
 * row, with a shimmering title, to qurekaNativeLayout. A click does nothing.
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

public final class ExitNativeAdListener extends MaxNativeAdListener {
    public final ExitScreen exitScreen;
    public ExitNativeAdListener(ExitScreen exitScreen) {
        this.exitScreen = exitScreen;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad){
        // The placeholder label is hidden on success and on failure alike.
        exitScreen.nativeAdText.setVisibility(View.GONE);
        // The earlier ad is destroyed through the same loader before the field is overwritten, so
        // only the newest ad stays alive. On the first load the field is null and this is skipped.
        if (exitScreen.nativeAd != null) {
            exitScreen.nativeAdLoader.destroy(exitScreen.nativeAd);
        }

        exitScreen.nativeAd = ad;
        exitScreen.nativeAdLayout.removeAllViews();
        exitScreen.nativeAdLayout.addView(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        exitScreen.nativeAdText.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(exitScreen);
        // attachToRoot is false, so the row takes layout params from qurekaNativeLayout but is
        // attached only by the addView call below.
        View nativeAdView = inflater.inflate(R.layout.row_qureka_native_ad, exitScreen.qurekaNativeLayout, false);
        ShimmerTextView adTitle = nativeAdView.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adTitle);

        exitScreen.qurekaNativeLayout.addView(nativeAdView);
        exitScreen.qurekaNativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {

    }
}
