package com.drabevel.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.play.PlayActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The player's detail panel: an episode tapped in its episode row plays that episode. */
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
        DFSignInTest.signIn("demo@example.com", "demo1234");
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens that signing in opened stay behind the player
        }
        Activity play = StartApp.follow(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("root_id", 2).putExtra("program_id", "s01"));
        DFHomeTest.waitForTexts(play, "Harbour Lights: part 2");
        int plays = StartApp.server.plays("e0102");

        View episode = DFPlayTest.find(play.getWindow().getDecorView(), "Harbour Lights: part 2");
        while (!episode.hasOnClickListeners()) {
            episode = (View) episode.getParent();
        }
        episode.performClick();
        DFSearchTest.waitFor(() -> StartApp.server.plays("e0102") == plays + 1);
    }
}
