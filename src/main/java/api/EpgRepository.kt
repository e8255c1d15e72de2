package api

import app.network.call.CallTracker
import app.util2.LogUtils
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.bean.RootBean
import com.drabevel.common.bean.SeriesListBean
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_epg.bean.BannerListBean
import com.drabevel.module_epg.bean.ConfigurationBean
import com.drabevel.module_epg.bean.GroupCardsBean
import com.drabevel.module_epg.bean.HistoryBean
import com.drabevel.module_epg.bean.TopSearchListBean
import com.drabevel.module_epg.page.search.bean.SearchAllBean
import com.drabevel.module_epg.page.search.bean.SearchClassicTvBean
import com.drabevel.module_epg.page.search.bean.SearchLivesBean
import com.drabevel.module_epg.page.search.bean.SearchOriginalsBean
import network.interceptor.LoggingInterceptor

object EpgRepository {
    private val TAG = EpgRepository::class.java.simpleName

    fun loadRootList(
        callback: HXDataCallback<List<RootBean>>,
        tag: String = "NULL_TAG",
        forceUseNetwork: Boolean = false
    ) {
        // The flag is applied globally before the call is built, so it also affects any
        // other request made while it is set.
        LoggingInterceptor.setForceUseNetwork(forceUseNetwork)
        CallTracker.createService(ApiService::class.java)
            .getRoots()
            .enqueue(tag, callback)
    }

    fun loadGroupCards(rootId: String, page: Int, size: Int,
                       callback: HXDataCallback<GroupCardsBean>, tag: String = "NULL_TAG", forceUseNetwork: Boolean = false) {
        LogUtils.logDebug(TAG,"getGroupCardList: rootId= $rootId,page= $page,size= $size")
        LoggingInterceptor.setForceUseNetwork(forceUseNetwork)
        CallTracker.createService(ApiService::class.java)
            .getGroupCards(rootId, page, size)
            .enqueue(tag, callback)
    }

    fun loadSeriesList(
        rootId: String,
        categoryId: String,
        page: Int,
        size: Int,
        sort: String = "",
        order: String = "",
        dataVersion: String,
        callback: HXDataCallback<SeriesListBean>, tag: String = "NULL_TAG", forceUseNetwork: Boolean = false
    ) {
        // The log line has no separator between categoryId and page, so the two run together in
        // output.
        LogUtils.logDebug(TAG,"getSeriesList: rootId= $rootId, categoryId= ${categoryId}page= $page," +
                " size= $size, dataVersion= $dataVersion")
        LoggingInterceptor.setForceUseNetwork(forceUseNetwork)
        CallTracker.createService(ApiService::class.java)
            .getClassicTvSeries(rootId, categoryId, page,
                size, sort, order, dataVersion)
            .enqueue(tag, callback)
    }

    /**
     * Unlike most loaders, this one takes no force-network flag and leaves the current interceptor
     * setting as it is.
     */
    fun loadConfiguration(callback: HXDataCallback<ConfigurationBean>, tag: String) {
        CallTracker.createService(ApiService::class.java)
            .getConfiguration()
            .enqueue(tag, callback)
    }

    /**
     * Loads history records
     *
     * @param page The page number
     * @param size The number of items per page
     * @param queryFlag Query flag, "normal" by default
     * @param callback The callback to handle the history records
     * @param tag The request tag
     */
    fun loadHistory(page: Int, size: Int, queryFlag: String = "normal",
                    callback: HXDataCallback<HistoryBean>,
                    tag: String = "NULL_TAG") {
        // No force-network flag is set here, so the request uses whatever flag the last call left
        // behind.
        CallTracker.createService(ApiService::class.java)
            .getHistories(page, size, queryFlag)
            .enqueue(tag, callback)
    }

    fun loadBannerList(rootId: String, callback: HXDataCallback<BannerListBean>, tag: String = "NULL_TAG", forceUseNetwork: Boolean = false) {
        // Here the flag is set before the debug log, the reverse of the other loaders; the order
        // has no effect on the request.
        LoggingInterceptor.setForceUseNetwork(forceUseNetwork)
        LogUtils.logDebug(TAG,"getBannerList: rootId= $rootId")
        CallTracker.createService(ApiService::class.java)
            .getBanners(rootId)
            .enqueue(tag, callback)
    }

    fun searchLives(q: String, page: Int, size: Int,
                    callback: HXDataCallback<SearchLivesBean>, tag: String = "NULL_TAG") {
        // Search calls never touch the force-network flag.
        CallTracker.createService(ApiService::class.java)
            .searchLives(q, page, size)
            .enqueue(tag, callback)
    }

    fun loadCategoryList(rootId: String, callback: HXDataCallback<MutableList<CategoryBean>>,
                         tag: String = "NULL_TAG", forceUseNetwork: Boolean = false) {
        LogUtils.logDebug(TAG,"getCategoryList: rootId= $rootId")
        LoggingInterceptor.setForceUseNetwork(forceUseNetwork)
        CallTracker.createService(ApiService::class.java)
            .getCategories(rootId)
            .enqueue(tag, callback)
    }

    fun searchOriginals(q: String, page: Int, size: Int,
                        callback: HXDataCallback<SearchOriginalsBean>,
                        tag: String = "NULL_TAG") {
        CallTracker.createService(ApiService::class.java)
            .searchOriginals(q, page, size)
            .enqueue(tag, callback)
    }

    /**
     * searchAll sends no page, so the service returns its first page.
     */
    fun searchAll(q: String, size: Int, callback: HXDataCallback<SearchAllBean>,
                  tag: String = "NULL_TAG") {
        CallTracker.createService(ApiService::class.java)
            .searchAll(q, size)
            .enqueue(tag, callback)
    }

    fun loadTopSearch(callback: HXDataCallback<TopSearchListBean>, tag: String) {
        CallTracker.createService(ApiService::class.java)
            .getTopSearches()
            .enqueue(tag, callback)
    }

    fun searchClassicTv(q: String, page: Int, size: Int,
                        callback: HXDataCallback<SearchClassicTvBean>,
                        tag: String = "NULL_TAG") {
        CallTracker.createService(ApiService::class.java)
            .searchClassicTv(q, page, size)
            .enqueue(tag, callback)
    }
}
