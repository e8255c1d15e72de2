/*
 * Base for per-view controls that UIMediaController binds to a session, refreshes and unbinds;
 * subclasses override onRefresh and onDetach, which do nothing here.
 */
package app.cast.ui;

import app.cast.framework.CastSession;

public abstract class MediaControlBinding {
    public com.google.android.gms.cast.framework.media.break__2 remoteMediaClient;

    /**
     * A null session leaves the client null.
     */
    public void bind(CastSession castSession) {
        remoteMediaClient = null;
        if (castSession != null) {
            remoteMediaClient = castSession.getRemoteMediaClient();
        }
    }

    public void onDetach() {
    }

    public void onRefresh() {
    }

    public void unbind() {
        remoteMediaClient = null;
    }

    public com.google.android.gms.cast.framework.media.break__2 getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
