/*
 * Reads an IntentStatusResponse from a parcel, taking the version, status code and Intent from
 * field ids 1, 2 and 3 until the header's end position.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class IntentStatusResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        Intent intent = null;
        // An absent version field leaves version at 0, unlike the no-argument IntentStatusResponse
        // constructor, which uses 2; an absent status field leaves the status code at 0.
        int version = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Unrecognised ids are skipped, so the loop can still reach the remaining
                    // known fields.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureEnd(parcel, end);
        return new IntentStatusResponse(version, statusCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentStatusResponse[size];
    }
}
