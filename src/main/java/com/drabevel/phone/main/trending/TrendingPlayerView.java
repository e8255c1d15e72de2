/*
 * Builds a texture view and a TrendingPlayer that reports back to this view. The player is
 * registered as the texture's listener, so it learns when a surface exists. Info, error and
 * prepared events from the player are only logged, and seek and buffer events are ignored.
 * Completion goes to the one listener set through setOnPlayComplateListener. resumeVideo and
 * pauseVideo just forward to the player.
 */
package com.drabevel.phone.main.trending;

import android.content.Context;
import android.widget.FrameLayout;

import com.drabevel.phone.main.bean.Trending;
import com.drabevel.phone.play.media.player.DFTextureView;
import com.drabevel.phone.util.Logger;

/**
 * A trending item's inline video: a texture view that its TrendingPlayer plays the item into once
 * the texture is there; when the video ends, the listener hears it.
 */
public class TrendingPlayerView extends FrameLayout implements TrendingView {
    private static final String TAG = "TrendingPlayerView";
    private final Trending mData;
    private final DFTextureView mTextureView;
    private final TrendingPlayer mPlayer;
    private OnPlayCompleteListener onPlayCompleteListener;

    public interface OnPlayCompleteListener {
        void onPlayComplete();
    }

    public TrendingPlayerView(Context context, Trending data) {
        super(context);
        mData = data;
        mTextureView = new DFTextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registered in the constructor, before the view can be attached to a window, so the
        // player hears the texture's first availability.
        mPlayer = new TrendingPlayer(this);
        mTextureView.setSurfaceTextureListener(mPlayer);
    }

    public TrendingPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setOnPlayComplateListener(OnPlayCompleteListener listener) {
        onPlayCompleteListener = listener;
    }

    @Override
    public Trending getMData() {
        return mData;
    }

    @Override
    public DFTextureView getMTextureView() {
        return mTextureView;
    }

    @Override
    public void showInfo(int what, int extra) {
        Logger.log(TAG, "info " + what + ", " + extra);
    }

    @Override
    public void showError(int what, int extra) {
        Logger.log(TAG, "error " + what + ", " + extra);
    }

    @Override
    public void onVideoPrepared() {
        Logger.log(TAG, "prepared " + mData.getTitle());
    }

    @Override
    public void onVideoSeekComplete() {
    }

    @Override
    public void setBufferProgress(int percent) {
    }

    @Override
    public void onVideoCompletion() {
        // With no listener, the end of the video goes unnoticed.
        if (onPlayCompleteListener != null) {
            onPlayCompleteListener.onPlayComplete();
        }
    }

    @Override
    public void resumeVideo() {
        mPlayer.start();
    }

    @Override
    public void pauseVideo() {
        mPlayer.pause();
    }
}
