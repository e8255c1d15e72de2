/*
 * Gathers the signed-in account's state in one singleton, mostly by delegating to UserSession:
 * tokens, ids, login type, VIP state, and the points pages reached through NavigationRouter. A
 * volatile loadedToken pins one token between load and release, and token() falls back to
 * UserSession's stored token whenever nothing is pinned. refreshToken and clearSession write
 * tokens through UserSession.saveTokens and keep loadedToken in step. Login-state changes go
 * through onMainThread, so code on any thread can sign the user out.
 */
package app.account

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.auth.UserSession
import app.intent.NavigationRouter
import app.network.ucenter.UserCenterApi
import app.util2.PrefStore
import com.drabevel.lib_ucenter.page.PointFragment
import java.io.IOException

/**
 * The signed-in account as NavigationRouter reads it: the stored token, and the account's points
 * pages (web pages under the points base URL, opened in the app's web screen).
 */
object AccountManager {
    /**
     * Reads the "token" entry of PrefStore, a different source from the UserSession token that
     * token() and accessToken return.
     */
    fun getToken(): String? = PrefStore.getString("token")

    /** The signed-in account's id (an e-mail account's names its kind). */
    fun getAccount(): String? = UserSession.getUserIdOrDefault()

    // The token one request goes out with: read by load, dropped by release.
    @Volatile
    private var loadedToken: String? = null

    /** The token the current request carries; the stored one when none is loaded. */
    fun token(): String? = loadedToken ?: UserSession.getToken()

    /**
     * Pins the token UserSession holds now. Until release, clearSession or refreshToken runs,
     * token() returns this copy even if the session saves another.
     */
    fun load() {
        loadedToken = UserSession.getToken()
    }

    /**
     * After this, token() reads UserSession again.
     */
    fun release() {
        loadedToken = null
    }

    /** A signed-in session, one that holds a refresh token, gets new tokens when the app opens. */
    fun needsRefresh(): Boolean = !UserSession.getRefreshToken().isNullOrEmpty()

    /**
     * Trades the stored refresh token for new tokens on the calling thread; a refused refresh
     * leaves the stored tokens as they are.
     */
    fun refreshToken() {
        // A missing refresh token is sent as an empty string. An IOException or a null body ends
        // the method before anything is saved, and any other exception reaches the caller.
        val bean = try {
            UserCenterApi.createTokenCall(
                grantType = "refresh_token",
                refreshToken = UserSession.getRefreshToken() ?: ""
            ).body()
        } catch (e: IOException) {
            null
        } ?: return
        // Also sets loadedToken, so token() returns the new access token at once, even when no
        // load was in effect.
        UserSession.saveTokens(bean.access.getToken(), bean.access.getRefresh())
        loadedToken = bean.access.getToken()
    }

    fun isVip(): Boolean = UserSession.isVipUser()

    /** Forgets the session's tokens, so later requests go out without one. */
    fun clearSession() {
        // Stores empty strings for both tokens instead of removing them; clearing loadedToken
        // makes token() read the emptied session.
        UserSession.saveTokens("", "")
        loadedToken = null
    }

    fun setLoggedIn(loggedIn: Boolean) {
        // Safe to call from any thread, because the state change always runs on the main thread.
        onMainThread { UserSession.setLoginState(loggedIn) }
    }

    /** Signs the session out; one that isn't signed in (a guest's token-less call) has nothing to sign out. */
    fun logout() {
        // Returns early only when the session is logged out and has no token. A logged-out session
        // that still holds a token is cleared all the same.
        if (!isLoggedIn() && token().isNullOrEmpty()) return
        clearSession()
        setLoggedIn(false)
        // Off the main thread this post is queued on the same main looper after the one from
        // setLoggedIn, so setLoginState(false) always runs before UserSession.logout().
        onMainThread { UserSession.logout() }
    }

    // The interceptors call in from OkHttp's threads; the session's observable values change on the
    // main thread.
    private fun onMainThread(block: () -> Unit) {
        // On the main thread the block runs before this returns. Elsewhere it is posted and runs
        // later, so the caller cannot count on its effect when the call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    /** The server's day changed (its Date header): the VIP state is to be verified again. */
    fun onDateChanged() {
        // Only clears the verified flag; the VIP state itself stays as it is until it is verified
        // again.
        UserSession.setVipVerified(false)
    }

    /**
     * Opens one of the account's points pages (a web page under the points base URL) in the web
     * screen's points fragment, PointFragment, which hands the page the user's token.
     */
    fun openAccountPage(page: String) {
        // The page string travels in the bundle under PointFragment.START_PAGE_TYPE; the screen on
        // the route below reads it.
        val params = Bundle().apply {
            putString(PointFragment.START_PAGE_TYPE, page)
        }
        NavigationRouter.navigateToPath("/common/SimpleWebActivity", params)
    }

    /** The account as the statistics report it (userInfo): token, ids, login type, country. */
    val accessToken: String?
        get() = UserSession.getToken()

    /**
     * Same source as getAccount.
     */
    fun getUserId(): String? = UserSession.getUserIdOrDefault()

    fun getLoginType(): String? = UserSession.getLoginType()

    fun getCountryCode(): String? = UserSession.getCountryCode()

    /**
     * Reads UserSession.getIofDeprecated as it stands.
     */
    fun getAccountId(): String? = UserSession.getIofDeprecated()

    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()
}
