/*
 * Starts the app through StartDF.startDF and checks where a cold start lands and what it offers.
 * The first test expects the main activity with Home checked and a CurrentPageProvider fragment in
 * main_layout. The second expects an upgrade dialog that names the server's version.
 * AppUtil.upgradeChecked is static state shared by every test in the same process, so the second
 * test clears it first.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import androidx.fragment.app.FragmentActivity;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.main.home.CurrentPageProvider;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The DF start: DFApplication and DFSplashActivity reach DFMainActivity with its Home tab checked and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFStartTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    @Test
    public void startReachesTheMainScreenOnItsHomeTab() throws Exception {
        Activity screen = StartDF.startDF();
        assertEquals(DFMainActivity.class, screen.getClass());
        assertTrue(((RadioButton) screen.findViewById(R.id.radiobutton_home)).isChecked());
        // instanceof accepts any fragment implementing CurrentPageProvider, and it is false when
        // main_layout holds no fragment at all.
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof CurrentPageProvider);
    }

    /** The server's newer version (3.2.0) is offered on the main screen. */
    @Test
    public void theMainScreenOffersTheServersNewerVersion() throws Exception {
        // A new start of the app: the check of an earlier test in this process doesn't count.
        com.drabevel.phone.util.AppUtil.upgradeChecked = false;
        StartDF.startDF();
        // The dialog can appear only after the version reply, so its presence and its text are
        // polled together; toString joins the visible texts so the version can match inside any of
        // them.
        DFSearchTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("3.2.0"));
    }
}
