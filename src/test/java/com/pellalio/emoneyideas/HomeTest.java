/*
 * Tests the home screen against AppTest's defaults and variations of them. The card buttons and
 * menu options start their intents, the ad area follows "1Ad_Value_FB" and "1RemoveAllAds", an
 * interstitial redirect holds the category back until the screen resumes, and destroyed screens
 * keep their ad slots empty. Each home() relaunches from the splash screen, so settings changed
 * mid-test take effect at the next call.
 */
package com.pellalio.emoneyideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pellalio.emoneyideas.activities.ExitScreen;
import com.pellalio.emoneyideas.activities.MainActivity;
import com.pellalio.emoneyideas.activities.SecondScreen;
import com.pellalio.emoneyideas.activities.TopicDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class HomeTest extends AppTest {
    @Test
    public void cardsMenuAndBackStartTheirScreens() throws Exception {
        MainActivity home = home().get();
        home.findViewById(R.id.prof_way_btn).performClick();
        Intent category = next(home);
        assertEquals(SecondScreen.class.getName(), category.getComponent().getClassName());
        // The card passes its database node name in "Cate", and TopicsTest shows SecondScreen
        // listing that node's rows.
        assertEquals("TopicData", category.getStringExtra("Cate"));
        home.findViewById(R.id.home_way_btn).performClick();
        assertEquals("Home_Ways", next(home).getStringExtra("Cate"));
        home.findViewById(R.id.game_btn).performClick();
        assertEquals(GAMES, next(home).getStringExtra("gameType"));

        // getPackageName() returns "com.pellalio.emoneyideas" here, so rate-us and share both
        // carry store_link followed by it.
        String storePage = home.getString(R.string.store_link) + "com.pellalio.emoneyideas";
        assertEquals(storePage, menuOption(home, R.id.rateUsLayout).getDataString());
        // Share starts a chooser, whose wrapped ACTION_SEND intent sits in EXTRA_INTENT.
        Intent share = menuOption(home, R.id.shareAppLayout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(storePage, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(home.getString(R.string.more_apps_link), menuOption(home, R.id.moreAppLayout).getDataString());
        assertEquals(home.getString(R.string.privacy_policy_link), menuOption(home, R.id.ppLayout).getDataString());

        home.onBackPressed();
        assertEquals(ExitScreen.class.getName(), started(home));
    }

    private static Intent menuOption(MainActivity home, int option) {
        // Each option dismisses the dialog, so the menu is reopened for every option.
        home.findViewById(R.id.menuBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
        return next(home);
    }

    @Test
    public void adAreaFollowsTheSettings() throws Exception {
        MainActivity home = home().get();
        // With the defaults the ad label is hidden, the banner slot opens "QurekaID" and the
        // native slot opens "MGLLink".
        assertEquals(View.GONE, home.adText.getVisibility());
        home.qurekaBannerLayout.performClick();
        assertEquals(QUIZ, next(home).getStringExtra("gameType"));
        home.qurekaNativeLayout.performClick();
        assertEquals(GAMES, next(home).getStringExtra("gameType"));

        // With network ads on, each slot holds one ad view and the native label is hidden.
        settings.put("1Ad_Value_FB", "true");
        home = home().get();
        assertEquals(1, home.qurekaBannerLayout.getChildCount());
        assertEquals(1, home.qurekaNativeLayout.getChildCount());
        assertEquals(View.GONE, home.nativeAdText.getVisibility());

        // Removing ads hides the native area, empties the banner slot and sets the banner
        // container to 1 dp, cast from density + 0.5. For example, density 1.0 gives 1.5, cast to
        // 1 px.
        settings.put("1RemoveAllAds", true);
        home = home().get();
        assertEquals(View.GONE, home.nativeLinLayout.getVisibility());
        assertEquals(0, home.qurekaBannerLayout.getChildCount());
        assertEquals((int) (home.getResources().getDisplayMetrics().density + 0.5f), home.bannerRelLayout.getLayoutParams().height);
    }

    @Test
    public void interstitialRedirectOpensQurekaThenTheCategoryOnReturn() throws Exception {
        settings.put("1RedirectInter", true);
        ActivityController<MainActivity> home = home();
        home.get().findViewById(R.id.home_way_btn).performClick();
        assertEquals(QUIZ, next(home.get()).getStringExtra("gameType"));
        // Only the link starts now; startPendingOnResume holds the category back until onResume.
        assertNull(next(home.get()));
        home.pause().resume();
        assertEquals("Home_Ways", next(home.get()).getStringExtra("Cate"));
        // A second resume starts nothing, so the pending intent is used once.
        home.pause().resume();
        assertNull(next(home.get()));
    }

    @Test
    public void leavingAScreenStopsItsNetworkAds() throws Exception {
        settings.put("1Ad_Value_FB", "true");
        // launch() stores "1Ad_Value_FB" as true for the screens built below.
        launch();
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, TopicDetail.class, ExitScreen.class)) {
            // Each screen is destroyed right after create and before the looper runs, so ad loads
            // finishing later are checked not to fill its slots.
            Activity screen = Robolectric.buildActivity(type).create().destroy().get();
            idle(0);
            ViewGroup banner = screen.findViewById(R.id.qurekaBannerLayout);
            // A layout without a banner slot counts as empty.
            assertEquals(0, banner == null ? 0 : banner.getChildCount());
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.qurekaNativeLayout)).getChildCount());
        }
    }
}
