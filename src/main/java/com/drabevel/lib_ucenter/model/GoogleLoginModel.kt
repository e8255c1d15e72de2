/*
 * Runs Google sign-in through the shared DeviceInfo sign-in client and reports the outcome in
 * loginResult as SUCCESS, FAILED or NO_PALY. startGoogleLogin launches the sign-in activity. The
 * host activity must hand the returned Intent to onGoogleLoginResult, which stores the ID token in
 * googleToken.
 */
package com.drabevel.lib_ucenter.model

import app.network.call.CallTracker
import app.state.ObservableValue
import app.util2.DeviceInfo
import app.util2.LogUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.drabevel.common.base.BaseModel

class GoogleLoginModel : BaseModel() {
    val loginResult: ObservableValue<Int> = ObservableValue()

    var googleToken: String = ""

    fun signOutGoogle(context: Context) {
        // Only re-runs DeviceInfo's initGoogleSignIn with the given context; nothing else happens
        // here.
        DeviceInfo.instance.initGoogleSignIn(context)
    }

    fun startGoogleLogin(activity: Activity) {
        if (DeviceInfo.instance.isPlayServicesAvailable(activity)) {
            val signInClient = DeviceInfo.instance.signInClient
            // If Play services are present but no client exists, nothing is launched and
            // loginResult stays unchanged.
            if (signInClient != null) {
                val signInIntent = signInClient.signInIntent
                // The host activity receives the result under request code 9001.
                activity.startActivityForResult(signInIntent, 9001)
            }
        } else {
            loginResult.setValue(NO_PALY)
        }
    }

    fun onGoogleLoginResult(data: Intent?) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                .getResult(ApiException::class.java)
            // A null account or a null ID token still counts as success, with googleToken left
            // empty.
            googleToken = if (account != null) (account.idToken ?: "") else ""
            loginResult.setValue(0)
            LogUtils.logDebug(
                TAG, "onGoogleLoginResult. google" +
                        " accessToken = " + (if (googleToken.isEmpty()) "" else "***")
            )
        } catch (e: ApiException) {
            // getResult throws ApiException when sign-in fails or is cancelled, so both publish 1.
            LogUtils.logError(
                TAG, "onGoogleLoginResult. google login failed code = " +
                        e.statusCode
            )
            loginResult.setValue(1)
        }
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(Companion.TAG)
    }

    companion object {
        private const val TAG = "GoogleLoginModel"
        const val SUCCESS: Int = 0
        const val FAILED: Int = 1
        const val NO_PALY: Int = 2
    }
}
