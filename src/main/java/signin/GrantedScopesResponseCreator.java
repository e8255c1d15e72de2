/*
 * Rebuilds a GrantedScopesResponse from a parcel by walking tagged fields up to the block end
 * recorded in its header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class GrantedScopesResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        ArrayList<String> arrayList = null;
        String token = null;
        // Fields may arrive in any order: id 1 fills the list and id 2 fills the token, and a
        // field that never appears leaves its value null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    arrayList = ParcelReader.readStringList(parcel, header);
                    break;
                case 2:
                    token = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields can still be read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureEnd(parcel, end);
        return new GrantedScopesResponse(arrayList, token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GrantedScopesResponse[size];
    }
}
