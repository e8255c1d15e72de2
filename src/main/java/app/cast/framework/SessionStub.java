/*
 * Base for session binder objects, plus a converter from IBinder to SessionManagerCallbacks.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class SessionStub extends com.google.android.gms.internal.cast.default__2 implements SessionManagerCallbacks {
    protected SessionStub() {
        super(null);
    }

    /**
     * Null yields null. A local object found under the ISession descriptor that implements
     * SessionManagerCallbacks is returned as is; anything else is wrapped in a new
     * SessionManagerProxy.
     */
    public static SessionManagerCallbacks asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        return queryLocalInterface instanceof SessionManagerCallbacks ? (SessionManagerCallbacks) queryLocalInterface : new SessionManagerProxy(iBinder);
    }
}
