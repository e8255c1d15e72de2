/*
 * Holds the North America tab's current item and a saved bitmap in one shared instance, reached
 * through an AtomicReference.
 */
package com.drabevel.phone.main.northamerica;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the North America tab's player shares with the play screen: its current item and the last
 * frame the play screen showed, so that a return shows a picture before the video goes on.
 */
public class NorthAmericaManager {
    /**
     * The reference can be swapped for a new manager as a whole; the fields themselves are plain
     * and not synchronized.
     */
    public static final AtomicReference<NorthAmericaManager> instance = new AtomicReference<>(new NorthAmericaManager());

    private Item currentItem;
    private Bitmap screenshot;

    /** The item playing on the tab; null while none plays. */
    public Item getCurrentItem() {
        return currentItem;
    }

    public void saveBitmap(Bitmap bitmap) {
        // Replaces any earlier bitmap, so only the last one is kept.
        screenshot = bitmap;
    }

    /** An item of the tab's player: the address it plays. */
    public static class Item {
        private String videoPath;

        public String getVideoPath() {
            return videoPath;
        }
    }
}
