/*
 * Holds three video-related flags for an ad request and writes them as safe-parcel booleans under
 * ids 2, 3 and 4. AdManagerConfigParcelCreator reads them back with the same numbering.
 */
package ads.client;

import ads.RequestFlags;

import safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestParams extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<AdRequestParams> CREATOR = new AdManagerConfigParcelCreator();
    /**
     * Declared first but written last, under id 4.
     */
    public final boolean customControlsRequested;
    public final boolean startMuted;
    public final boolean autoPlay;

    public AdRequestParams(RequestFlags requestFlags) {
        // Argument order follows the three-boolean constructor: startMuted, autoPlay, then
        // customControlsRequested.
        this(requestFlags.isStartMuted(), requestFlags.isAutoPlay(), requestFlags.isCustomControlsRequested());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        boolean z = this.startMuted;
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 2, z);
        ParcelWriter.writeBoolean(parcel, 3, this.autoPlay);
        ParcelWriter.writeBoolean(parcel, 4, this.customControlsRequested);
        ParcelWriter.finishObjectHeader(parcel, iBeginObjectHeader);
    }

    public AdRequestParams(boolean z, boolean z2, boolean z3) {
        this.startMuted = z;
        this.autoPlay = z2;
        this.customControlsRequested = z3;
    }
}
