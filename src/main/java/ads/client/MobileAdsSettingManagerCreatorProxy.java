/*
 * Client proxy for the IMobileAdsSettingManagerCreator binder interface, with a single call that
 * returns the binder of a new settings manager.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;

import remote.RemoteObject;

public final class MobileAdsSettingManagerCreatorProxy extends fb implements IInterface {
    public MobileAdsSettingManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }

    public final IBinder newSettingManager(RemoteObject remoteObject, int i) {
        Parcel data = ads.client.MobileAdsSettingManagerCreatorProxy.super.A();
        hb.else__4(data, remoteObject);
        data.writeInt(252130000);
        // Transaction code 1 carries the remote object followed by the int constant, and its reply
        // holds one binder.
        Parcel reply = n1(1, data);
        // The binder has to be read before the reply is recycled, since the parcel must not be
        // used after recycle.
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }

}
