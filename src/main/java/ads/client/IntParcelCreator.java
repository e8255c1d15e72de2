/*
 * Rebuilds an IntParcel by scanning fields up to the object's end position and keeping only field
 * 2.
 */
package ads.client;

import safeparcel.ParcelUtil;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator for {@link IntParcel}. */
public final class IntParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ParcelUtil.readObjectHeader(parcel);
    // Stays 0 if field 2 is absent. If field 2 appears twice, the last value wins.
    int i = 0;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = ParcelUtil.readHeader(parcel);
      if (ParcelUtil.getFieldId(readHeader) != 2) {
        // Other ids are skipped so that the scan stays aligned with the field headers.
        ParcelUtil.skipUnknownField(parcel, readHeader);
      } else {
        i = ParcelUtil.readInt(parcel, readHeader);
      }
    }
    ParcelUtil.finishObjectHeader(parcel, validateObjectHeader);
    return new IntParcel(i);
  }

  @Override
  public final Object[] newArray(int i) {
    return new IntParcel[i];
  }
}
