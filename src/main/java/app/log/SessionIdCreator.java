/*
 * Rebuilds an ApplicationLaunchResult from a parcel that holds one string field, id 2. Any other
 * field is skipped. The text stays null if field 2 is absent, and if field 2 appears more than
 * once, the last value read is kept.
 */
package app.log;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.parcel.ParcelReader;

public final class SessionIdCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.getFieldId(header) != 2) {
                ParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            text = ParcelReader.readString(parcel, header);
        }
        // Checks that the position ends exactly at the end offset read from the header.
        ParcelReader.ensureFullyRead(parcel, end);
        return new ApplicationLaunchResult(text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApplicationLaunchResult[size];
    }
}
