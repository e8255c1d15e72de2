/*
 * Parcelable value holding eight flags and numbers plus an optional token. ParcelWriter writes
 * them as tagged fields 2 through 10, and SignalConfigCreator reads them back.
 */
package ads.webview;

import android.os.Parcel;
import android.os.Parcelable;

import ads.parcel.ParcelWriter;

public final class SignalConfig extends ads.parcel.ParcelableBase {
  /**
   * Android rebuilds instances through this static field, so SignalConfigCreator must decode the
   * same field ids written below.
   */
  public static final Parcelable.Creator<SignalConfig> CREATOR = new SignalConfigCreator();

  public final boolean manualMode;
  public final boolean testMode;
  public final boolean allowOptOut;
  public final float scale;
  public final int minVersion;
  public final boolean debugEnabled;
  public final boolean shouldRetry;
  public final boolean logEnabled;
  public final String token;

  public SignalConfig(
      boolean manualMode,
      boolean testMode,
      String token,
      boolean allowOptOut,
      float scale,
      int minVersion,
      boolean debugEnabled,
      boolean shouldRetry,
      boolean logEnabled) {
    this.manualMode = manualMode;
    this.testMode = testMode;
    this.token = token;
    this.allowOptOut = allowOptOut;
    this.scale = scale;
    this.minVersion = minVersion;
    this.debugEnabled = debugEnabled;
    this.shouldRetry = shouldRetry;
    this.logEnabled = logEnabled;
  }

  /**
   * Leaves token null, so field 4 is written with a null string.
   */
  public SignalConfig(
      boolean manualMode,
      boolean testMode,
      boolean allowOptOut,
      float scale,
      int minVersion,
      boolean debugEnabled,
      boolean shouldRetry,
      boolean logEnabled) {
    this(
        manualMode,
        testMode,
        null,
        allowOptOut,
        scale,
        minVersion,
        debugEnabled,
        shouldRetry,
        logEnabled);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    boolean manualMode = this.manualMode;
    // The value from beginObject is handed to finishObject, so every field write must sit between
    // these two calls.
    int start = ParcelWriter.beginObject(parcel);
    // Ids run 2 to 10 in the same order as the primary constructor's parameters. An id changed
    // here without the matching case in SignalConfigCreator reads back as its default.
    ParcelWriter.writeBoolean(parcel, 2, manualMode);
    ParcelWriter.writeBoolean(parcel, 3, this.testMode);
    ParcelWriter.writeString(parcel, 4, this.token, false);
    ParcelWriter.writeBoolean(parcel, 5, this.allowOptOut);
    ParcelWriter.writeFloat(parcel, 6, this.scale);
    ParcelWriter.writeInt(parcel, 7, this.minVersion);
    ParcelWriter.writeBoolean(parcel, 8, this.debugEnabled);
    ParcelWriter.writeBoolean(parcel, 9, this.shouldRetry);
    ParcelWriter.writeBoolean(parcel, 10, this.logEnabled);
    ParcelWriter.finishObject(parcel, start);
  }
}
