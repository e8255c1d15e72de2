/*
 * Fetches the comment count for one resource and publishes it as a single integer in
 * commentCountLiveData; failures are only logged, so observers get no value then.
 */
package com.drabevel.module_detail.model

import app.network.call.CallTracker
import app.util2.LogUtils
import app.detail.api.ApiClient
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_detail.bean.CommentCountBean

class CommentModel : BaseModel() {

    val commentCountLiveData = ObservableValue<Int>()

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

    fun loadCommentCount(resourceId: String?) {
        // A null or empty id sends no request and posts nothing.
        if (resourceId.isNullOrEmpty()) return
        ApiClient.getCommentCount(resourceId!!, object : HXDataCallback<List<CommentCountBean>> {
            override fun onSuccess(data: List<CommentCountBean>?) {
                if (data != null && data.isNotEmpty()) {
                    // Only the first bean is read: a null entry or null count posts 0, and an
                    // empty list posts nothing.
                    commentCountLiveData.postValue(data[0]?.count ?: 0)
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG, "getCommentCount onFailed ${errorResponse.message}")
            }
        }, TAG)
    }

    companion object {
        private const val TAG = "CommentModel"
    }
}
