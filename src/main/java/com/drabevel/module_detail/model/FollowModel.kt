/*
 * Keeps track of whether the user follows a series, and asks the server to add a follow, remove it
 * or look it up. addFollow and removeFollow first send an analytics event. Then they issue an
 * ApiClient request whose callback writes the outcome into followState. fetchFollowState also
 * writes followResult to say whether the lookup returned data. Every request carries the instance
 * tag, so onCleanup can cancel whatever is still pending, and observers only see new values once
 * the server has answered.
 */
package com.drabevel.module_detail.model

import app.auth.UserSession
import app.intent.RootTemplateMapper
import app.network.call.CallTracker
import app.resources.StringResIds
import app.state.ObservableValue
import app.statistics.AdEventSender
import app.util2.LogUtils
import app.util2.ToastHelper
import app.detail.api.ApiClient
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_statistic.bean.FollowEvent
import com.drabevel.module_detail.bean.FollowBean
import okhttp3.ResponseBody

class FollowModel : BaseModel() {

    /**
     * The hashCode suffix gives each instance its own tag, so cleaning up one FollowModel cancels
     * only its own calls.
     */
    val tag: String = "FollowModel" + this.hashCode()

    /**
     * True when the series counts as followed; written by all three requests.
     */
    val followState = ObservableValue<Boolean>()
    /**
     * True once a state lookup returned data and false when it failed; add and remove never touch
     * it.
     */
    val followResult = ObservableValue<Boolean>();

    /**
     * 添加追剧
     */
    fun addFollow(
        rootId: String,
        typeId: String?,
        seriesId: String,
        episodeId: String,
        typeName: String?,
        seriesName: String?
    ) {
        // The event is sent before the request, so it is reported even when the request later
        // fails.
        reportFollowEvent(rootId, typeId, seriesId, typeName, seriesName, "add")
        ApiClient.addFollow(rootId, seriesId, seriesName, object : HXDataCallback<ResponseBody> {
            override fun onSuccess(data: ResponseBody?) {
                LogUtils.logDebug(tag, "addFollow onSuccess : $data")
                followState.value = true
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(tag, "addFollow onFailed : ${errorResponse.message}")
                // A failed add shows the series as not followed and tells the user with a toast.
                followState.value = false
                ToastHelper.showShortToast(StringResIds.addFollowFailed)
            }

        }, tag)
    }

    /**
     * 取消追剧
     */
    fun removeFollow(
        rootId: String,
        typeId: String?,
        seriesId: String,
        typeName: String?,
        seriesName: String?
    ) {
        reportFollowEvent(rootId, typeId, seriesId, typeName, seriesName, "remove")
        ApiClient.removeFollow(seriesId, object : HXDataCallback<ResponseBody> {
            override fun onSuccess(data: ResponseBody?) {
                LogUtils.logDebug(tag, "removeFollow onSuccess : $data")
                followState.value = false
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(tag, "removeFollow onFailed : ${errorResponse.message}")
                // A failed remove falls back to the login status: a logged-in user still sees the
                // series as followed, a logged-out user sees it as not followed.
                followState.value = UserSession.isLoggedIn()
                ToastHelper.showShortToast(StringResIds.removeFollowFailed)
            }

        }, tag)
    }

    /**
     * 获取追剧状态
     */
    fun fetchFollowState(seriesId: String) {
        ApiClient.getFollowState(seriesId, object : HXDataCallback<FollowBean> {
            override fun onSuccess(data: FollowBean?) {
                LogUtils.logDebug(tag, "getFollowState onSuccess : $data")
                // A null body changes neither value, so observers get no signal at all.
                if (null != data) {
                    // For example, total 1 or more marks the series as followed and total 0 marks
                    // it as not followed.
                    followState.value = data.total > 0
                    followResult.value = true
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(
                    tag,
                    "getFollowState onFailed : ${errorResponse.message}"
                )
                // followState keeps whatever value it had before.
                followResult.value = false
            }

        }, tag)
    }


    override fun onCleanup() {
        CallTracker.cancelByTag(tag)
    }

    /**
     * Wraps the ids and names in a single Program inside a FollowEvent named "followEvent" on page
     * "play", with action "add" or "remove". It turns the event into JSON and hands it to
     * AdEventSender.
     */
    private fun reportFollowEvent(
        rootId: String,
        typeId: String?,
        seriesId: String,
        typeName: String?,
        seriesName: String?,
        action: String
    ) {
        val program = FollowEvent.Program()
        program.rootId = rootId
        program.categoryId = typeId
        program.seriesId = seriesId
        // The root name is looked up from rootId rather than passed in by the caller.
        program.rootName = RootTemplateMapper.getType(rootId)
        program.categoryName = typeName
        program.seriesName = seriesName
        val content = FollowEvent.ContentBean()
        content.action = action
        val programs = mutableListOf<FollowEvent.Program>()
        programs.add(program)
        content.programs = programs
        val event = FollowEvent()
        event.eventName = "followEvent"
        event.pageName = "play"
        event.content = content
        val jsonObj = event.toJson()
        AdEventSender.sendEvent(jsonObj)
    }

}
