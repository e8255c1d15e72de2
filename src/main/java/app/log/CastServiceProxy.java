/*
 * Client-side proxy for the cast service binder interface named in the constructor. Each of the
 * three methods writes the callback first and then the namespace array into a parcel, and sends it
 * under its own transaction code: 7 to add, 6 to remove, 5 to set.
 */
package app.log;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.if__2 implements IInterface {
    public CastServiceProxy(IBinder impl) {
        super(impl, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void addNamespaces(ServiceCallback callback, String[] namespaces) {
        Parcel data = A();
        // The callback must be written before the array, because the receiving side reads a parcel
        // back in the order it was written.
        com.google.android.gms.internal.cast.e_2.else__4(data, callback);
        data.writeStringArray(namespaces);
        s3(7, data);
    }

    public final void removeNamespaces(ServiceCallback callback, String[] namespaces) {
        Parcel data = A();
        com.google.android.gms.internal.cast.e_2.else__4(data, callback);
        data.writeStringArray(namespaces);
        s3(6, data);
    }

    public final void setNamespaces(ServiceCallback callback, String[] namespaces) {
        Parcel data = A();
        com.google.android.gms.internal.cast.e_2.else__4(data, callback);
        data.writeStringArray(namespaces);
        s3(5, data);
    }
}
