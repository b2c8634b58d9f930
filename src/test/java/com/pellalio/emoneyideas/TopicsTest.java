/*
 * Tests the category screen opened from the home screen's cards. It covers the rows read from a
 * database node, with their order, images and clicks, and the no-data text. It also covers the ad
 * slots and the timer that cycles the Qureka row's banner. Rows named Qureka or Atme show the
 * app's own titles and drawables instead of database values.
 */
package com.pellalio.emoneyideas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellalio.emoneyideas.activities.MainActivity;
import com.pellalio.emoneyideas.activities.SecondScreen;
import com.pellalio.emoneyideas.activities.TopicDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class TopicsTest extends AppTest {
    /**
     * One database row with the three properties TopicItem is filled from.
     */
    private static JSONObject topic(String name) throws Exception {
        return new JSONObject().put("topicName", name).put("topicImage", "https://example.com/" + name + ".png")
                .put("topicDetail", "All about " + name);
    }

    /** The category screen that the home screen's card opens, its rows laid out. */
    private ActivityController<SecondScreen> topics(int card) throws Exception {
        MainActivity home = home().get();
        home.findViewById(card).performClick();
        ActivityController<SecondScreen> controller = start(SecondScreen.class, next(home));
        SecondScreen screen = controller.get();
        // The RecyclerView is measured and laid out so that its rows exist as children that can be
        // read by index.
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 480, 4000);
        return controller;
    }

    private static String title(SecondScreen screen, int row) {
        return ((TextView) screen.recyclerView.getChildAt(row).findViewById(R.id.topicTitle)).getText().toString();
    }

    private static int image(SecondScreen screen, int row) {
        ImageView image = screen.recyclerView.getChildAt(row).findViewById(R.id.topicImage);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsComeInKeyOrderAndOpenTheirDetail() throws Exception {
        // The keys "b", "10", "a" and "9" give the rows Qureka, Writing, Atme, Tutoring: numeric
        // keys come first in numeric order (9 before 10), then the other keys in string order.
        database.put("TopicData", new JSONObject().put("b", topic("Tutoring")).put("10", topic("Writing"))
                .put("a", topic("Atme")).put("9", topic("Qureka")));
        SecondScreen screen = topics(R.id.prof_way_btn).get();
        assertEquals(screen.getString(R.string.prof_way), screen.toolbarTitle.getText().toString());
        assertEquals(4, screen.recyclerView.getChildCount());
        assertEquals(screen.getString(R.string.playQuiz), title(screen, 0));
        assertEquals("Writing", title(screen, 1));
        assertEquals(screen.getString(R.string.playGame), title(screen, 2));
        assertEquals("Tutoring", title(screen, 3));
        assertEquals(View.GONE, screen.loadingAppsProgress.getVisibility());
        // The Qureka row starts on square_banner4, a plain row shows image_placeholder, and the
        // Atme row shows atme_banner.
        assertEquals(R.drawable.square_banner4, image(screen, 0));
        assertEquals(R.drawable.image_placeholder, image(screen, 1));
        assertEquals(R.drawable.atme_banner, image(screen, 2));
        // Four seconds of looper time advance the Qureka row's image once, here from
        // square_banner4 to square_banner1.
        idle(4000);
        assertEquals(R.drawable.square_banner1, image(screen, 0));

        // A plain row opens TopicDetail, which shows that row's topicDetail text.
        screen.recyclerView.getChildAt(1).performClick();
        Intent detail = next(screen);
        assertEquals(TopicDetail.class.getName(), detail.getComponent().getClassName());
        TopicDetail topicDetail = start(TopicDetail.class, detail).get();
        assertEquals("All about Writing", ((TextView) topicDetail.findViewById(R.id.detail)).getText().toString());
    }

    @Test
    public void emptyNodeOrFailedReadShowsTheNoDataText() throws Exception {
        // No "Home_Ways" node was written, so the no-data text shows and the spinner is hidden.
        SecondScreen screen = topics(R.id.home_way_btn).get();
        assertEquals(screen.getString(R.string.home_way), screen.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, screen.noAppDataText.getVisibility());
        assertEquals(View.GONE, screen.loadingAppsProgress.getVisibility());

        // Restarting against a file that does not exist makes the read fail, which ends in the
        // same no-data state.
        System.setProperty("firebase.database.file", folder.getRoot() + "/missing.json");
        screen = start(SecondScreen.class, screen.getIntent()).get();
        assertEquals(View.VISIBLE, screen.noAppDataText.getVisibility());
        assertEquals(View.GONE, screen.loadingAppsProgress.getVisibility());
    }

    @Test
    public void qurekaRowAndAdSlotsOpenTheirLinks() throws Exception {
        database.put("Home_Ways", new JSONObject().put("1", topic("Qureka")));
        SecondScreen screen = topics(R.id.home_way_btn).get();
        // The Qureka row opens "QurekaID" instead of TopicDetail. On both screens the native slot
        // opens "MGLLink" and the banner slot opens "QurekaID".
        screen.recyclerView.getChildAt(0).performClick();
        assertEquals(QUIZ, next(screen).getStringExtra("gameType"));
        screen.qurekaNativeContainer.performClick();
        assertEquals(GAMES, next(screen).getStringExtra("gameType"));
        screen.qurekaBannerContainer.performClick();
        assertEquals(QUIZ, next(screen).getStringExtra("gameType"));

        // Started with no extras, only to reach the ad slots.
        TopicDetail topicDetail = start(TopicDetail.class, new Intent(screen, TopicDetail.class)).get();
        topicDetail.qurekaNativeLayout.performClick();
        assertEquals(GAMES, next(topicDetail).getStringExtra("gameType"));
        topicDetail.qurekaBannerLayout.performClick();
        assertEquals(QUIZ, next(topicDetail).getStringExtra("gameType"));
    }

    @Test
    public void rebindingOrLeavingStopsTheQurekaCyclerAndTheFeed() throws Exception {
        database.put("Home_Ways", new JSONObject().put("1", topic("Qureka")));
        ActivityController<SecondScreen> controller = topics(R.id.home_way_btn);
        SecondScreen screen = controller.get();
        // Rebinding the row as Qureka resets it to square_banner4 and restarts the 4 s count. It
        // still shows square_banner4 at 3.9 s and moves at 4.0 s, so the earlier timer no longer
        // drives it.
        idle(4000);
        ((SecondScreen.TopicViewHolder) screen.recyclerView.getChildViewHolder(screen.recyclerView.getChildAt(0)))
                .bindTopic("Qureka", "");
        idle(3900);
        assertEquals(R.drawable.square_banner4, image(screen, 0));
        idle(100);
        assertEquals(R.drawable.square_banner1, image(screen, 0));
        // Destroying the screen empties the adapter and stops the cycler, and eight more seconds
        // leave the image unchanged.
        controller.destroy();
        assertEquals(0, screen.adapter.getItemCount());
        idle(8000);
        assertEquals(R.drawable.square_banner1, image(screen, 0));
    }
}
