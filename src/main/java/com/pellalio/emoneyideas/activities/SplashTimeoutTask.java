/*
 * Ends the splash wait by hiding splashScreen.progressBar and starting MainActivity;
 * SplashDataListener posts it after the delay, or runs it directly when the read is cancelled.
 */
package com.pellalio.emoneyideas.activities;

import android.content.Intent;
import android.view.View;

public final class SplashTimeoutTask implements Runnable {
    public final SplashScreen splashScreen;
    public SplashTimeoutTask(SplashScreen splashScrn) {
        this.splashScreen=splashScrn;
    }

    @Override
    public void run() {
        splashScreen.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(splashScreen, MainActivity.class);
        splashScreen.startActivity(intent);
    }
}
