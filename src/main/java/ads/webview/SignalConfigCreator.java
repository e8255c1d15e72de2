/*
 * Rebuilds a SignalConfig from a Parcel by reading tagged fields up to the object's end position,
 * assigning each one by its id.
 */
package ads.webview;

import android.os.Parcel;
import android.os.Parcelable;

import ads.parcel.ParcelReader;

public final class SignalConfigCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readObjectEnd(parcel);
    // Defaults for any field absent from the parcel: a null token, false flags, and zero for scale
    // and minVersion.
    String str = null;
    boolean zManual = false;
    boolean zTest = false;
    boolean zAllowOptOut = false;
    int iMin_version = 0;
    boolean zDebug = false;
    boolean zShouldRetry = false;
    boolean zLogEvents = false;
    float fRate = 0.0F;
    // Fields may arrive in any order, and a repeated id overwrites the earlier value.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 2:
          zManual = ParcelReader.readBoolean(parcel, header);
          break;
        case 3:
          zTest = ParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          str = ParcelReader.readString(parcel, header);
          break;
        case 5:
          zAllowOptOut = ParcelReader.readBoolean(parcel, header);
          break;
        case 6:
          fRate = ParcelReader.readFloat(parcel, header);
          break;
        case 7:
          iMin_version = ParcelReader.readInt(parcel, header);
          break;
        case 8:
          zDebug = ParcelReader.readBoolean(parcel, header);
          break;
        case 9:
          zShouldRetry = ParcelReader.readBoolean(parcel, header);
          break;
        case 10:
          zLogEvents = ParcelReader.readBoolean(parcel, header);
          break;
        default:
          // Unknown ids are skipped, so a parcel carrying extra fields still decodes.
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow the nine-parameter constructor, with the token third.
    return new SignalConfig(zManual, zTest, str, zAllowOptOut, fRate, iMin_version, zDebug, zShouldRetry, zLogEvents);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignalConfig[size];
  }
}
