/*
 * InterfaceConverter that turns an IBinder into an OutOfContextTesterCreatorProxy. It reuses a
 * local object of that type when the binder holds one under the IOutOfContextTesterCreator
 * descriptor, and wraps the binder otherwise.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import util.InterfaceConverter;

public final class OutOfContextTesterCreator implements InterfaceConverter {
    @Override
    public final Object convert(Object obj) {
        // A non-IBinder argument throws ClassCastException, while null returns null.
        IBinder iBinder = (IBinder) obj;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
        if (queryLocalInterface instanceof OutOfContextTesterCreatorProxy) {
            return (OutOfContextTesterCreatorProxy) queryLocalInterface;
        }
        return new OutOfContextTesterCreatorProxy(iBinder);
    }
}
