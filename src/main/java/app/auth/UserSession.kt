/*
 * Keeps the signed-in user's state (login flag, identity fields, tokens and VIP status) in
 * PrefStore, and also publishes login, VIP and access-token changes through ObservableValue
 * instances. Reads split two ways: isLoggedIn and isVipUser read only the in-memory observables,
 * while most getters read preferences, so isLoggedIn never consults the persisted login_state. VIP
 * status is derived from a status code in handleResponseCode. logout broadcasts first and then
 * clears the stored user data.
 */
package app.auth

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.state.ObservableValue
import app.statistics.AdEventSender
import app.util2.DeviceInfo
import app.util2.Md5Hasher
import app.util2.PrefStore
import com.facebook.login.LoginManager
import com.galrivio.imetis.IMetis
import com.drabevel.common.base.AppContextHolder
import com.drabevel.lib_ucenter.bean.UserInfoBean
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import messaging.FirebaseMessagingController

object UserSession {

    /** 登录状态 Observable 通知 */
    @JvmField val loginStateLive = ObservableValue<Boolean>()

    /** VIP 状态 Observable 通知 */
    @JvmField val vipStatusLive = ObservableValue<Boolean>()

    /** Access Token Observable 通知 */
    @JvmField val accessTokenLive = ObservableValue<String>()

    /**
     * It is only stored and returned through setVipVerified and isVipVerified in this object.
     */
    @JvmField var vipVerified: Boolean = false

    /**
     * Holds the last status passed to handleResponseCode and stays -1 until the first one arrives.
     */
    @JvmField var responseCode: Int = -1

    // ===================== 登录状态 =====================

    fun getLoginState(): Boolean? = PrefStore.getBoolean("login_state")

    fun getLoginStateLive(): ObservableValue<Boolean> = loginStateLive

    fun setLoginState(loggedIn: Boolean) {
        loginStateLive.setValue(loggedIn)
        PrefStore.putBoolean("login_state", loggedIn)
    }

    /**
     * A null observable value counts as signed out.
     */
    fun isLoggedIn(): Boolean = loginStateLive.getValue() == true

    // ===================== 用户信息 =====================

    fun getNickName(): String = PrefStore.getString("user_nick_name") ?: ""

    fun saveNickName(nickName: String) {
        PrefStore.putString("user_nick_name", nickName)
    }

    fun getCountryCode(): String? = PrefStore.getString("country_code")

    fun saveCountryCode(countryCode: String?) {
        PrefStore.putString("country_code", countryCode)
    }

    /**
     * When logged in it returns the stored user_id, which saveUserId may have hashed; otherwise it
     * returns the visitor id from getDefaultUserId.
     */
    fun getUserIdOrDefault(): String? {
        return if (isLoggedIn()) {
            PrefStore.getString("user_id")
        } else {
            getDefaultUserId()
        }
    }

    /**
     * 获取游客用户 ID（设备 ID 拼接固定后缀，不依赖登录状态）。
     */
    fun getDefaultUserId(): String {
        return IMetis.getInstance().getDeviceID() + "@android.visitor.example"
    }

    fun saveUserId(userId: String?) {
        // Ids without "@" are stored as their MD5 hash and ids containing "@" are stored
        // unchanged. A null or empty id, or a null hash, becomes an empty string, so logout's
        // saveUserId("") stores "".
        val hashed = if (!userId.isNullOrEmpty() && userId.indexOf("@") == -1) {
            try {
                val md5 = Md5Hasher.md5(userId.toByteArray(Charset.forName("UTF-8")).toString(Charset.forName("UTF-8")))
                if (md5 == null) "" else md5
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }
        } else userId ?: ""
        PrefStore.putString("user_id", hashed)
    }

    fun getLastUserId(): String? = PrefStore.getString("last_user_id")

    fun saveLastUserId(userId: String?) {
        // Null or empty ids are ignored, so the last id survives logout clearing user_id.
        if (!userId.isNullOrEmpty()) {
            PrefStore.putString("last_user_id", userId)
        }
    }

    fun getLastEmailUser(): String? = PrefStore.getString("last_email_user")

    fun saveLastEmailUser(email: String) {
        PrefStore.putString("last_email_user", email)
    }

    fun getLoginType(): String? {
        val loginType = PrefStore.getString("login_type")
        // A missing or empty login type reads as "visitor".
        return if (loginType.isNullOrEmpty()) "visitor" else PrefStore.getString("login_type")
    }

    fun saveLoginType(loginType: String) {
        PrefStore.putString("login_type", loginType)
    }

    // ===================== Token 管理 =====================

    fun getToken(): String? = PrefStore.getString("token")

    fun getRefreshToken(): String? = PrefStore.getString("refresh_token")

    fun saveTokens(token: String?, refreshToken: String?) {
        PrefStore.putString("token", token)
        PrefStore.putString("refresh_token", refreshToken)
        // These run only after both tokens are stored, so every save triggers a messaging token
        // request and a token-refresh event.
        FirebaseMessagingController.requestToken()
        AdEventSender.sendTokenRefresh()
    }

    fun getAccessTokenIof(): String? = PrefStore.getString("access_token_iof")

    fun getIofDeprecated(): String = PrefStore.getString("iof_deprecated") ?: ""

    fun getAccessTokenLive(): ObservableValue<String> = accessTokenLive

    fun saveAccessTokens(accessToken: String?, iofDeprecated: String?) {
        PrefStore.putString("access_token_iof", accessToken)
        PrefStore.putString("iof_deprecated", iofDeprecated)
        // Observers get the token after it is persisted, and logout publishes an empty string this
        // way.
        accessTokenLive.setValue(accessToken)
    }

    // ===================== VIP 状态 =====================

    fun isVipUser(): Boolean = vipStatusLive.getValue() == true

    fun isVip(): Boolean = isVipUser()

    /** The VIP status code of the last user info (3xx: VIP); 100 while signed out. */
    fun getVipState(): Int = responseCode

    fun setVipState(state: Int) = handleResponseCode(state)

    fun getVipStatusLive(): ObservableValue<Boolean> = vipStatusLive

    fun isVipVerified(): Boolean = vipVerified

    fun setVipVerified(verified: Boolean) {
        vipVerified = verified
    }

    fun getResponseCode(): Int = responseCode

    fun isValidVipResponse(bean: UserInfoBean?): Boolean {
        // It checks the status kept from the last handleResponseCode, not one taken from bean.
        // Example: status 250 with vip.hasBeenVip 0 gives true; status 300, a null vip or
        // hasBeenVip 1 gives false.
        return responseCode in 200..299 && bean != null &&
                bean.vip != null &&
                bean.vip?.hasBeenVip == 0
    }

    /**
     * A 3xx status marks the user VIP; any other status clears it. The value is set (on the main
     * thread, where the user-info replies arrive) only when it actually changes, avoiding redundant
     * notifications, so isVipUser reads this status at once.
     */
    fun handleResponseCode(responseCode: Int) {
        this.responseCode = responseCode
        // Example: 305 sets the live value true, while 200 or -1 sets it false if it was true.
        if (responseCode >= 300 && responseCode <= 399) {
            if (vipStatusLive.getValue() != true) {
                vipStatusLive.setValue(true)
            }
        } else {
            if (vipStatusLive.getValue() == true) {
                vipStatusLive.setValue(false)
            }
        }
    }

    // ===================== 自邀请码 =====================

    fun saveSelfInvitationCode(code: String?) {
        PrefStore.putString("self_invitation_code_user", code)
    }

    // ===================== 登出 =====================

    fun logout() {
        val intent = Intent()
        intent.action = "logout_success"
        // The broadcast goes out before any user data is cleared.
        LocalBroadcastManager.getInstance(AppContextHolder.sInstance.applicationContext).sendBroadcast(intent)

        saveSelfInvitationCode("")
        saveNickName("")
        saveUserId("")
        saveAccessTokens("", "")
        // It is set directly rather than through handleResponseCode, so responseCode keeps its
        // last value.
        vipStatusLive.setValue(false)

        // login_type is not cleared above, so the provider used to sign in is still known here.
        if ("google" == getLoginType()) {
            DeviceInfo.signOutGoogle(AppContextHolder.sInstance.applicationContext)
        }
        if ("facebook" == getLoginType()) {
            LoginManager.getInstance().logOut()
        }
    }
}
