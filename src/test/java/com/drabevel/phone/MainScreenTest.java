/*
 * Starts the app from the launcher and drives the main screen. main gets past a first screen with
 * iv_top by clicking it. shown reads the tag of the fragment in the container, which is a route
 * path. root waits for Home's root pager to land on an expected title. The title bar test reads
 * the icons from HomeTitleBar's binding, and opened taps each one and reports which activity the
 * tap started.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import app.binding4.HomeTitleBinding;
import com.drabevel.lib_ucenter.page.EmailSignUpActivity;
import com.drabevel.module_epg.page.RankingListActivity;
import com.drabevel.module_epg.page.search.SearchActivity;
import com.drabevel.module_epg.view.HomeTitleBar;
import com.drabevel.module_live.LiveTabTest;
import com.drabevel.module_me.page.message.MessageActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's bottom bar shows each tab's page by its route in the container; its title bar opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @Before
    public void pointRouterAtThisApp() throws Exception {
        StartApp.pointRouterAtThisApp();
    }

    @After
    public void leave() throws InterruptedException {
        StartApp.closeAll();
    }

    private static Activity main() throws Exception {
        Activity main = StartApp.startFromLauncher();
        // A first screen with iv_top is clicked through to reach the main screen; otherwise the
        // launcher start already is it.
        return main.findViewById(R.id.iv_top) != null ? StartApp.click(main, R.id.iv_top) : main;
    }

    private static String shown(Activity main) {
        // The tag is the page's route path, such as /live/LiveFragment, so a tab is identified by
        // its route string; this throws if the container holds no fragment.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container).getTag();
    }

    /** The title of the Home page's root, once its root list is in and the selection made. */
    private static String root(Activity main, String expected) throws InterruptedException {
        ViewPager roots = main.findViewById(R.id.viewPager);
        // The roots come from the server, however slow the machine.
        LiveTabTest.Companion.runUntil(() -> roots.getAdapter().getCount() > 0 && expected.equals(roots.getAdapter().getPageTitle(roots.getCurrentItem())));
        return String.valueOf(roots.getAdapter().getPageTitle(roots.getCurrentItem()));
    }

    @Test
    public void theBottomBarSwitchesTabs() throws Exception {
        Activity main = main();
        assertEquals("/epg/HomeFragment", shown(main));
        StartApp.click(main, R.id.radioTwo);
        assertEquals("/live/LiveFragment", shown(main));
        StartApp.click(main, R.id.radioThree);
        assertEquals("/me/MeFragment", shown(main));
        StartApp.click(main, R.id.radioFour);
        assertEquals("/original/OriginalFragment", shown(main));
        // Shorts shows Home on its "shorts" root; Home after it, its first root again.
        StartApp.click(main, R.id.radioFive);
        assertEquals("/epg/HomeFragment", shown(main));
        assertEquals("Shorts", root(main, "Shorts"));
        StartApp.click(main, R.id.radioOne);
        assertEquals("/epg/HomeFragment", shown(main));
        assertEquals("Home", root(main, "Home"));
    }

    @Test
    public void theTitleBarIconsOpenTheirPages() throws Exception {
        HomeTitleBinding bar = ((HomeTitleBar) main().findViewById(R.id.titleBar)).titleBinding;
        assertEquals(SearchActivity.class.getName(), opened(bar.searchIcon));
        assertEquals(RankingListActivity.class.getName(), opened(bar.menuIcon));
        assertEquals(MessageActivity.class.getName(), opened(bar.homeIcon));
        // The watch history asks a signed-out viewer to sign up first.
        assertEquals(EmailSignUpActivity.class.getName(), opened(bar.backIcon));
    }

    private static String opened(View icon) {
        // The icon must be shown and laid out with a nonzero size, so an icon that exists but is
        // hidden or collapsed fails here instead of being clicked.
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        icon.performClick();
        // Idling runs the click handling posted to the main looper; the started screen is only
        // recorded, and its intent is read below.
        shadowOf(Looper.getMainLooper()).idle();
        // Intents are read in order, so each call gets the one its own tap started only if every
        // earlier intent was already taken.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
