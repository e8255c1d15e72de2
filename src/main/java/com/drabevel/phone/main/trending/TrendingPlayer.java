/*
 * Drives a MediaPlayer on behalf of a TrendingView: once a surface texture is stored and the
 * view's Trending data has a non-empty url, prepare builds a fresh player, runs a Parser on that
 * url and sets the data source when the parser reports back. The parser may supply a replacement
 * url. Player callbacks are forwarded to the view, and onPrepared starts playback right away.
 * Audio focus and surface texture events pause or resume through the view. The control methods
 * delegate only when a player exists, so before prepare or after release they do nothing or return
 * 0, "" or false.
 */
package com.drabevel.phone.main.trending;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.drabevel.phone.parser.Parser;
import com.drabevel.phone.main.bean.Trending;
import com.drabevel.phone.play.bean.DFPlayVideoBean;
import com.drabevel.phone.play.media.MediaPlayer;
import com.drabevel.phone.play.media.player.DFTextureView;
import com.drabevel.phone.play.media.player.Player;
import com.drabevel.phone.util.Logger;

import java.util.List;

/**
 * Registers itself as every listener of each player it creates, so all player events come back
 * through the overrides below.
 */
public final class TrendingPlayer extends BasePlayer implements Player.AudioFocusListener, Player.OnVideoSizeChangedListener, Player.BufferingListener, Player.CompletionListener, Player.ErrorListener, Player.InfoListener, Player.OnSeekCompleteListener, MediaPlayer.MediaPlayerListener {
    private final String TAG = "trendingPlayer";
    /**
     * Last audio focus state reported to onAudioFocusChange; within this class it is only written
     * there and exposed through the accessors.
     */
    private boolean mHasFocus;

    public final MediaPlayer getMMediaPlayer() {
        return this.mMediaPlayer;
    }

    public final void setMMediaPlayer(MediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    /**
     * Null before the first successful prepare and after release; each delegating method checks
     * it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Snapshot of isPlaying taken when audio focus is lost; it decides whether regaining focus
     * resumes playback.
     */
    private boolean mPlaying;
    /**
     * Parser for the current url; its callback is detached before it is replaced and in release,
     * so its results no longer reach this player through that callback.
     */
    private Parser mParser;

    public final String getTAG() {
        return this.TAG;
    }

    public final boolean getMHasFocus() {
        return this.mHasFocus;
    }

    public final void setMHasFocus(boolean hasFocus) {
        this.mHasFocus = hasFocus;
    }

    public final boolean getMPlaying() {
        return this.mPlaying;
    }

    public final void setMPlaying(boolean playing) {
        this.mPlaying = playing;
    }

    public TrendingPlayer(TrendingView trendingView) {
        super(trendingView);
    }

    /**
     * Rebinds to another view through the base class setter; the current player and parser are
     * kept.
     */
    public final void setView(TrendingView trendingView) {
        setMTrendingView(trendingView);
    }

    @Override
    public void pause() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public long getCurrentPosition() {
        if(this.mMediaPlayer != null) {
            return this.mMediaPlayer.getCurrentPosition();
        } else {
            return 0L;
        }
    }

    @Override
    public long getDuration() {
        if(this.mMediaPlayer != null) {
            return this.mMediaPlayer.getDuration();
        } else {
            return 0L;
        }
    }

    /**
     * Returns an empty string rather than null when no player exists.
     */
    @Override
    public String getResalution() {
        if(this.mMediaPlayer == null) {
            return "";
        } else {
            return this.mMediaPlayer.getResolution();
        }
    }

    @Override
    public boolean isPlaying() {
        if(this.mMediaPlayer == null) {
            return false;
        } else {
            return this.mMediaPlayer.isPlaying();
        }
    }

    /**
     * Tears down in a fixed order: detach the parser callback, reset the player, clear its
     * listeners, then drop the reference.
     */
    @Override
    public void release() {
        Parser parser = this.mParser;
        if(parser != null && parser != null) {
            parser.setCallback(null);
        }

        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.reset(true);
        }

        mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setAudioFocusListener(null);
        }

        mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setBufferingListener(null);
        }

        mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setCompletionListener(null);
        }

        mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setErrorListener(null);
        }

        mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setSeekCompleteListener(null);
        }

        mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setMediaPlayerListener(null);
        }

        mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setVideoSizeChangedListener(null);
        }

        // With the reference gone, the delegating methods do nothing until prepare creates a new
        // player.
        this.mMediaPlayer = null;
    }

    @Override
    public void seekTo(long l) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.seekTo(l);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float f) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.setVolume(f);
        }
    }

    @Override
    public void start() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public synchronized void prepare() {
        if(this.getMSurfaceTexture() != null) {
            TrendingView trendingView = this.getMTrendingView();
            Trending data = trendingView != null?trendingView.getMData():null;
            if(!TextUtils.isEmpty(data != null ? data.getUrl() : null)) {
                // Tears down any previous player and parser callback before the replacement is
                // created.
                this.release();
                this.mMediaPlayer = MediaPlayer.create();
                MediaPlayer mediaPlayer = this.mMediaPlayer;
                if(mediaPlayer != null) {
                    mediaPlayer.setAudioFocusListener(this);
                }

                mediaPlayer = this.mMediaPlayer;
                if(mediaPlayer != null) {
                    mediaPlayer.setBufferingListener(this);
                }

                mediaPlayer = this.mMediaPlayer;
                if(mediaPlayer != null) {
                    mediaPlayer.setCompletionListener(this);
                }

                mediaPlayer = this.mMediaPlayer;
                if(mediaPlayer != null) {
                    mediaPlayer.setErrorListener(this);
                }

                mediaPlayer = this.mMediaPlayer;
                 if(mediaPlayer != null) {
                     mediaPlayer.setSeekCompleteListener(this);
                 }

                 mediaPlayer = this.mMediaPlayer;
                 if(mediaPlayer != null) {
                     mediaPlayer.setInfoListener(this);
                 }

                 mediaPlayer = this.mMediaPlayer;
                 if(mediaPlayer != null) {
                     mediaPlayer.setMediaPlayerListener(this);
                 }

                 mediaPlayer = this.mMediaPlayer;
                 if(mediaPlayer != null) {
                     mediaPlayer.setVideoSizeChangedListener(this);
                 }

                // Shared with the parse callback, which may replace the source uri
                final Uri[] uriRef = new Uri[1];
                trendingView = this.getMTrendingView();
                Trending data2 = trendingView != null?trendingView.getMData():null;
                uriRef[0] = Uri.parse(data2 != null ? data2.getUrl() : null);
                Parser previousParser = this.mParser;
                if(previousParser != null) {
                    previousParser.setCallback(null);
                }

                String sourceUrl = uriRef[0].toString();
                // A new Parser is created on each prepare, built from the string form of the
                // parsed view url.
                this.mParser = new Parser(sourceUrl, 0, 480);
                Parser parser = this.mParser;
                if(parser != null) {
                    // Runs when the parser reports. A non-empty reported url replaces the
                    // original: with view url "a", a report of "b" sets source "b", and a report
                    // of "" keeps "a". The player is read through getMMediaPlayer at call time, so
                    // after a release it is null and nothing is set.
                    parser.setCallback(new Parser.ParseCallback() {
                        // Rethrows checked exceptions without declaring them
                        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                            // Because T is erased, the cast does nothing at runtime, and the
                            // original throwable propagates unchanged, checked or not.
                            throw (T) thrown;
                        }

                        @Override
                        public final void onParsed(List<DFPlayVideoBean> list, String url, int extra) {
                            // The try lets any throwable from setDataSource leave onParsed even
                            // though its signature declares none.
                            try {
                                if (!TextUtils.isEmpty(url)) {
                                    uriRef[0] = Uri.parse(url);
                                }

                                MediaPlayer mMediaPlayer = TrendingPlayer.this.getMMediaPlayer();
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.setDataSource(uriRef[0].toString());
                                }
                            } catch (Throwable undeclaredThrowable) {
                                // rethrow always throws itself; the throw keyword only tells the
                                // compiler that this path ends here.
                                throw rethrow(undeclaredThrowable);
                            }
                        }

                    });
                }

                parser = this.mParser;
                if(parser != null) {
                    // Started only after the callback is attached.
                    parser.start();
                }

                trendingView = this.getMTrendingView();
                DFTextureView textureView = trendingView != null?trendingView.getMTextureView():null;
                // A surface is attached here only if the texture view already holds a
                // SurfaceTexture. It wraps that view's current texture, which need not be the one
                // stored in the base class.
                if(textureView != null && textureView.getSurfaceTexture() != null) {
                    mediaPlayer = this.mMediaPlayer;
                    if(mediaPlayer != null) {
                        trendingView = this.getMTrendingView();
                        textureView = trendingView != null?trendingView.getMTextureView():null;
                        SurfaceTexture texture = textureView != null?textureView.getSurfaceTexture():null;
                        mediaPlayer.setSurface(new Surface(texture));
                    }
                }
            }
        }

    }

    @Override
    public boolean onInfo(Player player, int what, int extra) {
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            trendingView.showInfo(what, extra);
        }

        // Always reports the event as handled after forwarding it to the view.
        return true;
    }

    @Override
    public boolean onError(Player player, int what, int extra) {
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            trendingView.showError(what, extra);
        }

        // Always reports the error as handled after forwarding it to the view.
        return true;
    }

    @Override
    public void onPrepared(Player player) {
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            trendingView.onVideoPrepared();
        }

        // Playback starts as soon as the view has been told the video is prepared.
        this.start();
    }

    @Override
    public void onSeekComplete(Player player) {
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            trendingView.onVideoSeekComplete();
        }

    }

    @Override
    public void onBufferingUpdate(Player player, int percent) {
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            trendingView.setBufferProgress(percent);
        }

    }

    @Override
    public void onCompletion(Player player) {
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            trendingView.onVideoCompletion();
        }

    }

    /**
     * Example: playing when focus is lost, so mPlaying becomes true and the view pauses; when
     * focus returns, the view resumes. Paused when focus is lost, so mPlaying becomes false and
     * regaining focus does not resume.
     */
    @Override
    public void onAudioFocusChange(boolean hasFocus) {
        Logger.debug(TAG, "audio focus " + hasFocus);
        this.mHasFocus = hasFocus;
        TrendingView trendingView;
        if(hasFocus) {
            if(this.mPlaying) {
                trendingView = this.getMTrendingView();
                if(trendingView != null) {
                    trendingView.resumeVideo();
                }
            }
        } else {
            // Taken before pauseVideo runs, so it records the state from before the pause.
            this.mPlaying = this.isPlaying();
            trendingView = this.getMTrendingView();
            if(trendingView != null) {
                trendingView.pauseVideo();
            }
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.debug(this.TAG, "onSurfaceTextureAvailable");
        this.setMHasTexture(true);
        if(this.getMSurfaceTexture() == null) {
            this.setMSurfaceTexture(surface);
            this.prepare();
        } else {
            TrendingView trendingView = this.getMTrendingView();
            DFTextureView textureView = trendingView != null?trendingView.getMTextureView():null;
            if(textureView != null) {
                textureView.setSurfaceTexture(this.getMSurfaceTexture());
            }

            trendingView = this.getMTrendingView();
            if(trendingView != null) {
                trendingView.resumeVideo();
            }
        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.debug(this.TAG, "onSurfaceTextureDestroyed");
        this.setMHasTexture(false);
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            trendingView.pauseVideo();
        }

        // Keep a saved texture alive so it can be reattached later
        return this.getMSurfaceTexture() == null;
    }

    /**
     * Only the first width and height pair sizes the texture view; videoWidth and videoHeight are
     * not used here.
     */
    @Override
    public void onVideoSizeChanged(Player player, int width, int height, int videoWidth, int videoHeight) {
        TrendingView trendingView = this.getMTrendingView();
        if(trendingView != null) {
            DFTextureView textureView = trendingView.getMTextureView();
            if(textureView != null) {
                textureView.setVideoSize(width, height);
            }
        }

    }

    /**
     * Size changes need no action here.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Frame updates need no action here.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public static final TrendingPlayer.Companion Companion = new TrendingPlayer.Companion();
    private static TrendingPlayer instance;

    /**
     * Has only a private constructor, so Companion is its one instance.
     */
    public static final class Companion {
        private Companion() {
        }

     }
}
