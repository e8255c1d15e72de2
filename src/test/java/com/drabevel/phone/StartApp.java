/*
 * Drives the app under Robolectric the way a person would, keeping every screen's controller in
 * one static list in start order. startFromLauncher resolves the launcher activity and passes its
 * intent to follow. follow builds, shows and idles each activity, then takes the next intent the
 * app recorded, so a chain such as splash then launcher ends on the last screen. click reuses
 * follow for what a click starts, turn and back act on the list's last entry, and closeAll
 * destroys the whole list and empties it. startServer runs before any start, and closeAll runs
 * between two starts in one test.
 */
package com.drabevel.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/**
 * The start command (README): starts the app as a launcher does, HXApplication and the manifest's
 * launcher activity from the launcher intent, follows the activities it starts (past the splash's
 * one-second wait), presses Skip on the first-run launcher as a new user does, then prints the
 * screen it reaches and saves it as target/screenshot.png. The server stand-in answers the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Other test classes share this server by calling StartApp.startServer in their own class
     * set-up.
     */
    static StubServer server;
    /**
     * The controllers in the order their screens started, so the last one is the screen on top;
     * turn and back rely on that order, and closeAll empties the list.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The one stand-in server of the JVM (SignInTest.startServer's): a later call starts none. */
    @BeforeClass
    public static void startServer() {
        com.drabevel.lib_ucenter.SignInTest.startServer();
        // Read only after the call above, which sets SignInTest.server the first time it runs.
        server = com.drabevel.lib_ucenter.SignInTest.server;
    }

    /** The launcher intent of the manifest's MAIN/LAUNCHER activity, followed to the screen on top. */
    public static Activity startFromLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // A manifest with no MAIN/LAUNCHER activity for this package gives null here, and the next
        // line then fails with a NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // Makes the intent explicit, because follow takes the class to build from the intent's
        // component.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return follow(launch);
    }

    /** Creates the activity of the intent and each one it starts in turn; returns the last one. */
    public static Activity follow(Intent intent) throws Exception {
        Activity top = null;
        while (intent != null) {
            // Each intent followed must name its class: an intent without a component fails here.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            started.add(controller);
            // setup() takes the activity through create, start, post-create and resume; visible()
            // attaches and lays out its window, which screenshot needs for a non-zero size.
            top = controller.setup().visible().windowFocusChanged(true).get();
            // Runs main-looper tasks due within the next 1.1 s of Robolectric's clock. A splash
            // that posts its next start at 1000 ms is followed, but one that posts it at 1200 ms
            // would stay on the splash.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Takes one recorded start per turn, oldest first; null ends the loop and leaves top
            // on the last screen built.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return top;
    }

    /**
     * Host glue: ARouter is set up once per JVM and starts the pages of a route without a context
     * on the Application it was set up with, which Robolectric replaces for each test. A test's
     * set-up points it at this test's application.
     */
    public static void pointRouterAtThisApp() throws Exception {
        // Both the class and the field are looked up by name, so a renamed field fails here with
        // NoSuchFieldException.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so no instance is passed.
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Closes every screen the start opened, as leaving the app does. */
    public static void closeAll() throws InterruptedException {
        for (ActivityController<? extends Activity> controller : started) {
            // Screens that are already destroyed are skipped, so each one goes through pause, stop
            // and destroy only once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Emptied so that the next start's turn and back see only its own screens.
        started.clear();
        // A later start comes after a while: the router ignores a repeat of a path within 1.5 s of
        // the wall clock.
        Thread.sleep(1600);
        // Runs the tasks that the destroys posted before the next start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device turns to the qualifiers (such as "+land"): the screen on top gets the new configuration. */
    public static void turn(String qualifiers) {
        // A qualifier string that starts with "+" is added to the current qualifiers, so "+land"
        // keeps the size and density and only turns the screen. With no screen started, the get
        // below fails on index -1.
        RuntimeEnvironment.setQualifiers(qualifiers);
        started.get(started.size() - 1).configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    /** Leaves the top screen as the back key does: it closes, and the screen under it comes back. */
    public static Activity back() {
        // Needs at least two screens in the list, or the get on the next line fails.
        started.remove(started.size() - 1).pause().stop().destroy();
        ActivityController<? extends Activity> below = started.get(started.size() - 1);
        // follow leaves every screen resumed, so the one underneath is first paused and stopped to
        // match being covered, and then goes through restart, start and resume as a screen coming
        // back does.
        below.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return below.get();
    }

    /** Clicks the view and follows the activities that the click starts. */
    public static Activity click(Activity activity, int viewId) throws Exception {
        // An id that is not on the screen gives null here and a NullPointerException.
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A click that starts nothing returns the same screen.
        return next == null ? activity : follow(next);
    }

    /** The texts of the screen's views that are shown. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown() also checks that every ancestor is visible, so text inside a hidden layout is
        // left out; empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first in child order, so the texts come out roughly in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            // Only fragments of the support fragment manager are listed, each with its tag (null
            // when none was given).
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + f.getClass().getName() + " (" + f.getTag() + ")");
            }
        }
        System.out.println("Texts: " + visibleTexts(activity.getWindow().getDecorView()));
    }

    static void screenshot(Activity activity, File file) throws Exception {
        // Pictures come from the server on Glide's own threads: give them a moment to arrive.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        // A screen that was never laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }

    @Test
    public void start() throws Exception {
        Activity screen = startFromLauncher();
        print(screen);
        // Only the first-run launcher has this view, so its presence decides whether Skip is
        // pressed.
        if (screen.findViewById(R.id.iv_top) != null) {
            System.out.println("First run: Skip");
            screen = click(screen, R.id.iv_top);
            print(screen);
        }
        screenshot(screen, new File("target/screenshot.png"));
    }
}
