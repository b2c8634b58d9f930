package com.pellalio.emoneyideas.activities;

import android.os.Handler;
import android.widget.ImageView;

import d7.AdManager;

/**
 * Re-posts itself every 4000 ms, stepping through bannerImages; the array must hold at least six
 * entries.
 * It stops once its view leaves the window, as when the row or the screen is gone.
 */
public class BannerImageCycler implements Runnable {
    private final ImageView imageView;
    private final Handler handler;
    private int index=0;

    public BannerImageCycler(ImageView imageView, Handler handler) {
        this.imageView = imageView;
        this.handler = handler;
    }
    @Override
    public void run() {
        if (!imageView.isAttachedToWindow()) {
            return;
        }
        int imageResId = AdManager.bannerImages[index];
        imageView.setImageResource(imageResId);
        index++;
        // After index 5 it wraps to 0, giving the order 0,1,2,3,4,5,0.
        if (index > 5){
            index=0;
        }
        handler.postDelayed(this, 4000);
    }
}
