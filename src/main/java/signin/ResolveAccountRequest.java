/*
 * Parcelable request pairing an int code (field 1) with a b_2 value (field 2).
 * ResolveAccountRequestCreator reads it back, and SignInServiceProxy sends it.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.parcel.ParcelWriter;

import com.google.android.gms.common.internal.b_2;

public final class ResolveAccountRequest extends ParcelableBase {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
    public final int code;
    public final b_2 connectionResult;

    public ResolveAccountRequest(int code, b_2 connectionResult) {
        this.code = code;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids here must stay in step with the cases in ResolveAccountRequestCreator, because
        // the reader dispatches on them.
        int start = ParcelWriter.writeHeaderStart(parcel);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        ParcelWriter.writeHeaderEnd(parcel, start);
    }
}
