/*
 * Parcel creator for IntValueParcelable. It reads headed fields up to the object's end offset,
 * keeps only field 2 as the int value, and skips all other fields.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelUtil;

public final class IntParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = ParcelUtil.beginObjectHeader(parcel);
        int number = 0;
        // Despite its name, start holds the end offset returned by beginObjectHeader, which bounds
        // the loop.
        while (parcel.dataPosition() < start) {
            int header = ParcelUtil.readFieldHeader(parcel);
            int fieldId = ParcelUtil.getFieldId(header);
            switch (fieldId) {
                // When field 2 is absent, the value stays 0; if it appears twice, the last one
                // wins.
                case 2:
                    number = ParcelUtil.readInt(parcel, header);
                    break;
                default:
                    ParcelUtil.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtil.finishObjectHeader(parcel, start);
        return new IntValueParcelable(number);

    }

    @Override
    public final Object[] newArray(int n) {
        return new IntValueParcelable[n];
    }
}
