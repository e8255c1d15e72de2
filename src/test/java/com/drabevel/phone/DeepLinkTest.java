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
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import app.auth.UserSession;
import app.binding4.PlayerBaseBinding;
import app.epg.adapter.HomePagerAdapter;
import com.drabevel.module_detail.page.DetailActivity;
import com.drabevel.module_epg.page.ellatia.EllaTiaDetailActivity;
import com.drabevel.module_epg.page.ellatia.EllaTiaFragment;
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
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity main = StartApp.follow(link);
        // Home shows the Drama root (its template is the link's first part), on its Mystery category.
        ViewPager roots = main.findViewById(R.id.viewPager);
        ViewPager categories = null;
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && (categories == null || categories.getCurrentItem() != 1);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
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
        assertEquals(HXSplashActivity.class.getName(), handler);

        Robolectric.buildActivity(HXSplashActivity.class, link).setup().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        String target = opened.getStringExtra("target");
        assertTrue(target, target.contains("\"s01\"") && target.contains("\"e0103\""));
    }

    @Test
    public void aShortsLinkPlaysItsSeriesForASignedOutViewer() throws Exception {
        UserSession.INSTANCE.setLoginState(false);
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/shortsPlay/s13"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity player = StartApp.follow(link);
        assertEquals(EllaTiaDetailActivity.class, player.getClass());
        // The series' first episode plays on its page, its position advancing.
        long[] seen = {0, 0};
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && seen[1] < 3;) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Fragment page : ((FragmentActivity) player).getSupportFragmentManager().getFragments()) {
                if (!page.isResumed() || !(page instanceof EllaTiaFragment)) continue;
                PlayerBaseBinding binding = (PlayerBaseBinding) ((EllaTiaFragment) page).getBinding();
                long at = binding.playerView.getPlayer() == null ? 0 : binding.playerView.getPlayer().getCurrentPosition();
                if (binding.viewState.getPlayUrlState().getValue() != null && binding.viewState.getPlayUrlState().getValue().contains("media/vod/e1301/")
                        && binding.playerView.isPlaying() && at > seen[0]) {
                    seen[0] = at;
                    seen[1]++;
                }
            }
        }
        assertTrue("e1301 plays", seen[1] >= 3);
    }
}
