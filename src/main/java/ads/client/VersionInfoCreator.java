/*
 * Rebuilds a LiteSdkVersion from the block written by LiteSdkVersion.writeToParcel. Field 1 is the
 * major number, field 2 the minor number and field 3 the version string.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtil;

public final class VersionInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readBlockEnd = ParcelUtil.readBlockEnd(parcel);
        String str = null;
        // Missing numbers default to 0 and a missing string to null. An empty block therefore
        // yields LiteSdkVersion(0, 0, null), not the no-argument defaults.
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < readBlockEnd) {
            int readHeader = ParcelUtil.readHeader(parcel);
            int fieldId = ParcelUtil.getFieldId(readHeader);
            if (fieldId == 1) {
                i = ParcelUtil.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                i2 = ParcelUtil.readInt(parcel, readHeader);
            } else if (fieldId != 3) {
                // Unknown field ids are skipped, so blocks with extra fields still decode.
                ParcelUtil.skipUnknownField(parcel, readHeader);
            } else {
                str = ParcelUtil.readString(parcel, readHeader);
            }
        }
        ParcelUtil.finishBlock(parcel, readBlockEnd);
        return new LiteSdkVersion(i, i2, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LiteSdkVersion[i];
    }
}
