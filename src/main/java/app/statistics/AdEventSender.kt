/*
 * Builds analytics events and hands them to the IMetis SDK. initialize configures the SDK's index,
 * log endpoint, device id and device type, then calls sendTokenRefresh to install the
 * Authorization header. The header holds the token read at call time, so a new token needs another
 * sendTokenRefresh call. Every public add, send and report method funnels into addInfo, which
 * wraps one payload with user info and ConfigHolder.traceInfo and records it as a verbose event.
 */
package app.statistics

import android.content.Context
import app.account.AccountManager
import app.tracking.AdConfigProvider
import app.util2.DeviceInfo
import app.util2.LogUtils
import com.galrivio.imetis.IMetis
import com.galrivio.imetis.constant.EVENT_LEVEL
import org.json.JSONException
import org.json.JSONObject

object AdEventSender {
    private val TAG = AdEventSender::class.java.simpleName

    fun sendTokenRefresh() {
        val customHTTPHeaderFieldMap = HashMap<String, String?>()
        customHTTPHeaderFieldMap["Authorization"] =
            "Bearer " + AccountManager.accessToken
        IMetis.getInstance().setCustomHTTPHeaderField(customHTTPHeaderFieldMap)
    }

    /**
     * 更新其它信息
     */
    fun addOtherInfo(otherInfo: JSONObject?, userInfo: JSONObject? = null) {
        addInfo(otherInfo = otherInfo, userInfo = userInfo)
    }

    /**
     * send, report and sendEvent are aliases of addOtherInfo; sendEvent always passes null
     * userInfo, so addInfo builds the user info from AccountManager.
     */
    fun send(otherInfo: JSONObject?, userInfo: JSONObject? = null) = addOtherInfo(otherInfo, userInfo)

    fun report(otherInfo: JSONObject?, userInfo: JSONObject?) = addOtherInfo(otherInfo, userInfo)

    fun sendEvent(event: JSONObject?) = addOtherInfo(event)

    /**
     * 更新点击流
     */
    fun addClickInfo(clickInfo: JSONObject?) {
        addInfo(clickInfo = clickInfo)
    }

    /**
     * 更新播放信息
     */
    fun addPlayInfo(playInfo: JSONObject?) {
        addInfo(playInfo = playInfo)
    }

    /**
     * 更新浏览信息
     */
    fun addBrowseInfo(browseInfo: JSONObject?) {
        addInfo(browseInfo = browseInfo)
    }

    /**
     * Only the first non-null of browseInfo, clickInfo, playInfo and otherInfo is attached, in
     * that order; if all are null, the event still goes out with only userInfo and traceInfo.
     */
    private fun addInfo(
        browseInfo: JSONObject? = null,
        clickInfo: JSONObject? = null,
        playInfo: JSONObject? = null,
        otherInfo: JSONObject? = null,
        userInfo: JSONObject? = null,
    ) {
        val info = HashMap<String, Any?>()
        try {
            // A caller-supplied userInfo is used as is. Otherwise one is built from
            // AccountManager: a missing user id becomes an empty string before trimHostSuffix, and
            // countryCode is added only when non-empty.
            val finalUserInfo: JSONObject = userInfo ?: JSONObject().apply {
                val accountManager = AccountManager
                val userId = accountManager.getUserId() ?: ""
                val dataUserId = AdConfigProvider.trimHostSuffix(userId)
                put("userId", dataUserId)
                put("loginType", accountManager.getLoginType())
                if (accountManager.getCountryCode().isNullOrEmpty().not()) {
                    put("countryCode", accountManager.getCountryCode())
                }

                // visitors without an account id are identified by the device id
                val accountId =
                    if (accountManager.getAccountId().isNullOrEmpty()
                            .not()
                    ) accountManager.getAccountId()
                    else IMetis.getInstance().getDeviceID() + "@android.visitor.example"
                put("accId", accountId)
            }
            info["userInfo"] = finalUserInfo
            if (browseInfo != null) {
                info["browseInfo"] = browseInfo
            } else if (clickInfo != null) {
                info["clickInfo"] = clickInfo
            } else if (playInfo != null) {
                info["playInfo"] = playInfo
            } else if (otherInfo != null) {
                info["otherInfo"] = otherInfo
            }
            // The map holds the shared ConfigHolder.traceInfo object, carrying whatever sessionId
            // and source were last set.
            info["traceInfo"] = ConfigHolder.traceInfo

            LogUtils
                .logDebug(TAG, "addInfo. info : $info")

            IMetis.recordEvent("", "", info, true, EVENT_LEVEL.VERBOSE, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Prepares the SDK before events are sent. The header token prefix and field name are set
     * before sendTokenRefresh supplies the actual value, and context is passed through even when
     * null.
     */
    fun initialize(context: Context?) {
        IMetis.setLogEnable(false)
        val iMetis = IMetis.getInstance()
        iMetis.setDefaultIndex(StatisticsConfig.clientName)
        iMetis.setEnableProxy(false)
        iMetis.init(context, StatisticsConfig.logUrl, false)

        iMetis.setUserId("")
        iMetis.setDeviceID(DeviceInfo.getClientId())
        val deviceInfo: DeviceInfo = DeviceInfo
        iMetis.setDeviceType(deviceInfo.platform)
        iMetis.setHeaderTokenInfo("Bearer ", "Authorization")
        sendTokenRefresh()
    }
}
