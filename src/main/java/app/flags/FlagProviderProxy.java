/*
 * Passes a remote binder and a fixed interface descriptor string to BaseProxy for FlagProvider
 * calls.
 */
package app.flags;

import android.os.IBinder;

public final class FlagProviderProxy extends flags.ipc.BaseProxy implements FlagProvider {

    public FlagProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.flags.IFlagProvider");
    }

}
