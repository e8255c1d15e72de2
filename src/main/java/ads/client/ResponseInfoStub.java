/*
 * Server side of the response info binder interface: w7 maps each incoming transaction code to one
 * getter on the subclass and writes the result into the reply parcel. asInterface is the matching
 * client entry point. It returns null for a null binder, the local object in-process, and a
 * ResponseInfoProxy otherwise.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hb;

import java.util.List;

public abstract class ResponseInfoStub extends gb implements ResponseInfo {
    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    public static ResponseInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        return iInterfaceQueryLocalInterface instanceof ResponseInfo ? (ResponseInfo) iInterfaceQueryLocalInterface : new ResponseInfoProxy(iBinder);
    }

    /**
     * Codes: 1 is the response id, 2 the request id, 3 the adapter responses as a typed list, 4
     * the mediation adapter, 5 the extras and 6 the mediation adapter class name. Any other code
     * returns false, marking it unhandled. Each handled code writes the no-exception marker before
     * its value, which is the order a binder caller reads back.
     */
    @Override
    public final boolean w7(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            String responseId = getResponseId();
            parcel2.writeNoException();
            parcel2.writeString(responseId);
        } else {
            String requestId;
            AdEventParcel mediationAdapter;
            if (i != 2) {
                if (i == 3) {
                    List adapterResponses = getAdapterResponses();
                    parcel2.writeNoException();
                    parcel2.writeTypedList(adapterResponses);
                } else if (i == 4) {
                    mediationAdapter = getMediationAdapter();
                    parcel2.writeNoException();
                    hb.case__4(parcel2, mediationAdapter);
                } else if (i == 5) {
                    Bundle extras = getExtras();
                    parcel2.writeNoException();
                    hb.case__4(parcel2, extras);
                } else {
                    if (i != 6) {
                        return false;
                    }
                    String mediationAdapterClassName = getMediationAdapterClassName();
                    parcel2.writeNoException();
                    parcel2.writeString(mediationAdapterClassName);
                }
            } else {
                requestId = getRequestId();
                parcel2.writeNoException();
                parcel2.writeString(requestId);
            }
        }
        return true;
    }
}
