/*
 * Reads a ResolveAccountResult from a parcel, looping until the header's end position: the code
 * comes from field 1, the StatusParcel from field 2 and the d_2 value from field 3.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import app.status.StatusParcel;

import com.google.android.gms.common.internal.d_2;

public final class ResolveAccountResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        // Missing fields keep these defaults, so a parcel holding only field 1 with value 3 yields
        // code 3, a null StatusParcel and a null resolution.
        StatusParcel statusParcel = null;
        int code = 0;
        d_2 resolution = null;
        while (parcel.dataPosition() < end) {
            int headerStart = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(headerStart)) {
                case 1:
                    code = ParcelReader.readInt(parcel, headerStart);
                    break;
                case 2:
                    statusParcel = ParcelReader.readParcelable(parcel, headerStart, StatusParcel.CREATOR);
                    break;
                case 3:
                    resolution = ParcelReader.readParcelable(parcel, headerStart, d_2.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped so that the remaining known fields are still found.
                    ParcelReader.skipField(parcel, headerStart);
                    break;
            }
        }
        ParcelReader.ensureEnd(parcel, end);
        return new ResolveAccountResult(code, statusParcel, resolution);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountResult[size];
    }
}
