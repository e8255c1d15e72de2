/*
 * Reads a StringPairParcel back from one parcel block. Field 1 fills the first string and field 2
 * the second, any other id is skipped, and a field that never appears stays null.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtil;

public final class StringPairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readBlockEnd = ParcelUtil.readBlockEnd(parcel);
        String str = null;
        String str2 = null;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, because the
        // loop simply runs to the block end.
        while (parcel.dataPosition() < readBlockEnd) {
            int readHeader = ParcelUtil.readHeader(parcel);
            int fieldId = ParcelUtil.getFieldId(readHeader);
            if (fieldId == 1) {
                str = ParcelUtil.readString(parcel, readHeader);
            } else if (fieldId != 2) {
                ParcelUtil.skipUnknownField(parcel, readHeader);
            } else {
                str2 = ParcelUtil.readString(parcel, readHeader);
            }
        }
        ParcelUtil.finishBlock(parcel, readBlockEnd);
        return new StringPairParcel(str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringPairParcel[i];
    }
}
