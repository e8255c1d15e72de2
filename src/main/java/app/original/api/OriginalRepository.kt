/*
 * Sends each request of the Original module through an OriginalApiService obtained from
 * CallTracker, then enqueues the call with a caller-supplied tag and an HXDataCallback typed to
 * the expected response. No method here reads state that another one writes, apart from the
 * network setting on LoggingInterceptor that the episode-list method changes. Calls can be made in
 * any order. Several methods log their arguments at debug level before building the request.
 */
package app.original.api

import app.network.call.CallTracker
import app.util2.LogUtils
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_original.data.OriginalApiService
import com.drabevel.module_detail.bean.LikeBean
import com.drabevel.module_original.bean.FollowBean
import com.drabevel.module_original.bean.LikeCountBean
import com.drabevel.module_original.bean.LikeListBean
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import com.drabevel.module_original.bean.OriginalEpisodeListBean
import com.drabevel.module_original.bean.OriginalSeriesListBean
import network.interceptor.LoggingInterceptor
import okhttp3.ResponseBody

/**
 * Stateless facade over OriginalApiService; each method builds a service, starts one asynchronous call
 * and delivers the result only through the callback, returning nothing.
 */
object OriginalRepository {
    /**
     * Resolves to "OriginalRepository" and is used only as the log tag, never as the tag passed to
     * enqueue.
     */
    private val TAG = OriginalRepository::class.java.simpleName

    /**
     * When the caller omits the tag, the call is enqueued with "NULL_TAG".
     */
    fun getEpisodeInfo(
        episodeId: String,
        callback: HXDataCallback<OriginalEpisodeInfoBean>, tag: String = "NULL_TAG"
    ) {
        CallTracker.createService(OriginalApiService::class.java)
            .getEpisodeData(episodeId)
            .enqueue(tag, callback)
    }

    /**
     * The seriesId is sent together with the fixed arguments "all", 1 and 20, so callers cannot
     * change those three values.
     */
    fun getFollowState(
        seriesId: String, callback: HXDataCallback<FollowBean>,
        tag: String
    ) {
        LogUtils.logDebug(
            tag = TAG,
            msg = "getFollowState: seriesId= $seriesId"
        )
        CallTracker.createService(OriginalApiService::class.java)
            .getFollowState(
                "all",
                1,
                20,
                seriesId
            ).enqueue(tag, callback)
    }

    /**
     * Sends the whole likeList in a single request, whatever its length, including an empty list.
     */
    fun getLikeCount(
        likeList: List<LikeListBean>, callback: HXDataCallback<List<LikeCountBean>>,
        tag: String
    ) {
        CallTracker.createService(OriginalApiService::class.java)
            .getLikeList(likeList)
            .enqueue(tag, callback)
    }

    /**
     * Either id may be omitted. An omitted id is sent as an empty string, so a trailer-only lookup
     * passes episodeId as "".
     */
    fun getVodPlayUrl(
        episodeId: String = "", trailerId: String = "", callback: HXDataCallback<PlayUrlBean>,
        tag: String = "NULL_TAG"
    ) {
        LogUtils.logDebug(
            tag = TAG,
            msg = "getVodPlayUlr: episodeId = $episodeId, trailerId= $trailerId"
        )
        CallTracker.createService(OriginalApiService::class.java)
            .getOriginalPlayUrl(episodeId, trailerId)
            .enqueue(tag, callback)
    }

    /**
     * The order defaults to 0. Page, pageSize and categoryTemplate are sent unchanged.
     */
    fun getOriginalEpisodeList(
        categoryId: String,
        page: Int,
        pageSize: Int,
        order: Int = 0,
        categoryTemplate: String,
        callback: HXDataCallback<OriginalEpisodeListBean>,
        tag: String = "NULL_TAG",
        forceUseNetwork: Boolean = false
    ) {
        // Runs before the call is built and enqueued, and runs on every call. A call without
        // forceUseNetwork therefore sets the flag back to false rather than keeping the value from
        // the previous call.
        LoggingInterceptor.setForceUseNetwork(forceUseNetwork)
        CallTracker.createService(OriginalApiService::class.java)
            .getEpisodeListByCategory(categoryId, page, pageSize, order, categoryTemplate)
            .enqueue(tag, callback)
    }

    /**
     * Unlike getEpisodeInfo, this method has no default tag, so callers must pass one.
     */
    fun getOriginalSeriesList(
        rootId: String, callback: HXDataCallback<OriginalSeriesListBean>,
        tag: String
    ) {
        CallTracker.createService(OriginalApiService::class.java)
            .getOriginalSeriesList(rootId)
            .enqueue(tag, callback)
    }

    /**
     * Mirrors giveLike with the same three ids and the same LikeBean response.
     */
    fun deleteLike(
        rootId: String, seriesId: String, episodeId: String, callback: HXDataCallback<LikeBean>,
        tag: String
    ) {
        LogUtils.logDebug(
            tag = TAG,
            msg = "deleteALike: rootId= $rootId, seriesId= $seriesId, episodeId= $episodeId"
        )
        CallTracker.createService(OriginalApiService::class.java)
            .deleteALike(rootId, seriesId, episodeId)
            .enqueue(tag, callback)
    }

    /**
     * A null seriesName is passed on to the service as null. The ResponseBody callback receives
     * the body without mapping it to a bean.
     */
    fun addFollow(
        rootId: String, seriesId: String, seriesName: String?,
        callback: HXDataCallback<ResponseBody>, tag: String
    ) {
        LogUtils.logDebug(
            tag = TAG,
            msg = "addFollow: rootId= $rootId, seriesId= $seriesId, seriesName= $seriesName"
        )
        CallTracker.createService(OriginalApiService::class.java)
            .addFollow(rootId, seriesId, seriesName)
            .enqueue(tag, callback)
    }

    /**
     * The callback receives a List of CategoryBean for the given rootId.
     */
    fun getCategoryList(
        rootId: String,
        callback: HXDataCallback<List<CategoryBean>>,
        tag: String
    ) {
        CallTracker.createService(OriginalApiService::class.java)
            .getCategoryList(rootId)
            .enqueue(tag, callback)
    }

    fun giveLike(
        rootId: String, seriesId: String, episodeId: String, callback: HXDataCallback<LikeBean>,
        tag: String
    ) {
        LogUtils.logDebug(
            tag = TAG,
            msg = "giveALike: rootId= $rootId, seriesId= $seriesId, episodeId= $episodeId"
        )
        CallTracker.createService(OriginalApiService::class.java)
            .giveALike(rootId, seriesId, episodeId)
            .enqueue(tag, callback)
    }

    /**
     * Takes no ids and always requests with the fixed arguments "original", 1 and 20.
     */
    fun getFollowOriginal(callback: HXDataCallback<FollowBean>, tag: String) {
        LogUtils.logDebug(tag = TAG, msg = "getFollowOriginal")
        CallTracker.createService(OriginalApiService::class.java)
            .getFollowOriginal("original", 1, 20)
            .enqueue(tag, callback)
    }

    /**
     * Removes a follow by seriesId alone, with no rootId.
     */
    fun removeFollow(seriesId: String, callback: HXDataCallback<ResponseBody>, tag: String) {
        LogUtils.logDebug(tag = TAG, msg = "removeFollow: seriesId= $seriesId")
        // The "partial" argument is a constant, so every removal sends the same mode alongside the
        // seriesId.
        CallTracker.createService(OriginalApiService::class.java)
            .deleteFollow(seriesId, "partial")
            .enqueue(tag, callback)
    }
}
