package com.pellalio.emoneyideas.activities;

import android.content.Context;
import android.content.Intent;

import m4.LinkOpener;

/**
 * Leaves the splash screen when ads are on: where "1RedirectSplash" is set, opens the Qureka link
 * and lets onResume open MainActivity on return; else shows the splash interstitial if it is ready
 * (its close opens MainActivity), and opens MainActivity if it is not.
 */
public final class SplashAdTask implements Runnable {
    public final SplashScreen splashScreen;

    public SplashAdTask(SplashScreen splashScrn) {
        this.splashScreen = splashScrn;
    }

    @Override
    public void run() {
        if (splashScreen.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE).getBoolean("1RedirectSplash", false)) {
            splashScreen.adShown = true;
            LinkOpener.open("Qureka", splashScreen);
        } else if (splashScreen.interstitialAd != null && splashScreen.interstitialAd.isReady()) {
            splashScreen.interstitialAd.showAd();
        } else {
            splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
        }
    }
}
