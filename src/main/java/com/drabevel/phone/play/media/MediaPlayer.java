/*
 * A Player built on ExoPlayer that turns ExoPlayer's playback events into Android
 * MediaPlayer-style callbacks: prepared, info codes, completion, error, seek and size. getInstance
 * hands out one shared object, while create makes separate ones. setDataSource builds an engine
 * when none is live and prepares the URL paused, and start then plays it. The surface, volume and
 * mute settings live in fields, so an engine built later gets them too. Audio focus is requested
 * on start and abandoned on release.
 */
package com.drabevel.phone.play.media;

import android.content.Context;
import android.media.AudioManager;
import android.view.Surface;

import com.drabevel.phone.DFApplication;
import com.drabevel.phone.play.media.player.Player;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The DF app's shared video player, one for all its screens: it plays a URL on ExoPlayer and
 * reports to the DF listeners. Like the HX engine (app.media2.ExoMediaPlayer), the first READY
 * state reports prepared and info 3, BUFFERING info 701 and its end 702. start() and pause()
 * return the play status the views show (3 playing, 4 paused).
 */
public class MediaPlayer implements Player {
    /**
     * Made on the first getInstance call; players from create() are separate and never stored
     * here.
     */
    private static MediaPlayer instance;

    /**
     * Null before the first setDataSource and after release().
     */
    private ExoPlayer exoPlayer;
    private Surface surface;
    private float volume = 1f;
    private boolean muted;
    private boolean prepared;
    private boolean buffering;
    /**
     * Set through setReleasing; makes the next setDataSource throw the engine away and build a new
     * one.
     */
    private boolean releasing;
    private boolean hasAudioFocus;

    private AudioFocusListener audioFocusListener;
    private BufferingListener bufferingListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private MediaPlayerListener mediaPlayerListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        // Only full and transient loss clear the flag; a duckable loss or a gain leaves it true.
        hasAudioFocus = focusChange != AudioManager.AUDIOFOCUS_LOSS && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
        if (audioFocusListener != null) {
            audioFocusListener.onAudioFocusChange(hasAudioFocus);
        }
    };

    private final com.google.android.exoplayer2.Player.Listener events = new com.google.android.exoplayer2.Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // Every BUFFERING state sends 701, even if one was already sent.
            if (state == com.google.android.exoplayer2.Player.STATE_BUFFERING) {
                buffering = true;
                dispatchInfo(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START);
            } else if (state == com.google.android.exoplayer2.Player.STATE_READY) {
                // prepared is cleared per source, so onPrepared and info 3 fire once per URL, on
                // its first READY.
                if (!prepared) {
                    prepared = true;
                    if (mediaPlayerListener != null) {
                        mediaPlayerListener.onPrepared(MediaPlayer.this);
                    }
                    dispatchInfo(android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START);
                }
                // 702 goes out only after a 701; for IDLE, BUFFERING, READY the order is 701,
                // onPrepared, 3, 702.
                if (buffering) {
                    buffering = false;
                    dispatchInfo(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END);
                }
            } else if (state == com.google.android.exoplayer2.Player.STATE_ENDED) {
                if (completionListener != null) {
                    completionListener.onCompletion(MediaPlayer.this);
                }
            } else {
                // Returning to IDLE clears the flag without sending 702.
                buffering = false;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            if (errorListener != null) {
                // ExoPlayer's error code is passed as what, with extra always 0.
                errorListener.onError(MediaPlayer.this, error.errorCode, 0);
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (videoSizeChangedListener != null) {
                // The last two arguments are always 1.
                videoSizeChangedListener.onVideoSizeChanged(MediaPlayer.this, videoSize.width, videoSize.height, 1, 1);
            }
        }

        @Override
        public void onPositionDiscontinuity(com.google.android.exoplayer2.Player.PositionInfo oldPosition,
                                            com.google.android.exoplayer2.Player.PositionInfo newPosition, int reason) {
            // Only discontinuities caused by a seek report a completed seek; automatic moves
            // between items do not.
            if (reason == com.google.android.exoplayer2.Player.DISCONTINUITY_REASON_SEEK && seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(MediaPlayer.this);
            }
        }
    };

    public static MediaPlayer getInstance() {
        if (instance == null) {
            instance = new MediaPlayer();
        }
        return instance;
    }

    /** A player of its own (the Trending tab's inline items each play on one). */
    public static MediaPlayer create() {
        return new MediaPlayer();
    }

    public interface MediaPlayerListener {
        void onPrepared(Player player);

        boolean onInfo(Player player, int what, int extra);
    }

    private void dispatchInfo(int what) {
        if (infoListener != null) {
            infoListener.onInfo(this, what, 0);
        }
        // When one object is registered as both listeners, it gets each code once, not twice.
        if (mediaPlayerListener != null && mediaPlayerListener != infoListener) {
            mediaPlayerListener.onInfo(this, what, 0);
        }
    }

    private Context context() {
        // The application context, so no screen is held by the shared player.
        return DFApplication.getInstance().getApplicationContext();
    }

    /** Loads the URL and prepares it; playback starts with start(). */
    public void setDataSource(String url) {
        // release() first drops any old engine and the audio focus, then a fresh engine is built
        // with the event listener attached.
        if (releasing || exoPlayer == null) {
            release();
            releasing = false;
            exoPlayer = new ExoPlayer.Builder(context()).build();
            exoPlayer.addListener(events);
        }
        // Cleared so the new source reports prepared and buffering anew.
        prepared = false;
        buffering = false;
        exoPlayer.setVideoSurface(surface);
        applyVolume();
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        // Prepares without playing; start() sets play-when-ready.
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.prepare();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    public int start() {
        // Focus is requested even when no engine exists, and 3 is returned either way.
        requestAudioFocus();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
        return 3;
    }

    public int pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        // Returns 4 even without an engine.
        return 4;
    }

    public void seekTo(long position) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    /** Releases the engine and the audio focus; the next setDataSource builds a new one. */
    public void release() {
        if (exoPlayer != null) {
            // The listener is removed first so the released engine sends no more events; the
            // registered callbacks stay for the next engine.
            exoPlayer.removeListener(events);
            exoPlayer.release();
            exoPlayer = null;
        }
        prepared = false;
        buffering = false;
        if (hasAudioFocus) {
            ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusChangeListener);
            hasAudioFocus = false;
        }
    }

    /** Stops playing: the engine stays, at its position. */
    public void stop() {
        if (exoPlayer != null) {
            // ExoPlayer's stop leaves the item and position, and playing again needs a new
            // prepare, which setDataSource does.
            exoPlayer.stop();
        }
    }

    /** Ends the source; with release, the engine is released too. */
    public void reset(boolean release) {
        stop();
        if (release) {
            release();
        }
    }

    /** Marks the engine as given up (after an error): the next source starts on a new one. */
    public void setReleasing(boolean releasing) {
        this.releasing = releasing;
    }

    private void requestAudioFocus() {
        // The flag is set right after the request is sent, and the audio-focus listener is told
        // true.
        if (hasAudioFocus) {
            return;
        }
        ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE))
                .requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        hasAudioFocus = true;
        if (audioFocusListener != null) {
            audioFocusListener.onAudioFocusChange(true);
        }
    }

    public boolean isPlayerReady() {
        // True only after the current source's first READY and before release.
        return exoPlayer != null && prepared;
    }

    public boolean isPlaying() {
        if (exoPlayer == null) {
            return false;
        }
        int state = exoPlayer.getPlaybackState();
        // Buffering while meant to play counts as playing, but a paused engine at READY does not.
        return exoPlayer.getPlayWhenReady() && (state == com.google.android.exoplayer2.Player.STATE_READY
                || state == com.google.android.exoplayer2.Player.STATE_BUFFERING);
    }

    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    /** 0 while the duration is unknown. */
    public long getDuration() {
        // ExoPlayer gives C.TIME_UNSET until the length is known, for example before preparing;
        // that becomes 0 here.
        if (exoPlayer == null || exoPlayer.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return exoPlayer.getDuration();
    }

    /** The video's size as "WIDTHxHEIGHT" ("0x0" for sound only). */
    public String getResolution() {
        // VideoSize.UNKNOWN has zero sides, so no engine, or no video yet, gives "0x0"; a full-HD
        // stream gives "1920x1080".
        VideoSize size = exoPlayer == null ? VideoSize.UNKNOWN : exoPlayer.getVideoSize();
        return size.width + "x" + size.height;
    }

    public float getSpeed() {
        return exoPlayer == null ? 1f : exoPlayer.getPlaybackParameters().speed;
    }

    public void setSpeed(float speed) {
        if (exoPlayer != null) {
            // The one-argument PlaybackParameters keeps pitch at 1, so only the speed changes.
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    /** Silences the player (while the sound plays on a Cast device) without losing its volume. */
    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (exoPlayer != null) {
            // The stored volume survives muting: with volume 0.5, muting sets 0 and unmuting sets
            // 0.5 again.
            exoPlayer.setVolume(muted ? 0f : volume);
        }
    }

    public void setAudioFocusListener(AudioFocusListener listener) {
        audioFocusListener = listener;
    }

    public void setBufferingListener(BufferingListener listener) {
        bufferingListener = listener;
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        mediaPlayerListener = listener;
    }

    public void setVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }
}
