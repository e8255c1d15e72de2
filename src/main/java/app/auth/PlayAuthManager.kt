/*
 * Decides before playback whether an external AuthCallback gets a numbered stop reason or
 * onSuccess, and whether skip steps apply at a given playback point. requestPlayAuth stores the
 * caller's callback in a shared field because the logged-in branch finishes later in
 * UserInfoCallback, which reads that field. Day counters and user toggles live in PrefStore, while
 * the four flags are in memory.
 */
package app.auth

import android.text.format.DateUtils
import app.intent.RootTemplateMapper
import app.network.ucenter.UserCenterApi
import app.util2.LogUtils
import app.util2.PrefStore
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.UserInfoBean

/**
 * 播放授权管理器。
 *
 * 处理播放前的 VIP 校验、广告条件以及自动跳过/提示设置。
 */
object PlayAuthManager {

    /** 外部回调：播放鉴权结果 */
    @JvmField var callback: AuthCallback? = null

    /** 外部回调接口 */
    interface AuthCallback {
        /** 无拦截条件时回调 */
        fun onSuccess()
        /**
         * 命中拦截条件时回调，externalCondition 含义：
         * 0=VIP 用户, 1=新设备广告, 2=original 模板 NA 广告, 3=displayVipStatus 为 true
         */
        fun onResult(externalCondition: Int)
    }

    /** 用户信息请求回调，根据 VIP 状态通知外部回调 */
    class UserInfoCallback : HXDataCallback<UserInfoBean> {
        /**
         * A null body leaves VIP status unknown, so playback is let through.
         */
        override fun onSuccess(response: UserInfoBean?) {
            LogUtils.logDebug("PlayAuthManager", "getUserInfo onSuccess")
            if (response == null) {
                LogUtils.logError("PlayAuthManager", "getUserInfo result is null")
                PlayAuthManager.callback?.onSuccess()
                return
            }
            // Updating UserSession first makes isVipUser below read this reply; when vip is absent
            // the earlier VIP state stays.
            response.vip?.let { UserSession.handleResponseCode(it.status) }
            if (UserSession.isVipUser()) {
                PlayAuthManager.callback?.onResult(0)
            } else {
                PlayAuthManager.callback?.onSuccess()
            }
        }

        /**
         * A failed lookup lets playback through instead of blocking it.
         */
        override fun onFailed(errorResponse: ErrorResponse) {
            LogUtils.logError("PlayAuthManager", "getUserInfo onFailed")
            PlayAuthManager.callback?.onSuccess()
        }
    }

    /**
     * naAdBlocked gates only shouldShowPreRollAd, adsEnabled only shouldShowMidRollAd,
     * seekInSkipByUser gates both, and adShowing skips the new-device check in requestPlayAuth.
     */
    @JvmField var naAdBlocked: Boolean = false
    @JvmField var seekInSkipByUser: Boolean = false
    @JvmField var adsEnabled: Boolean = true
    @JvmField var adShowing: Boolean = false

    @JvmStatic
    fun getCallback(): AuthCallback? {
        return callback
    }

    fun setNaAdBlocked(blocked: Boolean) {
        naAdBlocked = blocked
    }

    fun isAutoSkipEnabled(): Boolean {
        // Anything but the disable marker, an unset key included, counts as enabled.
        return PrefStore.getString("auto_skip") != "auto_skip_disable"
    }

    fun recordNewDeviceAdTag() {
        // The tag is written only while none exists or the stored one is from today, so this
        // method never refreshes a tag from an earlier day.
        if (isNewDeviceAdDue()) {
            PrefStore.putLong("new_device_ad_tag", System.currentTimeMillis())
        }
    }

    fun setSeekInSkipByUser(isByUser: Boolean) {
        LogUtils.logDebug("PlayAuthManager", "setSeekInSkipByUser isByUser : $isByUser")
        seekInSkipByUser = isByUser
    }

    fun setAutoSkip(enabled: Boolean) {
        if (enabled) {
            PrefStore.putString("auto_skip", "auto_skip_enable")
        } else {
            PrefStore.putString("auto_skip", "auto_skip_disable")
        }
    }

    fun isSkipToastEnabled(): Boolean {
        return PrefStore.getString("skip_toast") != "skip_toast_disable"
    }

    fun setSkipToast(enabled: Boolean) {
        if (enabled) {
            PrefStore.putString("skip_toast", "skip_toast_enable")
        } else {
            PrefStore.putString("skip_toast", "skip_toast_disable")
        }
    }

    fun incrementNaPlayTimes(template: String?) {
        // Only templates that RootTemplateMapper maps to "original" are counted.
        if (RootTemplateMapper.getValue(template) == "original") {
            val times = PrefStore.getInt("na_play_times") ?: 0
            PrefStore.putInt("na_play_times", times + 1)
        }
    }

    fun isDramaOrCartoon(template: String?): Boolean {
        return template == "drama" || template == "cartoon"
    }

    /**
     * First hit wins: a due new-device tag (unless adShowing) gives 1, an "original" template with
     * no play counted today gives 2, and displayVipStatus true gives 3. After that, logged-in
     * users get an async VIP lookup (0 or onSuccess), and others get onSuccess.
     */
    fun requestPlayAuth(template: String?, displayVipStatus: Boolean?, callback: AuthCallback?) {
        // It is set before any early return, and a newer call replaces it for a lookup still
        // pending.
        this.callback = callback
        if (!adShowing) {
            if (isNewDeviceAdDue()) {
                callback?.onResult(1)
                return
            }
        }
        if (RootTemplateMapper.getValue(template) == "original" && !isNaAdShownToday()) {
            callback?.onResult(2)
            return
        }
        if (displayVipStatus == true) {
            callback?.onResult(3)
            return
        }
        if (UserSession.isLoggedIn() == true) {
            UserCenterApi.getUserInfo(UserInfoCallback(), "PlayAuthManager")
        } else {
            callback?.onSuccess()
        }
    }

    fun isNaAdShownToday(): Boolean {
        // When the stored date is not today, 0L included, it starts a new day by saving now and
        // zeroing na_play_times, then returns false. So a play counted yesterday reads false
        // today.
        val lastAdDate = PrefStore.getLong("last_na_ad_date") ?: 0L
        if (DateUtils.isToday(lastAdDate)) {
            return (PrefStore.getInt("na_play_times") ?: 0) > 0
        }
        PrefStore.putLong("last_na_ad_date", System.currentTimeMillis())
        PrefStore.putInt("na_play_times", 0)
        return false
    }

    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    // ===================== 广告/跳过条件检查 =====================

    fun shouldShowPreRollAd(template: String?, displayVipStatus: Boolean?, episodeIndex: Int, skipStartPoint: Int, totalDuration: Int?): Boolean {
        if (naAdBlocked) return false
        if (seekInSkipByUser) return false
        if (UserSession.isLoggedIn() != true) return false
        if (!isDramaOrCartoon(template)) return false
        if (displayVipStatus == true) return false
        if (!isAutoSkipEnabled()) return false
        // Example: skipStartPoint 90, totalDuration 1500 and episodeIndex 30 give true;
        // episodeIndex 120 or skipStartPoint 0 give false.
        return totalDuration != null && skipStartPoint > 0 && skipStartPoint < totalDuration && episodeIndex <= skipStartPoint
    }

    fun isNewDeviceAdDue(): Boolean {
        val lastAdDate = PrefStore.getLong("new_device_ad_tag") ?: 0L
        // A tag from any earlier day gives false.
        return lastAdDate == 0L || DateUtils.isToday(lastAdDate)
    }

    fun shouldShowMidRollAd(template: String?, displayVipStatus: Boolean?, episodeIndex: Int, skipEndPoint: Int, totalDuration: Int?): Boolean {
        if (!adsEnabled) return false
        if (seekInSkipByUser) return false
        if (UserSession.isLoggedIn() != true) return false
        if (!isDramaOrCartoon(template)) return false
        if (displayVipStatus == true) return false
        if (!isAutoSkipEnabled()) return false
        // A skipEndPoint of zero or less drops the upper bound. Example: with totalDuration 1500
        // and skipEndPoint 1400, index 1000 gives true and 1450 gives false; with skipEndPoint 0,
        // any index from 1 to 1499 gives true.
        return totalDuration != null && episodeIndex > 0 && episodeIndex < totalDuration && (episodeIndex <= skipEndPoint || skipEndPoint <= 0)
    }



}
