/*
 * Rebuilds a ResolveAccountRequest by reading tagged fields until the end position given by the
 * parcel header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.common.internal.b_2;

public final class ResolveAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        // Defaults hold when a field is missing: code stays 0 and the b_2 value stays null.
        b_2 connectionResult = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            // Despite its name, headerStart holds the field header read at the current position.
            // Its id selects the case, and each read method also receives it.
            int headerStart = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(headerStart)) {
                case 1:
                    code = ParcelReader.readInt(parcel, headerStart);
                    break;
                case 2:
                    connectionResult = ParcelReader.readParcelable(parcel, headerStart, b_2.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, headerStart);
                    break;
            }
        }
        ParcelReader.ensureEnd(parcel, end);
        return new ResolveAccountRequest(code, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }
}
