/*
 * Handles the server reply to a supplementary order for a locally held purchase. Success clears
 * the stored purchaseToken, records this purchase's orderId as lastOrderId and reloads the pay
 * state; failure clears the token only when ContentBinding.shouldRetry accepts the error code.
 */
package com.drabevel.module_me.page.vip

import binding.ContentBinding
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_me.bean.LocalPurchase
import com.drabevel.module_me.bean.ProductIdBean
import app.util2.LogUtils
import app.util2.PrefStore

class SupplementOrderCallback(private val purchase: LocalPurchase, private val activity: VIPActivity) : HXDataCallback<ProductIdBean> {
    override fun onSuccess(res: ProductIdBean?) {
        LogUtils.logDebug("VIPActivity", "supplement order onSuccess: $res")
        // Overwrites the token before storing the order id, so that token is not submitted again.
        PrefStore.putString("purchaseToken", "")
        PrefStore.putString("lastOrderId", purchase.orderId)
        activity.reloadPayState()
    }

    override fun onFailed(errorResponse: ErrorResponse) {
        LogUtils.logDebug("VIPActivity", "supplement order onFailed: ${errorResponse.getCode()} ${errorResponse.getMessage()}")
        // The Int code is passed as a string; when the check is false the stored token stays in
        // place.
        if (ContentBinding.shouldRetry(errorResponse.getCode().toString())) {
            PrefStore.putString("purchaseToken", "")
        }
    }
}
