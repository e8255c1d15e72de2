/*
 * Opens Harbour Lights in the DF player, mostly through DFPlayTest.playHarbourLights, and drives
 * its detail panel: episode rows, Favorite, Like, the comment WebViews, and the update date of a
 * North America series. Effects are checked on the server, through its play counts and saved
 * series, or on the panel's views. Each action is preceded by a wait for the state it depends on,
 * because taps made before the player or the server has answered behave differently. The server's
 * counts and saved series persist across tests, so checks compare against values read at the start
 * or reset them first.
 */
package com.drabevel.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.play.PlayActivity;
import com.drabevel.phone.play.manager.PlayBackManager;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The player's detail panel: its episode row plays the tapped episode, its Favorite keeps the series, its comments show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFPlayDetailTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    @Test
    public void anEpisodeTappedInTheDetailPanelPlaysThatEpisode() throws Exception {
        Activity play = DFPlayTest.playHarbourLights();
        // Episode taps wait for the player: it takes them once it has prepared the first episode.
        DFSearchTest.waitFor(() -> PlayBackManager.Companion.getInstance().isReady());
        // Play counts build up across tests on the same server, so the count before the tap is the
        // baseline and exactly one more play is expected.
        int plays = StartApp.server.plays("e0102");

        View episode = DFPlayTest.find(play.getWindow().getDecorView(), "Harbour Lights: part 2");
        // The found text sits inside its row, so this climbs parents until one has a click
        // listener, letting the tap reach the row's handler.
        while (!episode.hasOnClickListeners()) {
            episode = (View) episode.getParent();
        }
        episode.performClick();
        // One more play of part 2 on the server shows that the tap reached the player.
        DFSearchTest.waitFor(() -> StartApp.server.plays("e0102") == plays + 1);
    }

    /** Favorite keeps the series; Favorite again on a kept series asks first, and its Remove button takes the series out. */
    @Test
    public void removingAFavoriteAsksAndRemoveRemovesIt() throws Exception {
        Activity play = DFPlayTest.playHarbourLights();
        View favorite = play.findViewById(R.id.play_detail_vod_view).findViewById(R.id.view_favorite);
        // Its icon shows once the server has said whether the series is kept; an answer after the tap would undo the tap's.
        DFSearchTest.waitFor(() -> favorite.findViewById(R.id.play_content_fivorate).getBackground() != null);
        favorite.performClick();
        // The second tap asks only once the panel shows the series as kept (the server's answer has come back).
        DFSearchTest.waitFor(() -> StartApp.server.savedSeries("demo@example.com", false).contains("s01")
                && StartApp.visibleTexts(favorite).contains(play.getString(R.string.focused)));
        favorite.performClick();
        // The confirmation is the most recently shown dialog, and its Remove button is found by
        // its text and tapped.
        DFPlayTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove");
        // The series must leave the followed list on the server, not just in the panel.
        DFSearchTest.waitFor(() -> !StartApp.server.savedSeries("demo@example.com", false).contains("s01"));
    }

    /** From Home, the panel loads the server's comment page; once it has loaded, the post bar shows. */
    @Test
    public void theDetailPanelShowsTheSeriesComments() throws Exception {
        Activity play = DFPlayTest.playHarbourLights();
        ViewGroup comments = play.findViewById(R.id.play_detail_comment_show);
        // The comment page's WebView is the first child of the comment container.
        WebView page = (WebView) comments.getChildAt(0);
        // The comment page is loaded from the server's base URL with "comment" appended.
        assertEquals(StartApp.server.baseUrl() + "comment", Shadows.shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView does not load pages, so the test calls the client's onPageFinished
        // itself to run what the panel does once a page has loaded.
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, StartApp.server.baseUrl() + "comment");
        assertEquals(View.VISIBLE, play.findViewById(R.id.play_detail_comment_post_layout).getVisibility());
        // After that, the panel's latest load is a javascript: URL calling onMsg, which replaces
        // the page URL as the last one loaded.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith("javascript:onMsg("));
    }

    /** A North America series (root 101) says when its latest episode came out (Small Hours': November 2023). */
    @Test
    public void aNorthAmericaSeriesSaysWhenItWasUpdated() throws Exception {
        // Opens the player directly with root_id 101 and program s06, without Home and without
        // signing in.
        Activity play = StartApp.follow(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("root_id", 101).putExtra("program_id", "s06"));
        // The check runs on the joined list of visible texts, so the date may be part of a longer
        // line.
        DFSearchTest.waitFor(() -> StartApp.visibleTexts(play.getWindow().getDecorView()).toString().contains("2023年11月"));
    }

    /** Un-liking the episode takes its count back to none: the button shows its label again, as before the like. */
    @Test
    public void unlikingShowsTheLikeLabelAgain() throws Exception {
        Activity play = DFPlayTest.playHarbourLights();
        View like = play.findViewById(R.id.play_detail_vod_view).findViewById(R.id.view_like);
        android.widget.TextView count = like.findViewById(R.id.tv_content_like);
        // Its icon shows once the server has said whether the episode is liked.
        DFSearchTest.waitFor(() -> like.findViewById(R.id.play_content_like).getBackground() != null);
        like.performClick();
        // The first like makes the count read 1, and the second tap must bring back the like label
        // string itself.
        DFSearchTest.waitFor(() -> "1".contentEquals(count.getText()));
        like.performClick();
        DFSearchTest.waitFor(() -> play.getString(R.string.like).contentEquals(count.getText()));
    }

    /** After another part is chosen, the comment editor is set up with that episode, which its comments go under. */
    @Test
    public void theCommentEditorTakesThePartChosen() throws Exception {
        // Last watched at part 1 (an earlier test may have left the series at part 2), where the player starts.
        StartApp.server.saveSeries("demo@example.com", "s01", true);
        Activity play = DFPlayTest.playHarbourLights();
        // Baseline count for part 2, so the tap below must add exactly one play.
        int plays = StartApp.server.plays("e0102");
        View episode = DFPlayTest.find(play.findViewById(R.id.play_detail_vod_view), "Harbour Lights: part 2");
        while (!episode.hasOnClickListeners()) {
            episode = (View) episode.getParent();
        }
        episode.performClick();
        DFSearchTest.waitFor(() -> StartApp.server.plays("e0102") == plays + 1);
        // The editor is the second child of the comment input container. Once its page is reported
        // finished, its last load must carry part 2's videoId, e0102.
        WebView editor = (WebView) ((ViewGroup) play.findViewById(R.id.play_detail_comment_input)).getChildAt(1);
        Shadows.shadowOf(editor).getWebViewClient().onPageFinished(editor, StartApp.server.baseUrl() + "comment");
        assertTrue(Shadows.shadowOf(editor).getLastLoadedUrl(), Shadows.shadowOf(editor).getLastLoadedUrl().contains("videoId:\"e0102\""));
    }
}
