/*
 * Client-side proxy for the ad manager creator interface. createAdManager packs its arguments into
 * the parcel from A(), hands them to n1 with code 2 and returns the binder from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.rl;

import wrapper.ObjectHandle;

public final class AdManagerCreatorProxy extends fb implements IInterface {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder createAdManager(ObjectHandle objectHandle, AdSizeParcel adSizeParcel, String str, rl rlVar, int i, int i2) {
        Parcel data = A();
        hb.else__4(data, objectHandle);
        hb.try__4(data, adSizeParcel);
        data.writeString(str);
        hb.else__4(data, rlVar);
        data.writeInt(252130000);
        data.writeInt(i2);
        Parcel reply = n1(2, data);
        IBinder strongBinder = reply.readStrongBinder();
        // The strong binder is read out before the reply parcel is recycled, since the parcel must
        // not be read after recycling.
        reply.recycle();
        return strongBinder;
    }
}
