/*
 * Rebuilds a SignInResultData from a parcel written as a header-delimited list of tagged fields,
 * reading them in any order until the end position given by the header.
 */
package signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value serves as the end position of this object's data: it bounds the loop
        // and is passed to the final end check.
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults: zero for the ints and null for the
        // bundle.
        int secondField = 0;
        Bundle bundle = null;
        int firstField = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel);
            // Unknown field ids are skipped
            switch (ParcelReader.getFieldId(readFieldHeader)) {
                case 1:
                    firstField = ParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 2:
                    secondField = ParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 3:
                    bundle = ParcelReader.readBundle(parcel, readFieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, readFieldHeader);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validateObjectHeader);
        // The constructor takes field 1, then field 2, then the bundle.
        return new SignInResultData(firstField, secondField, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResultData[size];
    }
}
