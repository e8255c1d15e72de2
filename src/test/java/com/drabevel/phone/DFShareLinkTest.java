/*
 * Checks that share links, encoded the way the app encodes them, lead to the right screen. Ids are
 * Base64-encoded without padding or line breaks, put into a VIEW intent and followed through
 * StartApp.follow, and the returned activity is inspected. The first test addresses SchemeEntrance
 * directly. The second lets the package manager resolve the browsable link, which proves that the
 * manifest routes that URL shape to SchemeEntrance.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.content.pm.ResolveInfo;
import com.drabevel.phone.util.SchemeEntrance;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A DF share link (a detail link with its ids in Base64) opens the player at that series. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFShareLinkTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    @Test
    public void aDetailLinkOpensThePlayerAtItsSeries() throws Exception {
        // NO_PADDING | NO_WRAP keep trailing '=' signs and newlines out of the key, so it sits in
        // the URL as one unbroken token.
        String ids = Base64.encodeToString("rootId=1&seriesId=1&videoId=s01".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv-portal.example/detail?v=" + ids))
                .setClass(RuntimeEnvironment.getApplication(), SchemeEntrance.class);
        Activity play = StartApp.follow(link);
        assertEquals("com.drabevel.phone.play.PlayActivity", play.getClass().getName());
        // Reaching the player is not enough: waiting for the series title checks that the player
        // loaded that series from the server.
        DFHomeTest.waitForTexts(play, "Harbour Lights");
    }

    /** A shared trending link (Sunday Table's, s03) opens the app at the Trending tab with that item on top. */
    @Test
    public void aSharedTrendingLinkOpensTheTrendingTabWithItsItemOnTop() throws Exception {
        String key = Base64.encodeToString("s03".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv-portal.example/trending/" + key)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Flags 0 asks which activity the manifest's filters pick for this browsable link; the
        // resolved package and class are then set on the intent so the follow starts exactly that
        // activity.
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SchemeEntrance.class.getName(), app.activityInfo.name);
        Activity main = StartApp.follow(link.setClassName(app.activityInfo.packageName, app.activityInfo.name));
        DFHomeTest.waitForTexts(main, "Sunday Table - trailer");
        // Index 0 is the first visible text in the trending list, so the linked item must be the
        // one on top.
        assertEquals("Sunday Table - trailer", StartApp.visibleTexts(main.findViewById(R.id.df_trending_list)).get(0));
    }
}
