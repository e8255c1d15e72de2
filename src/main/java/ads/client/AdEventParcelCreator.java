/*
 * Rebuilds an AdEventParcel by reading tagged fields, in whatever order they arrive, until the
 * object's end position is reached.
 */
package ads.client;

import safeparcel.ParcelUtil;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Creator for {@link AdEventParcel}. */
public final class AdEventParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned value is the end position of this object, and the loop stops once the read
    // position reaches it.
    int validateObjectHeader = ParcelUtil.readObjectHeader(parcel);
    String mediationData = null;
    String ownerKey = null;
    AdErrorParcel adErrorParcel = null;
    Bundle bundle = null;
    String adUnit = null;
    String requestId = null;
    String adUnitId = null;
    // Fields absent from the parcel keep these defaults, so a missing timestamp gives 0 and a
    // missing string, bundle or error gives null.
    long timestamp = 0;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = ParcelUtil.readHeader(parcel);
      // A field id seen twice overwrites the earlier value, so the last occurrence wins.
      switch (ParcelUtil.getFieldId(readHeader)) {
        case 1:
          adUnitId = ParcelUtil.readString(parcel, readHeader);
          break;
        case 2:
          timestamp = ParcelUtil.readLong(parcel, readHeader);
          break;
        case 3:
          adErrorParcel =
              ParcelUtil.readParcelable(
                  parcel, readHeader, AdErrorParcel.CREATOR);
          break;
        case 4:
          bundle = ParcelUtil.readBundle(parcel, readHeader);
          break;
        case 5:
          requestId = ParcelUtil.readString(parcel, readHeader);
          break;
        case 6:
          adUnit = ParcelUtil.readString(parcel, readHeader);
          break;
        case 7:
          mediationData = ParcelUtil.readString(parcel, readHeader);
          break;
        case 8:
          ownerKey = ParcelUtil.readString(parcel, readHeader);
          break;
        default:
          // Ids other than 1 to 8 are skipped using their header, so the fields after them still
          // line up.
          ParcelUtil.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    ParcelUtil.finishObjectHeader(parcel, validateObjectHeader);
    return new AdEventParcel(adUnitId, timestamp, adErrorParcel, bundle, requestId, adUnit, mediationData, ownerKey);
  }

  @Override
  public final Object[] newArray(int i) {
    return new AdEventParcel[i];
  }
}
