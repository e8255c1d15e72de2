/*
 * Wraps a single int and writes it as field 2 inside an object header, which IntParcelCreator
 * reads back.
 */
package ads.client;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

/** Deprecated int parcel object. */
@Deprecated
public final class IntParcel extends ParcelableBase {
  public static final Parcelable.Creator<IntParcel> CREATOR = new IntParcelCreator();
  public final int value;

  public IntParcel(int i) {
    this.value = i;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int i2 = this.value;
    int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
    int i3 = i2;
    // Field id 2 must match the id IntParcelCreator looks for. Under any other id, the value reads
    // back as 0.
    ParcelWriter.writeInt(parcel, 2, i3);
    ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
