package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.drabevel.module_detail.page.DetailActivity;
import com.drabevel.phone.page.HXSplashActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web link to a series, opened from outside the app, starts the splash, which opens that series' detail page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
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
