/*
 * Network callback for cancelling a payment that only logs the outcome; the response body and
 * error details are ignored.
 */
package com.drabevel.module_me.page.vip

import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import okhttp3.ResponseBody
import app.util2.LogUtils

class CancelPaymentCallback : HXDataCallback<ResponseBody> {
    override fun onSuccess(res: ResponseBody?) {
        LogUtils.logDebug("VIPActivity", "cancelPayment success")
    }

    override fun onFailed(errorResponse: ErrorResponse) {
        LogUtils.logDebug("VIPActivity", "cancelPayment fail")
    }
}
