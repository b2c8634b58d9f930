/*
 * Tests the game page and the exit screen, both reached from a home screen built by
 * AppTest.home(). The game tests check the WebView's URL and JavaScript setting, the confirmation
 * dialog shown on back and the load-error path. The exit test checks the ad slot's click and both
 * buttons.
 */
package com.pellalio.emoneyideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pellalio.emoneyideas.activities.ExitScreen;
import com.pellalio.emoneyideas.activities.Gaming_Details;
import com.pellalio.emoneyideas.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GameAndExitTest extends AppTest {
    /**
     * The game button carries the "MGLLink" link, so the page should load GAMES.
     */
    private Gaming_Details game() throws Exception {
        MainActivity home = home().get();
        home.findViewById(R.id.game_btn).performClick();
        return start(Gaming_Details.class, next(home)).get();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void gamePageLoadsItsLinkAndBackAsksBeforeLeaving() throws Exception {
        Gaming_Details game = game();
        assertEquals(GAMES, shadowOf(game.webView).getLastLoadedUrl());
        assertTrue(game.webView.getSettings().getJavaScriptEnabled());
        game.onBackPressed();
        // The negative button only closes the dialog, and the page stays open.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs any work posted by the click before the checks.
        idle(0);
        assertFalse(dialog().isShowing());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void loadErrorShowsAToastAndAnErrorDialog() throws Exception {
        Gaming_Details game = game();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The description goes into the toast after its
        // "Something Went Wrong! " prefix, and into the dialog's message.
        shadowOf(game.webView).getWebViewClient().onReceivedError(game.webView, -2, "net::ERR_NAME_NOT_RESOLVED", GAMES);
        assertEquals("Something Went Wrong! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        TextView message = dialog().findViewById(android.R.id.message);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", message.getText().toString());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void exitScreenYesLeavesTheAppAndNoGoesBack() throws Exception {
        MainActivity home = home().get();
        home.onBackPressed();
        // Back on the home screen starts ExitScreen, and that intent is reused below to open a
        // second one.
        ExitScreen exit = start(ExitScreen.class, next(home)).get();
        // With default settings the native slot holds one view, and clicking it opens the
        // "QurekaID" link.
        assertEquals(1, exit.qurekaNativeLayout.getChildCount());
        exit.qurekaNativeLayout.performClick();
        assertEquals(QUIZ, next(exit).getStringExtra("gameType"));
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());

        // A fresh ExitScreen is built, since the first one is finishing.
        exit = start(ExitScreen.class, next(home)).get();
        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());
    }
}
