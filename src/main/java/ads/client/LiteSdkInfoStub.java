/*
 * Server side of the ILiteSdkInfo binder interface. Subclasses supply getAdapterCreator and
 * getLiteSdkVersion, and w7 routes transaction codes 1 and 2 to them, writing the no-exception
 * marker before each result.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.rl;

public abstract class LiteSdkInfoStub extends gb implements LiteSdkInfo {
    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    public static LiteSdkInfo asInterface(IBinder binder) {
        // A null binder gives null. An in-process object registered under the same descriptor is
        // returned as is, and any other binder is wrapped in a LiteSdkInfoProxy.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        return queryLocalInterface instanceof LiteSdkInfo ? (LiteSdkInfo) queryLocalInterface : new LiteSdkInfoProxy(binder);
    }

    // Dispatches an incoming binder call by its transaction code.
    @Override // com.google.android.gms.internal.ads.gb
    public final boolean w7(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
            parcel2.writeNoException();
            hb.case__4(parcel2, liteSdkVersion);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            rl adapterCreator = getAdapterCreator();
            parcel2.writeNoException();
            hb.else__4(parcel2, adapterCreator);
            return true;
        }
    }
}
