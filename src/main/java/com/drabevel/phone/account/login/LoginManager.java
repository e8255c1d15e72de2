package com.drabevel.phone.account.login;

import android.text.TextUtils;

import com.drabevel.phone.account.prefs.PreferenceUtils;

/** The DF account state: whether a user is signed in, and the token the sign-in gave. */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static boolean loggedIn;

    public static LoginManager getInstance() { return instance; }

    /** Restores the signed-in state from the stored token. */
    public void init() {
        loggedIn = !TextUtils.isEmpty(getToken());
    }

    public static boolean isLoggedIn() { return loggedIn; }

    /** A guest is a visitor without a signed-in account. */
    public static boolean isGuest() { return !loggedIn; }

    public static void setLoggedIn(boolean value) { loggedIn = value; }

    public static String getToken() { return PreferenceUtils.getString("user_token"); }

    public static void setUserToken(String token) { PreferenceUtils.putString("user_token", token); }

    /** A token handed in by a web link (the t parameter) signs the user in. */
    public void handleUrlToken(String token) {
        setUserToken(token);
        loggedIn = true;
    }
}
