/*
 * Drives the DF main screen under Robolectric against the server that StartApp starts, and checks
 * what its Home and root pages show and which screens their buttons open. Each test builds its own
 * screen, either through StartDF.startDF or through an Intent handed to StartApp.follow. The
 * @After step closes every screen, so each test starts with none open. Text checks go through
 * waitForTexts, which the player test classes reuse too, because the server's texts can reach the
 * views after the screen has opened.
 */
package com.drabevel.phone;

import android.app.Activity;
import android.content.Intent;
import com.drabevel.module_epg.page.RankingListActivity;
import com.drabevel.module_me.page.favorite.FavoriteActivity;
import com.drabevel.module_me.page.history.RecentActivity;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.user.ui.MessageActivity;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The DF Home tab with the series of the server: its card groups, and a root's page of categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFHomeTest {
    /**
     * Runs once before the class's tests, so they all work against the one server that
     * StartApp.server refers to, and series saved by one test stay for the next.
     */
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    /**
     * Closes whatever screens a test left open, including ones its taps started, so the next test
     * does not find them.
     */
    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    /**
     * Gathers the visible texts under the screen's decor view and waits until every given text is
     * among them. Order does not matter, and a text given twice needs to appear only once. With no
     * texts, containsAll of an empty list is true, so the condition holds at once.
     */
    static void waitForTexts(Activity screen, String... texts) throws InterruptedException {
        DFSearchTest.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).containsAll(List.of(texts)));
    }

    @Test
    public void homeShowsTheCardGroupsOfTheServer() throws Exception {
        Activity main = StartDF.startDF();
        // Home is the page the main screen opens on: the top list, the Romance group and its
        // Harbour Lights card must all show.
        waitForTexts(main, "Top list", "Romance", "Harbour Lights");
    }

    @Test
    public void aRootPageShowsItsCategoriesAndPosters() throws Exception {
        // The targetPage extra "movie" opens the main screen on that root's page instead of Home,
        // and its category names are what the next line waits for.
        Activity main = StartApp.follow(new Intent(RuntimeEnvironment.getApplication(), DFMainActivity.class).putExtra("targetPage", "movie"));
        waitForTexts(main, "Hot", "Action", "Comedy");
    }

    /** Top list, History and Favorites open HX's screens, which reach the DF application as theirs. */
    @Test
    public void topListHistoryAndFavoritesOpenFromHome() throws Exception {
        Activity main = StartDF.startDF();
        waitForTexts(main, "Top list");
        // StartApp.click returns the screen the tap leads to, so comparing its class pins which
        // module's screen each waist button opens.
        assertEquals(RankingListActivity.class, StartApp.click(main, R.id.view_cardlist_waist_top).getClass());
        assertEquals(RecentActivity.class, StartApp.click(main, R.id.view_cardlist_waist_history).getClass());
        assertEquals(FavoriteActivity.class, StartApp.click(main, R.id.view_cardlist_waist_favorite).getClass());
    }

    @Test
    public void theNorthAmericaEnvelopeListsTheServersMessages() throws Exception {
        Activity main = StartDF.startDF();
        // Picks the North America tab. Waiting for its count "3" before tapping the envelope means
        // the server's messages have come in first.
        main.findViewById(R.id.radiobutton_northamerica).performClick();
        waitForTexts(main, "3");
        Activity messages = StartApp.click(main, R.id.iv_message);
        assertEquals(MessageActivity.class, messages.getClass());
        waitForTexts(messages, "Welcome", "Live catch-up", "Points");
    }

    /** Signed in on DF, Home's History and Favorites show the series the account watched and followed. */
    @Test
    public void historyAndFavoritesShowTheSignedInUsersSeries() throws Exception {
        // Seeds the account on the server: true puts s01 among the watched series and false puts
        // s02 among the followed ones, matching the lists that History and Favorites show.
        StartApp.server.saveSeries("demo@example.com", "s01", true);
        StartApp.server.saveSeries("demo@example.com", "s02", false);
        DFSignInTest.signIn("demo@example.com", "demo1234");
        // Sign-in completes asynchronously, so the main screen is taken only once LoginManager
        // reports a login.
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        // The main screen that signing in goes back to.
        Activity main = StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitForTexts(main, "Top list");
        Activity history = StartApp.click(main, R.id.view_cardlist_waist_history);
        waitForTexts(history, "Harbour Lights: part 1");
        // History's back button closes it onto DF's main screen, and opens no HX main screen.
        assertEquals(history, StartApp.click(history, R.id.mine_btn));
        assertTrue(history.isFinishing());
        // Back on the main screen, Favorites must list the followed series seeded above.
        waitForTexts(StartApp.click(main, R.id.view_cardlist_waist_favorite), "The Quiet Ledger");
    }
}
