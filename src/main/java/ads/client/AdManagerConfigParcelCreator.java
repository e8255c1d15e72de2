/*
 * Rebuilds an AdRequestParams from a safe-parcel stream. It walks field headers until the recorded
 * object end, reads booleans for ids 2, 3 and 4, and skips any other id.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdManagerConfigParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iReadObjectEnd = safeparcel.ParcelReader.readObjectEnd(parcel);
        // Fields absent from the parcel stay false. The ids map to constructor order: 2 is
        // startMuted, 3 autoPlay and 4 customControlsRequested, matching
        // AdRequestParams.writeToParcel.
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < iReadObjectEnd) {
            int iReadHeader = safeparcel.ParcelReader.readHeader(parcel);
            int fieldId = safeparcel.ParcelReader.getFieldId(iReadHeader);
            if (fieldId == 2) {
                z = safeparcel.ParcelReader.readBoolean(parcel, iReadHeader);
            } else if (fieldId == 3) {
                z2 = safeparcel.ParcelReader.readBoolean(parcel, iReadHeader);
            } else if (fieldId != 4) {
                safeparcel.ParcelReader.skipField(parcel, iReadHeader);
            } else {
                z3 = safeparcel.ParcelReader.readBoolean(parcel, iReadHeader);
            }
        }
        safeparcel.ParcelReader.ensureObjectEnd(parcel, iReadObjectEnd);
        return new AdRequestParams(z, z2, z3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdRequestParams[i];
    }
}
