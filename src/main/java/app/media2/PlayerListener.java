/*
 * Groups the calls an engine takes: source and surface setup, preparation, playback control,
 * position, size and track queries, and teardown. It also declares the listener interfaces the
 * engine reports through. Listeners are stored by the set methods, and clearListeners drops them.
 */
package app.media2;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.drabevel.common.play.util.SubTitleTrackGroup;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.Map;

/**
 * A playback engine (ExoMediaPlayer, MediaPlayerImpl) as VideoPlayer drives it, and the callbacks
 * it reports through; each callback names the engine that raised it.
 */
public interface PlayerListener {
    void setDataSource(Context context, Uri uri, Map<String, String> headers, SubTitleTrackGroup subTitleTrackGroup);
    void setSurface(Surface surface);
    void setBufferSize(int bufferSize);
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void reset();
    void release();
    void seekTo(long time);
    long getCurrentPosition();
    long getDuration();
    boolean isPlaying();
    int getVideoWidth();
    int getVideoHeight();
    String getVideoSizeString();
    /**
     * Tracks, TrackSelectionParameters and CueGroup are ExoPlayer types, so every implementation
     * of this interface exchanges track and subtitle data in those types.
     */
    Tracks getTracks();
    TrackSelectionParameters getTrackParameters();
    void setTrackParameters(TrackSelectionParameters parameters);
    void setVolume(float v1, float v2);
    void setSpeed(float speed);

    /** No engine here reports its decoder. */
    default String getDecoderName() {
        return null;
    }

    void setPreparedListener(PreparedListener listener);
    void setBufferingListener(BufferingListener listener);
    void setCompletionListener(CompletionListener listener);
    void setSeekCompleteListener(SeekCompleteListener listener);
    void setVideoSizeListener(VideoSizeListener listener);
    void setErrorListener(ErrorListener listener);
    void setInfoListener(InfoListener listener);
    void setCueListener(CueListener listener);
    void clearListeners();

    interface PreparedListener {
        void onPrepared(PlayerListener player);
    }

    interface BufferingListener {
        void onBufferingUpdate(PlayerListener player, int percent);
    }

    interface CompletionListener {
        void onCompletion(PlayerListener player);
    }

    interface SeekCompleteListener {
        void onSeekComplete(PlayerListener player);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(PlayerListener player, int width, int height, int sarNum, int sarDen);
    }

    interface ErrorListener {
        boolean onError(PlayerListener player, int what, String message, int extra);
    }

    interface InfoListener {
        boolean onInfo(PlayerListener player, int what, int extra);
    }

    interface CueListener {
        /**
         * Unlike the other callbacks, this one carries no engine argument. A listener shared by
         * several engines therefore can't tell which one raised the cues.
         */
        void onCues(CueGroup cueGroup);
    }
}
