/*
 * Defines a binder interface that fetches install referrer details as a Bundle. Stub.asInterface
 * returns a local implementation when the binder lives in this process. Otherwise it wraps the
 * binder in Proxy, which marshals each call into a blocking binder transaction.
 */
package app.installreferrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle params) throws RemoteException;

    public abstract static class Stub extends Binder implements InstallReferrerService {

        public static InstallReferrerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj
                    .queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // queryLocalInterface returns an object only for a same-process binder registered with
            // this descriptor, and then no marshalling is needed.
            if (localInterface != null && localInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) localInterface;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements InstallReferrerService {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle params) throws RemoteException {
                Bundle result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // A leading int of 1 or 0 tells the other side whether a Bundle follows, so
                    // null params are sent as just 0.
                    if (params != null) {
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 1 with flags 0 makes a blocking call that waits for the reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    reply.readException();
                    // The reply carries the same presence flag; 0 means a null result.
                    if (reply.readInt() != 0) {
                        result = (Bundle) Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

        }
    }
}
