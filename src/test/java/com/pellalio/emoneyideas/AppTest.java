/*
 * Base class for the app's Robolectric tests. Each test edits the settings and database JSON, then
 * calls launch or home. Those calls write the tree to a new temporary file, point the
 * firebase.database.file property at it and drive the splash screen to the home screen. The
 * helpers wrap Robolectric's queue of started activities and the main-looper clock.
 */
package com.pellalio.emoneyideas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.pellalio.emoneyideas.activities.MainActivity;
import com.pellalio.emoneyideas.activities.SplashScreen;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import d7.AdManager;

/** Shared set-up: a database file that each test fills, and the app launched against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * QUIZ is stored under "QurekaID" and GAMES under "MGLLink", so tests compare a started
     * intent's "gameType" extra with these.
     */
    protected static final String QUIZ = "https://example.com/quiz";
    protected static final String GAMES = "https://example.com/games";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /** The settings node, and the whole tree that holds it. */
    protected final JSONObject settings = new JSONObject();
    protected final JSONObject database = new JSONObject();

    @Before
    public void setUpDatabase() throws Exception {
        // The AdManager fields are static and outlive activities, so they are reset here so that
        // an earlier test's interstitial or pending start does not carry over.
        AdManager.interstitialAd = null;
        AdManager.startPendingOnResume = false;
        // The defaults give a plain launch: no redirects, ads on and "1Ad_Value_FB" set to
        // "false". LaunchTest reads "AdTimer_Inter" 20 back as "ServerAdTimer_Inter" and
        // "QurekaTimer" 30 back as "ServerQurekaTimer".
        settings.put("1RedirectInter", false).put("1RedirectSplash", false).put("1RemoveAllAds", false)
                .put("QurekaTimer", 30).put("AdTimer_Inter", 20).put("QurekaID", QUIZ).put("MGLLink", GAMES)
                .put("Atme", "https://example.com/play").put("1Ad_Value_FB", "false");
        // Each ad-unit key gets its own name in lower case as its value, so "APLNative1" stores
        // "aplnative1".
        for (String key : new String[]{"APLBanner1", "APLBanner2", "APLBanner3", "APLInter1", "APLInter2",
                "APLInterSplash", "APLNativeExit", "APLNative1"}) {
            settings.put(key, key.toLowerCase());
        }
        // Tests add further nodes, such as "TopicData", beside "Ads".
        database.put("Ads", new JSONObject().put("GZop_AppL(128)", settings));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Writes the database, starts the launcher screen and lets its 6 s pass. */
    protected ActivityController<SplashScreen> launch() throws Exception {
        // Every launch writes a new file, so a test that changes settings and calls home() again
        // sees the new values.
        File file = folder.newFile();
        Files.write(file.toPath(), database.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Six seconds of looper time cover the splash delay; LaunchTest shows that nothing starts
        // at 5.9 s.
        idle(6000);
        return splash;
    }

    /** The home screen that the launch opens, past its notification permission request. */
    protected ActivityController<MainActivity> home() throws Exception {
        ActivityController<MainActivity> home = start(MainActivity.class, next(launch().get()));
        // Consuming the permission request here leaves the queue holding only what the test's own
        // clicks start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(home.get()).getAction());
        return home;
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs tasks posted during setup without moving the clock.
        idle(0);
        return controller;
    }

    protected static Intent next(Activity activity) {
        // Removes and returns the oldest started intent, or null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String started(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
