/*
 * Tracks which series the user follows and changes that state, sending a follow analytics event
 * for each add or remove before any request. fetchFollowState sends the series ids of an episode
 * list as one comma-separated string and publishes the followed ids. addFollow and removeFollow
 * publish the series id through followResult or unfollowResult, so the UI can set or roll back its
 * follow state. All three requests carry TAG so onCleanup can cancel them.
 */
package com.drabevel.module_original.model

import app.auth.UserSession
import app.network.call.CallTracker
import app.intent.RootTemplateMapper
import app.original.api.OriginalRepository
import com.drabevel.phone.R.string as Res
import app.state.ObservableValue
import app.statistics.AdEventSender
import app.util2.LogUtils
import app.util2.ToastHelper
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_statistic.bean.FollowEvent
import com.drabevel.module_original.bean.FollowBean
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import okhttp3.ResponseBody

/**
 * @FileName FollowModel
 * @Description 关注模块
 */
class FollowModel : BaseModel() {
    /** 关注列表 */
    val followedIds = ObservableValue<List<String>>()
    /** 添加关注结果 */
    val followResult = ObservableValue<InnerTarget>()
    /** 取消关注结果 */
    val unfollowResult = ObservableValue<InnerTarget>()
    
    /**
     * Builds a FollowEvent holding a single program with the given ids and names, and sends it as
     * JSON. rootName comes from mapping rootId through RootTemplateMapper, and null arguments are
     * passed through as null.
     */
    private fun reportFollowEvent(
        rootId: String?,
        categoryId: String?,
        seriesId: String?,
        categoryName: String?,
        seriesName: String?,
        action: String
    ) {
        val program = FollowEvent.Program().apply {
            this.rootId = rootId
            this.categoryId = categoryId
            this.seriesId = seriesId
            this.rootName = RootTemplateMapper.getType(rootId)
            this.categoryName = categoryName
            this.seriesName = seriesName
        }
        
        val content = FollowEvent.ContentBean()
        content.action = action
        content.programs = mutableListOf<FollowEvent.Program>().also {
            it.add(program)
        }
        
        val event = FollowEvent().apply {
            this.eventName = "followEvent"
            this.pageName = "original"
            this.content = content
        }
        
        AdEventSender.send(event.toJson())
    }
    
    fun fetchFollowState(episodeList: List<OriginalEpisodeInfoBean>?) {
        val seriesIds = arrayListOf<String>()
        // Episodes with a null series or series id are skipped; for example, series ids s1, null,
        // s2 give "s1,s2". A null or empty list still sends a request, with an empty string.
        episodeList?.forEach {
            it?.series?.let { series ->
                series.id?.let { seriesIds.add(it) }
            }
        }
        
        val followStateIds = seriesIds.joinToString(",")
        OriginalRepository.getFollowState(followStateIds, object : HXDataCallback<FollowBean> {
            override fun onSuccess(result: FollowBean?) {
                LogUtils.logDebug(TAG,"getFollowState onSuccess : $result")
                val followIds = mutableListOf<String>()
                // A null body or an empty list publishes an empty list, so observers treat every
                // series as not followed.
                if (!result?.list.isNullOrEmpty()) {
                    result?.list?.forEach { follow ->
                        follow?.seriesId?.let { followIds.add(it) }
                    }
                }
                followedIds.value = followIds
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG,"getFollowState onFailed : ${errorResponse.message}")
                errorResponse.code?.let {
                    // Only this error code clears the followed ids. Any other failure publishes
                    // nothing and leaves followedIds as it was.
                    if (it == 105102) {
                        val followIds = arrayListOf<String>()
                        followedIds.value = followIds
                    }
                }
            }
        }, TAG)
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }
    
    fun removeFollow(
        rootId: String?,
        categoryId: String?,
        seriesId: String?,
        categoryName: String?,
        seriesName: String?
    ) {
        // The remove event is sent even when seriesId is null and no request follows.
        reportFollowEvent(rootId, categoryId, seriesId, categoryName, seriesName, "remove")
        if (seriesId == null) return
        
        OriginalRepository.removeFollow(seriesId, object : HXDataCallback<ResponseBody> {
            override fun onSuccess(result: ResponseBody?) {
                LogUtils.logDebug(TAG,"removeFollow onSuccess : $result")
                unfollowResult.value = InnerTarget(mSeriesId = seriesId)
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG,"removeFollow onFailed : ${errorResponse.message}")
                // A logged-out user gets unfollowResult instead, so the series stays shown as
                // unfollowed. The failure toast appears in both cases.
                if (UserSession.isLoggedIn())
                    followResult.value = InnerTarget(mSeriesId = seriesId) // 还原关注状态
                else
                    unfollowResult.value = InnerTarget(mSeriesId = seriesId)
                
                ToastHelper.showShortToast(Res.remove_follow_failed)
            }
        }, TAG)
    }
    
    fun addFollow(
        rootId: String?,
        categoryId: String?,
        seriesId: String?,
        targetId: String?,
        categoryName: String?,
        seriesName: String?
    ) {
        reportFollowEvent(rootId, categoryId, seriesId, categoryName, seriesName, "add")
        // The request goes out only with all three ids; the event is still reported when any is null.
        if (rootId == null || seriesId == null || targetId == null) return
        
        OriginalRepository.addFollow(rootId, seriesId, seriesName, object : HXDataCallback<ResponseBody> {
            override fun onSuccess(result: ResponseBody?) {
                LogUtils.logDebug(TAG,"addFollow onSuccess : $result")
                // mTitle carries seriesName so observers receive the title along with the id; the
                // remove path sends only the id.
                followResult.value = InnerTarget(mSeriesId = seriesId, mTitle = seriesName)
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG,"addFollow onFailed : ${errorResponse.message}")
                // The toast follows the rollback, and unlike removeFollow there is no login check
                // here.
                unfollowResult.value = InnerTarget(mSeriesId = seriesId) // 还原关注状态
                ToastHelper.showShortToast(Res.add_follow_failed)
            }
        }, TAG)
    }

    companion object {
        const val TAG = "FollowModel"
    }
}
