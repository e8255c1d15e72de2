/*
 * Rebuilds a SessionData from a Parcel written by SessionData.writeToParcel. It reads field
 * headers up to the object's end position and dispatches on each field id to fill local variables.
 * Because of this, fields may arrive in any order, a repeated id keeps its last value, and an
 * absent id keeps its default of null, false or zero. The values then go to the SessionData
 * constructor in its parameter order, which replaces a null application id, type list or launch
 * options.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class SessionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks the parcel position where this object's fields stop, and the loop below reads
        // only while the position is before it.
        int end = ParcelReader.readObjectHeader(parcel);
        String applicationId = null;
        ArrayList<String> supportedTypes = null;
        boolean resumeSavedSession = false;
        com.google.android.gms.cast.class__2 sessionOptions = null;
        boolean autoJoin = false;
        com.google.android.gms.cast.framework.media.if__2 mediaOptions = null;
        boolean resumable = false;
        double delay = 0.0D;
        boolean enableLogs = false;
        boolean enableDiscovery = false;
        boolean enableReconnect = false;
        ArrayList<String> extraCallbacks = null;
        boolean preferLocal = false;
        // These defaults are what the result holds for any field the parcel omits; for example, a
        // parcel without field 6 yields autoJoin false.
        int version = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            // The header packs the field id with its payload description, and the id alone selects
            // which variable receives the value.
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    applicationId = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    supportedTypes = ParcelReader.readStringList(parcel, header);
                    break;
                case 4:
                    resumeSavedSession = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    sessionOptions = ParcelReader.readParcelable(parcel, header,
                            com.google.android.gms.cast.class__2.CREATOR);
                    break;
                case 6:
                    autoJoin = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    mediaOptions = ParcelReader.readParcelable(parcel, header,
                            com.google.android.gms.cast.framework.media.if__2.CREATOR);
                    break;
                case 8:
                    resumable = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    delay = ParcelReader.readDouble(parcel, header);
                    break;
                case 10:
                    enableLogs = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    enableDiscovery = ParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    enableReconnect = ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    extraCallbacks = ParcelReader.readStringList(parcel, header);
                    break;
                case 14:
                    preferLocal = ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                // Ids this reader does not know, such as 1 or anything above 15, are skipped with
                // their payload, so extra fields do not stop the read.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read position is checked against end only after every field has been consumed.
        ParcelReader.checkObjectEnd(parcel, end);
        return new SessionData(applicationId, supportedTypes, resumeSavedSession, sessionOptions, autoJoin,
                mediaOptions, resumable, delay, enableLogs, enableDiscovery, enableReconnect,
                extraCallbacks, preferLocal, version);
    }

    @Override
    public final Object[] newArray(int size) {
        // Only the array is allocated here, and its elements stay null.
        return new SessionData[size];
    }

}
