/*
 * Binder interface that delivers namespace messages, session requests carrying a class__2 value,
 * integer state changes and warnings.
 */
package app.cast.framework;

import android.os.IInterface;

import com.google.android.gms.cast.class__2;

public interface CastConnectionController extends IInterface {
    void onMessage(String namespace, String message);

    void onSessionRequest(String sessionId, class__2 request);

    void onStateChanged(int i);

    void onWarning(String warning);
}
