/*
 * Adds a bearer Authorization header built from AccountManager.token() to OkHttp requests.
 * Requests to the token path get the header only when they use DELETE; other methods pass through
 * unchanged. For every other path, the interceptor loads the account, runs a one-time refresh
 * check, sends the request and, on success, records the server's Date header. FailedException
 * codes 104404 and 104403 log out or show a dialog before the request is sent again. Any other
 * exception is rethrown after AccountManager.release() runs.
 */
package com.drabevel.common.network

import android.content.Intent
import app.account.AccountManager
import app.util2.LogUtils
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.widget.dialog.DialogActivity
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor : Interceptor {

    /**
     * Cleared by the first non-token request that reaches refreshTokenOnFirstOpen, so the refresh
     * check happens at most once per instance.
     */
    private var mIsFirstOpen = true

    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()
        // Only the URL path is compared, so host and query string do not affect which branch runs.
        return if (request.url.toUrl().path == LOGIN_URL_PATH){
            if(request.method == "DELETE"){
                val logetToken = "Bearer ${AccountManager.token()}"

                LogUtils.logDebug(TAG, "token : $logetToken")

                return chain.proceed(attchToken(request))
            }else{
                return chain.proceed(request)
            }
        }else{
            // Load comes before the first-open refresh and before any token read. The matching
            // release runs once the request ends, with a response or an exception.
            AccountManager.load()

            refreshTokenOnFirstOpen()

            val token = "Bearer ${AccountManager.token()}"
            LogUtils.logDebug(TAG, "token : $token")
            var response: Response
        try {
            response = chain.proceed(attchToken(request))
            if (response.isSuccessful) {
                val date = response.header("Date")
                HXServerDateManager.setServerDate(date)
            }
        } catch (e : Exception) {
            val exception = e as? FailedException
            val errorCode = exception?.res?.code
            // After logout, attchToken reads the token again, so the retried request carries
            // whatever token AccountManager returns after logging out.
            if (exception != null && errorCode == 104404) {
                LogUtils.logDebug(TAG, "Token invalid: $token")
                AccountManager.logout()
                response = chain.proceed(attchToken(request))
            } else if (exception != null && errorCode == 104403) {
                LogUtils.logDebug(TAG, "too many devices")
                    // The dialog call also clears the session before the retry, so the retried
                    // request gets the post-clear token.
                    showTooManyDevicesDialog()
                    response = chain.proceed(attchToken(request))
                } else {
                    // Any exception other than a FailedException with one of these two codes
                    // reaches the caller unchanged.
                    throw e
                }
            } finally {
                AccountManager.release()
            }
            return response
        }

    }

    /**
     * Concurrent requests wait here, so at most one of them can call refreshToken. The flag is
     * cleared whether or not a refresh was needed.
     */
    @Synchronized
    fun refreshTokenOnFirstOpen() {
        if (mIsFirstOpen) {
            if (AccountManager.needsRefresh() == true) {
                mIsFirstOpen = false
                LogUtils.logDebug(TAG, "firstOpen before refresh Bearer ${AccountManager.token()}")
                AccountManager.refreshToken()
                LogUtils.logDebug(TAG, "firstOpen after refresh Bearer ${AccountManager.token()}")
            }
        }
        mIsFirstOpen = false
    }

    /**
     * addHeader appends rather than replaces, so a request that already has an Authorization
     * header ends up with two.
     */
    fun attchToken(request: Request): Request {
        return request.newBuilder()
            .addHeader("Authorization", "Bearer ${AccountManager.token()}")
            .build()
    }

    /**
     * The lock and the isShowing flag together keep concurrent 104403 failures from opening more
     * than one dialog.
     */
    @Synchronized
    fun showTooManyDevicesDialog() {
        if (DialogActivity.isShowing) {
            LogUtils.logError(TAG, "dialog already show")
            return
        }
        DialogActivity.isShowing = true
        // The VIP state is read before clearSession so that the dialog receives the value from
        // before the session was cleared.
        val vipState = (AccountManager.isVip() == true)
        AccountManager.clearSession()
        AccountManager.setLoggedIn(false)
        val intent = Intent(AppContextHolder.sInstance.baseContext, DialogActivity::class.java)
        // This flag is required when an activity is started from a context that is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("vip_state", vipState)
        AppContextHolder.sInstance.startActivity(intent)
    }


    companion object {
        private val TAG = TokenInterceptor::class.java.simpleName
        private const val LOGIN_URL_PATH = "/auth/v1/token"
    }

}
