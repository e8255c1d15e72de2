/*
 * Checks the first-run choice through StartApp. A fresh start must land on the launcher, and Skip
 * must finish it and open the main screen with its first tab checked. After closeAll, a second
 * start in the same test must skip the launcher, so the first run's state carries over.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a first start shows the launcher screen, whose Skip goes on to the main screen with
 * its bottom bar on Home; a later start goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String LAUNCHER = "com.drabevel.phone.page.HXLauncherActivity";
    private static final String MAIN = "com.drabevel.module_epg.page.EPGActivity";

    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @Test
    public void firstStartShowsTheLauncherAndALaterOneGoesPastIt() throws Exception {
        Activity first = StartApp.startFromLauncher();
        assertEquals(LAUNCHER, first.getClass().getName());

        Activity main = StartApp.click(first, R.id.iv_top);
        // Skip must finish the launcher, so back from the main screen would not return to it.
        assertTrue(first.isFinishing());
        assertEquals(MAIN, main.getClass().getName());
        assertTrue(((RadioButton) main.findViewById(R.id.radioOne)).isChecked());

        // Also waits out the router's 1.5 s guard, so the second start's navigation is not
        // ignored.
        StartApp.closeAll();
        assertEquals(MAIN, StartApp.startFromLauncher().getClass().getName());
    }
}
