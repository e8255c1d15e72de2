/*
 * Asks the user center whether an email is bound and publishes the answer as a Boolean in
 * emailState for observers. The request carries TAG, so onCleanup can cancel it while it is in
 * flight.
 */
package com.drabevel.lib_ucenter.model

import app.network.call.CallTracker
import app.network.ucenter.UserCenterApi
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.EmailBindBean

class CheckEmailModel : BaseModel() {
    val emailState: ObservableValue<Boolean> = ObservableValue()

    fun checkBindEmail() {
        UserCenterApi.getEmailBind(object : HXDataCallback<EmailBindBean> {
            override fun onSuccess(bean: EmailBindBean?) {
                LogUtils.logDebug(
                    Companion.TAG,
                    "getEmailState. checkBindEmailStatus onSuccess"
                )
                // A null body publishes false, the same as an unbound email.
                if (bean == null) {
                    emailState.setValue(false)
                } else {
                    emailState.setValue(bean.isBind())
                }
            }

            // A failed request also publishes false, so observers cannot tell a failed check from
            // an unbound email.
            override fun onFailed(errorResponse: ErrorResponse) {
                emailState.setValue(false)
            }
        }, Companion.TAG)
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(Companion.TAG)
    }

    companion object {
        private const val TAG = "CheckEmailModel"
    }
}
