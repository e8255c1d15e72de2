/*
 * Base for CastContext binder objects, plus a converter from IBinder.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastContextStub extends com.google.android.gms.internal.cast.default__2 implements CastContext {
    protected CastContextStub() {
        super(null);
    }

    /**
     * Null yields null. A local object found under the ICastContext descriptor that is already a
     * CastContext is returned directly; anything else is wrapped in a new CastContextProxy.
     */
    public static CastContext asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        return queryLocalInterface instanceof CastContext ? (CastContext) queryLocalInterface : new CastContextProxy(iBinder);
    }
}
