/*
 * Rebuilds a ParcelValue from a parcel by reading tagged fields up to the object's end position.
 * Field ids 1 to 4 feed the constructor's four arguments, and any other id is skipped.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<ParcelValue> {
  @Override
  public ParcelValue createFromParcel(Parcel parcel) {
    int size = parcels.ParcelReader.readObjectEnd(parcel);
    int letter = 0;
    Uri uri = null;
    int accents = 0;
    int position = 0;

    // Fields may arrive in any order. A field that never appears keeps its default of 0 or null.
    while (parcel.dataPosition() < size) {
      int header = parcels.ParcelReader.readHeader(parcel);

      switch (parcels.ParcelReader.getFieldId(header)) {
        case 1:
		  letter = parcels.ParcelReader.readInt(parcel, header);
		  break;
		case 2:
		  uri = parcels.ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
		  break;
        case 3:
          accents = parcels.ParcelReader.readInt(parcel, header);
          break;

        case 4:
          position = parcels.ParcelReader.readInt(parcel, header);
          break;

        default:
          // Skipping moves the position past the unread field, so the loop still advances toward
          // the end offset.
          parcels.ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }

    parcels.ParcelReader.ensureObjectEnd(parcel, size);
    return new ParcelValue(letter, uri, accents, position);
  }

  @Override
  public ParcelValue[] newArray(int size) {
    return new ParcelValue[size];
  }
}
