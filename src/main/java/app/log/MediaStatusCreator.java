/*
 * Rebuilds a DeviceStatus from a parcel made of a header and then numbered fields. It reads fields
 * until it reaches the end offset from the header, fills one local variable for each field id from
 * 2 to 8, and then builds the object from them.
 */
package app.log;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.parcel.ParcelReader;

public final class MediaStatusCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends, which bounds the loop below.
        int end = ParcelReader.readHeader(parcel);
        double lastDouble = 0.0;
        double firstDouble = 0.0;
        int secondInt = 0;
        // A field that is missing from the parcel keeps its default here: 0, false or null.
        com.google.android.gms.cast.try__2 firstParcelable = null;
        boolean flag = false;
        com.google.android.gms.cast.b_2 secondParcelable = null;
        int firstInt = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2: {
                    firstDouble = ParcelReader.readDouble(parcel, header);
                    // continue jumps past skipUnknownField, so only ids outside 2 to 8 are
                    // skipped. If an id appears twice, the later value wins.
                    continue;
                }
                case 3: {
                    flag = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 4: {
                    firstInt = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 5: {
                    firstParcelable = ParcelReader.readParcelable(parcel, header, com.google.android.gms.cast.try__2.CREATOR);
                    continue;
                }
                case 6: {
                    secondInt = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 7: {
                    secondParcelable = ParcelReader.readParcelable(parcel, header, com.google.android.gms.cast.b_2.CREATOR);
                    continue;
                }
                case 8: {
                    lastDouble = ParcelReader.readDouble(parcel, header);
                    continue;
                }
            }
            // Fields this version does not know are skipped.
            ParcelReader.skipUnknownField(parcel, header);
        }
        // Checks that reading stopped exactly at end.
        ParcelReader.ensureFullyRead(parcel, end);
        return new DeviceStatus(firstDouble, flag, firstInt, firstParcelable, secondInt, secondParcelable, lastDouble);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceStatus[size];
    }
}
