/*
 * Tracks a watch-to-earn-points mission for video playback and shows a reminder toast with a
 * countdown. requestMission fetches the "watch_missions" status and then calls updateMission,
 * which resolves the mission URL and arms a one-shot flag. startMissionDelay shows the toast and
 * starts the timer only when that flag and the rendering flag are both set. The listeners
 * registered in init share state with these methods: the countdown listener saves status against
 * the current missionUrl, and the tag listener fills the per-tag status cache that updateMission
 * and openMission compare against.
 */
package com.drabevel.lib_ucenter.model

import android.content.Context
import app.auth.MissionManager
import app.countdown.CountdownManager
import app.res4.StringIds
import app.util2.LogUtils
import app.widgets.ToastView
import com.drabevel.common.base.BaseModel

class MissionModel : BaseModel() {

    /**
     * Set on every updateMission call, so a timer that finishes later saves status against
     * whichever URL was resolved most recently.
     */
    private var missionUrl: String? = null
    private var missionCallBack = false
    private var renderingStarted = false

    /**
     * Per-tag cache of the last non-empty mission status; insertion order is kept by the
     * LinkedHashMap.
     */
    private val settings: MutableMap<String, String> = LinkedHashMap()
    private var missionDialog: ToastView? = null

    init {
        CountdownManager.setListener(object : CountdownManager.Listener {
            override fun onTimerFinished(context: Context?, tag: String?, action: String?, status: String?) {
                if (context != null) MissionManager.savePointMissionStatus(context, missionUrl, tag, action, status)
            }
        })

        MissionManager.setMissionTagListener(object : MissionManager.MissionTagListener {
            override fun onMissionTagged(tag: String?, status: String?) {
                val oldStatus = settings[tag]
                // Null, empty or unchanged statuses are ignored; a non-empty status with a null
                // tag throws at the tag!! below.
                if (status.isNullOrEmpty() || status == oldStatus) return
                settings[tag!!] = status
            }
        })
    }

    fun updateMission(context: Context, url: String?, tag: String?, status: String?, maxTime: Int?) {

        missionUrl = if (url == null) null else MissionManager.findWatchTarget(url, tag, status)

        // Get the old task status
        val watchMissions = settings["watch_missions"]
        // Returns with no notification when the incoming status is empty or matches the cached
        // "watch_missions" entry.
        if (status.isNullOrEmpty() || status == watchMissions) {
            return
        }

        // Check if there is a task
        if (missionUrl.isNullOrEmpty()) {
            return
        }

        missionCallBack = true
        startMissionDelay(context, url, tag, status, maxTime)
    }

    private fun formatMinutes(seconds: Int): String {
        val minutes = seconds / 60
        // Rounds up to whole minutes: 120 gives "2", and 90 gives 1 plus 1, so "2".
        return if (seconds % 60 == 0) minutes.toString() else (minutes + 1).toString()
    }

    fun onRenderingStart(started: Boolean) {
        renderingStarted = started
    }

    fun requestMission(
        context: Context,
        type: String?,
        url: String?,
        tag: String?,
        status: String?,
        maxTime: Int?
    ) {
        if (!MissionManager.isSeriesCategory(type)) return

        MissionManager.getMissionStatus("watch_missions", object : MissionManager.MissionStatusListener {
            override fun onFinished() {
                updateMission(context, url, tag, status, maxTime)
            }
        })
    }

    private fun showMissionNotification(context: Context, fullSeconds: Int, remaining: Int) {
        if (missionDialog == null) {
            missionDialog = ToastView(context)
        }
        val s = context.getString(StringIds.missionWatchPrefix)
        val m = formatMinutes(remaining)
        // The singular unit is chosen only when the rounded value is exactly "1", so 30 seconds
        // shows as "1" with the singular unit.
        val unit = if ("1" == m) context.getString(StringIds.minuteSingular) else context.getString(StringIds.minutePlural)

        val title = "$s$m$unit"

        val description: String = if (fullSeconds == 1)
            "$fullSeconds${context.getString(StringIds.pointSingular)}"
        else
            "$fullSeconds${context.getString(StringIds.pointPlural)}"

        val out = context.getString(StringIds.missionActionText)

        missionDialog
            ?.setHighlightedText(title, description, out, 1)
            ?.show()
    }

    fun startMissionDelay(
        context: Context,
        action: String?,
        tag: String?,
        status: String?,
        maxTime: Int?
    ) {
        LogUtils.logInfo(TAG, "startMissionDelay. mMissionCallBack : $missionCallBack, mRenderingStart : $renderingStarted")

        // Both flags are cleared before anything is shown, so one armed update yields at most one
        // toast and timer.
        if (!missionCallBack || !renderingStarted) return
        missionCallBack = false
        renderingStarted = false

        val point = MissionManager.getMissionPoint(missionUrl)
        val target = MissionManager.getMissionTarget(missionUrl)

        // maxTime is compared with target times 1000. With target 300, a maxTime of 300000 returns
        // early and 300001 goes on.
        if (maxTime == null || maxTime <= target * 1000 || point <= 0 || target <= 0) {
            return
        }

        // point is passed as fullSeconds and target as remaining, so the title shows the target in
        // minutes and the description shows the point count.
        showMissionNotification(context, point, target)
        CountdownManager.startTimer(
            context,
            action,
            tag,
            status,
            target.toLong()
        )
    }

    fun openMission(
        context: Context,
        tag: String?,
        videoType: String?,
        seriesType: String?,
        tvoType: String?
    ) {
        val oldStatus = settings[tag]

        // For "original" videos only tvoType is used, and for other video types only seriesType;
        // each is sent only when it is non-empty and differs from the cached status.
        if ("original" == videoType) {
            if (!tvoType.isNullOrEmpty()) {
                if (tvoType == oldStatus) return
                MissionManager.updateMissionStatus(context, tag, tvoType)
            }
        } else {
            if (!seriesType.isNullOrEmpty() && seriesType != oldStatus) {
                MissionManager.updateMissionStatus(context, tag, seriesType)
            }
        }
    }

    override fun onCleanup() {

    }
    companion object {
        const val TAG = "MissionModel"
    }
}
