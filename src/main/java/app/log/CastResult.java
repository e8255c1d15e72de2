/*
 * Immutable value holding a status code and a retryable flag that can be sent through a Parcel.
 * Two results are equal when both fields match, and the hash is built from the same two fields so
 * it stays consistent with equals.
 */
package app.log;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.parcel.ParcelableBase;
import app.util.parcel.ParcelWriter;

public final class CastResult
extends ParcelableBase {
    public static final Parcelable.Creator<CastResult> CREATOR = new CastResultCreator();
    public final int statusCode;
    public final boolean retryable;

    public CastResult(int statusCode, boolean retryable) {
        this.statusCode = statusCode;
        this.retryable = retryable;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CastResult)) {
            return false;
        }
        CastResult castResult = (CastResult)object;
        return this.statusCode == castResult.statusCode && this.retryable == castResult.retryable;
    }

    @Override
    public final int hashCode() {
        return com.google.android.gms.common.internal.super__2.new__4(this.statusCode, this.retryable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The fields sit between beginHeader and finishHeader, which records the total size at the
        // saved position so a reader can skip the whole object. Field ids 2 and 3 must match the
        // ids the reading creator expects.
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, this.statusCode);
        ParcelWriter.writeBoolean(parcel, 3, this.retryable);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
