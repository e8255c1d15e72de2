/*
 * Handles likes on original episodes: it sends like and unlike requests after a short delay,
 * reports each action as an analytics event straight away, and fetches like counts for a batch of
 * episodes. addLike and removeLike each clear any pending like or unlike message before posting a
 * new one, so a burst of taps ends in one request for the last action. The main-looper handler
 * passes that message to addLikeFromMessage or deleteLikeFromMessage, which call
 * OriginalRepository. Every request and message is tied to TAG or the handler, so onCleanup can
 * drop pending messages and cancel calls still in flight.
 */
package com.drabevel.module_original.model

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.intent.RootTemplateMapper
import app.network.call.CallTracker
import app.original.api.OriginalRepository
import app.state.ObservableValue
import app.statistics.AdEventSender
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_statistic.bean.LikeEvent
import com.drabevel.module_original.bean.EpisodeLikeCountsBean
import com.drabevel.module_detail.bean.LikeBean
import com.drabevel.module_original.bean.LikeCountBean
import com.drabevel.module_original.bean.LikeListBean
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import com.drabevel.module_original.bean.SeriesIdListBean

class LikeModel : BaseModel() {
    /**
     * Holds the flattened per-episode counts from the latest successful getLikeState; each success
     * replaces the whole list.
     */
    val episodeLikeCounts = ObservableValue<List<EpisodeLikeCountsBean>>()
    /**
     * Set only by addLike, before the delayed request, so observers see it at once even if the
     * request is later replaced or dropped.
     */
    val likeTarget = ObservableValue<InnerTarget>()

    private var handler: Handler? = null

    init {
        // Bound to the main looper, so the delayed like and unlike requests start on the main
        // thread.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                when (msg.what) {
                    HANDLER_ADD_LIKE -> addLikeFromMessage(msg)

                    HANDLER_REMOVE_LIKE -> deleteLikeFromMessage(msg)

                }
            }
        }
    }

    /**
     * Reads the ids that removeLike put in the bundle; if any is null or empty, no request is
     * made, though the analytics event was already sent.
     */
    private fun deleteLikeFromMessage(msg: Message) {
        val rootId = msg.data.getString(BUNDLE_KEY_ROOT_ID)
        val seriesId = msg.data.getString(BUNDLE_KEY_SERIES_ID)
        val episodeId = msg.data.getString(BUNDLE_KEY_EPISODE_ID)

        if (rootId.isNullOrEmpty() || seriesId.isNullOrEmpty() || episodeId.isNullOrEmpty()) {
            return
        }

        OriginalRepository.deleteLike(rootId, seriesId, episodeId, DeleteLikeCallback(), TAG)
    }

    /**
     * Sends the event, then replaces any pending message with a delayed add; for example, addLike
     * at 0 ms followed by removeLike at 200 ms cancels the add, and only the remove goes out at
     * about 700 ms.
     */
    fun addLike(
        rootId: String?,
        categoryId: String?,
        seriesId: String?,
        episodeId: String?,
        categoryName: String?,
        seriesName: String?,
        episodeName: String?
    ) {
        reportLikeEvent(
            rootId, categoryId, seriesId, episodeId, categoryName, seriesName, episodeName, "add"
        )

        //先删除再添加，保证只有一个消息
        handler?.removeMessages(HANDLER_ADD_LIKE)
        handler?.removeMessages(HANDLER_REMOVE_LIKE)

        likeTarget.value =
            InnerTarget(mEpisodeId = episodeId, mSeriesId = seriesId, mTitle = seriesName)

        // Only the three ids the repository call needs go into the bundle; the category and names
        // are used just for the event.
        val msg = Message()
        msg.what = HANDLER_ADD_LIKE

        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY_ROOT_ID, rootId)
        bundle.putString(BUNDLE_KEY_SERIES_ID, seriesId)
        bundle.putString(BUNDLE_KEY_EPISODE_ID, episodeId)
        msg.data = bundle

        handler?.sendMessageDelayed(msg, DURATION_SEND_LIKE)
    }

    /**
     * Runs on the handler about DURATION_SEND_LIKE after the last addLike; any null or empty id
     * skips the request.
     */
    private fun addLikeFromMessage(msg: Message) {
        val rootId = msg.data.getString(BUNDLE_KEY_ROOT_ID)
        val seriesId = msg.data.getString(BUNDLE_KEY_SERIES_ID)
        val episodeId = msg.data.getString(BUNDLE_KEY_EPISODE_ID)

        if (rootId.isNullOrEmpty() || seriesId.isNullOrEmpty() || episodeId.isNullOrEmpty()) {
            return
        }

        OriginalRepository.giveLike(
            rootId, seriesId, episodeId, AddLikeCallback(), TAG
        )
    }

    /**
     * 上报点赞相关埋点
     * @param rootId 根分类Id
     * @param categoryId 分类Id
     * @param seriesId 系列Id
     * @param episodeId 集数Id
     * @param categoryName 分类名
     * @param seriesName 系列名
     * @param action 操作类型
     */
    private fun reportLikeEvent(
        rootId: String?,
        categoryId: String?,
        seriesId: String?,
        episodeId: String?,
        categoryName: String?,
        seriesName: String?,
        episodeName: String?,
        action: String?
    ) {
        val content = LikeEvent.Content()
        content.setAction(action)
        content.setRootId(rootId)
        content.setCategoryId(categoryId)
        content.setSeriesId(seriesId)
        content.setEpisodeId(episodeId)
        // The root name is not passed in but is looked up from rootId.
        content.setRootName(RootTemplateMapper.getType(rootId))
        content.setCategoryName(categoryName)
        content.setSeriesName(seriesName)
        content.setEpisodeName(episodeName)

        val event = LikeEvent()
        event.setEventName("likeEvent")
        event.setPageName("original")
        event.setContent(content)
        // The event is serialized to JSON and sent right away, whether or not the delayed request
        // later runs.
        val json = event.toJson()
        AdEventSender.sendEvent(json)
    }

    /**
     * Works like addLike but queues a remove and leaves likeTarget unchanged.
     */
    fun removeLike(
        rootId: String?,
        categoryId: String?,
        seriesId: String?,
        episodeId: String?,
        categoryName: String?,
        seriesName: String?,
        episodeName: String?
    ) {
        reportLikeEvent(
            rootId, categoryId, seriesId, episodeId, categoryName, seriesName, episodeName,
            "remove"
        )

        //先删除再添加，保证只有一个消息
        handler?.removeMessages(HANDLER_ADD_LIKE)
        handler?.removeMessages(HANDLER_REMOVE_LIKE)

        val msg = Message()
        msg.what = HANDLER_REMOVE_LIKE

        val bundle = Bundle()
        bundle.putString(BUNDLE_KEY_ROOT_ID, rootId)
        bundle.putString(BUNDLE_KEY_SERIES_ID, seriesId)
        bundle.putString(BUNDLE_KEY_EPISODE_ID, episodeId)
        msg.data = bundle

        handler?.sendMessageDelayed(msg, DURATION_SEND_LIKE)
    }

    /**
     * Builds the request tree: one LikeListBean per distinct rootId, each holding one
     * SeriesIdListBean per distinct series with its episode ids. For example, e1 and e2 in s1 and
     * e3 in s2, all under r1, give r1 with s1 holding e1 and e2, and s2 holding e3.
     */
    fun getLikeState(episodeInfoList: List<OriginalEpisodeInfoBean?>?) {
        val rootIdList = ArrayList<String>()

        episodeInfoList?.forEach {
            val rootId = it?.series?.rootId

            // The contains check removes duplicates and keeps the order in which ids are first
            // seen.
            if (rootId != null && !rootIdList.contains(rootId)) {
                rootIdList.add(rootId)
            }
        }

        val likeListBeanList = ArrayList<LikeListBean>()

        rootIdList.forEach {
            val likeListBean = LikeListBean(it, ArrayList())
            likeListBeanList.add(likeListBean)
        }

        val seriesIdList = ArrayList<String>()

        episodeInfoList?.forEach {
            val sId = it?.series?.id

            if (sId != null && !seriesIdList.contains(sId)) {
                seriesIdList.add(sId)
            }
        }

        val seriesIdListBeanList = ArrayList<SeriesIdListBean>()

        seriesIdList.forEach {
            // rootId starts as null and is filled in by the loop below.
            val seriesIdListBean = SeriesIdListBean(it, ArrayList(), null)
            seriesIdListBeanList.add(seriesIdListBean)
        }

        episodeInfoList?.forEach { episodeInfo ->
            seriesIdListBeanList.forEach { seriesIdListBean ->
                if (episodeInfo?.series?.id == seriesIdListBean.seriesId) {
                    // Episodes with no id add nothing here, but they still set the series' rootId.
                    episodeInfo?.episode?.id?.let { seriesIdListBean.episodeIds?.add(it) }
                    seriesIdListBean.rootId = episodeInfo?.series?.rootId
                }
            }
        }

        // A series whose rootId stayed null matches no root entry, so it is left out of the
        // request.
        seriesIdListBeanList.forEach { seriesIdListBean ->
            likeListBeanList.forEach { likeListBean ->
                if (seriesIdListBean.rootId == likeListBean.rootId) {
                    likeListBean.seriesList?.add(seriesIdListBean)
                }
            }
        }

        // The request is sent even when the list is empty, for example when episodeInfoList is
        // null.
        OriginalRepository.getLikeCount(likeListBeanList, object : HXDataCallback<List<LikeCountBean>> {
            override fun onSuccess(bean: List<LikeCountBean>?) {
                val episodeLikeCountsList = ArrayList<EpisodeLikeCountsBean>()

                // Flattens root, then series, then episode into one list; null entries are
                // skipped.
                bean?.forEach {
                    it?.seriesLikeCounts?.forEach { seriesLikeCount ->
                        if (seriesLikeCount != null) {
                            seriesLikeCount.episodeLikeCounts?.let { counts ->
                                episodeLikeCountsList.addAll(counts)
                            }
                        }
                    }
                }

                episodeLikeCounts.value = episodeLikeCountsList
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                // On failure episodeLikeCounts keeps its old value; the error is only logged.
                LogUtils.logDebug(TAG, "getLikeState onFailed : error = ${errorResponse.message}")
            }
        }, TAG)
    }

    /**
     * Removing all messages drops a like or unlike that is still waiting out its delay, so it is
     * never sent.
     */
    override fun onCleanup() {
        handler?.removeCallbacksAndMessages(null)

        CallTracker.cancelByTag(TAG)
    }

    companion object {
        const val TAG: String = "LikeModel"

        const val BUNDLE_KEY_ROOT_ID = "root_id"
        const val BUNDLE_KEY_SERIES_ID = "series_id"
        const val BUNDLE_KEY_EPISODE_ID = "episode_id"

        /**
         * Message what codes that tell the handler which request to make.
         */
        const val HANDLER_ADD_LIKE = 1001
        const val HANDLER_REMOVE_LIKE = 1002

        /**
         * Debounce delay in milliseconds.
         */
        const val DURATION_SEND_LIKE = 500L
    }

    /**
     * Both callbacks only log; a failed request changes no observable state.
     */
    class DeleteLikeCallback : HXDataCallback<LikeBean> {
        override fun onSuccess(bean: LikeBean?) {
            if (bean != null) {
                LogUtils.logDebug(TAG, "deleteALike success : count = ${bean.likeCount}")
            }
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            LogUtils.logDebug(TAG, "deleteALike onFailed : error = ${errorResponse.message}")
        }
    }

    class AddLikeCallback : HXDataCallback<LikeBean> {
        override fun onSuccess(bean: LikeBean?) {
            if (bean != null) {
                LogUtils.logDebug(TAG, "addLike success : count = ${bean.likeCount}")
            }
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            LogUtils.logDebug(TAG, "addLike onFailed : error = ${errorResponse.message}")
        }
    }
}
