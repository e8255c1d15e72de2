/*
 * Parcelable result of resolving an account, holding an int code, a StatusParcel and a d_2 value
 * written as fields 1 to 3. ResolveAccountResultCreator reads it back, and SignInCallbacksStub
 * delivers it to onResolveAccount.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.parcel.ParcelWriter;
import app.status.StatusParcel;

import com.google.android.gms.common.internal.d_2;

public final class ResolveAccountResult extends ParcelableBase {
    public static final Parcelable.Creator<ResolveAccountResult> CREATOR = new ResolveAccountResultCreator();
    public final int code;
    public final StatusParcel signInAccount;
    public final d_2 resolution;

    public ResolveAccountResult(int code_, StatusParcel signInAccount_, d_2 resolution_) {
        this.code = code_;
        signInAccount = signInAccount_;
        resolution = resolution_;
    }

    /**
     * Returns the StatusParcel received as field 2, or null if that field was absent from the
     * parcel.
     */
    public final StatusParcel getSignInAccount() {
        return signInAccount;
    }

    public final d_2 getResolution() {
        return resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field order and ids must agree with ResolveAccountResultCreator, which keys on ids 1, 2
        // and 3.
        int headerStart = ParcelWriter.writeHeaderStart(parcel);
        ParcelWriter.writeInt(parcel, 1, code);
        ParcelWriter.writeParcelable(parcel, 2, signInAccount, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, resolution, flags, false);
        ParcelWriter.writeHeaderEnd(parcel, headerStart);
    }
}
