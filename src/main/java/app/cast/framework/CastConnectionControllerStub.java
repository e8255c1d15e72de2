/*
 * Unpacks incoming binder calls for the ICastConnectionController descriptor and passes their
 * arguments to the abstract CastConnectionController methods. For each code it reads the arguments
 * in a fixed order, passes the parcel to e_2.for__4, invokes the method and then writes the
 * no-exception header.
 */
package app.cast.framework;

import android.os.Parcel;

import com.google.android.gms.cast.class__2;
import com.google.android.gms.internal.cast.e_2;

public abstract class CastConnectionControllerStub extends com.google.android.gms.internal.cast.default__2 implements CastConnectionController {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    /**
     * The read order for each code must match the order the caller wrote the values: code 1 reads
     * namespace before message, and code 2 reads the id string before the class__2 built from its
     * CREATOR. Code 5 replies only with 12451000, and unknown codes return false.
     */
    @Override
    public final boolean A(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1: {
                String namespace = parcel.readString();
                String message = parcel.readString();
                e_2.for__4(parcel);
                onMessage(namespace, message);
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                String sessionId = parcel.readString();
                class__2 request = (class__2) e_2.if__5(parcel, class__2.CREATOR);
                e_2.for__4(parcel);
                onSessionRequest(sessionId, request);
                parcel2.writeNoException();
                return true;
            }
            case 3: {
                String warning = parcel.readString();
                e_2.for__4(parcel);
                onWarning(warning);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                // The state goes through as a raw int, with no range check here.
                int state = parcel.readInt();
                e_2.for__4(parcel);
                onStateChanged(state);
                parcel2.writeNoException();
                return true;
            }
            case 5:
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
                return true;
            default:
                return false;
        }
    }
}
