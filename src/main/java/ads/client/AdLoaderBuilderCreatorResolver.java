/*
 * Turns a raw IBinder into an ad-loader-builder creator and returns null for a null binder. It
 * reuses the binder's same-process interface when that is already the proxy type, and otherwise
 * wraps the binder in a new proxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

public final class AdLoaderBuilderCreatorResolver implements util.InterfaceConverter {
    @Override
    public final Object convert(Object obj) {
        IInterface creator;
        IBinder iBinder = (IBinder) obj;
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (localInterface instanceof AdLoaderBuilderCreatorProxy) {
            creator = (AdLoaderBuilderCreatorProxy) localInterface;
        } else {
            creator = new AdLoaderBuilderCreatorProxy(iBinder);
        }
        return creator;
    }
}
