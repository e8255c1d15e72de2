/*
 * Loads series recommended for a given series and publishes at most ten of them. fetchRecommend
 * calls ApiClient.getSeriesList. The callback sets hasData to false when the call fails or the
 * list is empty; otherwise it sets hasData to true and fills recommendList. TAG is a fixed
 * constant, so every ForYouModel instance shares one tag when onCleanup cancels calls.
 */
package com.drabevel.module_detail.model

import app.network.call.CallTracker
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.SeriesBean
import com.drabevel.common.bean.SeriesListBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import app.detail.api.ApiClient

class ForYouModel : BaseModel() {

    companion object {
        private const val TAG = "ForYouModel"
    }

    val recommendList = ObservableValue<MutableList<SeriesBean>?>()

    val hasData = ObservableValue<Boolean>()

    fun fetchRecommend(seriesId: String?) {
        // A null or empty id returns without a request, so neither value changes.
        if (seriesId.isNullOrEmpty()) return
        ApiClient.getSeriesList(seriesId, object : HXDataCallback<SeriesListBean> {
            override fun onSuccess(data: SeriesListBean?) {
                //接口返回200，但是没有数据也是失败
                if (data?.mSeries.isNullOrEmpty()){
                    // recommendList keeps its previous contents in this case.
                    hasData.value = false
                    return
                }
                hasData.value = true
                // The list is trimmed to ten: 15 entries yield the first 10 as a new list, while 7
                // entries are all copied.
                recommendList.value = if ((data?.mSeries?.size ?: 0) > 10) {
                    data?.mSeries?.subList(0, 10)?.toMutableList()
                } else {
                    data?.mSeries?.toMutableList()
                }

            }

            override fun onFailed(errorResponse: ErrorResponse) {
                hasData.value = false
            }

        }, TAG)
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

}
