/*
 * Receiving side of AdLoader. w7 sends codes 1 to 5 to the abstract methods, writes the
 * no-exception marker and any result to the reply, and returns false for unknown codes. The nested
 * if-else tests the codes in order 1, 3, 4, 5; code 2 is handled in the final else branch.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hb;

public abstract class AdLoaderStub extends gb implements AdLoader {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean w7(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            // Code 1 reads an AdRequest, calls startLoad, and falls through to the trailing return
            // true.
            AdRequest adRequest = (AdRequest) hb.if__5(parcel, AdRequest.CREATOR);
            hb.new__4(parcel);
            startLoad(adRequest);
            parcel2.writeNoException();
        } else if (i != 2) {
            boolean z = false;
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        return false;
                    }
                    AdRequest adRequest = (AdRequest) hb.if__5(parcel, AdRequest.CREATOR);
                    // The int follows the request in the parcel, so it must be read second.
                    int readInt = parcel.readInt();
                    hb.new__4(parcel);
                    loadAd(adRequest, readInt);
                    parcel2.writeNoException();
                    return true;
                }
                String loaderVersion = getLoaderVersion();
                parcel2.writeNoException();
                parcel2.writeString(loaderVersion);
                return true;
            }
            boolean isLoading = isLoading();
            parcel2.writeNoException();
            ClassLoader classLoader = hb.if__5;
            if (isLoading) {
                z = true;
            }
            // The boolean is sent as an int: 1 for true, 0 for false.
            parcel2.writeInt(z ? 1 : 0);
            return true;
        } else {
            String loaderName = getLoaderName();
            parcel2.writeNoException();
            parcel2.writeString(loaderName);
            return true;
        }
        return true;
    }
}
