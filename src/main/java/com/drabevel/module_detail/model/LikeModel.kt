/*
 * Shows how many likes an episode has and whether the user liked it, and sends like and unlike
 * requests after a 500 ms debounce. getLikeState fills likeCount, likeFlag and likeStatus from the
 * server. addLike and removeLike report analytics and update the count and flag at once. They then
 * post a delayed message to a main-looper Handler. Each new tap removes both kinds of pending
 * message, so only the last tap in a burst reaches sendAddLike or sendRemoveLike. onCleanup drops
 * pending messages and cancels requests under the instance tag.
 */
package com.drabevel.module_detail.model

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.intent.RootTemplateMapper
import app.network.call.CallTracker
import app.state.ObservableValue
import app.statistics.AdEventSender
import app.util2.LogUtils
import app.detail.api.ApiClient
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_statistic.bean.LikeEvent
import com.drabevel.module_detail.bean.LikeBean
import com.drabevel.module_detail.bean.LikeCountBean

class LikeModel : BaseModel() {

    /**
     * The hashCode suffix keeps each instance's requests separately cancellable.
     */
    val tag: String = "LikeModel" + this.hashCode()

    /**
     * Changed optimistically by one on each tap before the server confirms.
     */
    val likeCount = ObservableValue<Int>()
    /**
     * True when a state lookup delivered a count, false when the lookup failed.
     */
    val likeStatus = ObservableValue<Boolean>()
    /**
     * Whether the user has liked the episode; flipped at once on each tap.
     */
    val likeFlag = ObservableValue<Boolean>()
    /**
     * Set to true only after the server confirms an add with a body; nothing here resets it.
     */
    val likeAdded = ObservableValue<Boolean>()
    private var handler: Handler? = null

    companion object {

        /**
         * The two codes let a single handler tell a pending like from a pending unlike.
         */
        private const val SEND_CODE_ADD = 1001

        private const val DELAY_DURATION: Long = 500


        private const val SEND_CODE_REMOVE = 1002
    }

    init {
        val looper: Looper = Looper.getMainLooper()
        // Bound to the main looper, so the delayed sends start on the main thread.
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    SEND_CODE_ADD -> {
                        sendAddLike(msg)
                    }
                    SEND_CODE_REMOVE -> {
                        sendRemoveLike(msg)
                    }
                }
            }
        }
    }

    /**
     * 获取点赞总数以及用户是否点赞过
     */
    fun getLikeState(rootId: String, seriesId: String, episodeId: String) {
        ApiClient.getLikeCount(
            rootId,
            seriesId,
            episodeId,
            object : HXDataCallback<List<LikeCountBean>> {
                override fun onSuccess(data: List<LikeCountBean>?) {
                    // The result sits three levels deep: the first item, then its first
                    // seriesLikeCounts entry, then that entry's first episodeLikeCounts entry. If
                    // any level is empty the method returns without setting likeStatus.
                    if (null != data && data.isNotEmpty() && !data[0]?.seriesLikeCounts.isNullOrEmpty()) {
                        val episodes = data[0]?.seriesLikeCounts?.get(0)?.episodeLikeCounts
                        if (episodes.isNullOrEmpty()){
                            return
                        }
                        // A missing count becomes 0 and a missing flag becomes false.
                        likeCount.value = episodes[0]?.likeCount ?: 0
                        likeFlag.value = episodes[0]?.isLike ?: false
                        likeStatus.value = true
                    }
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    LogUtils.logDebug(tag, "getLikeState onFailed : error = ${errorResponse.message}")
                    likeStatus.value = false
                }
            }, tag)
    }

    /**
     * 添加点赞
     */
    fun addLike(
        rootId: String,
        typeId: String?,
        seriesId: String,
        episodeId: String,
        typeName: String?,
        seriesName: String?,
        episodeName: String?
    ) {

        reportLikeEvent(rootId, typeId, seriesId, episodeId, typeName, seriesName, episodeName, "add")
        //removeMessages 去除快速点击重复发送请求
        handler?.removeMessages(SEND_CODE_ADD)
        handler?.removeMessages(SEND_CODE_REMOVE)

        //立刻更新赞数
        likeCount.value = likeCount.value?.plus(
            1
        )
        // If no count has loaded yet, likeCount is null and stays null, because the safe call
        // above skips the addition.
        likeFlag.value = true
        // For example, if the user taps like and then unlike within 500 ms, the pending add is
        // removed and the count goes up one and back down. Only the remove request is sent.
        val message = Message()
        message.what = SEND_CODE_ADD
        val param = Bundle()
        param.putString("root_id", rootId)
        param.putString("series_id", seriesId)
        param.putString("episode_id", episodeId)
        message.data = param
        // The ids travel in the Bundle because the handler runs after this method has returned.
        handler?.sendMessageDelayed(message, DELAY_DURATION)
    }

    /**
     * 取消点赞
     */
    fun removeLike(
        rootId: String,
        typeId: String?,
        seriesId: String,
        episodeId: String,
        typeName: String?,
        seriesName: String?,
        episodeName: String?
    ) {
        reportLikeEvent(rootId, typeId, seriesId, episodeId, typeName, seriesName, episodeName, "remove")

        //removeMessages 去除快速点击重复发送请求
        handler?.removeMessages(SEND_CODE_ADD)
        handler?.removeMessages(SEND_CODE_REMOVE)

        //立刻更新赞数
        likeCount.value = likeCount.value?.minus(
            1
        )
        // The same debounce applies as in addLike, with the count lowered and the flag cleared at
        // once.
        likeFlag.value = false
        val message = Message()
        message.what = SEND_CODE_REMOVE
        val param = Bundle()
        param.putString("root_id", rootId)
        param.putString("series_id", seriesId)
        param.putString("episode_id", episodeId)
        message.data = param
        handler?.sendMessageDelayed(message, DELAY_DURATION)
    }

    //退出的时候 将其取消掉
    override fun onCleanup() {
        // A tap made less than 500 ms before cleanup is dropped here and never reaches the server.
        handler?.removeCallbacksAndMessages(null)
        CallTracker.cancelByTag(tag)
    }


    //----------- private method -----------


    private fun sendAddLike(msg: Message) {
        val param = msg.data
        val rootId = param.getString("root_id")
        val seriesId = param.getString("series_id")
        val episodeId = param.getString("episode_id")
        // If any id is missing the request is skipped silently, and the count and flag already
        // changed on screen stay as they are.
        if (rootId.isNullOrEmpty() || seriesId.isNullOrEmpty() || episodeId.isNullOrEmpty()
        ) return
        ApiClient.giveALike(rootId!!, seriesId!!, episodeId!!, object : HXDataCallback<LikeBean> {
            override fun onSuccess(data: LikeBean?) {
                if (data != null) {
                    LogUtils.logDebug(tag, "addLike success : count = ${data.likeCount}")
                    // A failure only logs, so the count and flag shown after the tap are not
                    // reverted.
                    likeAdded.value = true
                }

            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(tag, "addLike onFailed : error = ${errorResponse.message}")
            }
        }, tag)
    }

    private fun sendRemoveLike(msg: Message) {
        val param = msg.data
        val rootId = param.getString("root_id")
        val seriesId = param.getString("series_id")
        val episodeId = param.getString("episode_id")
        if (rootId.isNullOrEmpty() || seriesId.isNullOrEmpty() || episodeId.isNullOrEmpty()
        ) return
        ApiClient.deleteALike(rootId!!, seriesId!!, episodeId!!, object :
            HXDataCallback<LikeBean> {
            override fun onSuccess(data: LikeBean?) {
                if (data != null) {
                    // A successful unlike only logs and sets no observable value.
                    LogUtils.logDebug(tag, "deleteALike success : count = ${data.likeCount}")
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(tag, "deleteALike onFailed : error = ${errorResponse.message}")
            }
        }, tag)
    }

    /**
     * Puts the action, ids and names into one flat LikeEvent content with eventName "likeEvent" on
     * page "play". The root name is looked up from rootId, and the event is sent as JSON through
     * AdEventSender.
     */
    private fun reportLikeEvent(
        rootId: String,
        categoryId: String?,
        seriesId: String,
        episodeId: String,
        typeName: String?,
        seriesName: String?,
        episodeName: String?,
        action: String
    ) {
        val content = LikeEvent.Content()
        content.setAction(action)
        content.setRootId(rootId)
        content.setCategoryId(categoryId)
        content.setSeriesId(seriesId)
        content.setEpisodeId(episodeId)
        content.setRootName(RootTemplateMapper.getType(rootId))
        content.setCategoryName(typeName)
        content.setSeriesName(seriesName)
        content.setEpisodeName(episodeName)
        val event = LikeEvent()
        event.setEventName("likeEvent")
        event.setPageName("play")
        event.setContent(content)
        val jsonObj = event.toJson()
        AdEventSender.sendEvent(jsonObj)
    }


}
