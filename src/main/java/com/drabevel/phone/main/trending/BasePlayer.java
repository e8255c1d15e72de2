/*
 * Holds what every trending player shares: the TrendingView it reports to, the SurfaceTexture
 * handed over by that view's texture, and a has-texture flag, all set through the final accessors.
 * The class is abstract and declares SurfaceTextureListener without its callbacks, so each
 * concrete player supplies those callbacks along with the playback controls below.
 */
package com.drabevel.phone.main.trending;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * A trending item's player: the view it plays for and the surface texture it draws into (it
 * listens to the view's texture), and the controls each player gives.
 */
public abstract class BasePlayer implements PausablePlayer, TextureView.SurfaceTextureListener {
    private TrendingView mTrendingView;
    /**
     * Null until a subclass stores the texture it was given.
     */
    private SurfaceTexture mSurfaceTexture;
    private boolean mHasTexture;

    public BasePlayer(TrendingView trendingView) {
        this.mTrendingView = trendingView;
    }

    public final TrendingView getMTrendingView() {
        return mTrendingView;
    }

    /**
     * The view can be replaced, which redirects the player's events to another view.
     */
    public final void setMTrendingView(TrendingView trendingView) {
        this.mTrendingView = trendingView;
    }

    public final SurfaceTexture getMSurfaceTexture() {
        return mSurfaceTexture;
    }

    public final void setMSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.mSurfaceTexture = surfaceTexture;
    }

    public final void setMHasTexture(boolean hasTexture) {
        this.mHasTexture = hasTexture;
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    public abstract void seekTo(long position);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract String getResalution();

    public abstract boolean isPlaying();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float volume);
}
