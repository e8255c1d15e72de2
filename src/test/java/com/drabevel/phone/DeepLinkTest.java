package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import app.epg.adapter.HomePagerAdapter;
import com.drabevel.module_detail.page.DetailActivity;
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
}
