/*
 * Loads live-content data for one root id: a single category through getCategoryList and a channel
 * listing through getLiveChannels. Each result goes into its own ObservableValue, while empty or
 * failed responses go to the shared errorData. Both requests pass TAG, the same tag onCleanup
 * hands to CallTracker.cancelByTag, which ties the requests to this model's cleanup. Loading
 * channels also updates liveCounts from each channel before channelData is set.
 */
package com.drabevel.module_live.model

import app.api.LiveContentApi as LiveApi
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_live.bean.LiveChannelBean
import app.network.call.CallTracker
import app.report.ErrorReporter
import app.state.ObservableValue

class LiveModel : BaseModel() {
    /**
     * Holds only the first element of the returned list; any further categories in the response
     * are dropped.
     */
    val categoryData = ObservableValue<CategoryBean>()
    val channelData = ObservableValue<LiveChannelBean>()
    /**
     * Shared by both loaders, so this value alone does not tell which request failed; an empty or
     * null result posts a blank ErrorResponse() rather than a server error.
     */
    val errorData = ObservableValue<ErrorResponse>()
    /**
     * Keyed by channel id, and entries are overwritten but never removed, so ids from earlier
     * loads stay in the map.
     */
    val liveCounts = mutableMapOf<String, Int>()

    fun loadCategories(rootId: String) {
        LiveApi.getCategoryList(rootId,object : HXDataCallback<List<CategoryBean>> {
            override fun onSuccess(data: List<CategoryBean>?) {
                // An empty list and a null first element are both treated as failure.
                if (!data.isNullOrEmpty() && data[0] != null) {
                    categoryData.value = data[0]
                } else {
                    errorData.value = ErrorResponse()
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                // The failure is reported under the "categories" key with the server code and
                // message before being forwarded to observers.
                ErrorReporter.report("categories", errorResponse.code, errorResponse.message)
                errorData.value = errorResponse
            }

        },TAG)
    }

    fun loadLiveChannels(rootId: String,categoryId: String) {
        LiveApi.getLiveChannels(rootId,categoryId,callback = object : HXDataCallback<LiveChannelBean> {
            override fun onSuccess(data: LiveChannelBean?) {
                if (data != null) {
                    val liveChannels = data.lives
                    if (liveChannels != null) {
                        for (item in liveChannels) {
                            if (item != null) {
                                // Items with a null id are skipped, and a missing DVRRetainHours
                                // is stored as 0; e.g. lives [{id "a", hours null}, {id null,
                                // hours 5}] yields liveCounts["a"] = 0 and nothing else, and a
                                // repeated id keeps the later item's value.
                                item.id?.let { id ->
                                    liveCounts[id] = item.DVRRetainHours ?: 0
                                }
                            }
                        }
                    }
                    // Set after the loop, so liveCounts already reflects this response when
                    // channelData observers run.
                    channelData.value = data
                } else {
                    errorData.value = ErrorResponse()
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                ErrorReporter.report("lives", errorResponse.code, errorResponse.message)
                errorData.value = errorResponse
            }

        },tag = TAG)
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

    companion object {
        private const val TAG = "LiveModel"
    }
}
