package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drabevel.phone.account.login.LoginManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    /** The shown views with this text. */
    static List<View> findAll(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The shown view with this text. */
    static View find(View view, String text) {
        List<View> found = findAll(view, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first shown view with this text that a tap reaches: its parent that takes clicks, or its list's item, tapped. */
    static void click(View screen, String text) {
        for (View view : findAll(screen, text)) {
            for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.getPositionForView(view), 0);
                    return;
                }
                if (view.hasOnClickListeners()) {
                    view.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap: " + text);
    }

    /** Signed in, Harbour Lights' Home card opens the player, which shows the series and plays its episode. */
    static Activity playHarbourLights() throws Exception {
        DFSignInTest.signIn("demo@example.com", "demo1234");
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        Activity main = StartDF.startDF();
        // Home's card group (the last-watched toast may name the series before the cards come).
        DFHomeTest.waitForTexts(main, "Romance", "Harbour Lights");
        click(main.getWindow().getDecorView(), "Harbour Lights");
        Activity play = StartApp.follow(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.drabevel.phone.play.PlayActivity", play.getClass().getName());
        DFHomeTest.waitForTexts(play, "Harbour Lights", "Harbour Lights: part 2");
        // The server's answer has reached the player (leaving before it keeps no history).
        DFSearchTest.waitFor(((com.drabevel.phone.play.media.DFPlayView) play.findViewById(R.id.play_playview))::isPlaying);
        return play;
    }

    @Test
    public void aHomeCardPlaysItsSeriesAndLeavingKeepsItInTheHistory() throws Exception {
        playHarbourLights();
        DFSearchTest.waitFor(() -> StartApp.server.plays("e0101") == 1);
        StartApp.closeAll();
        DFSearchTest.waitFor(() -> StartApp.server.savedSeries("demo@example.com", true).equals(Set.of("s01")));
    }

    @Test
    public void aSeriesForSignedInUsersAsksAGuestToSignIn() throws Exception {
        // A guest: the sign-in of a test before (a static, kept in this JVM) is not this run's.
        LoginManager.setLoggedIn(false);
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.drabevel.phone.play.PlayActivity")
                .putExtra("root_id", 3).putExtra("program_id", "s10");
        Activity screen = StartApp.follow(open);
        // The server's answer comes on the network's thread and then sends the guest to the sign-in page.
        if (!(screen instanceof com.drabevel.phone.main.LoginActivity)) {
            DFSearchTest.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            screen = StartApp.follow(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        assertEquals("com.drabevel.phone.main.LoginActivity", screen.getClass().getName());
    }

    /** In portrait a tap on the playing episode shows its bar: the position and the duration (10:03), apart. */
    @Test
    public void thePortraitBarShowsThePositionAndTheDuration() throws Exception {
        Activity play = playHarbourLights();
        View player = play.findViewById(R.id.play_playview);
        TextView position = play.findViewById(R.id.playview_portrait_position);
        TextView duration = play.findViewById(R.id.playview_portrait_duration);
        SeekBar bar = play.findViewById(R.id.playview_portrait_seekbar);
        // A tap on the player shows or hides the bar (the first may close the favourites' tip); the shown bar follows the player.
        tapUntilShown(play, player, () -> bar.getProgress() >= 1000 && position.isShown());
        int shown = bar.getProgress();
        assertEquals(603000, bar.getMax());
        assertEquals(String.format("%02d:%02d", shown / 60000, shown / 1000 % 60), position.getText().toString());
        assertEquals("10:03", duration.getText().toString());
        int[] left = new int[2], right = new int[2];
        position.getLocationInWindow(left);
        duration.getLocationInWindow(right);
        float gap = right[0] + duration.getLayout().getLineLeft(0) - left[0] - position.getWidth();
        assertTrue("the times run together", gap >= 8 * play.getResources().getDisplayMetrics().density);
    }

    /** The shown views that say something: a text, or an image's description. */
    static List<View> labelled(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(labelled(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view.isShown() && (view instanceof TextView ? ((TextView) view).getText().length() > 0 : view.getContentDescription() != null)) {
            found.add(view);
        }
        return found;
    }

    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Turned to landscape, the player shows one back button and one title, clear of each other and
     * of all else; the lock hides the controls until unlocked; Back leaves full screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    public void inLandscapeOneBackAndOneTitleShowTheLockHidesTheControlsAndBackLeavesFullScreen() throws Exception {
        Activity play = playHarbourLights();
        View player = play.findViewById(R.id.play_playview);
        StartApp.turn("+land");
        DFSearchTest.waitFor(() -> player.getWidth() > player.getHeight());
        // A tap on the player shows the landscape controls (the first may close the favourites' tip, a second hide them).
        View lock = play.findViewById(R.id.playview_landscape_screen_lock);
        View centre = play.findViewById(R.id.playview_landscape_play_btn);
        tapUntilShown(play, player, () -> lock.isShown() && play.findViewById(R.id.playview_back_arrow).isShown());
        DFSearchTest.waitFor(() -> !player.isLayoutRequested());
        List<View> backs = new ArrayList<>(), titles = new ArrayList<>(), shown = labelled(player);
        for (View view : shown) {
            if ("Back".contentEquals(String.valueOf(view.getContentDescription()))) {
                backs.add(view);
            }
            if (view instanceof TextView && "Harbour Lights: part 1".equals(((TextView) view).getText().toString())) {
                titles.add(view);
            }
        }
        assertEquals(1, backs.size());
        assertEquals(1, titles.size());
        Rect title = onScreen(titles.get(0));
        for (View view : shown) {
            for (View bar : new View[] {backs.get(0), titles.get(0)}) {
                assertTrue(view + " is drawn over " + bar, view == bar || !Rect.intersects(onScreen(view), onScreen(bar)));
            }
            // No other title (such as the app's name) in the title's row.
            Rect at = onScreen(view);
            assertTrue(view + " beside the title", !(view instanceof TextView) || view == titles.get(0) || at.top >= title.bottom || at.bottom <= title.top);
        }
        // The lock hides the controls, the centre play button too, and unlocking brings them back.
        assertTrue(centre.isShown());
        lock.performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isShown());
        assertFalse(centre.isShown() || backs.get(0).isShown());
        lock.performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(centre.isShown() && backs.get(0).isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, play.getRequestedOrientation());
        backs.get(0).performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
    }

    /** In landscape, Next plays the next episode: the server is asked for part 2, and the title names it. */
    @Test
    public void inLandscapeNextPlaysTheNextEpisode() throws Exception {
        Activity play = playHarbourLights();
        StartApp.turn("+land");
        play.findViewById(R.id.playview_landscape_play_next_btn).performClick();
        DFSearchTest.waitFor(() -> StartApp.server.plays("e0102") == 1);
        TextView title = play.findViewById(R.id.playview_landscape_video_name);
        DFSearchTest.waitFor(() -> "Harbour Lights: part 2".equals(title.getText().toString()));
    }

    /** In landscape a second speed picked within the first's five seconds keeps its own toast for its full five seconds. */
    @Test
    public void inLandscapeASecondSpeedsToastStaysItsOwnFiveSeconds() throws Exception {
        Activity play = playHarbourLights();
        View player = play.findViewById(R.id.play_playview);
        StartApp.turn("+land");
        DFSearchTest.waitFor(() -> player.getWidth() > player.getHeight());
        View speed = play.findViewById(R.id.playview_landscape_multi_speed);
        tapUntilShown(play, player, speed::isShown);
        speed.performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        click(player, "1.5X");
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        long first = SystemClock.uptimeMillis();
        tapUntilShown(play, player, speed::isShown);
        speed.performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        click(player, "2.0X");
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SystemClock.uptimeMillis() - first < 4000);
        View toast = play.findViewById(R.id.playview_toast_landscape);
        assertEquals("Switched to 2.0X", ((TextView) toast.findViewById(R.id.toast_textview)).getText().toString());
        // Past the first toast's five seconds and its slide out, the second still shows.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(first + 5600 - SystemClock.uptimeMillis()));
        assertTrue(toast.isShown());
    }

    /** Signed in, the Live tab lists the server's channels and plays the first; a tapped one plays instead. */
    @Test
    public void theLiveTabListsTheChannelsAndPlaysTheChosenOne() throws Exception {
        DFSignInTest.signIn("demo@example.com", "demo1234");
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        Activity main = StartDF.startDF();
        // The server counts the plays of the test JVM (the full-screen test plays City News 24 too).
        int played = StartApp.server.plays("l01");
        main.findViewById(R.id.radiobutton_live).performClick();
        DFHomeTest.waitForTexts(main, "City News 24", "Stage & Screen", "Concert Hall");
        DFSearchTest.waitFor(() -> StartApp.server.plays("l01") == played + 1);
        click(main.getWindow().getDecorView(), "Stage & Screen");
        DFSearchTest.waitFor(() -> StartApp.server.plays("l02") == 1);
    }

    /** A VIP's Live tab plays Concert Hall, which has no past programmes; dragged to its live edge, the hint there names the channel. */
    @Test
    public void aLiveChannelWithNoPastProgrammesHintsItsOwnNameAtTheLiveEdge() throws Exception {
        DFSignInTest.signIn("demo@example.com", "demo1234");
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        StartApp.server.grantVip("demo@example.com", "vip_monthly");
        Activity main = StartDF.startDF();
        main.findViewById(R.id.radiobutton_live).performClick();
        DFHomeTest.waitForTexts(main, "Concert Hall");
        click(main.getWindow().getDecorView(), "Concert Hall");
        DFSearchTest.waitFor(() -> StartApp.server.plays("l03") == 1);
        com.drabevel.phone.play.media.DFPlayView player = main.findViewById(R.id.live_playview);
        DFSearchTest.waitFor(player::isPlaying);
        SeekBar bar = main.findViewById(R.id.playview_portrait_seekbar);
        tapUntilShown(main, player, bar::isShown);
        // The user drags the bar near its end.
        Rect at = onScreen(bar);
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.left + at.width() * 0.85f, at.centerY(), 0));
        }
        View toast = main.findViewById(R.id.playview_toast_portrait);
        DFSearchTest.waitFor(() -> toast.isShown() && "Up next: Concert Hall".equals(((TextView) toast.findViewById(R.id.toast_textview)).getText().toString()));
    }

    /** Taps on the player, as a user taps it, until shown holds (the first tap may close a tip, a second hide the controls). */
    static void tapUntilShown(Activity screen, View player, java.util.function.BooleanSupplier shown) {
        for (int i = 0; i < 4 && !shown.getAsBoolean(); i++) {
            Rect at = onScreen(player);
            long time = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.centerX(), at.top + at.height() / 3f, 0));
            }
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertTrue(shown.getAsBoolean());
    }

    /** The Live tab's Full turns the same screen to the landscape controls, the channel playing; Back turns it back to the Live tab. */
    @Test
    public void theLiveTabsFullTurnsTheSameScreenAndBackReturnsToTheTab() throws Exception {
        DFSignInTest.signIn("demo@example.com", "demo1234");
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        Activity main = StartDF.startDF();
        main.findViewById(R.id.radiobutton_live).performClick();
        DFHomeTest.waitForTexts(main, "City News 24");
        com.drabevel.phone.play.media.DFPlayView player = main.findViewById(R.id.live_playview);
        DFSearchTest.waitFor(player::isPlaying);
        tapUntilShown(main, player, main.findViewById(R.id.playview_portrait_switch_screen)::isShown);
        main.findViewById(R.id.playview_portrait_switch_screen).performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        StartApp.turn("+land");
        assertFalse("the turn rebuilt the screen", main.isDestroyed());
        tapUntilShown(main, player, main.findViewById(R.id.playview_back_arrow)::isShown);
        assertTrue(main.findViewById(R.id.playview_landscape_screen_lock).isShown() && player.isPlaying());
        // Full screen: no tabs to leave it by.
        assertFalse(main.findViewById(R.id.radiobutton_live).isShown());
        // The device's Back.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        StartApp.turn("+port");
        assertFalse(main.findViewById(R.id.playview_landscape).isShown());
        assertTrue(main.findViewById(R.id.radiobutton_live).isShown() && player.isPlaying());
        DFHomeTest.waitForTexts(main, "City News 24");
    }

    /** After watching, the main screen offers to go on with the series last watched. */
    @Test
    public void theMainScreenOffersTheSeriesLastWatched() throws Exception {
        playHarbourLights();
        StartApp.closeAll();
        Activity main = StartDF.startDF();
        // The offer names the series itself (Home's cards name it too).
        View offer = main.findViewById(R.id.view_last_play_toast);
        DFSearchTest.waitFor(() -> offer.getVisibility() == View.VISIBLE && StartApp.visibleTexts(offer).contains("Harbour Lights"));
    }
}
