// STAND-IN for the Facebook SDK's sign-in (a sign-in service, not rebuilt here; the rest of the SDK
// is served): the members the app calls.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
