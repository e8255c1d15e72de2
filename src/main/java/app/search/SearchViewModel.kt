/*
 * Runs EPG searches through EpgRepository and publishes each outcome to a pair of observable
 * values, one for results and one for errors. Each public method starts one repository call, and
 * every callback path ends by setting exactly one value of its pair. searchAll filters the reply:
 * it publishes only if at least one category has items, tagging the reply with the query;
 * otherwise it builds an ErrorResponse carrying the query. The paged searches publish whatever
 * arrives, even null, while topSearchWords turns an empty word list into an error.
 */
package app.search

import androidx.lifecycle.ViewModel
import api.EpgRepository
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_epg.bean.TopSearchListBean
import com.drabevel.module_epg.page.search.bean.SearchAllBean
import com.drabevel.module_epg.page.search.bean.SearchClassicTvBean
import com.drabevel.module_epg.page.search.bean.SearchLivesBean
import com.drabevel.module_epg.page.search.bean.SearchOriginalsBean

/**
 * 搜索界面的ViewModel
 * 负责处理搜索相关的数据加载和业务逻辑
 */
class SearchViewModel : ViewModel() {

    // ====== 响应式状态变量 ======
    // 这些ObservableValue用于在数据加载完成后通知UI更新

    val searchAllResult = ObservableValue<SearchAllBean>()
    /**
     * Carries searchAll failures, including successful replies with no
     * items in any category.
     */
    val searchAllError = ObservableValue<ErrorResponse>()
    /**
     * In these paged category pairs the result value can receive null, since those callbacks
     * publish even empty replies.
     */
    val searchOriginalsResult = ObservableValue<SearchOriginalsBean>()
    val searchOriginalsError = ObservableValue<ErrorResponse>()
    val searchLivesResult = ObservableValue<SearchLivesBean>()
    val searchLivesError = ObservableValue<ErrorResponse>()
    val searchClassicTvResult = ObservableValue<SearchClassicTvBean>()
    val searchClassicTvError = ObservableValue<ErrorResponse>()
    /**
     * Besides repository failures, topSearchError also gets a blank ErrorResponse when the word
     * list is null or empty.
     */
    val topSearchResult = ObservableValue<TopSearchListBean>()
    val topSearchError = ObservableValue<ErrorResponse>()

    /**
     * 执行全局搜索
     * @param query 搜索关键词
     * @param pageSize 每页数量，默认20
     */
    fun searchAll(query: String, pageSize: Int = 20) {
        EpgRepository.searchAll(query, pageSize, object : HXDataCallback<SearchAllBean> {

            override fun onSuccess(data: SearchAllBean?) {
                LogUtils.logDebug(TAG, "searchAll onSuccess")

                // A reply counts as empty unless some category object exists with a non-empty
                // list; e.g. classictv with 0 items, original null and live with 3 items still
                // publishes the data.
                if (data != null && (data.classictv != null || data.original != null || data.live != null)) {
                    val tvList = if (data.classictv != null) data.classictv!!.list else null
                    val tvSize = tvList?.size ?: 0

                    // 检查各分类是否有数据，有数据则标记关键词并保存结果
                    if (tvSize != 0) {
                        data.keyWord = query
                        searchAllResult.setValue(data)
                    } else {
                        val originalList = if (data.original != null) data.original!!.list else null
                        val originalSize = originalList?.size ?: 0

                        if (originalSize != 0) {
                            data.keyWord = query
                            searchAllResult.setValue(data)
                        } else {
                            val liveList = if (data.live != null) data.live!!.list else null
                            val liveSize = liveList?.size ?: 0

                            if (liveSize != 0) {
                                data.keyWord = query
                                searchAllResult.setValue(data)
                            } else {
                                LogUtils.logError(TAG, "searchAll result is null")
                                // The error carries the query, so the empty-result case still
                                // records which search produced it.
                                val response = ErrorResponse()
                                response.query = query
                                searchAllError.setValue(response)
                            }
                        }
                    }
                } else {
                    LogUtils.logError(TAG, "searchAll result is null")
                    val response = ErrorResponse()
                    response.query = query
                    searchAllError.setValue(response)
                }
            }

            // Repository errors go out unchanged, without the query that the empty-result path
            // adds.
            override fun onFailed(error: ErrorResponse) {
                val code = error.code
                val message = error.message
                LogUtils.logDebug(TAG, "searchAll onFailed: $code, $message")
                searchAllError.setValue(error)
            }
        })
    }

    /**
     * 搜索经典电视剧
     * @param query 搜索关键词
     * @param pageIndex 页码
     * @param pageSize 每页数量
     */
    fun searchClassicTv(query: String, pageIndex: Int, pageSize: Int) {
        EpgRepository.searchClassicTv(query, pageIndex, pageSize, object : HXDataCallback<SearchClassicTvBean> {

            override fun onSuccess(data: SearchClassicTvBean?) {
                LogUtils.logDebug(TAG, "searchClassicTv success")

                // A null reply or list is only logged; it is still published as the result, so
                // observers must handle null.
                if (data == null || data.list == null) {
                    LogUtils.logError(TAG, "searchLive result is null")
                }

                searchClassicTvResult.setValue(data)
            }

            override fun onFailed(error: ErrorResponse) {
                val code = error.code
                val message = error.message
                LogUtils.logDebug(TAG, "searchTv error: $code, $message")
                searchClassicTvError.setValue(error)
            }
        })
    }

    /**
     * 搜索直播频道
     * @param query 搜索关键词
     * @param pageIndex 页码
     * @param pageSize 每页数量
     */
    fun searchLives(query: String, pageIndex: Int, pageSize: Int) {
        EpgRepository.searchLives(query, pageIndex, pageSize, object : HXDataCallback<SearchLivesBean> {
            override fun onSuccess(data: SearchLivesBean?) {
                LogUtils.logDebug(TAG, "searchLive success")

                if (data == null || data.list == null) {
                    LogUtils.logError(TAG, "searchLive result is null")
                }

                searchLivesResult.setValue(data)
            }

            override fun onFailed(error: ErrorResponse) {
                val code = error.code
                val message = error.message
                LogUtils.logDebug(TAG, "searchLive error: $code, $message")
                searchLivesError.setValue(error)
            }
        })
    }

    /**
     * 搜索原创内容
     * @param query 搜索关键词
     * @param pageIndex 页码
     * @param pageSize 每页数量
     */
    fun searchOriginals(query: String, pageIndex: Int, pageSize: Int) {
        EpgRepository.searchOriginals(query, pageIndex, pageSize, object : HXDataCallback<SearchOriginalsBean> {
            override fun onSuccess(data: SearchOriginalsBean?) {
                LogUtils.logDebug(TAG, "searchOriginal success")

                if (data == null || data.list == null) {
                    LogUtils.logError(TAG, "searchOriginal result is null")
                }

                searchOriginalsResult.setValue(data)
            }

            override fun onFailed(error: ErrorResponse) {
                val code = error.code
                val message = error.message
                LogUtils.logDebug(TAG, "searchOriginal error: $code, $message")
                searchOriginalsError.setValue(error)
            }
        })
    }

    /**
     * 加载热门搜索词
     */
    fun topSearchWords() {
        EpgRepository.loadTopSearch(object : HXDataCallback<TopSearchListBean> {
            override fun onSuccess(data: TopSearchListBean?) {
                LogUtils.logDebug(TAG, "topSearchWords onSuccess")
                // A null reply or null list is treated the same as an empty list.
                val list = if (data != null) data.list else null

                if (list != null && !list.isEmpty()) {
                    topSearchResult.setValue(data)
                } else {
                    LogUtils.logError(TAG, "result or items is null")
                    // No query or code is set on this error, unlike the one searchAll builds.
                    topSearchError.setValue(ErrorResponse())
                }
            }

            override fun onFailed(error: ErrorResponse) {
                LogUtils.logError(TAG, "topSearchWords onFailed. errorResponse is $error")
                topSearchError.setValue(error)
            }
        }, TAG)
    }

    companion object {
        private val TAG = SearchViewModel::class.java.simpleName
    }
}
