/*
 * Carries eight ad-event values across a parcel as fields numbered 1 to 8, in constructor
 * parameter order. AdEventParcelCreator rebuilds it by matching those numbers.
 */
package ads.client;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable holding the data of an ad event. */
public final class AdEventParcel extends ParcelableBase {
  public static final Parcelable.Creator<AdEventParcel> CREATOR = new AdEventParcelCreator();

  public final String adUnitId;
  public final String adUnit;
  public final String mediationData;
  public final String ownerKey;
  /**
   * timestamp and request are not final, so unlike the other six fields they may be reassigned
   * after construction.
   */
  public long timestamp;
  public final String requestId;
  public AdErrorParcel request;
  public final Bundle extras;

  public AdEventParcel(
      String adUnitId,
      long timestamp,
      AdErrorParcel request,
      Bundle extras,
      String requestId,
      String adUnit,
      String mediationData,
      String ownerKey) {
    this.adUnitId = adUnitId;
    this.timestamp = timestamp;
    this.request = request;
    this.extras = extras;
    this.requestId = requestId;
    this.adUnit = adUnit;
    this.mediationData = mediationData;
    this.ownerKey = ownerKey;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    String adUnitId = this.adUnitId;
    // The position returned here must be passed to finishObjectHeader after the last field, so
    // every field write belongs between these two calls.
    int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeString(parcel, 1, adUnitId, false);
    // Field ids must stay equal to the case labels in AdEventParcelCreator. A field written under
    // a changed id is skipped on read, and its value comes back as null or 0.
    ParcelWriter.writeLong(parcel, 2, timestamp);
    ParcelWriter.writeParcelable(parcel, 3, request, i, false);
    ParcelWriter.writeBundle(parcel, 4, extras, false);
    ParcelWriter.writeString(parcel, 5, requestId, false);
    ParcelWriter.writeString(parcel, 6, adUnit, false);
    ParcelWriter.writeString(parcel, 7, mediationData, false);
    ParcelWriter.writeString(parcel, 8, ownerKey, false);
    ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
