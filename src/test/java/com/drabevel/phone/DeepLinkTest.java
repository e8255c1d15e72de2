/*
 * Checks that web links delivered from outside the app land on the right screen. Most tests build
 * a browsable VIEW intent, ask the package manager which activity handles it (link does this for a
 * path) and start it with StartApp.follow. The splash tests instead build HXSplashActivity
 * directly, advance the main looper past its delay and read the next started intent from the
 * application's shadow. The router is pointed at this app before each test, and screens are closed
 * after it. assertLiveTabOnL02 and assertHomeOnMystery are public so that other tests can check
 * the same end states.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.widget.RadioButton;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import app.auth.UserSession;
import app.binding4.PlayerBaseBinding;
import app.util2.PrefStore;
import app.epg.adapter.HomePagerAdapter;
import com.drabevel.module_detail.page.DetailActivity;
import com.drabevel.module_epg.page.ellatia.EllaTiaDetailActivity;
import com.drabevel.module_epg.page.ellatia.EllaTiaFragment;
import com.drabevel.module_live.LiveTabTest;
import com.drabevel.module_live.page.LiveFragment;
import com.drabevel.module_live.viewmodel.LiveViewModel;
import com.drabevel.module_me.MeFragment;
import com.drabevel.module_original.page.OriginalFragment;
import com.drabevel.phone.page.HXSplashActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web link opened from outside the app starts the splash, which opens the link's page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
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

    @Test
    public void aCategoryLinkOpensHomeOnItsRootAndCategory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/drama/202"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The handler is looked up rather than named, so the link goes through the manifest's
        // intent filters.
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity main = StartApp.follow(link);
        // Home shows the Drama root (its template is the link's first part), on its Mystery category.
        ViewPager roots = main.findViewById(R.id.viewPager);
        ViewPager categories = null;
        // Loops until the current root's page has a view and its category pager is on index 1, or
        // until a minute passes. Each round runs 100 ms of looper time and sleeps 20 ms of real
        // time for server replies. If the deadline passes first, categories may still be null or
        // off index 1, and the assertions below then fail.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && (categories == null || categories.getCurrentItem() != 1);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // The adapter is asked for a fragment only once it has roots, and the nested pager is
            // read only once that fragment's view exists, since requireView throws before then.
            if (roots.getAdapter().getCount() > 0 && ((HomePagerAdapter) roots.getAdapter()).getFragment(roots.getCurrentItem()).getView() != null) {
                categories = ((HomePagerAdapter) roots.getAdapter()).getFragment(roots.getCurrentItem()).requireView().findViewById(R.id.pager);
            }
        }
        assertEquals("Drama", roots.getAdapter().getPageTitle(roots.getCurrentItem()));
        assertEquals("Mystery", categories.getAdapter().getPageTitle(categories.getCurrentItem()));
    }

    @Test
    public void aPlayLinkOpensItsSeriesPage() {
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/play/s01?ep=e0103"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        String handler = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        // Asserting the handler proves that the manifest sends this play link to the splash
        // itself.
        assertEquals(HXSplashActivity.class.getName(), handler);

        // setup runs create, start, post-create, resume and post-resume; visible and a focus
        // change then bring the splash to the state of a shown, focused screen.
        Robolectric.buildActivity(HXSplashActivity.class, link).setup().visible().windowFocusChanged(true);
        // 1100 ms of looper time runs anything the splash posted with a delay up to that long; the
        // started screen is only recorded, not created, so it is read from the shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // getNextStartedActivity takes the oldest intent not yet read, so this is the first screen
        // the splash started.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        String target = opened.getStringExtra("target");
        // The target extra is a string in which the ids appear quoted, so matching both checks
        // that the series and episode from the link reached it; on failure the target itself is
        // the message.
        assertTrue(target, target.contains("\"s01\"") && target.contains("\"e0103\""));
    }

    @Test
    public void aOneLinkOpensItsSeriesPageAlone() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videoportal.onelink.me/play/s01?ep=e0103"));
        Robolectric.buildActivity(HXSplashActivity.class, link).setup().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        // A null second intent shows that the splash started the detail page and nothing after it.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aShortsLinkPlaysItsSeriesForASignedOutViewer() throws Exception {
        // Signed out by setting the session directly, without going through sign-in.
        UserSession.INSTANCE.setLoginState(false);
        // A day after the device's first: no longer new, so the page asks for a video ad first.
        PrefStore.INSTANCE.putLong("new_device_ad_tag", System.currentTimeMillis() - 2 * 86_400_000L);
        Activity player = StartApp.follow(link("/shortsPlay/s13"));
        assertEquals(EllaTiaDetailActivity.class, player.getClass());
        // The series' first episode plays on its page: its position moves on past the watch history's
        // upload (5 s in) and never goes back to 0:00. A moment of buffering only delays it; a frame
        // standing still never gets there.
        long[] furthest = {0};
        // furthest is a one-element array so that the lambda can update it. Each poll looks only
        // at resumed EllaTiaFragment pages whose play URL is e1301's media path. A page with no
        // player counts as position 0.
        LiveTabTest.Companion.runUntil(() -> {
            for (Fragment page : ((FragmentActivity) player).getSupportFragmentManager().getFragments()) {
                if (!page.isResumed() || !(page instanceof EllaTiaFragment)) continue;
                PlayerBaseBinding binding = (PlayerBaseBinding) ((EllaTiaFragment) page).getBinding();
                String url = binding.viewState.getPlayUrlState().getValue();
                if (url == null || !url.contains("media/vod/e1301/")) continue;
                long at = binding.playerView.getPlayer() == null ? 0 : binding.playerView.getPlayer().getCurrentPosition();
                // Any drop under 1000 ms is tolerated: with furthest at 6000, a reading of 5200
                // passes (5200 > 5000), while 4900 fails at once.
                assertTrue("e1301 went back from " + furthest[0] + " to " + at, at > furthest[0] - 1000);
                furthest[0] = Math.max(furthest[0], at);
            }
            // Ends once 10 000 ms of the episode has been reached.
            return furthest[0] >= 10_000;
        });
    }

    /** A link's page on a cold start: the activity the VIEW intent starts, with the app not running. */
    static Intent link(String path) {
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example" + path))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no activity matches, so a path that no filter accepts
        // fails here.
        return link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    /** The shown tab's button and page; the Live page plays the channel the link or push names. */
    public static void assertLiveTabOnL02(Activity main) {
        assertTrue(((RadioButton) main.findViewById(R.id.radioTwo)).isChecked());
        LiveFragment page = (LiveFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
        LiveViewModel state = page.getFragmentViewModel(LiveViewModel.class);
        // Waits until the Stage & Screen text is shown and the view model holds a channel id, so
        // the id compared below is the one set after the link, not an unset start.
        LiveTabTest.Companion.runUntil(() -> LiveTabTest.Companion.shown(main.getWindow().getDecorView(), "Stage & Screen") && state.channelIdLiveData.getValue() != null);
        assertEquals("l02", state.channelIdLiveData.getValue());
    }

    @Test
    public void tabLinksOnAColdStartOpenTheirTabOnWhatTheyName() throws Exception {
        assertLiveTabOnL02(StartApp.follow(link("/live/l02")));
        // closeAll between links means each follow starts with no screen open.
        StartApp.closeAll();

        Activity main = StartApp.follow(link("/original/502"));
        assertTrue(((RadioButton) main.findViewById(R.id.radioFour)).isChecked());
        OriginalFragment page = (OriginalFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
        // The Originals page fills its child page later, so the wait covers both the child's view
        // and its Street Bites text before the category title is read.
        LiveTabTest.Companion.runUntil(() -> page.getCurrentFragment() != null && page.getCurrentFragment().getView() != null
                && LiveTabTest.Companion.shown(page.getCurrentFragment().requireView(), "Street Bites"));
        ViewPager pager = page.requireView().findViewById(R.id.viewPager);
        assertEquals("Food", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        StartApp.closeAll();

        main = StartApp.follow(link("/u"));
        assertTrue(((RadioButton) main.findViewById(R.id.radioThree)).isChecked());
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container) instanceof MeFragment);
    }

    /** Home shown again: its roots once each, on Drama's Mystery page as the user sees it. */
    public static void assertHomeOnMystery(Activity main) {
        // Every root page has its own pager with the id pager, so all views are searched for the
        // one that is shown. It must hold 3 categories and be on Mystery.
        LiveTabTest.Companion.runUntil(() -> {
            ViewPager categories = (ViewPager) LiveTabTest.Companion.all(main.getWindow().getDecorView()).stream()
                    .filter(v -> v.getId() == R.id.pager && v.isShown()).findFirst().orElse(null);
            return categories != null && categories.getAdapter().getCount() == 3
                    && "Mystery".equals(categories.getAdapter().getPageTitle(categories.getCurrentItem()));
        });
        ViewPager roots = main.findViewById(R.id.viewPager);
        // Exactly 4 roots, and the current one titled Drama.
        assertEquals(4, roots.getAdapter().getCount());
        assertEquals("Drama", roots.getAdapter().getPageTitle(roots.getCurrentItem()));
    }

    @Test
    public void aCategoryLinkWhileOriginalsShowsOpensHomeOnItsCategory() throws Exception {
        // The link arrives while the running main screen shows the Originals tab; openFromOutside
        // delivers it there, and the same Home check must hold.
        Activity main = LiveTabTest.Companion.mainScreen();
        StartApp.click(main, R.id.radioFour);
        LiveTabTest.Companion.openFromOutside(main, link("/drama/202"));
        assertHomeOnMystery(main);
    }
}
