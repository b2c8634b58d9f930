package d7;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Callbacks of AdManager.interstitialAd: a shown ad is recorded for the interstitial timer, and a
 * closed one is followed by loading the next.
 */
public final class InterstitialAdListener implements MaxAdListener {
    public InterstitialAdListener(Context context) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdManager.onAdShown();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdManager.interstitialAd.loadAd();
    }
}
