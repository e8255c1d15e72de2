/*
 * Binder stub for the ISignInCallbacks descriptor that decodes incoming transactions by code. Only
 * code 8 reaches a callback: it reads a ResolveAccountResult and passes it to onResolveAccount.
 * Codes 3, 4, 6, 7 and 9 read their arguments and return without further action. Every recognised
 * code then writes an empty no-exception reply.
 */
package signin;

import android.os.Parcel;

import app.ipc.ContentBinding;
import app.ipc.InterfaceBinder;
import app.status.StatusParcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends InterfaceBinder implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Unknown codes return false without touching the reply parcel.
        switch (code) {
            case 4: {
                ContentBinding.readTypedValue(parcel, Status.CREATOR);
                ContentBinding.finishRead(parcel);
                break;
            }
            case 6: {
                Status status = (Status) ContentBinding.readTypedValue(parcel, Status.CREATOR);
                ContentBinding.finishRead(parcel);
                break;
            }
            case 8: {
                // finishRead is called before onResolveAccount, so the incoming parcel is fully
                // read before the callback runs.
                ResolveAccountResult resolveAccountResult = (ResolveAccountResult) ContentBinding.readTypedValue(parcel, ResolveAccountResult.CREATOR);
                ContentBinding.finishRead(parcel);
                this.onResolveAccount(resolveAccountResult);
                break;
            }
            case 7: {
                Status status = (Status) ContentBinding.readTypedValue(parcel, Status.CREATOR);
                // The second argument is read only to move past it, and its value is dropped.
                ContentBinding.readTypedValue(parcel, GoogleSignInAccount.CREATOR);
                ContentBinding.finishRead(parcel);
                break;
            }
            case 9: {
                GrantedScopesResponse grantedScopesResponse = (GrantedScopesResponse) ContentBinding.readTypedValue(parcel, GrantedScopesResponse.CREATOR);
                ContentBinding.finishRead(parcel);
                break;
            }
            case 3: {
                StatusParcel statusParcel = (StatusParcel) ContentBinding.readTypedValue(parcel, StatusParcel.CREATOR);
                // Both arguments must be read in this order, StatusParcel first, because each read
                // continues from where the previous one stopped.
                IntentStatusResponse intentStatusResponse = (IntentStatusResponse) ContentBinding.readTypedValue(parcel, IntentStatusResponse.CREATOR);
                ContentBinding.finishRead(parcel);
                break;
            }
            default: {
                return false;
            }
        }
        reply.writeNoException();
        return true;
    }
}
