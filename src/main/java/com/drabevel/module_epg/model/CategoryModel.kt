/*
 * Keeps a paged list of series for one category and publishes it through three observable values:
 * the accumulated list, a finished flag and the last error. Each loadSeriesList call sends the
 * page request with the version token from the previous response, then replaces the list on page 1
 * or appends to it on later pages. The "CategoryModel" tag on every request lets onCleanup cancel
 * any call still in flight.
 */
package com.drabevel.module_epg.model

import app.network.call.CallTracker
import api.EpgRepository
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.SeriesBean
import com.drabevel.common.bean.SeriesListBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback

class CategoryModel : BaseModel() {

    val seriesList = ObservableValue<MutableList<SeriesBean>>()
    val errorData = ObservableValue<ErrorResponse>()
    val finishedFlag = ObservableValue<Boolean>()

    /**
     * Version token (mDataVersion) from the latest successful response, sent with the next
     * request; a missing token is stored as "".
     */
    private var nextId: String = ""

    fun loadSeriesList(rootId: String, categoryId: String, page: Int, pageSize: Int) {
        EpgRepository.loadSeriesList(rootId, categoryId, page, pageSize, "", "", nextId,
            object : HXDataCallback<SeriesListBean>{
                override fun onSuccess(bean: SeriesListBean?) {
                    bean?.let {
                        // The token is updated before the list is checked, so even an empty page
                        // moves it forward.
                        nextId = bean.mDataVersion ?: ""
                        val list = it.mSeries
                        // A null or empty page marks the end and leaves the current list as it is.
                        if (list.isNullOrEmpty()){
                            finishedFlag.value = true
                            return
                        }
                        // the first page or an empty list replaces the data, later pages are appended
                        if (seriesList.value == null || page == 1) {
                            seriesList.value = it.mSeries?.toMutableList()
                            return
                        }
                        // The list is changed in place, so it is assigned back to seriesList after
                        // addAll.
                        seriesList.value?.let { data ->
                            data.addAll(it.mSeries!!)
                            seriesList.value = seriesList.value

                            // For example, with mTotal 45 and pages of 20, the sizes run 20, 40,
                            // 45 and the flag is set on the third page; page 1 returns earlier and
                            // never makes this check.
                            if (seriesList.value?.size == it.mTotal){
                                finishedFlag.setValue(true)
                            }
                            return
                        }
                    }
                    // Reached only when the response body is null; observers receive a default
                    // ErrorResponse.
                    errorData.value = ErrorResponse()
                }


                override fun onFailed(errorResponse: ErrorResponse) {
                    errorData.value = errorResponse
                }
            },"CategoryModel")
    }

    override fun onCleanup() {
        CallTracker.cancelByTag("CategoryModel")
    }
}
