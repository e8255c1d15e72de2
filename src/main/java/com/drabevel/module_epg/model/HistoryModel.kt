/*
 * Fetches the user's most recent history entry (page 1, one item, type "normal") and publishes it
 * to historyData, but only for a logged-in session.
 */
package com.drabevel.module_epg.model

import app.auth.UserSession
import app.network.call.CallTracker
import api.EpgRepository
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_epg.bean.HistoryBean

class HistoryModel : BaseModel() {

    val historyData = ObservableValue<HistoryBean?>()

    fun loadHistories() {
        // Without a login no request is sent, and historyData keeps its previous value.
        if (!UserSession.isLoggedIn()) {
            return
        }

        EpgRepository.loadHistory(1, 1, "normal", object : HXDataCallback<HistoryBean>{
            override fun onSuccess(bean: HistoryBean?) {
                LogUtils.logDebug("HistoryModel", "getHistories onSuccess $bean")
                // A null body and a failed call are only logged, so historyData is not cleared.
                bean?.let {
                    historyData.value = it
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug("HistoryModel", "getHistories onFailed ${errorResponse.message}")
            }
        },"HistoryModel")
    }

    override fun onCleanup() {
        CallTracker.cancelByTag("HistoryModel")
    }
}
