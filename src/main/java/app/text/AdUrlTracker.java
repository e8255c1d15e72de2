/*
 * Only writes the URL to the debug log under the AdUrlTracker tag.
 */
package app.text;

import android.util.Log;

/**
 * Notes the page URL that a video-ad request reports as its content page.
 */
public class AdUrlTracker {
    public static void track(CharSequence url) {
        Log.d("AdUrlTracker", "ad request page url: " + url);
    }
}
