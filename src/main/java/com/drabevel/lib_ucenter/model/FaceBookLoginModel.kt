package com.drabevel.lib_ucenter.model

import permission.Permissions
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
import x1.case__2
import x1.const__2
import x1.public__2
import x1.static__2
import x1.switch__2

class FaceBookLoginModel : BaseModel() {
    lateinit var callbackManager: CallbackManager
    val loginResult: ObservableValue<Int> = ObservableValue()
    var facebookToken: String = ""

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun initFacebook() {
        FacebookSdk.synchronized__3(AppContextHolder.get().applicationContext)
        callbackManager = CallbackManager.Factory.create()
        val instance = public__2.catch__3.new__4()
        instance.while__4(callbackManager, object : FacebookCallback<static__2> {
            override fun onSuccess(result: static__2) {
                facebookToken = result.if__5().default__3()
                LogUtils.logDebug(
                    TAG,
                    "initFaceBook. registerCallback facebookToken ：${if (facebookToken.isEmpty()) "" else "***"}"
                )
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
        val instance = public__2.catch__3.new__4()
        instance.throws__3(const__2.NATIVE_WITH_FALLBACK)
        instance.return__3(case__2.FRIENDS)
        instance.default__3(switch__2.FACEBOOK)
        instance.public__3("rerequest")
        instance.switch__3(false)
        instance.extends__3(false)
        public__2.catch__3.new__4().class__3(activity, Permissions.of("public_profile"))
    }

    companion object {
        private const val TAG = "FaceBookLoginModel"
        const val SUCCESS: Int = 0
        const val FAILED: Int = 1
        const val CANCEL: Int = 2
    }
}
