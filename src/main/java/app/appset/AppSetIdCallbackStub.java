/*
 * Receiving side of the callback that turns incoming binder transactions into onAppSetIdResult
 * calls.
 */
package app.appset;

import android.os.Parcel;

import app.appsetapi.AppSetIdResult;

import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends BinderStub implements AppSetIdCallback {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i6) {
        // Code 1 carries a Status followed by an AppSetIdResult, read in that order. Any other
        // code returns false to report it as unhandled.
        if (i == 1) {
            onAppSetIdResult(
                ContentBinding.readTyped(parcel, Status.CREATOR),
                ContentBinding.readTyped(parcel, AppSetIdResult.CREATOR));
            return true;
        }
        return false;
    }
}
