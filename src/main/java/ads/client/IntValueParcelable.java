/*
 * Parcelable holding a single int, written between a begin and finish header call with the value
 * under field number 2.
 */
package ads.client;

import parcelable.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntValueParcelable extends parcelable.ParcelableBase {
    public static final Parcelable.Creator<IntValueParcelable> CREATOR = new IntValueParcelableCreator();
    public final int value;

    public IntValueParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, this.value);
        ParcelWriter.finishHeader(parcel, start);
    }
}
