/*
 * Client-side wrapper that keeps a remote IBinder and returns it from asBinder, so it can be
 * passed wherever an IInterface is expected.
 */
package flags.ipc;

import android.os.IBinder;
import android.os.IInterface;

public class FlagProviderProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public FlagProviderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = "com.google.android.gms.flags.IFlagProvider";
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }


}
