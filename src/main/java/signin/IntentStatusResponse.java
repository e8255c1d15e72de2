/*
 * Parcelable result holding a version, a status code and an optional resolution Intent; getStatus
 * maps the code to a Status, and IntentStatusResponseCreator reads back fields 1 to 3.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.parcel.ParcelWriter;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class IntentStatusResponse extends ParcelableBase implements Result {
    public static final Parcelable.Creator<IntentStatusResponse> CREATOR = new IntentStatusResponseCreator();
    public final int version;
    public int statusCode;
    public Intent resolutionIntent;

    public IntentStatusResponse() {
        // The no-argument form uses version 2, status code 0 and no intent, so getStatus on it
        // returns package__3.
        this(2, 0, null);
    }

    public IntentStatusResponse(int version_, int statusCode_, Intent resolutionIntent_) {
        this.version = version_;
        this.statusCode = statusCode_;
        this.resolutionIntent = resolutionIntent_;
    }

    @Override
    public final Status getStatus() {
        // Only 0 maps to package__3; every other code, for example 5 or -1, maps to strictfp__3.
        return this.statusCode == 0 ? Status.package__3 : Status.strictfp__3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.version;
        int headerStart = ParcelWriter.writeHeaderStart(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeInt(parcel, 2, statusCode);
        ParcelWriter.writeParcelable(parcel, 3, resolutionIntent, flags, false);
        ParcelWriter.writeHeaderEnd(parcel, headerStart);
    }
}
