/*
 * Loads the categories under one root id and publishes them through two observable values: a
 * non-null list goes to categoriesLiveData, while a null list or a failed call goes to
 * errorLiveData.
 */
package com.drabevel.module_detail.model

import app.network.call.CallTracker
import app.detail.api.ApiClient
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback

class CategoryListModel : BaseModel() {

    val categoriesLiveData = ObservableValue<List<CategoryBean>>()
    val errorLiveData = ObservableValue<ErrorResponse>()

    /**
     * Keeps the id of the latest loadCategories call, set before the request, so it changes even
     * when that request fails.
     */
    var rootId: String? = null

    override fun onCleanup() {
        // TAG is a constant shared by all instances, so this cancels every pending call tagged
        // with it.
        CallTracker.cancelByTag(TAG)
    }

    fun loadCategories(rootId: String) {
        this.rootId = rootId
        ApiClient.getCategories(rootId, object : HXDataCallback<List<CategoryBean>> {
            override fun onSuccess(data: List<CategoryBean>?) {
                if (data != null) {
                    categoriesLiveData.postValue(data)
                } else {
                    errorLiveData.postValue(ErrorResponse())
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                errorLiveData.postValue(errorResponse)
            }
        }, TAG)
    }

    companion object {
        private const val TAG = "CategoryListModel"
    }
}
