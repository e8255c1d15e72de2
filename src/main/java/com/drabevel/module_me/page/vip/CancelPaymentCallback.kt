package com.drabevel.module_me.page.vip

import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import okhttp3.continue__2
import app.util2.LogUtils

/**
 * Both outcomes are only logged; nothing on screen depends on the cancel result.
 */
class CancelPaymentCallback : HXDataCallback<continue__2>() {
    override fun onSuccess(res: continue__2?) {
        LogUtils.logDebug("VIPActivity", "cancelPayment success")
    }

    override fun onFailure(errorResponse: ErrorResponse) {
        LogUtils.logDebug("VIPActivity", "cancelPayment fail")
    }
}
