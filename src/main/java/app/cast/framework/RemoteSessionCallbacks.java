/*
 * Forwards session requests to the cast API client held by a CastSession. Each of the three send
 * methods first checks that CastSession.getCastApi returns a non-null client whose zzl() is true.
 * It then builds an ApiMethod with its own method id and submits it through doWrite, and does
 * nothing if the check fails. Results of the first two go back to CastSession.handleResult through
 * LaunchCallback or JoinCallback, while setStatusFlags passes straight to CastSession.
 */
package app.cast.framework;

import com.google.android.gms.cast.e0_2;

import app.connection.ApiMethod;
import app.connection.TwoArgConsumer;
import app.log.LogEntry;
import app.tasks.TaskCompletionSource;

/**
 * A remote session callback implementation.
 */
public final class RemoteSessionCallbacks extends SessionCallbacksBase {

    public final CastSession session;

    public RemoteSessionCallbacks(CastSession castSession, SessionHostOptions sessionHostOptions) {
        super();
        session = castSession;
    }

    @Override
    public final void sendMessage(String message, com.google.android.gms.cast.class__2 options) {
        // The getter is called again on each use rather than cached, so a session whose client is
        // absent or reports false from zzl() silently sends nothing.
        if (CastSession.getCastApi(session) != null && CastSession.getCastApi(session).zzl()) {
            e0_2 castApi = CastSession.getCastApi(session);
            ApiMethod.Builder builder = ApiMethod.builder();
            // The cast assumes the client returned by getCastApi is a y_2; any other e0_2
            // implementation would raise ClassCastException here.
            com.google.android.gms.cast.y_2 castClient = (com.google.android.gms.cast.y_2) castApi;
            // The lambda runs when the write is executed and receives the remote client and
            // completion source; 8406 is the id attached to this request.
            castClient.doWrite(builder.run((TwoArgConsumer<LogEntry, TaskCompletionSource>) (remoteClient,
                    completionSource) -> castClient.final__4(message, options, remoteClient, completionSource))
                    .setMethodId(8406).build())
                    .addOnCompleteListener(new LaunchCallback(this));
        }
    }

    @Override
    public final void sendTextMessage(String namespace, String message) {
        if (CastSession.getCastApi(session) != null && CastSession.getCastApi(session).zzl()) {
            e0_2 castApi = CastSession.getCastApi(session);
            ApiMethod.Builder builder = ApiMethod.builder();
            com.google.android.gms.cast.y_2 castClient = (com.google.android.gms.cast.y_2) castApi;
            castClient.doWrite(builder.run(new com.google.android.gms.cast.m_2(castClient, namespace, message, null))
                    .setMethodId(8407).build())
                    .addOnCompleteListener(new JoinCallback(this));
        }
    }

    @Override
    public final void setStatusFlags(int value) {
        CastSession.setStatusFlags(session, value);
    }

    @Override
    public final void sendNamespaceMessage(String namespace) {
        if (CastSession.getCastApi(session) != null && CastSession.getCastApi(session).zzl()) {
            e0_2 castApi = CastSession.getCastApi(session);
            ApiMethod.Builder builder = ApiMethod.builder();
            com.google.android.gms.cast.y_2 castClient = (com.google.android.gms.cast.y_2) castApi;
            // No completion listener is attached here, so the outcome of this write never reaches
            // CastSession.handleResult.
            castClient.doWrite(builder.run((TwoArgConsumer<LogEntry, TaskCompletionSource>) (remoteClient,
                    completionSource) -> castClient.native__3(namespace, remoteClient, completionSource))
                    .setMethodId(8409).build());
        }
    }

}
