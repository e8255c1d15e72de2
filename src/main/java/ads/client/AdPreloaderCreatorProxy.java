/*
 * Converts a raw binder object into an AdPreloaderCreator for code that works through the generic
 * InterfaceConverter contract.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import remote.InterfaceConverter;

public final class AdPreloaderCreatorProxy implements InterfaceConverter {

    public AdPreloaderCreatorProxy() { }

    @Override
    public final Object asInterface(Object ibinder) {
        // The argument is cast without a type check, so anything that is not an IBinder throws
        // ClassCastException.
        IBinder iBinder = (IBinder)ibinder;
        // A null binder maps to null instead of a wrapper.
        if (iBinder == null)
            return null;

        IInterface ibinder2 = iBinder.queryLocalInterface(
                "com.google.android.gms.ads.internal.client.IAdPreloaderCreator");

        // In-process binders return their local implementation; remote ones get a new
        // AdPreloaderCreator built around the binder.
        if (ibinder2 instanceof AdPreloaderCreator)
            return (AdPreloaderCreator)ibinder2;

        else
            return new AdPreloaderCreator(iBinder);
    }
}
