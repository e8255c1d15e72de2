/*
 * Binder interface giving a session holder per channel, a session id and a resumed flag.
 */
package app.cast.framework;

import android.os.IInterface;

import wrapper.DataHolder;

public interface SessionService extends IInterface {
    DataHolder getSession(String channel);

    String getSessionId();

    boolean isResumed();
}
