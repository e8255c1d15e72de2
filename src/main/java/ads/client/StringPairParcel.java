/*
 * Parcelable pair of two strings, written as safe-parcel field 1 for the key and field 2 for the
 * value. CREATOR points at StringPairCreator for the reading side.
 */
package ads.client;

import safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairCreator();

    public final String key;

    public final String value;

    public StringPairParcel(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        String str = this.key;
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, str, false);
        ParcelWriter.writeString(parcel, 2, this.value, false);
        ParcelWriter.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
