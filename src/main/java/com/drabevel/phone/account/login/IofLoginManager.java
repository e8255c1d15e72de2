/*
 * Passes every call through to the one LoginManager, under the names the sign-up screen uses.
 */
package com.drabevel.phone.account.login;

/** The account server's sign-in, under the name the sign-up screen uses: LoginManager. */
public class IofLoginManager {
    public static LoginManager getInstance() {
        // The same singleton as LoginManager.getInstance().
        return LoginManager.getInstance();
    }

    /**
     * Adds no members, so an implementation of either interface meets the other's contract.
     */
    public interface LoginCallback extends LoginManager.LoginCallback {
    }

    public interface LoadingListener extends LoginManager.LoadingListener {
    }
}
