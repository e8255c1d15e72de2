/*
 * Declares the calls made on the player's presenter over the screen's life. PlayPresenterImpl
 * carries them out: it saves the watch position in pausePlayback and stopPlayback and cancels its
 * requests in releaseResources.
 */
package com.drabevel.phone.play;

import com.drabevel.phone.base.mvp.BasePresenter;

/** The player's presenter as PlayActivity drives it through the screen's life. */
public abstract class BasePlayPresenter extends BasePresenter<PlayView> {
    /** Hands the play view its presenter. */
    public abstract void bindPlayView();

    /** Loads the program's detail and episodes, then plays. */
    public abstract void loadPlaybackData();

    /** Switches to another program (a new intent). */
    public abstract void loadContent(int rootId, int mainId, String programId);

    /** Loads the playing program again (after a login or a new intent). */
    public abstract void reload();

    /** Plays the next episode (the landscape Next button); the last one has none. */
    public abstract void refresh();

    /**
     * In PlayPresenterImpl, resumes the play view and refreshes the detail view.
     */
    public abstract void resumePlayback();

    public abstract void pausePlayback();

    /** The headphones were unplugged. */
    public abstract void pauseOnUnplug();

    /**
     * In PlayPresenterImpl, saves the watch position first, then stops the player.
     */
    public abstract void stopPlayback();

    /**
     * In PlayPresenterImpl, cancels the screen's requests and forgets the playing URL, so nothing
     * more is saved afterwards.
     */
    public abstract void releaseResources();

    /**
     * True while the device is in landscape.
     */
    public abstract boolean isFullScreen();

    public abstract void share();
}
