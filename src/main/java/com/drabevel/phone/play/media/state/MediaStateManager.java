/*
 * Forwards start, pause and stop straight to the shared CastManager and keeps no state of its own.
 * Each call looks up CastManager again rather than holding a reference to it.
 */
package com.drabevel.phone.play.media.state;

import com.drabevel.phone.play.cast.CastManager;

/** The state of the media while it is cast: the player's start, pause and stop go to the Cast receiver. */
public class MediaStateManager {
    private static final MediaStateManager instance = new MediaStateManager();

    public static MediaStateManager getInstance() {
        return instance;
    }

    public void start() {
        CastManager.getInstance().play();
    }

    public void pause() {
        CastManager.getInstance().pause();
    }

    public void stop() {
        CastManager.getInstance().stop();
    }
}
