/*
 * Fetches watch-task details for an id through UserCenterApi and publishes the outcome in two
 * observable values that the activity watches. On success the result goes to watchSpecificData,
 * even when it is null; on failure the error response goes to errorData. The view model's tag is
 * passed along with the request.
 */
package com.drabevel.lib_ucenter.page.task

import app.state.ObservableValue
import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.WatchSpecificBean
import app.util2.LogUtils
import app.network.ucenter.UserCenterApi

class VideoTaskModel : BaseViewModel() {

    /**
     * Observers may receive null here when the call succeeds without a result.
     */
    val watchSpecificData = ObservableValue<WatchSpecificBean>()
    val errorData = ObservableValue<ErrorResponse>()

    init {
        // Used both as the log tag and as the request tag passed to the API.
        tag = VideoTaskModel::class.java.simpleName
    }

    /**
     * API
     */
    fun requestVideoTask(missionId: String) {
        UserCenterApi.getWatchSpecific(missionId, object : HXDataCallback<WatchSpecificBean> {
            override fun onSuccess(result: WatchSpecificBean?) {
                LogUtils.logDebug("MissionManager", "requestVideoTask. onSuccess : $result")

                if (result == null) {
                    LogUtils.logError(tag, "requestVideoTask result is null")
                }
                // A null result is still published so the screen leaves its loading state.
                watchSpecificData.value = result
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(
                    "MissionManager",
                    "requestVideoTask. onFail : ${errorResponse.message}"
                )
                // Only failures reach this value; successes never clear it.
                errorData.value = errorResponse
            }
        }, tag)
    }

}
