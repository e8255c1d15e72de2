/*
 * Starts the app from the launcher, waits for the first statistics log and notes the count. It
 * then taps the Skip view and waits for the count to grow.
 */
package app.statistics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drabevel.lib_ucenter.SignInTest;
import com.drabevel.phone.R;
import com.drabevel.phone.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The app's statistics reach the statistics server that the setting hx.server.url names: a new
 * user's Skip on the first-run launcher sends its launcher event and the main screen's events
 * (AdEventSender, through the IMetis tracker the app starts) to the stand-in's statistics/v1/logs.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        SignInTest.startServer();
        // The server is the one SignInTest started, shared by the tests that use it.
        server = SignInTest.server;
    }

    @Test
    public void skippingTheLauncherSendsItsEventToTheStatisticsServer() throws Exception {
        Activity launcher = StartApp.startFromLauncher();
        // The start's own event (the app's open) lands first, however slow the machine: it can't pass for the Skip's.
        SignInTest.Companion.waitFor(() -> server.statisticsLogCount() > 0);
        // The snapshot is taken only after the first logs arrive, so growth past it comes from the
        // tap.
        int sent = server.statisticsLogCount();

        StartApp.click(launcher, R.id.iv_top);
        SignInTest.Companion.waitFor(() -> server.statisticsLogCount() > sent);
        // The Skip also closes the launcher.
        assertTrue(launcher.isFinishing());
        assertTrue(server.statisticsLogCount() > sent);
    }
}
