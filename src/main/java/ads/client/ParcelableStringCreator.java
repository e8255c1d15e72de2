/*
 * Rebuilds a StringHolder from a safe-parcel stream. Only field id 15 is read, as a string, and
 * every other field is skipped. If id 15 is absent the holder gets null; if it appears more than
 * once, the last value wins.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iReadObjectEnd = safeparcel.ParcelReader.readObjectEnd(parcel);
        String s = null;
        while (parcel.dataPosition() < iReadObjectEnd) {
            int iReadHeader = safeparcel.ParcelReader.readHeader(parcel);
            if (safeparcel.ParcelReader.getFieldId(iReadHeader) != 15) {
                safeparcel.ParcelReader.skipField(parcel, iReadHeader);
            } else {
                s = safeparcel.ParcelReader.readString(parcel, iReadHeader);
            }
        }
        safeparcel.ParcelReader.ensureObjectEnd(parcel, iReadObjectEnd);
        return new StringHolder(s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringHolder[i];
    }
}
