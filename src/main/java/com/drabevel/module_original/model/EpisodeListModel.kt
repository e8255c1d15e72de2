/*
 * Pages through a category's episodes and keeps one growing OriginalEpisodeListBean in
 * episodeList. Page 1, or the first response, replaces it; later pages are deduplicated against it
 * and appended to its list. An empty page sets noMoreData instead. loadEpisodeData fetches a
 * single episode and inserts it at the head of the held list, then signals episodeAdded. Paging
 * requests carry TAG so onCleanup can cancel them.
 */
package com.drabevel.module_original.model

import app.network.call.CallTracker
import app.original.api.OriginalRepository
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import com.drabevel.module_original.bean.OriginalEpisodeListBean

/**
 * @FileName EpisodeListModel
 */
class EpisodeListModel : BaseModel() {
    /** Episode list */
    val episodeList = ObservableValue<OriginalEpisodeListBean>()
    /** Error */
    val error = ObservableValue<ErrorResponse>()
    /** No more data */
    val noMoreData = ObservableValue<Boolean>()
    /** Episode added */
    val episodeAdded = ObservableValue<Boolean>()
    
    /**
     * To prevent duplicate data, deduplication is performed in memory and generates a new object for assignment
     */
    private fun dedupeEpisodes(list: OriginalEpisodeListBean?, page: Int): OriginalEpisodeListBean? {
        // The first pass keeps the first item for each episode id and preserves order; for
        // example, ids [a, b, a, c] become [a, b, c]. Items whose episode or id is null compare
        // equal to each other, so only the first such item survives.
        val realList = mutableListOf<OriginalEpisodeInfoBean>()
        list?.list?.forEach { episodeInfo ->
            if (realList.isEmpty()) {
                realList.add(episodeInfo)
                return@forEach
            }
            
            var repeatData = false
            realList.forEach rs@{
                if (it?.episode?.id == episodeInfo?.episode?.id) {
                    repeatData = true
                    return@rs
                }
            }
            
            if (!repeatData) {
                realList.add(episodeInfo)
            }
        }
        
        // The response object itself is changed here: its list is swapped for the deduplicated
        // one, and that same object is returned.
        list?.list = realList
        
        // Later pages also drop any item whose episode id is already held; for example, held [a,
        // b] and page [b, c] leave [c]. Page 1 skips this step because it replaces the held list.
        if (page != 1) {
            episodeList.value?.list?.forEach { episodeInfo ->
                list?.list?.let { list ->
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val innerTarget = iterator.next()
                        if (episodeInfo?.episode?.id == innerTarget?.episode?.id) iterator.remove()
                    }
                }
            }
        }
        
        return list
    }
    
    fun loadEpisodeData(episodeId: String?) {
        // A null or empty id returns with no request and no event.
        if (episodeId.isNullOrEmpty()) return
        
        OriginalRepository.getEpisodeInfo(episodeId, object : HXDataCallback<OriginalEpisodeInfoBean> {
            override fun onSuccess(result: OriginalEpisodeInfoBean?) {
                LogUtils.logDebug(TAG,"getEpisodeData success $result")
                if (result == null) return
                // The insert only happens when a list is already held; otherwise the fetched
                // episode is dropped. It goes to index 0 with no id check, unlike paged results.
                episodeList.value?.list?.let {
                    it.add(0, result)
                    episodeList.value = episodeList.value
                    episodeAdded.value = true
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG,"getEpisodeData failed")
            }
        })
    }
    
    fun loadEpisodes(
        categoryId: String?,
        page: Int,
        pageSize: Int,
        categoryTemplate: String?
    ) {
        // Both are needed; a blank one makes the call a no-op with no event.
        if (categoryId.isNullOrEmpty() || categoryTemplate.isNullOrEmpty()) return
        
        OriginalRepository.getOriginalEpisodeList(
            categoryId,
            page,
            pageSize,
            categoryTemplate = categoryTemplate,
            callback = object : HXDataCallback<OriginalEpisodeListBean> {
                override fun onSuccess(result: OriginalEpisodeListBean?) {
                    if (result != null) {
                        // A non-null response with a null or empty list ends paging. episodeList
                        // is left unchanged.
                        if (result.list.isNullOrEmpty()) {
                            noMoreData.value = true
                            return
                        }
                        
                        // First page or no data is returned directly
                        if (episodeList.value == null ||
                            page == 1
                        ) {
                            // On page 1 only the in-page dedupe runs, so a refresh replaces the
                            // held list wholesale.
                            episodeList.value = dedupeEpisodes(result, page)
                            return
                        }
                        
                        // Existing data
                        episodeList.value?.let { currItem ->
                            val currList = currItem.list ?: return@let
                            // Add new data
                            dedupeEpisodes(result, page)?.list?.let {
                                // The list is extended in place. The appended items exclude ids
                                // already held, so the list stays free of repeats as long as
                                // earlier pages were.
                                currList.addAll(it)
                            }
                            
                            // Reassign the value to notify the UI for updates
                            episodeList.value = episodeList.value
                            return
                        }
                    }
                    
                    // Reached on a null response. It is also reached when the held bean's list is
                    // null on a later page, because return@let skips the return above.
                    error.value = ErrorResponse()
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    error.value = errorResponse
                }
            }
            , tag = TAG
        )
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

    companion object {
        const val TAG = "EpisodeListModel"
    }
}
