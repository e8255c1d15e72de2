/*
 * Keeps the sign-in state and tokens in UserSession and runs the account server's sign-in. login
 * builds the form and reports progress through the callback. On success it saves both tokens,
 * records the login type and name, marks the user signed in, sends the "login_success" local
 * broadcast and then calls onSuccess, in that order. On failure it passes on only the error code.
 */
package com.drabevel.phone.account.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.UserSession;
import com.drabevel.phone.account.prefs.PreferenceUtils;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.data.iof.bean.IofLoginBean;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.user.bean.LoginBean;
import com.drabevel.phone.util.AppUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The DF account state: whether a user is signed in and the token the sign-in gave. Sign-in goes
 * to the account server (by e-mail and password, or by a Google or Facebook token); a signed-in
 * user is announced with the local broadcast "login_success".
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    /**
     * Cleared when a request ends; true only when set by setLoading or setLoggingIn.
     */
    private boolean loading;

    /** The outcome of a sign-in. */
    public interface LoginCallback {
        void onError(int code);

        void onSuccess(LoginBean loginBean);

        void onLoading(boolean loading);
    }

    /** A screen that shows the sign-in's progress. */
    public interface LoadingListener {
        void showLoading(boolean visible);
    }

    public static LoginManager getInstance() { return instance; }

    /** Restores the signed-in state from the stored token. */
    public void init() {
        // An empty or missing stored token counts as signed out.
        setLoggedIn(!TextUtils.isEmpty(getToken()));
    }

    /**
     * The state and the token are HX's session's (UserSession): the HX screens that DF opens
     * (History, Favorites) read them, and refresh the token, there.
     */
    public static boolean isLoggedIn() { return UserSession.INSTANCE.isLoggedIn(); }

    /** A guest is a visitor without a signed-in account. */
    public static boolean isGuest() { return !isLoggedIn(); }

    public static void setLoggedIn(boolean value) { UserSession.INSTANCE.setLoginState(value); }

    /**
     * A null token is given as "", so callers can test it with isEmpty.
     */
    public static String getToken() { String token = UserSession.INSTANCE.getToken(); return token == null ? "" : token; }

    /** The access token; the stored refresh token stays. */
    public static void setUserToken(String token) { UserSession.INSTANCE.saveTokens(token, UserSession.INSTANCE.getRefreshToken()); }

    /** A token handed in by a web link (the t parameter) signs the user in. */
    public void handleUrlToken(String token) {
        // The token is saved before the state is set, so anyone who sees the user as signed in
        // finds the token as well.
        setUserToken(token);
        setLoggedIn(true);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoggingIn(boolean loggingIn) {
        // The same flag as setLoading.
        setLoading(loggingIn);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Signs in with userName and password, or with a third party's token (platform "google" or
     * "facebook"); grantType "1" is a password sign-in, "3" a third party's. The answer is read as
     * type (the token bean); loginType is kept as the way the user signed in.
     */
    public void login(Context context, String userName, String password, String token, String nickname, String avatar,
                      String platform, String grantType, Class<?> type, String loginType, LoginCallback callback) {
        // A LinkedHashMap keeps the fields in the order they are put in; null values are put as
        // given.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("login_name", userName);
        form.put("password", password);
        form.put("access_token", token);
        form.put("party_type", platform);
        form.put("grant_type", grantType);
        form.put("device_id", AppUtil.getDeviceId());
        callback.onLoading(true);
        ApiClient.getInstance().login(form, type, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                loading = false;
                // Assumes that type makes the result an IofLoginBean inside a DFResponse; any
                // other shape throws ClassCastException here.
                IofLoginBean bean = (IofLoginBean) ((DFResponse<?>) data).getResult();
                // Both tokens are stored before the signed-in flag and the broadcast, so receivers
                // of "login_success" can read the new token.
                UserSession.INSTANCE.saveTokens(bean.getAccessToken(), bean.getRefreshToken());
                PreferenceUtils.setLoginType(loginType);
                LoginBean loginBean = new LoginBean();
                // A third-party sign-in with no user name shows the platform instead, for example
                // "google".
                loginBean.userName = TextUtils.isEmpty(userName) ? platform : userName;
                // Stores userName as given, even when it is empty.
                PreferenceUtils.setLastLoginName(userName);
                setLoggedIn(true);
                // The loading state ends before the broadcast and onSuccess, so a screen closed by
                // onSuccess has already hidden its progress.
                callback.onLoading(false);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("login_success"));
                callback.onSuccess(loginBean);
            }

            @Override
            public void onFail(FailBean failBean) {
                loading = false;
                callback.onLoading(false);
                // Only the error code reaches the callback.
                callback.onError(failBean.getErrorCode());
            }
        });
    }
}
