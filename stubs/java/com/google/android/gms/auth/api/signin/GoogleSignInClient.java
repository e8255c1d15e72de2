// STAND-IN for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): the members the app calls.
package com.google.android.gms.auth.api.signin;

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
}
