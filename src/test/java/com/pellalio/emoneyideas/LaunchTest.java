/*
 * Tests the splash screen from launch to home. It covers the settings copied from the database
 * into "eMoney_SharedPref", the six-second delay, the offline snackbar and its retry, removed ads,
 * the splash redirect and a failed database read. Each test sets AppTest's settings before
 * launch() and then reads the started intents.
 */
package com.pellalio.emoneyideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.pellalio.emoneyideas.activities.Gaming_Details;
import com.pellalio.emoneyideas.activities.MainActivity;
import com.pellalio.emoneyideas.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import d7.AdManager;

public class LaunchTest extends AppTest {
    @Test
    public void storesTheSettingsThenOpensHomeAfterSixSeconds() throws Exception {
        settings.put("1Ad_Value_FB", "true");
        SplashScreen splash = launch().get();
        SharedPreferences preferences = splash.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE);
        // Both timers are stored as longs under "Server"-prefixed names, and
        // AdManager.showAdAndStart reads "ServerAdTimer_Inter" as seconds.
        assertEquals(20, preferences.getLong("ServerAdTimer_Inter", 0));
        assertEquals(30, preferences.getLong("ServerQurekaTimer", 0));
        assertEquals(GAMES, preferences.getString("MGLLink", null));
        assertEquals("aplnative1", preferences.getString("APLNative1", null));
        assertEquals("true", preferences.getString("1Ad_Value_FB", null));
        assertFalse(preferences.getBoolean("1RedirectSplash", true));
        assertNotNull(AdManager.interstitialAd);
        // started() consumes this intent, so the checks below see only what the second check
        // starts.
        assertEquals(MainActivity.class.getName(), started(splash));
        // Calling the check again restarts the countdown: nothing starts at 5.9 s, and
        // MainActivity starts at 6.0 s.
        splash.checkNetworkAndLoadAd();
        idle(5900);
        assertNull(next(splash));
        idle(100);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void offlineShowsRetryWhichChecksTheNetworkAgain() throws Exception {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network the splash shows the no_network snackbar, hides its progress bar
        // and starts nothing.
        network.setDefaultNetworkActive(false);
        SplashScreen splash = launch().get();
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        TextView message = splash.findViewById(R.id.snackbar_text);
        assertEquals(splash.getString(R.string.no_network), message.getText().toString());
        assertNull(next(splash));

        // Retry runs QurekaLayoutClickListener's code 7, which shows the progress bar and checks
        // again; while still offline, six seconds pass with nothing started.
        splash.findViewById(R.id.snackbar_action).performClick();
        idle(6000);
        assertNull(next(splash));
        network.setDefaultNetworkActive(true);
        splash.findViewById(R.id.snackbar_action).performClick();
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        idle(6000);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void removedAdsSkipTheInterstitialsAndHideTheProgress() throws Exception {
        // "1RedirectSplash" is set as well, yet home starts directly and no interstitial exists.
        settings.put("1RemoveAllAds", true).put("1Ad_Value_FB", "true").put("1RedirectSplash", true);
        SplashScreen splash = launch().get();
        assertNull(AdManager.interstitialAd);
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void splashRedirectOpensTheQurekaLinkAndReturningOpensHome() throws Exception {
        settings.put("1RedirectSplash", true);
        ActivityController<SplashScreen> splash = launch();
        assertEquals(QUIZ, next(splash.get()).getStringExtra("gameType"));
        // adShown marks that the user went to the link: the first resume opens home and the second
        // opens nothing.
        assertTrue(splash.get().adShown);
        assertNull(next(splash.get()));
        splash.pause().resume();
        assertEquals(MainActivity.class.getName(), started(splash.get()));
        splash.pause().resume();
        assertNull(next(splash.get()));
    }

    @Test
    public void failedSettingsReadStillOpensHome() throws Exception {
        // A file that does not exist makes the settings read fail, and home still opens after only
        // idle(0).
        System.setProperty("firebase.database.file", folder.getRoot() + "/missing.json");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idle(0);
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
