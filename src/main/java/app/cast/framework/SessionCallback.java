/*
 * Callbacks for a session's lifecycle, typed by the Session subtype so implementations receive
 * their own session class; failures and suspensions carry an int code.
 */
package app.cast.framework;

public interface SessionCallback<T extends Session> {
    void onSessionEnding(T session);

    void onSessionEndFailed(T session, int error);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionResumeFailed(T session, int error);

    void onSessionRestored(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionStarted(T session);

    void onSessionStartedWithName(T session, String applicationName);

    void onSessionSuspended(T session, int reason);
}
