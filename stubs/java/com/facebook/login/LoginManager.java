// STAND-IN for the Facebook SDK's sign-in (a sign-in service, not rebuilt here; the rest of the SDK
// is served): the members the app calls.
package com.facebook.login;

import android.app.Activity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

/**
 * Stand-in for Facebook sign-in: a sign-in succeeds at once with this install's stand-in access
 * token (made once, kept until sign-out), handed to the registered callback; sign-out forgets it.
 * The settings the app makes are kept and not used.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private String token;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Ignores its argument, unlike the SDK, which applies it to later sign-ins.
     */
    public LoginManager setLoginBehavior(LoginBehavior behavior) {
        return this;
    }

    public LoginManager setDefaultAudience(DefaultAudience audience) {
        return this;
    }

    public LoginManager setLoginTargetApp(LoginTargetApp app) {
        return this;
    }

    public LoginManager setAuthType(String authType) {
        return this;
    }

    public LoginManager setFamilyLogin(boolean familyLogin) {
        return this;
    }

    public LoginManager setShouldSkipAccountDeduplication(boolean skip) {
        return this;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (token == null) token = "fb-standin-" + UUID.randomUUID();
        // Succeeds synchronously and ignores the activity and permissions; the SDK opens its
        // sign-in screen and answers later through the CallbackManager.
        if (callback != null) callback.onSuccess(new LoginResult(new AccessToken(token, "stand-in", token, null, null, null, null, null, null, null), new HashSet<>(), new HashSet<>()));
    }

    public void logOut() {
        token = null;
    }
}
