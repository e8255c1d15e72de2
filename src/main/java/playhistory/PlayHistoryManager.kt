/*
 * Reports a playback position to the server as play history. On success it broadcasts a local
 * intent and sends a history analytics event. addPlayPosition filters calls first: nothing is sent
 * while delay is true, and a repeat for the same episode within five seconds is dropped.
 * lastVideoId and lastPostTime carry that throttle state across calls.
 */
package playhistory

import android.content.Intent
import app.intent.RootTemplateMapper
import app.statistics.AdEventSender
import app.util2.LogUtils
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_statistic.bean.HistoryEvent
import okhttp3.ResponseBody
import app.detail.api.ApiClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object PlayHistoryManager{
    private val tag:String = PlayHistoryManager::class.java.simpleName

    private var lastVideoId: String? = null
    private var lastPostTime = 0L

    fun addPlayPosition(
        rootId: String?, categoryId: String?, seriesId: String?, episodeId: String?,
        seriesName: String?, episodeName: String?, rootName: String?,
        bean: SeriesDetailBean? = null,
        playPosition: Int?, videoTotalDuration: Int?
    ) {

        // delay starts as true, so every report is dropped until some caller sets it to false.
        if (delay){
            LogUtils.logDebug(tag, "addPlayPosition. return cause by in delay...")
            return
        }

        // Skip repeated reports for the same episode within 5 seconds
        val currentTime = System.currentTimeMillis()
        // With the same episode reported at 10000 ms and again at 14000 ms, the gap of 4000 is at
        // most 5000, so the second call returns. A call at 15001 ms would go through.
        if (episodeId == lastVideoId && currentTime - lastPostTime <= 5 * 1000) {
            LogUtils.logDebug(tag, "addPlayPosition. return cause by in gap...")
            return
        }

        // State is recorded before the request, so a failed request still blocks resends for the
        // same episode for five seconds.
        lastVideoId = episodeId
        lastPostTime = currentTime
        LogUtils.logDebug(tag, "addPlayPosition. start post history request.")

        // A null or empty categoryId falls back to the first category id of the bean's series. The
        // result feeds only the analytics event, not the server request.
        var tempCategoryId = categoryId
        if (tempCategoryId.isNullOrEmpty()) {
            bean?.mSeries?.mCategoryId?.let {  categoryIdList ->
               if (categoryIdList.isNotEmpty()) {
                   tempCategoryId = categoryIdList[0]
               }
            }
        }

        ApiClient.addPlayHistory(rootId,seriesId,seriesName,episodeId,episodeName,rootName,playPosition,videoTotalDuration,object: HXDataCallback<ResponseBody>{
            override fun onSuccess(response: ResponseBody?) {
                val intent = Intent()
                // Local receivers listening for this action learn that the history entry was
                // stored.
                intent.action = "action.add_playhistory_success"
                val localBroadcastManager = LocalBroadcastManager.getInstance(
                    AppContextHolder.sInstance.getApplicationContext()
                )
                localBroadcastManager.sendBroadcast(intent)
                LogUtils.logDebug(tag, "addPlayPosition. playPosition success. position = $playPosition")
                postHistoryEvent(rootId, tempCategoryId, seriesId, episodeId, seriesName, episodeName)
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                // Failures are only logged: no broadcast, no analytics event, no retry.
                LogUtils.logError(tag, "addPlayPosition. playPosition fail : ${errorResponse.message}")
            }
        })
    }

    var delay = true

    private fun postHistoryEvent(
        rootId: String?, categoryId: String?, seriesId: String?, episodeId: String?,
        seriesName: String?, episodeName: String?
    ) {
        val program = HistoryEvent.Program()
        program.rootId = rootId
        program.categoryId = categoryId
        program.seriesId = seriesId
        program.episodeId = episodeId
        // rootName comes from RootTemplateMapper by rootId, not from the rootName passed to
        // addPlayPosition.
        program.rootName = RootTemplateMapper.getType(rootId)
        program.seriesName = seriesName
        program.episodeName = episodeName
        val programList: MutableList<HistoryEvent.Program> = ArrayList()
        programList.add(program)
        val contentBean = HistoryEvent.ContentBean()
        contentBean.action = "add"
        // The event always carries one program under the action "add".
        contentBean.programs = programList

        val rootEvent = HistoryEvent()
        rootEvent.eventName = "historyEvent"
        rootEvent.pageName = "play"
        rootEvent.content = contentBean
        val eventJson = rootEvent.toJson()
        AdEventSender.sendEvent(eventJson)
    }
}
