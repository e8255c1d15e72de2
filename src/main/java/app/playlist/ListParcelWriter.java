/*
 * Turns a Cue list into bytes: the ArrayList from new__2.try__4 goes into a Bundle under key "c",
 * the Bundle is written to a pooled Parcel and marshalled, and the Parcel is recycled.
 */
package app.playlist;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ListParcelWriter {
    public byte[] serialize(List<Cue> list) {
        ArrayList cueList = com.google.android.exoplayer2.util.new__2.try__4(list);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", cueList);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
