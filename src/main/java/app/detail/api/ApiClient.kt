/*
 * Wraps the detail-screen network requests. Each function builds a fresh ApiService through
 * CallTracker.createService, calls one endpoint with its arguments, and hands the call to enqueue
 * together with the caller's tag and HXDataCallback; the result reaches the caller only through
 * that callback. Some functions first log their arguments through LogUtils. Some also call
 * LoggingInterceptor.setForceUseNetwork(true), which is state shared through LoggingInterceptor;
 * nothing in this object sets it back to false, so once any of them runs it stays set for every
 * later request. Functions with a default tag use "NULL_TAG" when the caller passes none.
 */
package app.detail.api

import app.network.call.CallTracker
import app.util2.LogUtils
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.bean.SeriesListBean
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_detail.bean.CommentCountBean
import com.drabevel.module_detail.bean.EpisodeListBean
import com.drabevel.module_detail.bean.FollowBean
import com.drabevel.module_detail.bean.LikeBean
import com.drabevel.module_detail.bean.LikeCountBean
import com.drabevel.module_detail.bean.LikeListBean
import com.drabevel.module_detail.bean.PlayPositionBean
import com.drabevel.module_detail.bean.SeriesIdListBean
import network.interceptor.LoggingInterceptor
import okhttp3.ResponseBody

object ApiClient {

    /**
     * The class's simple name, used as the log tag for every LogUtils.logDebug call below.
     */
    private val TAG = ApiClient::class.java.simpleName


    /**
     * 获取 history 过滤列表
     * @param rootId 频道ID
     * @param seriesId 剧ID
     * @param seriesName 剧名
     * @param episodeId 集ID
     * @param episodeName 集名
     * @param episodeShortName 集简称
     * @param playOffset 当前播放位置
     * @param duration 播放长度
     */
    fun getFilteredList(
        rootId: String?,
        seriesId: String?,
        seriesName: String?,
        episodeId: String?,
        episodeName: String?,
        episodeShortName: String?,
        playOffset: Int?,
        duration: Int?,
        callback: HXDataCallback<ResponseBody>,
        tag: String = "NULL_TAG"
    ) = CallTracker.createService(ApiService::class.java)
        .addHistory(
            rootId,
            seriesId,
            seriesName,
            episodeId,
            episodeName,
            episodeShortName,
            playOffset,
            duration
        )
        .enqueue(tag, callback)

    /**
     * 获取点播地址
     * @param episodeId 集ID
     * @param trailerId 预告ID
     */
    fun getVodPlayUrl(
        episodeId: String = "",
        trailerId: String = "",
        callback: HXDataCallback<PlayUrlBean>,
        tag: String = "NULL_TAG"
    ) = run {
        // Logs both ids before the request; because both have defaults, a caller can pass only one
        // of them.
        LogUtils.logDebug(TAG, "getVodPlayUlr: episodeId = $episodeId, trailerId= $trailerId")
        // Sets the LoggingInterceptor flag before the service is created, so it is already set
        // when this play-URL request is built, and it remains set afterwards.
        LoggingInterceptor.setForceUseNetwork(true)
        // Requests the play URL for the episode and trailer pair; the PlayUrlBean arrives through
        // callback.
        CallTracker.createService(ApiService::class.java)
            .getPlayUrl(episodeId, trailerId)
            .enqueue(tag, callback)
    }

    /**
     * 获取相关的剧列表
     * @param seriesId 剧ID
     */
    fun getSeriesList(seriesId: String, callback: HXDataCallback<SeriesListBean>, tag: String) =
        CallTracker.createService(ApiService::class.java)
            .getRecommendations(seriesId)
            .enqueue(tag, callback)

    /**
     * 获取分类列表
     * @param rootId 频道ID
     */
    fun getCategories(rootId: String, callback: HXDataCallback<List<CategoryBean>>, tag: String) =
        CallTracker.createService(ApiService::class.java)
            .getCategories(rootId)
            .enqueue(tag, callback)

    /**
     * 获取喜欢状态
     * @param rootId 频道ID
     * @param seriesId 剧ID
     * @param episodeId 集ID
     */
    fun getLikeCount(
        rootId: String,
        seriesId: String,
        episodeId: String,
        callback: HXDataCallback<List<LikeCountBean>>,
        tag: String
    ) = run {
        // Same shared flag as in getVodPlayUrl, set before the request body is assembled.
        LoggingInterceptor.setForceUseNetwork(true)
        // Wraps the single episode in the nested shape that getLikeCounts takes: root, then
        // series, then episode ids. For rootId "r", seriesId "s" and episodeId "e", the body
        // becomes [LikeListBean("r", [SeriesIdListBean("s", ["e"])])], so each request asks about
        // exactly one episode.
        val seriesIdList = arrayListOf<String>()
        seriesIdList.add(episodeId)
        val likeIds = arrayListOf<SeriesIdListBean>()
        likeIds.add(SeriesIdListBean(seriesId, seriesIdList))
        val likeList = arrayListOf<LikeListBean>()
        likeList.add(LikeListBean(rootId, likeIds))

        // Sends the one-element list. The reply is still typed as a List<LikeCountBean>, even
        // though only one episode was asked for.
        CallTracker.createService(ApiService::class.java)
            .getLikeCounts(likeList)
            .enqueue(tag, callback)
    }

    /**
     * 获取剧历史进度
     * @param seriesId 剧ID
     */
    fun addPlayHistory(
        rootId: String?, seriesId: String?, seriesName: String?, episodeId: String?, episodeName: String?,
        episodeShortName: String?, position: Int?, duration: Int?, callback: HXDataCallback<ResponseBody>,
        tag: String = "NULL_TAG"
    ) =
        CallTracker.createService(ApiService::class.java)
            .addHistory(rootId, seriesId, seriesName, episodeId, episodeName, episodeShortName, position, duration)
            .enqueue(tag, callback)

    /**
     * Fetches the stored play positions for one series as a list of PlayPositionBean. Unlike
     * getSeriesDetail, it does no logging and does not set the network flag.
     */
    fun getPlayPositions(
        seriesId: String,
        callback: HXDataCallback<List<PlayPositionBean>>,
        tag: String
    ) =
        CallTracker.createService(ApiService::class.java)
            .getPlayPositions(seriesId)
            .enqueue(tag, callback)


    /**
     * 获取剧详情
     * @param seriesId 剧ID
     */
    fun getSeriesDetail(seriesId: String, callback: HXDataCallback<SeriesDetailBean>, tag: String) = run {
    LogUtils.logDebug(TAG, "getSeriesDetail: seriesId= $seriesId")

    // Sets the shared flag before the series-detail request is built.
    LoggingInterceptor.setForceUseNetwork(true)
    CallTracker.createService(ApiService::class.java)
            .getSeriesDetail(seriesId)
        .enqueue(tag, callback)
    }

    /**
     * 获取点赞评论集数统计
     * @param episodeId 集ID
     */
    fun getCommentCount(episodeId: String, callback: HXDataCallback<List<CommentCountBean>>, tag: String) = run {
        LogUtils.logDebug(TAG, "getCommentCount : episodeId = ${episodeId}")

        // Sets the shared flag before the comment-count request.
        LoggingInterceptor.setForceUseNetwork(true)
        // Passes the fixed value "latest" as the second argument to getCommentCounts, alongside
        // the episode id.
        CallTracker.createService(ApiService::class.java)
            .getCommentCounts(episodeId, "latest")
            .enqueue(tag, callback)
    }


    /**
     * 获取集列表
     * @param seriesId 剧ID
     */
    fun getEpisodeList(seriesId: String, callback: HXDataCallback<EpisodeListBean>, tag: String) = run {
        LogUtils.logDebug(TAG, "getEpisodeList: seriesId= $seriesId")

        // This call has no setForceUseNetwork, so the request goes out with whatever value the
        // flag already holds from earlier calls.
        CallTracker.createService(ApiService::class.java)
            .getEpisodeList(seriesId)
            .enqueue(tag, callback)
    }

    /**
     * 增加收藏剧
     * @param rootId 频道ID
     * @param seriesId 剧ID
     * @param seriesName 剧名
     */
    fun addFollow(
        rootId: String,
        seriesId: String,
        seriesName: String?,
        callback: HXDataCallback<ResponseBody>,
        tag: String
    ) = run {
    LogUtils.logDebug(TAG, "addFollow: rootId= $rootId, seriesId= $seriesId, seriesName= $seriesName")

        // seriesName may be null and is passed through unchanged; the reply is the raw
        // ResponseBody.
        CallTracker.createService(ApiService::class.java)
            .addFavorite(rootId, seriesId, seriesName)
            .enqueue(tag, callback)
    }

    /**
     * 获取剧的收藏状态
     * @param seriesId 剧ID
     */
    fun getFollowState(seriesId: String, callback: HXDataCallback<FollowBean>, tag: String) = run {
    LogUtils.logDebug(TAG, "getFollowState: seriesId= $seriesId")

    // Sets the shared flag before the favorites query.
    LoggingInterceptor.setForceUseNetwork(true)
    // Queries favorites with the fixed arguments "all", 1 and 20 plus the series id. The
    // FollowBean delivered to callback is the only way the caller learns the follow state.
    CallTracker.createService(ApiService::class.java)
            .getFavorites(
                "all",
                1,
                20,
                seriesId
            )
            .enqueue(tag, callback)
    }

    /**
     * 点赞
     * @param rootId 频道ID
     * @param seriesId 剧ID
     * @param episodeId 集ID
     */
    fun giveALike(
        rootId: String,
        seriesId: String,
        episodeId: String,
        callback: HXDataCallback<LikeBean>,
        tag: String
    ) = run {
    LogUtils.logDebug(TAG, "giveALike: rootId= $rootId, seriesId= $seriesId, episodeId= $episodeId")

        // Sends the three ids to addLike; the resulting LikeBean is delivered through callback.
        CallTracker.createService(ApiService::class.java)
            .addLike(rootId, seriesId, episodeId)
            .enqueue(tag, callback)
    }

    /**
     * 取消点赞
     * @param rootId 频道ID
     * @param seriesId 剧ID
     * @param episodeId 集ID
     */
    fun deleteALike(
        rootId: String,
        seriesId: String,
        episodeId: String,
        callback: HXDataCallback<LikeBean>,
        tag: String
    ) = run {
    LogUtils.logDebug(TAG, "deleteALike: rootId= $rootId, seriesId= $seriesId, episodeId= $episodeId")

        CallTracker.createService(ApiService::class.java)
            .getLikeStatus(rootId, seriesId, episodeId)
            .enqueue(tag, callback)
    }

    /**
     * 取消收藏
     * @param seriesId 剧ID
     */
    fun removeFollow(
        seriesId: String,
        callback: HXDataCallback<ResponseBody>,
        tag: String
    ) = run {
    LogUtils.logDebug(TAG, "removeFollow: seriesId= $seriesId")

        // Passes the series id with the fixed argument "partial"; the reply is the raw
        // ResponseBody.
        CallTracker.createService(ApiService::class.java)
            .removeFavorite(seriesId, "partial")
            .enqueue(tag, callback)
    }



}
