/*
 * Parcelable result carrying a list of scope strings and an optional token, written as fields 1
 * and 2 and rebuilt by GrantedScopesResponseCreator.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.parcel.ParcelWriter;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class GrantedScopesResponse extends ParcelableBase implements Result {
    public static final Parcelable.Creator<GrantedScopesResponse> CREATOR = new GrantedScopesResponseCreator();
    public final List grantedScopes;
    public final String token;

    public GrantedScopesResponse(List grantedScopes_, String token_) {
        this.grantedScopes = grantedScopes_;
        this.token = token_;
    }

    @Override
    public final Status getStatus() {
        // Only the token decides the status and the scope list is ignored, so a null token yields
        // strictfp__3 whatever the list holds.
        if (this.token != null) {
            return Status.package__3;
        }
        return Status.strictfp__3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List list = this.grantedScopes;
        // Field ids 1 and 2 must match the cases in GrantedScopesResponseCreator, and the returned
        // start position is passed back to writeHeaderEnd to close the block.
        int headerStart = ParcelWriter.writeHeaderStart(parcel);
        ParcelWriter.writeStringList(parcel, 1, list, false);
        ParcelWriter.writeString(parcel, 2, this.token, false);
        ParcelWriter.writeHeaderEnd(parcel, headerStart);
    }
}
