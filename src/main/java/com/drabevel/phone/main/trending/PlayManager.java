/*
 * Keeps the single playing TrendingPlayerView. play releases the previous one, builds a new view
 * for the item and adds it to the given container. Pause, stop and isPlaying reach the player
 * through that view, and release frees the player and detaches the view. Each of these calls does
 * nothing when nothing plays.
 */
package com.drabevel.phone.main.trending;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabevel.phone.main.bean.Trending;

/** Which trending item plays now: one at a time, in its item's container. */
public class PlayManager {
    private static final PlayManager instance = new PlayManager();
    private TrendingPlayerView currentView;
    private boolean jump2Page;

    /**
     * Returns the same eagerly made instance as getInstance.
     */
    public static class Instance {
        public static PlayManager getInstance() { return instance; }
    }

    public static PlayManager getInstance() {
        return instance;
    }

    public PausablePlayer getCurrentPlayer() {
        return currentView == null ? null : currentView.getPlayer();
    }

    /** Plays the item in the container; the item that played before is released. */
    public TrendingPlayerView play(Trending data, FrameLayout container) {
        // Release comes first, so even a call rejected for null data stops what played.
        release();
        if (data == null || container == null) {
            return null;
        }
        currentView = new TrendingPlayerView(container.getContext(), data);
        container.addView(currentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return currentView;
    }

    public boolean isPlaying() {
        // False when nothing plays.
        return currentView != null && currentView.getPlayer().isPlaying();
    }

    /** Whether the playing item opened another page (its detail), where it is paused. */
    public void setJump2Page(boolean jump2Page) {
        this.jump2Page = jump2Page;
    }

    public void pause() {
        if (currentView != null) {
            currentView.getPlayer().pause();
        }
    }

    public void stop() {
        if (currentView != null) {
            currentView.getPlayer().stop();
        }
    }

    /** Releases the playing item's player and takes its video off the item. */
    public void release() {
        if (currentView == null) {
            return;
        }
        currentView.getPlayer().release();
        // The view is detached only if it still has a parent.
        if (currentView.getParent() != null) {
            ((ViewGroup) currentView.getParent()).removeView(currentView);
        }
        currentView = null;
    }

    /**
     * Same as release.
     */
    public void reset() {
        release();
    }
}
