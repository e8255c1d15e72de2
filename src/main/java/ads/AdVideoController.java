/*
 * Holds a video controller and its lifecycle callbacks under one lock, so whichever of the two is
 * set second wires the callbacks into the controller. setVideoController reapplies any stored
 * callbacks. setVideoLifecycleCallbacks stores the callbacks and, when a controller exists, wraps
 * them in a VideoLifecycleProxy, or passes null to clear them. A RemoteException is logged rather
 * than thrown.
 */
package ads;

import android.os.RemoteException;

import ads.client.VideoController;
import ads.client.VideoLifecycleProxy;
import util.AdLogger;

public final class AdVideoController {
    /**
     * Guards both fields. setVideoController re-enters this lock through
     * setVideoLifecycleCallbacks, which Java's reentrant monitors allow.
     */
    public final Object lock = new Object();
    public VideoController videoController;
    public ads.AdVideoController.VideoLifecycleCallbacks lifecycleCallbacks;

    public AdVideoController() {
    }

    public final VideoController getVideoController() {
        synchronized(this.lock) {
            return this.videoController;
        }
    }

    public final void setVideoController(VideoController videoController) {
        synchronized(this.lock) {
            this.videoController = videoController;
            if (this.lifecycleCallbacks != null) {
                this.setVideoLifecycleCallbacks(this.lifecycleCallbacks);
            }

        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks vlc) {
        synchronized(this.lock) {
            this.lifecycleCallbacks = vlc;
            if (this.videoController != null) {
                try {
                    // never taken; keeps the RemoteException handler valid
                    if (false) {
                        throw new RemoteException();
                    }

                    this.videoController.setVideoLifecycleProxy(vlc == null ? null : new VideoLifecycleProxy(vlc));
                } catch (RemoteException e) {
                    AdLogger.error("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    /**
     * Every callback has an empty default, so subclasses override only the events they handle.
     */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean isMuted) {
        }

        public VideoLifecycleCallbacks() {
        }
    }
}
