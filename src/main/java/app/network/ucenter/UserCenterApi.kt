/*
 * Exposes user-center requests as functions that get a UserApi service from
 * CallTracker.createService and enqueue the resulting call under a tag with the caller's callback.
 * A screen can then cancel its pending requests through CallTracker.cancelByTag. createTokenCall
 * is the exception: it executes the login request synchronously and returns the Response without
 * registering it with CallTracker. Both login paths add the device ID, platform, model and version
 * code to the caller's credentials.
 */
package app.network.ucenter

import app.auth.UserSession
import app.network.call.CallTracker
import app.network.call.CancelableCall
import app.util2.DeviceInfo
import app.util2.LogUtils
import com.galrivio.imetis.IMetis
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.AvatarBean
import com.drabevel.lib_ucenter.bean.CheckLoginBean
import com.drabevel.lib_ucenter.bean.DefaultAvatarsBean
import com.drabevel.lib_ucenter.bean.EmailBindBean
import com.drabevel.lib_ucenter.bean.MessageCountBean
import com.drabevel.lib_ucenter.bean.MissionUpdateBean
import com.drabevel.lib_ucenter.bean.NicknameBean
import com.drabevel.lib_ucenter.bean.TokenBean
import com.drabevel.lib_ucenter.bean.UpgradeInfo
import com.drabevel.lib_ucenter.bean.UserInfoBean
import com.drabevel.lib_ucenter.bean.WatchSpecificBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

object UserCenterApi {
    /**
     * The "NULL_TAG" default matches CallTracker's fallback for null tags, so untagged requests
     * from here and from plain enqueue(callback) share one cancel group.
     */
    fun uploadAvatar(
        avatarUrl: String = "",
        avatarFilePath: String = "",
        callback: HXDataCallback<AvatarBean>,
        tag: String = "NULL_TAG"
    ) {
        // A non-empty avatarUrl wins: the avatar is set by URL and avatarFilePath is ignored.
        if (avatarUrl.isNotEmpty()) {
            CallTracker.createService(UserApi::class.java)
                .setDefaultAvatar(avatarUrl)
                .enqueue(tag, callback)
        } else {
            val file = File(avatarFilePath)
            if (file.exists()) {
                val body: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val part = MultipartBody.Part.createFormData("file", file.name, body)
                CallTracker.createService(UserApi::class.java)
                    .updateAvatar(part)
                    .enqueue(tag, callback)
            } else {
                // A missing file throws here on the caller's thread, before any request is
                // enqueued or tracked.
                throw IllegalArgumentException("Avatar file is not exists!")
            }
        }
    }

    fun checkUpgrade(
        clientType: String,
        callback: HXDataCallback<UpgradeInfo>,
        tag: String = "NULL_TAG"
    ) {
        CallTracker.createService(UserApi::class.java).getUpgradeInfo(clientType).enqueue(tag, callback)
    }

    fun createTokenCall(
        grantType: String = "tv_login_in",
        loginType: String = "",
        loginName: String = "",
        password: String = "",
        accessToken: String = "",
        partyType: String = "",
        loginVerificationCode: String = "",
        countryCode: String = "",
        refreshToken: String = "",
        authorization: String = ""
    ): Response<TokenBean> {
        val service = CallTracker.createService(UserApi::class.java)
        // execute() blocks the calling thread until the response arrives and throws IOException on
        // network failure, so this belongs on a background thread. Here authorization is passed as
        // the last login argument, while the asynchronous login takes no such parameter.
        return service
            .login(
                grantType,
                IMetis.getInstance().deviceID,
                DeviceInfo.platform,
                DeviceInfo.deviceModel,
                DeviceInfo.getVersionCode().toString(),
                loginType,
                loginName,
                password,
                accessToken,
                partyType,
                loginVerificationCode,
                countryCode,
                refreshToken,
                authorization
            ).execute()
    }

    fun login(
        grantType: String = "tv_login_in",
        loginType: String = "",
        loginName: String = "",
        password: String = "",
        accessToken: String = "",
        partyType: String = "",
        loginVerificationCode: String = "",
        countryCode: String = "",
        refreshToken: String = "",
        callback: HXDataCallback<TokenBean>,
        tag: String = "NULL_TAG"
    ) {
        // The suppression is needed because the generic type argument of the cast can't be checked
        // at runtime. If loginWithDefaults returns a Call that isn't a CancelableCall, the cast
        // throws ClassCastException instead of enqueuing.
        @Suppress("UNCHECKED_CAST")
        (UserApi.Defaults.loginWithDefaults(
                CallTracker.createService(UserApi::class.java),
                grantType,
                IMetis.getInstance().deviceID,
                DeviceInfo.platform,
                DeviceInfo.deviceModel,
                DeviceInfo.getVersionCode().toString(),
                loginType,
                loginName,
                password,
                accessToken,
                partyType,
                loginVerificationCode,
                countryCode,
                refreshToken,
                null, 0x2000, null
            ) as CancelableCall<TokenBean>).enqueue(tag, callback)
    }

    /**
     * checkLogin, getEmailBind, sendVerificationCode, getUserInfo and getMessageCount have no
     * default tag, so callers must choose the group their request is canceled with.
     */
    fun checkLogin(
        phone: String,
        callback: HXDataCallback<CheckLoginBean>,
        tag: String
    ) {
        CallTracker.createService(UserApi::class.java).checkLoginName(phone).enqueue(tag, callback)
    }

    fun getEmailBind(
        callback: HXDataCallback<EmailBindBean>,
        tag: String
    ) {
        // A null access token is sent as an empty string; the request still goes out.
        CallTracker.createService(UserApi::class.java).checkEmailBind(UserSession.getAccessTokenIof() ?: "").enqueue(tag, callback)
    }

    fun sendVerificationCode(
        phone: String,
        nationCode: String,
        countryCode: String,
        callback: HXDataCallback<ResponseBody>,
        tag: String
    ) {
        CallTracker.createService(UserApi::class.java)
            .getVerifyCode(phone, nationCode, countryCode)
            .enqueue(tag, callback)
    }

    fun logout(callback: HXDataCallback<ResponseBody>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserApi::class.java).getToken().enqueue(tag, callback)
    }

    fun getUserInfo(
        callback: HXDataCallback<UserInfoBean>,
        tag: String
    ) {
        CallTracker.createService(UserApi::class.java).getUserInfo().enqueue(tag, callback)
    }

    fun modifyNickname(
        nickname: String,
        callback: HXDataCallback<NicknameBean>,
        tag: String = "NULL_TAG"
    ) {
        // The nickname is written to the debug log before the request is sent.
        LogUtils.logDebug("UCenterData", "modifyNickname: nickname= $nickname")
        CallTracker.createService(UserApi::class.java).updateNickname(nickname).enqueue(tag, callback)
    }

    fun getDefaultAvatars(callback: HXDataCallback<DefaultAvatarsBean>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserApi::class.java).getDefaultAvatars().enqueue(tag, callback)
    }

    fun getMessageCount(callback: HXDataCallback<MessageCountBean>, tag: String) {
        CallTracker.createService(UserApi::class.java).getMessageCounts().enqueue(tag, callback)
    }

    fun getConfig(callback: HXDataCallback<ResponseBody>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserApi::class.java).getConfig().enqueue(tag, callback)
    }

    fun getWatchSpecific(groupId: String, callback: HXDataCallback<WatchSpecificBean>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserApi::class.java).getMissionSeries(groupId).enqueue(tag, callback)
    }

    /**
     * The Any type argument leaves the parsed result untyped for the caller to interpret.
     */
    fun getMissionGroup(missionGroupId: String, callback: HXDataCallback<Any>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserApi::class.java).getMissionStatus(missionGroupId).enqueue(tag, callback)
    }

    fun updateMission(missionId: String, status: Int, callback: HXDataCallback<MissionUpdateBean>, tag: String = "NULL_TAG") {
        // status is forwarded as given, with no range check in this function.
        CallTracker.createService(UserApi::class.java).updateMissionStatus(missionId, status).enqueue(tag, callback)
    }
}
