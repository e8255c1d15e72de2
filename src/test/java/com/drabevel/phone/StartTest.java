package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a first start shows the launcher screen, whose Skip closes it on to the main screen's
 * route; a later start doesn't show the launcher again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String LAUNCHER = "com.drabevel.phone.page.HXLauncherActivity";

    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @Test
    public void firstStartShowsTheLauncherAndALaterOneGoesPastIt() throws Exception {
        Activity first = StartApp.startFromLauncher();
        assertEquals(LAUNCHER, first.getClass().getName());

        StartApp.click(first, R.id.iv_top);
        assertTrue(first.isFinishing());

        StartApp.closeAll();
        assertNotEquals(LAUNCHER, StartApp.startFromLauncher().getClass().getName());
    }
}
