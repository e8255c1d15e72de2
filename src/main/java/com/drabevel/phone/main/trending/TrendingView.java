/*
 * The player's side of the link: the player reads the item and the texture view from it and
 * reports events through the callback methods. resumeVideo and pauseVideo let callers drive the
 * player through the view.
 */
package com.drabevel.phone.main.trending;

import com.drabevel.phone.main.bean.Trending;
import com.drabevel.phone.play.media.player.DFTextureView;

/** What a trending player plays into and reports to: the item, its texture view, the player's events. */
public interface TrendingView {
    Trending getMData();

    DFTextureView getMTextureView();

    void showInfo(int what, int extra);

    void showError(int what, int extra);

    void onVideoPrepared();

    void onVideoSeekComplete();

    void setBufferProgress(int percent);

    void onVideoCompletion();

    void resumeVideo();

    void pauseVideo();
}
