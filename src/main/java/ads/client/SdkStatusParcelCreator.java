/*
 * Rebuilds an AdErrorParcel from one parcel block by reading field headers until the block end.
 * Field 1 is an int, fields 2 and 3 are strings, field 4 is a nested AdErrorParcel and field 5 is
 * a binder. Unknown ids are skipped, so a block carrying extra fields still decodes.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtil;

public final class SdkStatusParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the block keep these defaults: null for the objects and 0 for the
        // int.
        String str = null;
        String str2 = null;
        AdErrorParcel adErrorParcel = null;
        IBinder iBinder = null;
        int i = 0;
        int readBlockEnd = ParcelUtil.readBlockEnd(parcel);
        while (parcel.dataPosition() < readBlockEnd) {
            int readHeader = ParcelUtil.readHeader(parcel);
            switch (ParcelUtil.getFieldId(readHeader)) {
                case 1:
                    i = ParcelUtil.readInt(parcel, readHeader);
                    break;
                case 2:
                    // Field 2 becomes the second constructor argument and field 3 the third, which
                    // is why str2 is passed before str.
                    str2 = ParcelUtil.readString(parcel, readHeader);
                    break;
                case 3:
                    str = ParcelUtil.readString(parcel, readHeader);
                    break;
                case 4:
                    // The nested error is decoded with AdErrorParcel.CREATOR, so a chain of errors
                    // is read recursively through this same method.
                    adErrorParcel = ParcelUtil.readParcelable(parcel, readHeader, AdErrorParcel.CREATOR);
                    break;
                case 5:
                    iBinder = ParcelUtil.readBinder(parcel, readHeader);
                    break;
                default:
                    ParcelUtil.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelUtil.finishBlock(parcel, readBlockEnd);
        return new AdErrorParcel(i, str2, str, adErrorParcel, iBinder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdErrorParcel[i];
    }
}
