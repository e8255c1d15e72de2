/*
 * Connects an NALatestView to the shared MediaPlayer singleton and a Parser that resolves the
 * view's play URL. When a surface texture becomes available, it either resumes a continued
 * playback on the texture held by SingleSurfaceTexture or stores the new texture and calls
 * prepare(). prepare() releases the previous player, registers this object for every player
 * callback and starts a Parser, whose callback sets the data source. Player events are forwarded
 * to the view, transport calls are no-ops while mMediaPlayer is null, and mHasFocus/mPlaying
 * decide whether regaining audio focus resumes playback.
 */
package com.drabevel.phone.main.northamerica;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.drabevel.phone.parser.Parser;
import com.drabevel.phone.play.media.MediaPlayer;
import com.drabevel.phone.play.media.player.Player;
import com.drabevel.phone.play.media.player.SingleSurfaceTexture;
import com.drabevel.phone.util.Logger;

public final class NALatestPlayer extends BasePlayer implements Player.PreparedListener, Player.OnVideoSizeChangedListener, Player.CompletionListener, Player.ErrorListener, Player.InfoListener, Player.BufferingListener, Player.OnSeekCompleteListener, MediaPlayer.MediaPlayerListener {

 private static NALatestPlayer instance;
 public static final Companion Companion = new Companion();

 private final String TAG = "NALatestPlayer";


 private Parser mParser;
 private MediaPlayer mMediaPlayer;
 private boolean mHasFocus;
 /**
  * Written only when audio focus is lost, as a snapshot of isPlaying(), and read when focus
  * returns to decide whether to resume.
  */
 private boolean mPlaying;

 public NALatestPlayer(NALatestView naLatestView) {
  super(naLatestView);
 }

 public final String getTAG() {
  return TAG;
 }

 public final boolean getMHasFocus() {
  return mHasFocus;
 }

 public final void setMHasFocus(boolean mHasFocus) {
  this.mHasFocus = mHasFocus;
 }

 public final MediaPlayer getMMediaPlayer() {
  return mMediaPlayer;
 }

 public final void setMMediaPlayer(MediaPlayer mMediaPlayer) {
  this.mMediaPlayer = mMediaPlayer;
 }

 public final boolean getMPlaying() {
  return mPlaying;
 }

 public final void setMPlaying(boolean mPlaying) {
  this.mPlaying = mPlaying;
 }

 /**
  * Replaces the view held by the base class, so later player callbacks and surface handling go to
  * the new view.
  */
 public final void setView(NALatestView naLatestView) {
  setMNALatestView(naLatestView);
 }

 @Override
 public synchronized void prepare() {
  // Nothing can be prepared before a texture exists; onSurfaceTextureAvailable stores one and then
  // calls prepare().
  if (getMSurfaceTexture() == null) {
   return;
  }
  if (getMNALatestView() != null
          && getMNALatestView().getMData() != null
          && !TextUtils.isEmpty(getMNALatestView().getMData().getPlayUrl())) {
   // release() detaches the old parser callback and nulls mMediaPlayer, so the block below always
   // fetches the singleton again and re-registers every listener.
   release();
   if (mMediaPlayer == null) {
    mMediaPlayer = MediaPlayer.getInstance();
    if (mMediaPlayer != null) {
     mMediaPlayer.setPreparedListener((Player.PreparedListener) this);
     mMediaPlayer.setCompletionListener((Player.CompletionListener) this);
     mMediaPlayer.setErrorListener((Player.ErrorListener) this);
     mMediaPlayer.setInfoListener((Player.InfoListener) this);
     mMediaPlayer.setSeekCompleteListener((Player.OnSeekCompleteListener) this);
     mMediaPlayer.setBufferingListener((Player.BufferingListener) this);
     mMediaPlayer.setMediaPlayerListener((MediaPlayer.MediaPlayerListener) this);
     mMediaPlayer.setVideoSizeChangedListener((Player.OnVideoSizeChangedListener) this);
    }
   }
   // holder so the parse callback can replace the uri
   final Uri[] uriRef = new Uri[1];
   uriRef[0] = Uri.parse(getMNALatestView().getMData().getPlayUrl());
   if (mParser != null) {
    if (mParser != null) {
     // Detaching the previous parser means a late result from it cannot overwrite the data source
     // chosen for the new URL.
     mParser.setCallback((Parser.ParseCallback) null);
    }
   }
   // The data source is not set here. It is set only inside the parser callback, so playback
   // starts only after that callback fires.
   mParser = new Parser(uriRef[0].toString(), 0, 480);
   if (mParser != null) {
    // An empty resolved url keeps the original play URL; a non-empty one replaces it before
    // setDataSource.
    mParser.setCallback((Parser.ParseCallback) (list, url, resolution) -> {
     if (!TextUtils.isEmpty(url)) {
      uriRef[0] = Uri.parse(url);
     }
     if (mMediaPlayer != null) {
      mMediaPlayer.setDataSource(uriRef[0]);
     }
    });
   }
   if (mParser != null) {
    // The callback is attached before start(), so a result delivered during start() still reaches
    // the player.
    mParser.start();
   }
   if (mMediaPlayer != null) {
    // The Surface wraps the texture view's current SurfaceTexture, not the stored mSurfaceTexture,
    // and no surface is set when the view has none.
    final SurfaceTexture surfaceTexture =
            (getMNALatestView() != null && getMNALatestView().getMTextureView() != null)
                    ? getMNALatestView().getMTextureView().getSurfaceTexture()
                    : null;

    if (surfaceTexture != null) {
     mMediaPlayer.setSurface(new Surface(
             getMNALatestView() != null && getMNALatestView().getMTextureView() != null
                     ? getMNALatestView().getMTextureView().getSurfaceTexture()
                     : null));
    }
   }

  }
 }

 @Override
 public void setSurface(Surface surface) {
  if (mMediaPlayer != null) {
   mMediaPlayer.setSurface(surface);
  }
 }

 @Override
 public void seekTo(long seek) {
  if (mMediaPlayer != null) {
   mMediaPlayer.seekTo(seek);
  }
 }

 @Override
 public boolean isPlaying() {
  if (mMediaPlayer == null) {
   return false;
  }
  return mMediaPlayer.isPlaying();
 }

 @Override
 public void start() {
  if (mMediaPlayer != null) {
   mMediaPlayer.start();
  }
 }

 @Override
 public void pause() {
  if (mMediaPlayer != null) {
   mMediaPlayer.pause();
  }
 }

 @Override
 public void stop() {
  if (mMediaPlayer != null) {
   mMediaPlayer.stop();
  }
 }

 @Override
 public void setVolume(float volumeRatio) {
  if (mMediaPlayer != null) {
   mMediaPlayer.setVolume(volumeRatio);
  }
 }

 @Override
 public String getResalution() {
  if (mMediaPlayer == null) {
   return "";
  }
  return mMediaPlayer.getResalution();
 }

 @Override
 public void release() {
  // Order matters: the parser callback is cut first so it cannot call setDataSource on a player
  // that is being released. Then the listeners are cleared, so late events no longer reach this
  // object. mParser itself is kept.
  if (mParser != null) {
   if (mParser != null) {
    mParser.setCallback(null);
   }
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.release(true);
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.setPreparedListener((Player.PreparedListener) null);
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.setCompletionListener((Player.CompletionListener) null);
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.setErrorListener((Player.ErrorListener) null);
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.setInfoListener((Player.InfoListener) null);
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.setSeekCompleteListener((Player.OnSeekCompleteListener) null);
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.setMediaPlayerListener((MediaPlayer.MediaPlayerListener) null);
  }
  if (mMediaPlayer != null) {
   mMediaPlayer.setVideoSizeChangedListener((Player.OnVideoSizeChangedListener) null);
  }
  mMediaPlayer = null;
 }

 @Override
 public long getCurrentPosition() {
  // Reports 0 while no player is attached, for example between release() and the next prepare().
  return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
 }

 @Override
 public long getDuration() {
  return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
 }

 @Override
 public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
  Logger.d(TAG, "onSurfaceTextureAvailable");
  setMHasTexture(true);
  // There are three paths. With no stored texture, the continue-play flag chooses between resuming
  // and preparing from scratch. With a stored texture, it is reattached to the view and playback
  // resumes.
  if (getMSurfaceTexture() == null) {
   if (NALatestManager.Companion.getInstance().isContinuePlay()) {
    // Continue-play reuses the texture held by SingleSurfaceTexture and rebinds the player through
    // continuePrepare() without parsing again. The flag is then cleared, so it applies only once.
    SingleSurfaceTexture singleSurfaceTexture = SingleSurfaceTexture.getInstance();
    setMSurfaceTexture(singleSurfaceTexture.getSurfaceTexture());
    if (getMNALatestView() != null && getMNALatestView().getMTextureView() != null) {
     getMNALatestView().getMTextureView().setSurfaceTexture(getMSurfaceTexture());
    }

    continuePrepare();
    if (getMNALatestView() != null) {
     getMNALatestView().resumePlay();
    }
    NALatestManager.Companion.getInstance().setContinuePlay(false);
   } else {

    setMSurfaceTexture(surface);
    // The new texture is shared through SingleSurfaceTexture, so a later continue-play can attach
    // the same texture.
    SingleSurfaceTexture.getInstance().setSurfaceTexture(getMSurfaceTexture());
    prepare();
   }
  } else {
   // The texture survived from an earlier attach, so it is handed back to the TextureView instead
   // of the new one, and playback resumes.
   if (getMNALatestView() != null && getMNALatestView().getMTextureView() != null) {
    getMNALatestView().getMTextureView().setSurfaceTexture(getMSurfaceTexture());
   }
   if (getMNALatestView() != null) {
    getMNALatestView().resumePlay();

   }
  }
 }

 @Override
 public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

 }

 @Override
 public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
  Logger.d(TAG, "onSurfaceTextureDestroyed");
  setMHasTexture(false);
  if(getMNALatestView() != null) {
   getMNALatestView().pausePlay();
  }
  // Returning false tells TextureView not to release the SurfaceTexture, which keeps it usable for
  // the reattach paths in onSurfaceTextureAvailable.
  return false;
 }

 @Override
 public void onSurfaceTextureUpdated(SurfaceTexture surface) {

 }

 @Override
 public void onAudioFocusChange(boolean hasFocus) {
  Logger.d(TAG, "audio focus " + hasFocus);
  mHasFocus = hasFocus;
  if (hasFocus) {
   if (mPlaying) {
    if (getMNALatestView() != null) {
     getMNALatestView().resumePlay();
    }
   }
  } else {
   // Example: playing when focus is lost gives mPlaying=true, so regaining focus resumes playback.
   // Paused at loss gives false, so regaining focus leaves it paused.
   mPlaying = isPlaying();
   if (getMNALatestView() != null) {
    getMNALatestView().pausePlay();
   }
  }
 }

 @Override
 public void onVideoSizeChanged(final Player p, final int w, final int h, final int sarNum, final int sarDen) {
  if (getMNALatestView() != null && getMNALatestView().getMTextureView() != null) {
   // Only width and height are passed on; the sample aspect ratio values are ignored.
   getMNALatestView().getMTextureView().setVideoSize(w, h);
  }
 }

 @Override
 public void onSeekComplete(final Player p) {
  if(getMNALatestView() != null) {
   getMNALatestView().onPlaySeekComplete();
  }
 }

 @Override
 public void onPrepared(final Player p) {
  // Playback starts as soon as the player is prepared, before the view is notified.
  start();
  if (getMNALatestView() != null) {
   getMNALatestView().onPlayPrepared();
  }
 }

 @Override
 public boolean onInfo(final Player p, final int what, final int extra) {
  if (getMNALatestView() != null) {
   getMNALatestView().onPlayInfo(what, extra);
  }
  // Returning true reports the event as handled after forwarding it to the view.
  return true;
 }

 @Override
 public boolean onError(final Player p, final int what, final int extra) {
  if (getMNALatestView() != null) {
   getMNALatestView().onPlayError(what, extra);
  }
  // Returning true reports the error as handled; the view decides what follows.
  return true;
 }

 @Override
 public void onCompletion(final Player p) {
  if (getMNALatestView() != null) {
   getMNALatestView().onPlayCompletion();
  }
 }

 @Override
 public void onBufferingUpdate(final Player p, final int percent) {
  if (getMNALatestView() != null) {
   getMNALatestView().setBufferProgress(percent);
  }
 }

 /**
  * Unlike prepare(), this neither releases the player nor starts a Parser and sets no data source.
  * It only rebinds the singleton's listeners and surface to this object, so it relies on whatever
  * the singleton already holds.
  */
 public final void continuePrepare() {
  if (getMSurfaceTexture() == null) {
   return;
  }
  mMediaPlayer = MediaPlayer.getInstance();
  if (mMediaPlayer != null) {
   mMediaPlayer.setPreparedListener((Player.PreparedListener) this);
   mMediaPlayer.setCompletionListener((Player.CompletionListener) this);
   mMediaPlayer.setErrorListener((Player.ErrorListener) this);
   mMediaPlayer.setInfoListener((Player.InfoListener) this);
   mMediaPlayer.setSeekCompleteListener((Player.OnSeekCompleteListener) this);
   mMediaPlayer.setBufferingListener((Player.BufferingListener) this);
   mMediaPlayer.setMediaPlayerListener((MediaPlayer.MediaPlayerListener) this);
   mMediaPlayer.setVideoSizeChangedListener((Player.OnVideoSizeChangedListener) this);
  }
  // The surface comes from the texture view, which onSurfaceTextureAvailable has just given the
  // shared texture.
  if (getMNALatestView() != null
          && getMNALatestView().getMTextureView() != null
          && getMNALatestView().getMTextureView().getSurfaceTexture() != null
          && mMediaPlayer != null) {
   mMediaPlayer.setSurface(new Surface(getMNALatestView().getMTextureView().getSurfaceTexture()));
  }

 }

 public static final class Companion {
  private Companion() {
  }
 }
}
