package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.util2.PrefStore;
import app.widgets.UpgradeDialog;
import java.time.Duration;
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
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    /** Waits a while for the main screen's check to answer; returns the number of dialogs shown. */
    private static int dialogsAfterCheck(int expected) throws InterruptedException {
        for (int i = 0; i < 40 && ShadowDialog.getShownDialogs().size() < expected; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return ShadowDialog.getShownDialogs().size();
    }

    /** A later start of the app, the given number of days after the dialog was last shown. */
    private static void startDaysLater(long days) throws Exception {
        StartApp.closeAll();
        PrefStore.INSTANCE.putLong("show_upgrade_time", System.currentTimeMillis() - days * DAY);
        assertEquals("com.drabevel.module_epg.page.EPGActivity", StartApp.startFromLauncher().getClass().getName());
    }

    @Test
    public void aNewerVersionShowsTheDialogAtMostOncePerSevenDays() throws Exception {
        Activity main = StartApp.click(StartApp.startFromLauncher(), R.id.iv_top);
        assertEquals(1, dialogsAfterCheck(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.findViewById(R.id.radioOne).isShown());

        startDaysLater(3);
        assertEquals(1, dialogsAfterCheck(2));

        startDaysLater(8);
        assertEquals(2, dialogsAfterCheck(2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
    }
}
