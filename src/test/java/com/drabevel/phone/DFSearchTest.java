/*
 * Drives the app under Robolectric from its start to a finished search. The shared server is
 * started once for the class, and each test's screens are closed after it. waitFor is the wait
 * helper that the other DF test classes also call: it polls a condition while the paused main
 * looper is advanced, so that posted UI work and server replies both get delivered.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.drabevel.phone.search.SearchActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DF search, as a user finds it: the North America tab's search field opens search, and a keyword finds the title on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFSearchTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    /**
     * Polls every 50 ms. Each round sleeps 50 ms of real time, so background threads such as
     * network replies can progress, then runs 50 ms of main-looper time, so callbacks posted to
     * the UI thread execute. The loop stops as soon as the condition holds or the deadline passes.
     * It then asserts once more, so a timeout fails the test instead of returning quietly.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to a minute of real time, for a slow machine.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    @Test
    public void aKeywordFindsTheTitle() throws Exception {
        Activity main = StartDF.startDF();
        main.findViewById(R.id.radiobutton_northamerica).performClick();
        // Idling lets the work posted by the tab switch run before the search field is looked for;
        // the wait below also covers a page that builds its views later.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> main.findViewById(R.id.common_search) != null);

        Activity search = StartApp.click(main, R.id.common_search);
        assertEquals(SearchActivity.class, search.getClass());
        EditText input = search.findViewById(R.id.search_bar_input);
        input.setText("harbour");
        // Firing the search action on the field stands in for the keyboard's search key; results
        // appear only after the server replies, hence the wait.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> StartApp.visibleTexts(search.getWindow().getDecorView()).contains("Harbour Lights"));
    }
}
