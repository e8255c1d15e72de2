// STAND-IN for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/** Stand-in: hands out the app's sign-in client. */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return GoogleSignInClient.INSTANCE;
    }
}
