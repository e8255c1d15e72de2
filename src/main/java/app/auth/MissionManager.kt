/*
 * Keeps an in-memory cache of the signed-in user's missions and uses it to answer which mission a
 * playing title counts toward, how many watch seconds that mission needs and how many points it
 * gives. requestMissionStatus fetches the mission list. processMissions rebuilds the target and
 * point maps and the normal watch lists, and it starts requestWatchGroup for new group missions,
 * whose replies are counted in pendingRequests before the status listener is told. Progress
 * reports go through requestUpdateMissionStatus, and its updating flag turns away further reports
 * until the reply arrives. handleMissionReceiveResult then notifies the tag listener, stamps a
 * daily, extra or watch tag with the server date and saves the tags to preferences. All state
 * lives in this one object, and saved tags are read back when it is first accessed.
 */
package app.auth

import android.content.Context
import app.network.ucenter.UserCenterApi
import app.util2.LogUtils
import app.util2.PrefStore
import app.util2.TimeFormatter
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.drabevel.common.bean.SeriesBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.common.network.HXServerDateManager
import com.drabevel.lib_ucenter.bean.MissionExtraConfigBean
import com.drabevel.lib_ucenter.bean.MissionGetBean
import com.drabevel.lib_ucenter.bean.MissionStatusInfoBean
import com.drabevel.lib_ucenter.bean.MissionUpdateBean
import com.drabevel.lib_ucenter.bean.WatchItemBean
import com.drabevel.lib_ucenter.bean.WatchNormalBean
import com.drabevel.lib_ucenter.bean.WatchSpecificBean
import org.json.JSONObject

object MissionManager {

    const val TAG = "MissionManager"

    private const val KEY_DAILY = "dailyTag"

    private const val KEY_EXTRA = "extraTag"

    private const val KEY_WATCH = "watchTag"

    /**
     * Maps a mission id to the watch seconds from its extra config. Only missions below their max
     * progress are stored. The map is replaced on every non-empty fetch and is null before the
     * first one.
     */
    private var missionTargets: HashMap<String, Int>? = null

    /**
     * Maps a mission id to the group id already requested for it. Unlike the other maps it
     * survives later fetches, so an unchanged group is not fetched again. A failed group request
     * drops its entry so that the next fetch retries it.
     */
    private var groupTags: HashMap<String, String>? = null

    /**
     * Maps a mission id to the points from its receive status, and is filled alongside
     * missionTargets.
     */
    private var missionPoints: HashMap<String, Int>? = null

    private val gson = Gson()

    /**
     * Holds the series loaded for group missions, each tagged with its mission through mMissionId.
     * It is created on demand by removeSeriesById.
     */
    private var specificWatch: WatchSpecificBean? = null

    /**
     * Holds the episode, series and root items built from the mission configs in processMissions.
     * It is rebuilt on every non-empty fetch.
     */
    private var normalWatch: WatchNormalBean? = null

    /**
     * Counts the group replies for a batch, whether they succeed or fail. It goes back to 0 once
     * it reaches the batch size.
     */
    private var pendingRequests = 0

    /**
     * Set while an update request is in flight. Both public update entry points return early while
     * it is set, so reports made in that window are dropped, not queued.
     */
    private var updating = false

    private var statusListener: MissionStatusListener? = null

    private var tagListener: MissionTagListener? = null

    /**
     * Each tag holds the server date, converted by TimeFormatter.convertToPst, on which that kind
     * of reward was last received. The tag is written only when that date differs.
     */
    private var dailyTag: String? = null

    private var extraTag: String? = null

    private var watchTag: String? = null

    /**
     * Matching order: specific series by categoryId, then normal episodes by episodeId or
     * categoryId, then normal series by categoryId, then roots by rootId. The first hit wins. For
     * example, if categoryId "s1" is found in the specific list, its mission is returned even when
     * episodeId also matches an episode item.
     */
    fun findWatchTarget(
        rootId: String,
        categoryId: String?,
        episodeId: String?
    ): String? {
        // rootId alone is never enough, because a caller with empty category and episode ids gets
        // null even if rootId would match a root item.
        if (!UserSession.isLoggedIn() || (categoryId.isNullOrEmpty() && episodeId.isNullOrEmpty())) {
            return null
        } else {
            val specificList = specificWatch?.seriesList
            if (specificList != null) {
                for (bean in specificList) {
                    if (bean?.mId == categoryId) {
                        return bean?.mMissionId
                    }
                }
            }
            val episodeList = normalWatch?.episodeList
            if (episodeList != null) {
                for (bean in episodeList) {
                    if (bean?.episodeId == episodeId || bean?.episodeId == categoryId) {
                        return bean?.missionId
                    }
                }
            }
            val normalSeriesList = normalWatch?.seriesList
            if (normalSeriesList != null) {
                for (bean in normalSeriesList) {
                    if (bean?.episodeId == categoryId) {
                        return bean?.missionId
                    }
                }
            }
            val rootList = normalWatch?.rootList
            if (rootList != null) {
                for (bean in rootList) {
                    if (bean?.episodeId == rootId) {
                        return bean?.missionId
                    }
                }
            }
        }
        return null
    }

    /**
     * Removes at most one item, the first match, searching the same lists in the same order as
     * findWatchTarget. Root items are compared with category, while all the other lists are
     * compared with categoryId.
     */
    private fun removeWatchItem(category: String?, categoryId: String?) {
        val specificList = specificWatch?.seriesList
        if (specificList != null) {
            val iterator = specificList.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                if (bean?.mId == categoryId) {
                    iterator.remove()
                    return
                }
            }
        }

        // The normal lists are searched after the specific series list. A null list is
        // skipped.
        val episodeIterator = normalWatch?.episodeList?.iterator()
        while (episodeIterator != null && episodeIterator.hasNext()) {
            if ((episodeIterator.next() as WatchItemBean?)?.episodeId == categoryId) {
                episodeIterator.remove()
                return
            }
        }
        val seriesIterator = normalWatch?.seriesList?.iterator()
        while (seriesIterator != null && seriesIterator.hasNext()) {
            if ((seriesIterator.next() as WatchItemBean?)?.episodeId == categoryId) {
                seriesIterator.remove()
                return
            }
        }

        val rootIterator = normalWatch?.rootList?.iterator()
        while (rootIterator != null && rootIterator.hasNext()) {
            if ((rootIterator.next() as WatchItemBean?)?.episodeId == category) {
                rootIterator.remove()
                return
            }
        }
    }

    /**
     * Returns 0 when nothing is loaded, when id is null, or when the mission was skipped in
     * processMissions, for example because it had already reached its max progress.
     */
    fun getMissionTarget(id: String?): Int {
        return if (missionTargets != null && id != null && missionTargets!![id] != null) {
            missionTargets?.get(id) ?: 0
        } else 0
    }

    fun getMissionPoint(id: String?): Int {
        return if (missionPoints != null && id != null && missionPoints!![id] != null) {
            missionPoints!!.get(id) ?: 0
        } else 0
    }

    /**
     * A null listener keeps whichever listener was registered before. The fetch runs with isInit
     * false, so onFinished fires after processing and any group fetches. A failed fetch or an
     * empty mission list calls no listener.
     */
    fun getMissionStatus(id: String?, listener: MissionStatusListener?) {
        if (!UserSession.isLoggedIn() || id.isNullOrEmpty()) {
            return
        } else {
            LogUtils.logDebug(TAG, "getMissionStatus. id : $id")
            listener?.let {
                statusListener = it
            }
            requestMissionStatus(id, false)
        }
    }

    /**
     * Runs the same fetch with isInit true, so the cache fills but the status listener is never
     * called.
     */
    fun loadMissionStatus(id: String?) {
        if (!UserSession.isLoggedIn() || id.isNullOrEmpty()) {
            return
        } else {
            LogUtils.logDebug(TAG, "getMissionStatus. id : $id")
            requestMissionStatus(id, true)
        }
    }

    fun setMissionTagListener(listener: MissionTagListener?) {
        tagListener = listener
    }

    /**
     * Picks one of three branches. Watch replies use the watch tag and may drop cached items, the
     * five point actions use the daily tag, and every other mission uses the extra tag. A tag is
     * only written when the reward status from findRewardStatus equals STATUS_OK and the tag does
     * not already hold today's date.
     */
    fun handleMissionReceiveResult(
        context: Context,
        bean: MissionUpdateBean?,
        category: String?,
        episodeId: String?,
        categoryId: String?,
        isWatch: Boolean
    ) {
        val missionId = bean?.missionStatusInfo?.missionId
        val serverTime = HXServerDateManager.getOriginalServerDate()
        val date = TimeFormatter.convertToPst(serverTime)
        val status = findRewardStatus(bean)
        if (isWatch) {
            tagListener?.onMissionTagged(WATCH_TAG, categoryId)
            val progress = bean?.missionStatusInfo?.progress
            val maxProgress = bean?.missionStatusInfo?.progressMax
            // Example: the first report of the day gives progress 1, status 1 and date D while
            // watchTag holds an earlier date. watchTag becomes D and is saved, and a second report
            // that day leaves it unchanged.
            if (progress != null && progress == 1 && watchTag != date && status != null && status == STATUS_OK) {
                watchTag = date
                saveTagsToPrefs()
            }
            // Once the mission reaches its max progress, its items are removed under both the
            // category id and the episode id, so findWatchTarget stops returning it for either.
            if (progress == maxProgress) {
                removeWatchItem(category, categoryId)
                removeWatchItem(category, episodeId)
            }
        } else if (isPointAction(missionId)) {
            tagListener?.onMissionTagged(missionId, categoryId)
            val progress = bean?.missionStatusInfo?.progress
            if (progress != null && progress == 1 && dailyTag != date && status != null && status == STATUS_OK) {
                dailyTag = date
                saveTagsToPrefs()
            }
        } else {
            tagListener?.onMissionTagged(missionId, categoryId)
            // Unlike the other two branches, the extra tag does not depend on progress.
            if (extraTag != date && status != null && status == STATUS_OK) {
                extraTag = date
                saveTagsToPrefs()
            }
        }
    }

    /**
     * Reports with isWatch false, so the reply is routed by missionId to the point-action or extra
     * branch.
     */
    fun updateMissionStatus(
        context: Context,
        missionId: String?,
        id: String?
    ) {
        if (!UserSession.isLoggedIn() || missionId.isNullOrEmpty() || updating) {
            return
        } else {
            LogUtils.logDebug(TAG, "updateMissionStatus.")
            requestUpdateMissionStatus(context, missionId, id = id)
        }
    }

    /**
     * Passes isWatch true, so the reply takes the watch branch of handleMissionReceiveResult along
     * with the ids needed to drop finished items.
     */
    fun savePointMissionStatus(
        context: Context,
        missionId: String?,
        category: String?,
        episodeId: String?,
        categoryId: String?
    ) {
        if (!UserSession.isLoggedIn() || missionId.isNullOrEmpty() || updating) {
            return
        } else {
            LogUtils.logDebug(TAG, "updateMissionStatus.")
            requestUpdateMissionStatus(
                context, missionId, category, episodeId, categoryId, true
            )
        }

    }

    /**
     * Settle types PUSH and TPUSH return the single pointsReceiveStatus value. PULL returns
     * STATUS_OK if any entry in the list has it, so entries with statuses [0, 1] give 1. Any other
     * settle type, or a missing value, gives null.
     */
    private fun findRewardStatus(bean: MissionUpdateBean?): Int? {
        val info = bean?.missionStatusInfo
        val status = info?.pointsSettleType
        if (status != SETTLE_TYPE_PUSH && status != SETTLE_TYPE_TPUSH) {
            if (status != SETTLE_TYPE_PULL) {
                return null
            } else if (info != null) {
                val receiveList = info.pointsReceiveStatusInfoList
                if (receiveList != null && !receiveList.isEmpty()) {
                    for (receive in receiveList) {
                        if (receive != null) {
                            val receiveStatus = receive.receiveStatus
                            if (receiveStatus != null && receiveStatus == STATUS_OK) {
                                return STATUS_OK
                            }
                        }
                    }
                }
            }
        } else if (info != null) {
            val receive = info.pointsReceiveStatus
            if (receive != null) {
                return receive.receiveStatus
            }
        }

        return null
    }

    private fun requestMissionStatus(userId: String?, isInit: Boolean) {
        LogUtils.logDebug(TAG, "requestGetMissionStatus.")
        // The reply arrives as a Gson LinkedTreeMap. It is wrapped in a JSONObject so that its
        // "watch_missions" object can be turned back into text and parsed as MissionGetBean. A
        // wrong type or a missing key throws and is caught, leaving the cache as it was.
        UserCenterApi.getMissionGroup(userId.orEmpty(), object : HXDataCallback<Any> {
            override fun onSuccess(obj: Any?) {
                if (obj != null) {
                    LogUtils.logDebug(TAG, "requestGetMissionStatus. onSuccess : $obj")
                    try {
                        val map = obj as LinkedTreeMap<*, *>
                        val specificMissions = JSONObject(map).getJSONObject("watch_missions")
                        val missionsBean = gson.fromJson<MissionGetBean?>(
                            specificMissions.toString(),
                            MissionGetBean::class.java
                        )
                        if (missionsBean != null) {
                            val missions = missionsBean.missionStatusList
                            processMissions(missions, isInit)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailed(error: ErrorResponse) {
                LogUtils.logError(TAG, "requestGetMissionStatus. onFail : ${error.message}")
            }
        })
    }

    private fun processMissions(
        missions: List<MissionStatusInfoBean>?,
        isInit: Boolean
    ) {
        // A null or empty list changes nothing and notifies no one.
        if (!missions.isNullOrEmpty()) {
            // The targets, points and normal lists start fresh on each fetch, while specificWatch
            // and groupTags carry over.
            missionTargets = HashMap()
            missionPoints = HashMap()
            val monthNormalWatchList = ArrayList<WatchItemBean>()
            val seasonNormalWatchList = ArrayList<WatchItemBean>()
            val yearNormalWatchList = ArrayList<WatchItemBean>()
            normalWatch = WatchNormalBean(monthNormalWatchList, seasonNormalWatchList, yearNormalWatchList)
            val map = HashMap<String, String>()
            for (bean in missions) {
                val missionId = bean.missionId
                if (!missionId.isNullOrEmpty()) {
                    val missionExtraConfig = bean.extraConfig
                    if (!missionExtraConfig.isNullOrEmpty()) {
                        var missionProgress: Int = (bean.progress ?: 0)
                        var missionProgressMax = (bean.progressMax ?: 0)
                        LogUtils.logDebug(
                            TAG,
                            "processMissionBean. progress = $missionProgress  progressMax = $missionProgressMax"
                        )
                        // Missions already at max progress are skipped entirely, so progress 3 of
                        // 3, or 0 of 0, leaves no entry in any map or list.
                        if (missionProgress < missionProgressMax) {
                            val missionConfigBean = gson.fromJson<MissionExtraConfigBean?>(
                                missionExtraConfig,
                                MissionExtraConfigBean::class.java
                            )
                            if (missionConfigBean != null) {
                                // Watch seconds and mission points are required here. A null
                                // throws, and the catch in requestMissionStatus absorbs it, so the
                                // missions after it in the list are not processed.
                                missionTargets!!.put(missionId, missionConfigBean.getWatchSeconds()!!)
                                var missionPoint: Int = bean.pointsReceiveStatus?.missionPoints!!
                                missionPoints!!.put(missionId, missionPoint)
                                val missionConfigType = missionConfigBean.getType()
                                if (missionConfigType != null) {
                                    when (missionConfigType) {
                                        CONFIG_EPISODE -> {
                                            val episodeId = missionConfigBean.getEpisodeId()
                                            if (!episodeId.isNullOrEmpty()) {
                                                monthNormalWatchList.add(
                                                    WatchItemBean(
                                                        episodeId, missionId
                                                    )
                                                )
                                            }
                                        }

                                        CONFIG_ROOT -> {
                                            val rootId = missionConfigBean.getRootId()
                                            if (!rootId.isNullOrEmpty()) {
                                                yearNormalWatchList.add(
                                                    WatchItemBean(
                                                        rootId, missionId
                                                    )
                                                )
                                            }
                                        }

                                        CONFIG_SERIES -> {
                                            val seriesId = missionConfigBean.getSeriesId()
                                            if (!seriesId.isNullOrEmpty()) {
                                                seasonNormalWatchList.add(
                                                    WatchItemBean(
                                                        seriesId, missionId
                                                    )
                                                )
                                            }
                                        }

                                        CONFIG_GROUP -> {
                                            val groupId = missionConfigBean.getGroupId()
                                            if (!groupId.isNullOrEmpty()) {
                                                if (groupTags == null) {
                                                    groupTags = HashMap()
                                                }
                                                // Only groups that are new or changed get queued.
                                                // For example, with m1 to g1 already stored, a fetch
                                                // returning m1 to g1 queues nothing, while m1 to g2
                                                // queues a request.
                                                if (groupTags!!.get(missionId) != groupId) {
                                                    map.put(missionId, groupId)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If no group needs fetching, the listener is called here, because no group reply will
            // come to call it.
            if (map.size == 0) {
                if (!isInit) {
                    statusListener?.onFinished()
                }
            } else {
                val iterator: Iterator<MutableMap.MutableEntry<String, String>> = map.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // The old series for the mission are removed before the refetch so that they
                    // are not appended twice. map.size tells each reply how many replies to wait
                    // for; with two groups, onFinished follows the second reply.
                    groupTags!!.put(entry.key, entry.value)
                    removeSeriesById(entry.key)
                    requestWatchGroup(entry.key, entry.value, map.size, isInit)
                }
            }
        }
    }


    /**
     * Besides removing every series tagged with this mission id, it makes sure specificWatch and
     * its list exist. requestWatchGroup appends to that list and would drop the new series if it
     * were null.
     */
    private fun removeSeriesById(id: String?) {
        if (specificWatch == null) {
            specificWatch = WatchSpecificBean(ArrayList<SeriesBean?>())
        }
        if (specificWatch!!.seriesList == null) {
            specificWatch!!.seriesList = ArrayList<SeriesBean?>()
        }
        val iterator = specificWatch!!.seriesList!!.iterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as SeriesBean?)?.mMissionId == id) {
                iterator.remove()
            }
        }
    }

    // Loads the series of a group and tags each one with the mission it belongs to.
    private fun requestWatchGroup(
        missionId: String, groupId: String,
        groupTagSize: Int, isInit: Boolean
    ) {
        UserCenterApi.getWatchSpecific(groupId, object : HXDataCallback<WatchSpecificBean> {
            override fun onSuccess(bean: WatchSpecificBean?) {
                LogUtils.logDebug(TAG, "requestGroup. onSuccess : $bean")
                if (bean != null) {
                    // The new series are appended to the cached list rather than replacing it, so
                    // the series of other groups stay in place.
                    val seriesList = specificWatch?.seriesList as MutableList<SeriesBean?>?
                    val oldList = bean.seriesList
                    if (oldList != null) {
                        for (newBean in oldList) {
                            // Tagging each series with the mission lets findWatchTarget return it
                            // and lets removeSeriesById clear it later.
                            newBean?.mMissionId = missionId
                            seriesList?.add(newBean)
                        }
                    }
                }
                ++pendingRequests
                if (pendingRequests == groupTagSize) {
                    pendingRequests = 0
                    if (!isInit) {
                        statusListener?.onFinished()
                    }
                }
            }

            override fun onFailed(error: ErrorResponse) {
                LogUtils.logDebug(TAG, "requestGroup. onFail : ${error.message}")
                // The entry is only removed if it still holds this group id, so that the next
                // fetch treats the group as new and requests it again.
                if (groupTags?.get(missionId) == groupId) groupTags?.remove(missionId)
                ++pendingRequests
                if (pendingRequests == groupTagSize) {
                    pendingRequests = 0
                    if (!isInit) {
                        statusListener?.onFinished()
                    }
                }
            }
        })
    }

    private fun requestUpdateMissionStatus(
        context: Context, missionId: String, category: String? = null,
        episodeId: String? = null, id: String?, isWatch: Boolean = false
    ) {
        // The flag is set before the call and cleared in both callbacks. On success it is cleared
        // after the reply has been handled.
        updating = true
        UserCenterApi.updateMission(missionId, 1, object : HXDataCallback<MissionUpdateBean> {
            override fun onSuccess(bean: MissionUpdateBean?) {
                LogUtils.logDebug(TAG, "requestUpdateMissionStatus. onSuccess : $bean")
                handleMissionReceiveResult(context, bean, category, episodeId, id, isWatch)
                updating = false
            }

            override fun onFailed(error: ErrorResponse) {
                LogUtils.logError(TAG, "requestUpdateMissionStatus. onFail : ${error.message}")
                updating = false
            }
        })
    }

    /**
     * These five mission ids are the ones that use the daily tag in handleMissionReceiveResult.
     */
    private fun isPointAction(id: String?): Boolean {
        return id == MISSION_ID_SIGN_IN || id == MISSION_ID_FAV || id == MISSION_ID_SHARE || id == MISSION_ID_COMMENT || id == MISSION_ID_LIKE
    }

    /**
     * Matches exactly and is case-sensitive, and null gives false.
     */
    fun isSeriesCategory(type: String?): Boolean {
        return "drama" == type || "variety" == type || "movie" == type || "original" == type || "live" == type
    }

    // Stores the tags under the current user's id, replacing what was saved before.
    private fun saveTagsToPrefs() {
        // All users share one preference value, a JSON object keyed by user id. Removing it first
        // means only the current user's entry remains, for example
        // {"u1":{"dailyTag":"D","extraTag":"","watchTag":""}}.
        PrefStore.remove(SP_KEY)
        val tags = hashMapOf<String, String>()
        val userId: String?

        if (dailyTag == null) {
            dailyTag = ""
        }
        if (extraTag == null) {
            extraTag = ""
        }
        if (watchTag == null) {
            watchTag = ""
        }
        tags.put(KEY_DAILY, dailyTag!!)
        tags.put(KEY_EXTRA, extraTag!!)
        tags.put(KEY_WATCH, watchTag!!)
        val json = HashMap<String, Any>()
        userId = UserSession.getUserIdOrDefault()
        // Without a user id the old value has already been removed and nothing new is written.
        if (userId != null) {
            json.put(userId, tags)
            val sp = gson.toJson(json)
            LogUtils.logDebug(TAG, "saveTag2Sp. sp : $sp")
            PrefStore.putString(SP_KEY, sp)
        }
    }

    private val SETTLE_TYPE_PUSH = 2

    private val MISSION_ID_SIGN_IN = "login_check_in"

    /**
     * Passed to the tag listener as the mission id for watch missions. It is the same string as
     * the response key read in requestMissionStatus.
     */
    private val WATCH_TAG = "watch_missions"

    private val SETTLE_TYPE_TPUSH = 1

    private val CONFIG_ROOT = "root"

    private val MISSION_ID_COMMENT = "leave_comment"

    private val SP_KEY = "sp_mission_tag"

    private val CONFIG_GROUP = "group"

    @JvmStatic
    private val SETTLE_TYPE_PULL = 3

    private val MISSION_ID_SHARE = "share_video"

    private val CONFIG_EPISODE = "episode"

    private val CONFIG_SERIES = "series"

    private val MISSION_ID_LIKE = "like_comment"

    private val MISSION_ID_FAV = "like_video"

    private val STATUS_OK = 1

    /**
     * Called once per non-init fetch, after the mission list and every group reply for that fetch
     * have been handled.
     */
    interface MissionStatusListener {
        fun onFinished()
    }

    /**
     * For watch missions, missionId is WATCH_TAG rather than the real mission id.
     */
    interface MissionTagListener {
        fun onMissionTagged(missionId: String?, categoryId: String?)
    }

    // Restores the current user's tags saved by saveTagsToPrefs.
    init {
        // Runs once, on first access to the object, so the tags belong to whichever user is
        // current at that moment. A later change of user does not reload them.
        try {
            val sp = PrefStore.getString(SP_KEY)
            if (!sp.isNullOrEmpty()) {
                val json: Map<*, *> = gson.fromJson(sp, HashMap::class.java)
                val user = json[UserSession.getUserIdOrDefault()]
                // Gson parses nested JSON objects into LinkedTreeMap. If there is no entry for
                // this user or parsing fails, the tags stay null.
                if (user is LinkedTreeMap<*, *>) {
                    dailyTag = user[KEY_DAILY] as String?
                    extraTag = user[KEY_EXTRA] as String?
                    watchTag = user[KEY_WATCH] as String?
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
