/*
 * Loads the root list from the repository, drops entries whose alias is "live" or "original", and
 * posts the rest to rootListLiveData, while failures go to errorLiveData. Each request is tagged
 * with a fixed key so onCleanup can cancel a call still in flight.
 */
package com.drabevel.module_epg.model

import api.EpgRepository
import app.network.call.CallTracker
import app.intent.RootTemplateMapper
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.RootBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback

class RootListModel : BaseModel() {

    companion object {
        private const val TAG = "RootListModel"
    }

    val rootListLiveData = ObservableValue<List<RootBean>>()
    val errorLiveData = ObservableValue<ErrorResponse>()

    fun loadRootList() {
        val cacheKey = "RootListModel"
        EpgRepository.loadRootList(object : HXDataCallback<List<RootBean>> {
            override fun onSuccess(response: List<RootBean>?) {
                // A null or empty response is ignored and nothing is posted to either value, so
                // observers keep their last state.
                if (response.isNullOrEmpty()) return
                // The template mappings are updated from the full response, before the filtering
                // below.
                RootTemplateMapper.updateMappings(response)
                // The "live" and "original" roots are not shown in this list
                val roots = response.toMutableList()
                val iterator = roots.iterator()
                // Removal goes through the iterator so the list can be edited while it is walked.
                while (iterator.hasNext()) {
                    val rootBean = iterator.next()
                    if (rootBean?.mAlias == "live" || rootBean?.mAlias == "original") {
                        iterator.remove()
                    }
                }
                LogUtils.logDebug(TAG, "getRootList success : $roots")
                rootListLiveData.postValue(roots)
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                errorLiveData.postValue(errorResponse)
            }
        }, cacheKey)
    }

    override fun onCleanup() {
        val cacheKey = "RootListModel"
        // This must be the same key string as in loadRootList, or its request would not be
        // cancelled.
        CallTracker.cancelByTag(cacheKey)
    }

}
