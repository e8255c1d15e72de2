/*
 * Wraps the Google Cast framework in one app-wide object, so the player can query and drive a
 * receiver without handling Cast types itself. init must run first: it fetches the shared
 * CastContext, and if that throws, castContext stays null and every later query falls back to a
 * neutral answer (false, 0 or ""). Each call looks up the current session and its
 * RemoteMediaClient afresh through session() and client(), so nothing about a session is cached
 * between calls. Only the context and the menu button are held.
 */
package com.drabevel.phone.play.cast;

import android.content.Context;
import android.view.MenuItem;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** The DF app's Cast session: the Cast framework's session of this app, when Cast is available. */
public class CastManager {
    /**
     * Built eagerly when the class loads; castContext stays null until init succeeds.
     */
    private static final CastManager instance = new CastManager();
    private CastContext castContext;
    private MenuItem menuItem;

    public static CastManager getInstance() { return instance; }

    public void init(Context context) {
        try {
            castContext = CastContext.getSharedInstance(context);
        } catch (RuntimeException e) {
            // No Google Play services or Cast options here: the app runs without Cast.
            castContext = null;
        }
    }

    /** Starts following the Cast session. */
    public void start() {
    }

    /**
     * Drops only the menu button; castContext is kept, so the queries keep working after release.
     */
    public void release() {
        menuItem = null;
    }

    /**
     * Walks context, session manager and current session, returning null at the first missing
     * link; client() and every query build on it.
     */
    private CastSession session() {
        if (castContext == null) {
            return null;
        }
        SessionManager manager = castContext.getSessionManager();
        return manager == null ? null : manager.getCurrentCastSession();
    }

    public boolean isConnected() {
        CastSession session = session();
        return session != null && session.isConnected();
    }

    /** The Cast receiver's player state (MediaStatus.PLAYER_STATE_*: 1 idle, 2 playing, 3 paused, 4 buffering); 0 without a session. */
    public int getStatus() {
        RemoteMediaClient client = client();
        return client == null ? 0 : client.getPlayerState();
    }

    /** The receiver's player state; 1 (idle) also when nothing is loaded. */
    public int getPlayerState() {
        // Folds "no session" into idle: with no session getStatus gives 0, which comes back as 1,
        // so callers see the same value as an idle receiver.
        int state = getStatus();
        return state == 0 ? 1 : state;
    }

    /** Whether the app is casting: a connected session. */
    public boolean isCasting() {
        // A session that is still connecting does not count; isConnecting reports that case
        // separately.
        return isConnected();
    }

    public boolean isLoading() {
        RemoteMediaClient client = client();
        return client != null && client.isBuffering();
    }

    public boolean isPlaying() {
        RemoteMediaClient client = client();
        return client != null && client.isPlaying();
    }

    public void play() {
        RemoteMediaClient client = client();
        if (client != null) {
            client.play();
        }
    }

    public void pause() {
        RemoteMediaClient client = client();
        if (client != null) {
            client.pause();
        }
    }

    /** Seeks the receiver to the position in milliseconds. */
    public void seek(int position) {
        RemoteMediaClient client = client();
        if (client != null) {
            // The int position widens to the long the seek options take; with no session the seek
            // is silently dropped.
            client.seek(new MediaSeekOptions.Builder().setPosition(position).build());
        }
    }

    /** A session is being set up with a device. */
    public boolean isConnecting() {
        CastSession session = session();
        return session != null && session.isConnecting();
    }

    /** The receiver's position in milliseconds; 0 without a session. */
    public int getPosition() {
        RemoteMediaClient client = client();
        // The receiver's long position is narrowed to int, which holds up to 2,147,483,647 ms,
        // about 24.8 days.
        return client == null ? 0 : (int) client.getApproximateStreamPosition();
    }

    /** The length of what the receiver plays, in milliseconds; 0 without a session. */
    public int getDuration() {
        RemoteMediaClient client = client();
        return client == null ? 0 : (int) client.getStreamDuration();
    }

    /** Whether the receiver plays a live stream. */
    public boolean isCastLive() {
        RemoteMediaClient client = client();
        // getMediaInfo is null before anything is loaded, so it is checked before the stream type
        // is read.
        return client != null && client.getMediaInfo() != null
                && client.getMediaInfo().getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    public void stop() {
        RemoteMediaClient client = client();
        if (client != null) {
            client.stop();
        }
    }

    /** The name of the device cast to; "" without a session. */
    public String getDeviceName() {
        CastSession session = session();
        // A session without a device also gives "", so callers never receive null from here.
        return session == null || session.getCastDevice() == null ? "" : session.getCastDevice().getFriendlyName();
    }

    private RemoteMediaClient client() {
        CastSession session = session();
        return session == null ? null : session.getRemoteMediaClient();
    }

    /** Ends the current Cast session and stops the receiver's playback. */
    public void exitCast() {
        if (castContext != null) {
            castContext.getSessionManager().endCurrentSession(true);
        }
    }

    /** The menu's Cast button, shown while Cast devices can be reached. */
    public void setupMenuItem(MenuItem item) {
        // The button is shown only when init obtained a CastContext; passing null just clears the
        // held reference.
        menuItem = item;
        if (item != null) {
            item.setVisible(castContext != null);
        }
    }
}
