/*
 * Base for sign-in results tied to a GoogleApiClient; the constructor passes the fixed client-type
 * constant and the given client to the superclass.
 */
package signin.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.if__2;

import auth.ApiConstants;

public abstract class SignInResultImpl<R extends Result> extends if__2<R, ApiClientType> {
    public SignInResultImpl(GoogleApiClient googleApiClient) {
        super(ApiConstants.CLIENT_TYPE, googleApiClient);
    }
}
