/*
 * Drives Facebook sign-in and reports the outcome as an Int in loginResult: 0 for success, with
 * the token kept in facebookToken, or CANCEL or FAILED. initFacebook must run first, because it
 * creates callbackManager and registers the result callback. loginWithFacebook then starts the
 * login. The host activity must pass its onActivityResult through, so that the SDK can deliver the
 * result to that callback.
 */
package com.drabevel.lib_ucenter.model

import app.network.call.CallTracker
import app.state.ObservableValue
import app.util2.LogUtils
import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.base.BaseModel
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.LoginTargetApp

class FaceBookLoginModel : BaseModel() {
    /**
     * Set only by initFacebook; calling onActivityResult before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callbackManager: CallbackManager
    val loginResult: ObservableValue<Int> = ObservableValue()
    /**
     * Empty until a login succeeds; a cancel or error keeps whatever an earlier success stored.
     */
    var facebookToken: String = ""

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun initFacebook() {
        FacebookSdk.sdkInitialize(AppContextHolder.sInstance.applicationContext)
        callbackManager = CallbackManager.Factory.create()
        val instance = LoginManager.getInstance()
        instance.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                facebookToken = result.accessToken.token
                // Logs only whether a token is present, masked as stars, so the token itself never
                // reaches the log.
                LogUtils.logDebug(
                    TAG,
                    "initFaceBook. registerCallback facebookToken ：${if (facebookToken.isEmpty()) "" else "***"}"
                )
                // The literal 0 is the same value as SUCCESS.
                loginResult.setValue(0)
            }

            override fun onCancel() {
                LogUtils.logDebug(
                    TAG,
                    "initFaceBook. registerCallback facebook_account_oauth_Cancel"
                )
                loginResult.setValue(Companion.CANCEL)
            }

            override fun onError(exception: FacebookException) {
                LogUtils.logError(
                    TAG,
                    "initFaceBook. registerCallback facebook login onError"
                )
                loginResult.setValue(Companion.FAILED)
            }
        })
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(Companion.TAG)
    }

    fun loginWithFacebook(activity: Activity) {
        val instance = LoginManager.getInstance()
        // Prefers the installed Facebook app and falls back to web login; "rerequest" asks again
        // for permissions the user declined before.
        instance.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        instance.setDefaultAudience(DefaultAudience.FRIENDS)
        instance.setLoginTargetApp(LoginTargetApp.FACEBOOK)
        instance.setAuthType("rerequest")
        instance.setFamilyLogin(false)
        instance.setShouldSkipAccountDeduplication(false)
        // Asks only for public_profile; the result comes back through onActivityResult to the
        // callback from initFacebook.
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile"))
    }

    companion object {
        private const val TAG = "FaceBookLoginModel"
        const val SUCCESS: Int = 0
        const val FAILED: Int = 1
        const val CANCEL: Int = 2
    }
}
