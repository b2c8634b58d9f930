package d7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pellalio.emoneyideas.R;

import m4.LinkOpener;

/**
 * Shared ad state: the database root, the interstitial shown between screens, and the intent that
 * an activity's onResume starts once an interstitial or a redirect has taken the user away.
 */
public final class AdManager {
    public static DatabaseReference databaseReference;
    public static MaxInterstitialAd interstitialAd;
    /** Which game the home screen's card offers: Qureka when true, MGL otherwise. */
    public static boolean qurekaEnabled;
    /** The images that BannerImageCycler steps through. */
    public static final int[] bannerImages = {R.drawable.square_banner1, R.drawable.square_banner2,
            R.drawable.square_banner3, R.drawable.square_banner4, R.drawable.square_banner5, R.drawable.square_banner6};
    public static Intent nextIntent;
    public static boolean startPendingOnResume;
    /** When an interstitial last showed, on SystemClock.elapsedRealtime(); null before the first. */
    private static Long adShownAt;

    public AdManager() {
        databaseReference = FirebaseDatabase.getInstance().getReference();
    }

    public static void onAdShown() {
        adShownAt = SystemClock.elapsedRealtime();
    }

    /**
     * With ads on, "1RedirectInter" opens the Qureka link, and otherwise a ready interstitial shows
     * once "ServerAdTimer_Inter" seconds have passed since the last one; either way the activity's
     * onResume starts nextIntent on return. Else the intent starts at once.
     */
    public static void showAdAndStart(Activity activity, Intent intent) {
        SharedPreferences preferences = activity.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE);
        boolean adsOn = !AdConfig.isAdsRemoved(activity);
        boolean timerPassed = adShownAt == null
                || SystemClock.elapsedRealtime() - adShownAt >= preferences.getLong("ServerAdTimer_Inter", 0) * 1000;
        if (adsOn && preferences.getBoolean("1RedirectInter", false)) {
            startPendingOnResume = true;
            LinkOpener.open("Qureka", activity);
        } else if (adsOn && interstitialAd != null && interstitialAd.isReady() && timerPassed) {
            startPendingOnResume = true;
            interstitialAd.showAd();
        } else {
            activity.startActivity(intent);
        }
    }
}
