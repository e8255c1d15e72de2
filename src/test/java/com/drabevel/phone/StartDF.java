/*
 * Runs the DF variant under its own application class, reusing StartApp's server, follow, click,
 * print and screenshot helpers. startDF follows the DF splash's intent to the screen it ends on
 * and presses Start once if the first-run launcher is showing; the test then prints and captures
 * the screen it returns.
 */
package com.drabevel.phone;

import android.app.Activity;
import android.content.Intent;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the DF version (README): its application, DFApplication, and its start
 * screen, DFSplashActivity (the manifest's application stays HXApplication), followed past the
 * splash's one-second wait; on a first run it presses Start on the launcher screen, as a new user
 * does, and prints the main screen it reaches (DFMainActivity and its tab), saved as
 * target/screenshot-df.png. The server stand-in answers the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DFApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartDF {
    @BeforeClass
    public static void startServer() {
        // Shares the one server of the JVM with the other start tests.
        StartApp.startServer();
    }

    /** DFSplashActivity, followed to the screen it ends on; Start pressed on a first run. */
    public static Activity startDF() throws Exception {
        // The intent is built directly because resolving the launcher would find the HX activity
        // of the manifest.
        Activity screen = StartApp.follow(new Intent(RuntimeEnvironment.getApplication(), com.drabevel.phone.main.DFSplashActivity.class));
        if (screen.findViewById(R.id.df_launcher_start) != null) {
            // The launcher is printed before Start; the screen it leads to is printed by the
            // caller.
            StartApp.print(screen);
            System.out.println("First run: Start");
            screen = StartApp.click(screen, R.id.df_launcher_start);
        }
        return screen;
    }

    @Test
    public void start() throws Exception {
        Activity screen = startDF();
        StartApp.print(screen);
        StartApp.screenshot(screen, new File("target/screenshot-df.png"));
    }
}
