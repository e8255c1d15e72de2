// STAND-IN for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in: no Google account is ever signed in here, so signing out has nothing to end. */
public final class GoogleSignInClient {
    static final GoogleSignInClient INSTANCE = new GoogleSignInClient();

    private GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    /** The request a page starts for a sign-in; answered with no account. */
    public Intent getSignInIntent() {
        // Names only an action, unlike the SDK's intent, which opens Google's own sign-in screen.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
