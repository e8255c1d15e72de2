/*
 * Client side of IMobileAdsSettingManager. Each method packs its arguments into a parcel under the
 * transaction code that MobileAdsSettingManagerStub dispatches on, for example 14 for
 * setRequestConfiguration and 11 for setAdapterCreator. Calls without a result go through N1,
 * while calls with a result go through n1, whose reply is read and then recycled.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.Bj;
import com.google.android.gms.internal.ads.Ij;
import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.rl;

import java.util.ArrayList;
import java.util.List;

import remote.RemoteObject;

public final class MobileAdsSettingManagerProxy extends fb implements MobileAdsSettingManager {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void initialize() {
        // Code 1 sends no arguments, which matches stub case 1.
        N1(1, A());
    }

    @Override
    public final List getInitializationStatuses() {
        Parcel reply = n1(13, A());
        // Code 13 replies with a typed list of Bj entries. The list is built before the reply is
        // recycled.
        ArrayList createTypedArrayList = reply.createTypedArrayList(Bj.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setRequestConfiguration(ConfigurationParcel configuration) {
        Parcel data = A();
        hb.try__4(data, configuration);
        // Stub case 14 reads this argument back through ConfigurationParcel.CREATOR.
        N1(14, data);
    }

    @Override
    public final void setAdapterCreator(rl rlVar) {
        Parcel data = A();
        hb.else__4(data, rlVar);
        N1(11, data);
    }

    @Override
    public final void setInitializationListener(Ij ij) {
        Parcel data = A();
        hb.else__4(data, ij);
        N1(12, data);
    }

    @Override
    public final void setAppIdCallback(String str, RemoteObject remoteObject) {
        Parcel data = A();
        data.writeString(null);
        hb.else__4(data, remoteObject);
        // Stub case 6 reads a string first and then a binder, so the writes here must keep that
        // order.
        N1(6, data);
    }

    @Override
    public final void setPluginName(String str) {
        Parcel data = A();
        // Code 18 carries only the plugin name string, which is exactly what stub case 18 reads.
        data.writeString(str);
        N1(18, data);
    }

}
