/*
 * Verifies an email code in two requests: it first checks whether the email is registered and,
 * only if it is, submits the code. Results go out through two observable values, with success on
 * one and any error on the other.
 */
package com.drabevel.lib_ucenter.model

import app.network.call.CallTracker
import app.network.ucenter.UserCenterApi
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.CheckLoginBean
import okhttp3.ResponseBody

class VerifyCodeModel : BaseModel() {

    val verifySuccess = ObservableValue<Boolean>()
    val verifyError = ObservableValue<ErrorResponse?>()


    fun checkLogin(email: String?, countryCode: String?, code: String?) {
        // An empty or null email returns without setting either observable, so observers get no
        // event.
        if (email.isNullOrEmpty()) return

        UserCenterApi.checkLogin(email, object : HXDataCallback<CheckLoginBean> {
            override fun onSuccess(bean: CheckLoginBean?) {
                if (bean != null) {
                    if (bean.mIsRegistered == true) {
                        submitVerifyCode(email, countryCode, code)
                    } else {
                        // An unregistered email ends here with error code 115402, and no code is
                        // submitted.
                        verifyError.setValue(
                            ErrorResponse().apply {
                                this.code = 115402
                            }
                        )
                    }
                } else {
                    // A null body is reported as a default ErrorResponse, not as success.
                    verifyError.setValue(ErrorResponse())
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                verifyError.setValue(errorResponse)
            }
        }, MODEL_TAG)
    }

    fun submitVerifyCode(email: String?, countryCode: String?, code: String?) {
        // Null arguments are sent as empty strings.
        UserCenterApi.sendVerificationCode(email.orEmpty(), countryCode.orEmpty(), code.orEmpty(), object : HXDataCallback<ResponseBody> {
            override fun onSuccess(bean: ResponseBody?) {
                // Success is signalled whatever the response body holds, including null.
                verifySuccess.setValue(true)
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                verifyError.setValue(errorResponse)
            }
        }, MODEL_TAG)
    }

    override fun onCleanup() {
        // Cancels any in-flight calls tagged MODEL_TAG, which covers both requests made here.
        CallTracker.cancelByTag(MODEL_TAG)
    }

    companion object {
        private const val MODEL_TAG = "VerifyCodeModel"
    }
}
