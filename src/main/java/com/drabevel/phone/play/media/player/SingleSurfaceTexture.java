/*
 * Holds one eagerly created reference to a SurfaceTexture that any screen can read or replace. It
 * only stores the reference, so creating and releasing the texture are left to its callers.
 */
package com.drabevel.phone.play.media.player;

import android.graphics.SurfaceTexture;

/**
 * The one SurfaceTexture the shared player draws into, kept across screens so that a screen that
 * continues playing shows the same frames.
 */
public class SingleSurfaceTexture {
    private static final SingleSurfaceTexture instance = new SingleSurfaceTexture();
    private SurfaceTexture surfaceTexture;

    public static SingleSurfaceTexture getInstance() {
        return instance;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Overwrites the held texture without releasing the previous one, and null simply clears it.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }
}
