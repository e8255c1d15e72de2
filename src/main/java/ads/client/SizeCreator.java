/*
 * Rebuilds an AdSize from a field-tagged parcel. The code reads field headers until the recorded
 * end position, keeps field 1 as width and field 2 as height, and skips every other field. It then
 * checks that parsing stopped exactly at the end.
 */
package ads.client;

import safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class SizeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        // This marks where the object's data stops, so the loop cannot read into whatever follows
        // it in the parcel.
        int end = ParcelReader.readEndPosition(parcel);
        // Fields missing from the parcel keep these defaults. For example, a parcel carrying only
        // field 2 = 50 yields AdSize(0, 50).
        int width = 0;
        int height = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);

            // Unknown field ids are skipped by their header length, so newer writers can add
            // fields without breaking this reader. If an id repeats, the last value read wins.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                }

                else {
                    height = ParcelReader.readInt(parcel, header);
                }
            }

            else {
                width = ParcelReader.readInt(parcel, header);
            }
        }

        // This runs after the loop to confirm the reader stopped exactly at the recorded end.
        ParcelReader.validateEnd(parcel, end);
        return new AdSize(width, height);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array holds AdSize elements even though the creator is declared raw.
        return new AdSize[size];
    }
}
