/*
 * Checks how often the optional upgrade dialog appears by moving back the stored time it was last
 * shown. Each later start first closes every screen, marks the check as unanswered and writes the
 * back-dated time, then lands on the main screen. The test waits for the check to answer and
 * compares the running count of dialogs shown.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.util2.DeviceInfo;
import app.util2.PrefStore;
import app.widgets.UpgradeDialog;
import com.drabevel.lib_ucenter.SignInTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The upgrade check of the main screen: the server's newer version shows the optional upgrade
 * dialog; it is shown at most once per 7 days, so a start three days later shows none and one
 * eight days later shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {
    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    /**
     * Waits for the main screen's check to answer (the answer marks the newer version as ready);
     * returns the number of dialogs shown.
     */
    private static int dialogsAfterCheck() {
        SignInTest.Companion.waitFor(DeviceInfo.INSTANCE::isReady);
        // Robolectric keeps every dialog shown since the test began, so this is a running total:
        // 1, then still 1 after the 3-day start, then 2.
        return ShadowDialog.getShownDialogs().size();
    }

    /** A later start of the app, the given number of days after the dialog was last shown. */
    private static void startDaysLater(long days) throws Exception {
        StartApp.closeAll();
        // A new process days later: no check has answered yet.
        DeviceInfo.INSTANCE.setReady(false);
        // For example, 3 days back is 259,200,000 ms, under the 7 days of 604,800,000 ms, so no
        // dialog; 8 days back is 691,200,000 ms, so the dialog shows again.
        PrefStore.INSTANCE.putLong("show_upgrade_time", System.currentTimeMillis() - days * DAY);
        // A later start must skip the launcher and go straight to the main screen.
        assertEquals("com.drabevel.module_epg.page.EPGActivity", StartApp.startFromLauncher().getClass().getName());
    }

    @Test
    public void aNewerVersionShowsTheDialogAtMostOncePerSevenDays() throws Exception {
        Activity main = StartApp.click(StartApp.startFromLauncher(), R.id.iv_top);
        assertEquals(1, dialogsAfterCheck());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.findViewById(R.id.radioOne).isShown());

        startDaysLater(3);
        assertEquals(1, dialogsAfterCheck());

        startDaysLater(8);
        assertEquals(2, dialogsAfterCheck());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
    }
}
