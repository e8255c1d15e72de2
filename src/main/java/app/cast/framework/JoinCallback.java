/*
 * Completion listener that passes each finished Task to CastSession.handleResult, labelled
 * "joinApplication", with the session taken from the RemoteSessionCallbacks it was built with.
 */
package app.cast.framework;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class JoinCallback implements OnCompleteListener {

    public final RemoteSessionCallbacks callbacks;

    public JoinCallback(RemoteSessionCallbacks remoteSessionCallbacks) {
        callbacks = remoteSessionCallbacks;
    }

    @Override
    public final void onComplete(Task task) {
        CastSession.handleResult(callbacks.session, "joinApplication", task);
    }

}
