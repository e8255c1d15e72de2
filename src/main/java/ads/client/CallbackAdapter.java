/*
 * Bridges binder video lifecycle events to an app-supplied
 * AdVideoController.VideoLifecycleCallbacks. Each of the five events, including the mute flag, is
 * passed straight to the wrapped callback, so the callback must be non-null before any event
 * arrives.
 */
package ads.client;

import ads.AdVideoController;

public final class CallbackAdapter extends VideoLifecycleListenerStub {
    public final AdVideoController.VideoLifecycleCallbacks callback;

    public CallbackAdapter(AdVideoController.VideoLifecycleCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void onVideoPlay() {
        this.callback.onVideoPlay();
    }

    @Override
    public final void onVideoMute(boolean z) {
        this.callback.onVideoMute(z);
    }

    @Override
    public final void onVideoStart() {
        this.callback.onVideoStart();
    }

    @Override
    public final void onVideoPause() {
        this.callback.onVideoPause();
    }

    @Override
    public final void onVideoEnd() {
        this.callback.onVideoEnd();
    }
}
