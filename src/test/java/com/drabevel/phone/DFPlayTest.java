package com.drabevel.phone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.main.DFMainActivity;
import java.util.Set;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A DF series plays, as a user plays it: signed in, a Home card opens the player, which shows the
 * series' detail and plays its episode from the server; leaving it keeps the episode in the
 * user's watch history. A series only signed-in users may watch asks a guest to sign in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFPlayTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    /** The shown view with this text. */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aHomeCardPlaysItsSeriesAndLeavingKeepsItInTheHistory() throws Exception {
        DFSignInTest.signIn("demo@example.com", "demo1234");
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        Activity main = StartApp.follow(new Intent(RuntimeEnvironment.getApplication(), DFMainActivity.class));
        DFHomeTest.waitForTexts(main, "Harbour Lights");

        View card = find(main.getWindow().getDecorView(), "Harbour Lights");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Activity play = StartApp.follow(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.drabevel.phone.play.PlayActivity", play.getClass().getName());
        DFHomeTest.waitForTexts(play, "Harbour Lights");

        StartApp.closeAll();
        DFSearchTest.waitFor(() -> StartApp.server.savedSeries("demo@example.com", true).equals(Set.of("s01")));
    }

    @Test
    public void aSeriesForSignedInUsersAsksAGuestToSignIn() throws Exception {
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.drabevel.phone.play.PlayActivity")
                .putExtra("root_id", 3).putExtra("program_id", "s10");
        Activity screen = StartApp.follow(open);
        assertEquals("com.drabevel.phone.main.LoginActivity", screen.getClass().getName());
    }
}
