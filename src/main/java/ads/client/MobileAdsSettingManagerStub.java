/*
 * Server side of IMobileAdsSettingManager. w7 maps each transaction code from 1 to 18 onto one
 * abstract method that a subclass implements. For every handled code it reads the arguments from
 * the incoming parcel, calls the method, writes the no-exception marker to the reply and then any
 * result. Because a parcel is read in sequence, the argument order in each case must match the
 * order the proxy writes; for example, codes 5 and 6 both carry a string and a binder, but in
 * opposite orders.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.Hj;
import com.google.android.gms.internal.ads.Ij;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.ql;
import com.google.android.gms.internal.ads.rl;

import java.util.List;

import remote.RemoteObject;

public abstract class MobileAdsSettingManagerStub extends gb implements MobileAdsSettingManager {
    public MobileAdsSettingManagerStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    // Dispatches an incoming binder call by its transaction code.
    @Override // com.google.android.gms.internal.ads.gb
    public final boolean w7(int i, Parcel parcel, Parcel parcel2, int i2) {
        float appVolume;
        // A case reads its arguments in the same order the caller wrote them. The no-exception
        // marker always comes before any result value.
        switch (i) {
            case 1:
                // Code 1 takes no arguments and returns nothing beyond the marker.
                ads.client.MobileAdsSettingManagerStub.this.initialize();
                parcel2.writeNoException();
                return true;
            case 2:
                // The volume arrives as a raw float. No range is checked here, so any check is
                // left to setAppVolume.
                float readFloat = parcel.readFloat();
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setAppVolume(readFloat);
                parcel2.writeNoException();
                return true;
            case 3:
                // Codes 3, 10 and 18 each carry a single string, which goes to the platform name,
                // package name and plugin name setters respectively.
                String readString = parcel.readString();
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setPlatformName(readString);
                parcel2.writeNoException();
                return true;
            case 4:
                boolean muted = hb.goto__4(parcel);
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setAppMuted(muted);
                parcel2.writeNoException();
                return true;
            case 5:
                // Code 5 reads the binder first and the string second, the reverse of code 6.
                RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                String readString4 = parcel.readString();
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setAppInfoCallback(remoteObject, readString4);
                parcel2.writeNoException();
                return true;
            case 6:
                // Code 6 reads the string first and the binder second.
                String readString5 = parcel.readString();
                RemoteObject remoteObject2 = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setAppIdCallback(readString5, remoteObject2);
                parcel2.writeNoException();
                return true;
            case 7:
                appVolume = ads.client.MobileAdsSettingManagerStub.this.getAppVolume();
                parcel2.writeNoException();
                // The float result follows the marker, so the client reads the marker first and
                // then the volume.
                parcel2.writeFloat(appVolume);
                return true;
            case 8:
                boolean isAppMuted = ads.client.MobileAdsSettingManagerStub.this.isAppMuted();
                parcel2.writeNoException();
                ClassLoader classLoader = hb.if__5;
                // The boolean is sent as an int: 1 for true, 0 for false.
                parcel2.writeInt(isAppMuted ? 1 : 0);
                return true;
            case 9:
                String versionString = ads.client.MobileAdsSettingManagerStub.this.getVersionString();
                parcel2.writeNoException();
                // A null version string is written as a null string entry, and the caller reads it
                // back as null.
                parcel2.writeString(versionString);
                return true;
            case 10:
                String readString2 = parcel.readString();
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setAppPackageName(readString2);
                parcel2.writeNoException();
                return true;
            case 11:
                // Codes 11 and 12 read one binder, convert it and pass it to the matching setter.
                rl adapterCreator = ql.x7(parcel.readStrongBinder());
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setAdapterCreator(adapterCreator);
                parcel2.writeNoException();
                return true;
            case 12:
                Ij initializationListener = Hj.x7(parcel.readStrongBinder());
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setInitializationListener(initializationListener);
                parcel2.writeNoException();
                return true;
            case 13:
                List initializationStatuses = ads.client.MobileAdsSettingManagerStub.this.getInitializationStatuses();
                parcel2.writeNoException();
                // writeTypedList writes the element count and then each element through its own
                // writeToParcel. For example, a list of two entries becomes a count of 2 followed
                // by two records, and a null list becomes a count of -1.
                parcel2.writeTypedList(initializationStatuses);
                return true;
            case 14:
                // Code 14 rebuilds the configuration from the parcel through
                // ConfigurationParcel.CREATOR before passing it on.
                ConfigurationParcel configuration = (ConfigurationParcel) hb.if__5(parcel, ConfigurationParcel.CREATOR);
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setRequestConfiguration(configuration);
                parcel2.writeNoException();
                return true;
            case 15:
                ads.client.MobileAdsSettingManagerStub.this.openAdInspector();
                parcel2.writeNoException();
                return true;
            case 16:
                IBinder readStrongBinder = parcel.readStrongBinder();
                AdInspectorClosedListener adInspectorClosedListener;
                // A null binder gives a null listener. A local object under the
                // IOnAdInspectorClosedListener descriptor is used directly, and any other binder
                // is wrapped in AdInspectorClosedListenerProxy.
                if (readStrongBinder == null) {
                    adInspectorClosedListener = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    adInspectorClosedListener = queryLocalInterface instanceof AdInspectorClosedListener ? (AdInspectorClosedListener) queryLocalInterface : new AdInspectorClosedListenerProxy(readStrongBinder);
                }
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setOnAdInspectorClosedListener(adInspectorClosedListener);
                parcel2.writeNoException();
                return true;
            case 17:
                // Code 17 reads the debug flag the same way code 4 reads the mute flag.
                boolean debugMode = hb.goto__4(parcel);
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setDebugMode(debugMode);
                parcel2.writeNoException();
                return true;
            case 18:
                String readString3 = parcel.readString();
                hb.new__4(parcel);
                ads.client.MobileAdsSettingManagerStub.this.setPluginName(readString3);
                parcel2.writeNoException();
                return true;
            default:
                // Codes outside 1 to 18 return false and leave the reply untouched.
                return false;
        }
    }
}
