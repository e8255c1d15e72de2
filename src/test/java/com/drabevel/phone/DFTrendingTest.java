/*
 * The tests run against the shared server that StartApp starts once for the class, and
 * StartApp.closeAll runs after every test. Each test starts at the DF start screen with
 * StartDF.startDF, switches to the Trending tab and waits until the server's item titles appear.
 * Then it drives the item views directly. The inline-play test finds an item through its title,
 * presses play, hands the item's TextureView a surface and waits for PlayManager to report
 * playing. The web-link test builds a deep-link intent for RecommendWebActivity and reads the URL
 * its WebView last loaded.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import com.drabevel.phone.main.RecommendWebActivity;
import com.drabevel.phone.main.trending.PlayManager;
import com.drabevel.phone.main.trending.TrendingItemView;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The DF Trending tab: it lists the server's trending items, and a tapped item plays inline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFTrendingTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    @Test
    public void theTrendingTabListsTheServersItemsAndATappedOnePlaysInline() throws Exception {
        Activity main = StartDF.startDF();
        main.findViewById(R.id.radiobutton_trending).performClick();
        DFHomeTest.waitForTexts(main, "Harbour Lights - trailer", "The Quiet Ledger - trailer");

        // find returns the title's view. The two getParent calls assume the title sits two levels
        // below its TrendingItemView, and the cast fails if that layout changes.
        TrendingItemView item = (TrendingItemView) DFPlayTest.find(main.getWindow().getDecorView(), "Harbour Lights - trailer").getParent().getParent();
        item.findViewById(R.id.trending_item_play_btn).performClick();
        // The play button going GONE is the sign that the item has swapped in its player view. The
        // texture lookup below depends on that view being there.
        DFSearchTest.waitFor(() -> item.findViewById(R.id.trending_item_play_btn).getVisibility() == View.GONE);
        // The item's video view is drawn: its texture is there, as the platform hands it over.
        TextureView video = textureIn(item.findViewById(R.id.trending_item_play_container));
        // Robolectric never makes a surface available by itself, so the test calls the listener
        // directly with a 640x360 texture. Without this call, playback would not start and the
        // isPlaying wait would run out.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        DFSearchTest.waitFor(() -> PlayManager.getInstance().isPlaying());
        assertTrue(PlayManager.getInstance().getCurrentPlayer() != null);
    }

    /**
     * This is a depth-first search of the view and its descendants, and the view itself counts. It
     * returns the first TextureView it meets, or null when there is none.
     */
    private static TextureView textureIn(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = textureIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anItemsShareOffersTheShareChoices() throws Exception {
        Activity main = StartDF.startDF();
        main.findViewById(R.id.radiobutton_trending).performClick();
        DFHomeTest.waitForTexts(main, "Harbour Lights - trailer");
        // findViewById returns the first match in the hierarchy. So this presses the share control
        // of whichever item comes first, not necessarily the awaited one.
        main.findViewById(R.id.ll_share_trending).performClick();
        assertTrue(StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Copy link"));
    }

    /** An item's web link (a page in its ptag, as openUrl passes it) loads the app's own page, and no other site's. */
    @Test
    public void aWebLinkLoadsOnlyTheAppsOwnPages() throws Exception {
        // A page under the server's base URL comes back unchanged. Any other host leaves the
        // WebView with nothing loaded, so the shadow reports null.
        String own = StartApp.server.baseUrl() + "agreement.html";
        assertEquals(own, loadedByLink(own));
        assertNull(loadedByLink("https://elsewhere.example/page.html"));
    }

    private static String loadedByLink(String page) throws Exception {
        // Uri.encode escapes the whole ptag value, including ':' and '/', so it stays a single
        // query parameter. For example, the own page becomes ptag=<encoded base
        // URL>agreement.html..Title.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv-portal.example/recommend?ptag=" + Uri.encode(page + "..Title")))
                .setClass(RuntimeEnvironment.getApplication(), RecommendWebActivity.class);
        Activity web = StartApp.follow(link);
        // This assumes the WebView is the first child of the container. getLastLoadedUrl gives the
        // last URL passed to load, or null if none was passed.
        return Shadows.shadowOf((android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.layout_webview_container)).getChildAt(0)).getLastLoadedUrl();
    }
}
