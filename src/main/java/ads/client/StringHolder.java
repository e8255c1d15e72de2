/*
 * Parcelable wrapper around one string, written as field 15 inside an object header and read back
 * through StringHolderCreator.
 */
package ads.client;

import safeparcel.ContentBinding;
import safeparcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringHolder extends ParcelableBase {

    public static final Parcelable.Creator<StringHolder> CREATOR = new
            StringHolderCreator();
    /**
     * May be null, because the constructor stores its argument unchanged.
     */
    public final String value;

    public StringHolder(String string) {
        this.value = string;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        String value = this.value;
        // The begin and finish calls bracket the field. finishObjectHeader needs the position
        // returned here to record the object's length.
        int beginObjectHeader = ContentBinding.beginObjectHeader(parcel);
        // The reading creator must look for field id 15 to recover this value.
        ContentBinding.writeString(parcel, 15, value, false);
        ContentBinding.finishObjectHeader(parcel, beginObjectHeader);
    }
}
