/*
 * Fetches the user and system message counts and publishes their sum, capped for display, in
 * messageCount. Every path sets a value, so observers always get an answer. The request uses the
 * literal tag "MessageModel", which onCleanup cancels.
 */
package com.drabevel.lib_ucenter.model

import app.network.call.CallTracker
import app.network.ucenter.UserCenterApi
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.MessageCountBean

class MessageModel : BaseModel() {
    val messageCount: ObservableValue<Int> = ObservableValue()

    fun fetchMessageCount() {
        UserCenterApi.getMessageCount(object : HXDataCallback<MessageCountBean> {
            override fun onSuccess(countBean: MessageCountBean?) {
                LogUtils.logDebug(
                    "MessageModel",
                    "getMessageCount onSuccess $countBean"
                )
                if (countBean != null) {
                    // For example, 60 user messages plus 50 system messages give 110, which is
                    // shown as 99; a sum of zero or below shows 0.
                    val sum = countBean.mUserMsg + countBean.mSysMsg
                    if (sum > 0) {
                        if (sum > 99) {
                            messageCount.setValue(99)
                        } else {
                            messageCount.setValue(sum)
                        }
                    } else {
                        messageCount.setValue(0)
                    }
                } else {
                    // A null body shows 0, the same as no messages.
                    messageCount.setValue(0)
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(
                    "MessageModel",
                    "getMessageCount onFailed ${errorResponse.message}"
                )
                // A failure shows 0 rather than keeping the previous count.
                messageCount.setValue(0)
            }
        }, "MessageModel")
    }

    override fun onCleanup() {
        CallTracker.cancelByTag("MessageModel")
    }
}
