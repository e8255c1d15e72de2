package app.network.ucenter

import app.auth.UserSession
import app.network.call.CallTracker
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
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

object UserCenterApi {
    fun uploadAvatar(
        avatarUrl: String = "",
        avatarFilePath: String = "",
        callback: HXDataCallback<AvatarBean>,
        tag: String = "NULL_TAG"
    ) {
        // A non-empty URL wins; the file path is only consulted when avatarUrl is empty.
        if (avatarUrl.isNotEmpty()) {
            CallTracker.createService(UserService::class.java)
                .updateAvatarByUrl(avatarUrl)
                .enqueueWithTag(tag, callback)
        } else {
            val file = File(avatarFilePath)
            // A missing file fails synchronously with an exception instead of reaching the
            // callback, and nothing is tracked.
            if (file.exists()) {
                // The file is streamed as the request body under the part name "file", with the
                // original file name sent to the server.
                val body: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                val part = MultipartBody.Part.createFormData("file", file.name, body)
                CallTracker.createService(UserService::class.java)
                    .uploadAvatarFile(part)
                    .enqueueWithTag(tag, callback)
            } else {
                throw IllegalArgumentException("Avatar file is not exists!")
            }
        }
    }

    fun checkUpgrade(
        clientType: String,
        callback: HXDataCallback<UpgradeInfo>,
        tag: String = "NULL_TAG"
    ) {
        // All enqueued calls in this object use the tag only for cancellation through
        // CallTracker.cancelByTag; passing callback as Callback relies on HXDataCallback
        // implementing it.
        CallTracker.createService(UserService::class.java).upgrade(clientType).enqueueWithTag(tag, callback)
    }

    /**
     * Blocks the calling thread: execute() runs synchronously and returns the raw Response without
     * tracking, so CallTracker.cancelByTag cannot cancel it. Call it off the main thread.
     */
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
        val service = CallTracker.createService(UserService::class.java)
        // Device ID, platform, model and version code are taken from the device here rather than
        // from the caller, so every token request carries them.
        return service
            .token(
                grantType,
                IMetis.getInstance().deviceID,
                DeviceInfo.platform,
                DeviceInfo.deviceModel,
                DeviceInfo.versionCode.toString(),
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
        // Same device fields as createTokenCall, but without the authorization value, and enqueued
        // asynchronously with a tag.
        CallTracker.createService(UserService::class.java)
            .login(
                grantType,
                IMetis.getInstance().deviceID,
                DeviceInfo.platform,
                DeviceInfo.deviceModel,
                DeviceInfo.versionCode.toString(),
                loginType,
                loginName,
                password,
                accessToken,
                partyType,
                loginVerificationCode,
                countryCode,
                refreshToken
            ).enqueueWithTag(tag, callback)
    }

    fun checkLogin(
        phone: String,
        callback: HXDataCallback<CheckLoginBean>,
        tag: String
    ) {
        CallTracker.createService(UserService::class.java).checkLoginPhone(phone).enqueueWithTag(tag, callback)
    }

    fun getEmailBind(
        callback: HXDataCallback<EmailBindBean>,
        tag: String
    ) {
        // Without a stored access token an empty string is sent; the request still goes out.
        CallTracker.createService(UserService::class.java).emailBind(UserSession.getAccessTokenIof() ?: "").enqueueWithTag(tag, callback)
    }

    fun sendVerificationCode(
        phone: String,
        nationCode: String,
        countryCode: String,
        callback: HXDataCallback<ResponseBody>,
        tag: String
    ) {
        CallTracker.createService(UserService::class.java)
            .sendVerificationCode(phone, nationCode, countryCode)
            .enqueueWithTag(tag, callback)
    }

    fun getUserInfo(
        callback: HXDataCallback<UserInfoBean>,
        tag: String
    ) {
        CallTracker.createService(UserService::class.java).userInfo().enqueueWithTag(tag, callback)
    }

    fun modifyNickname(
        nickname: String,
        callback: HXDataCallback<NicknameBean>,
        tag: String = "NULL_TAG"
    ) {
        // The nickname is written to the debug log.
        LogUtils.logDebug("UCenterData", "modifyNickname: nickname= $nickname")
        CallTracker.createService(UserService::class.java).modifyNickname(nickname).enqueueWithTag(tag, callback)
    }

    fun getDefaultAvatars(callback: HXDataCallback<DefaultAvatarsBean>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserService::class.java).defaultAvatars().enqueueWithTag(tag, callback)
    }

    fun getMessageCount(callback: HXDataCallback<MessageCountBean>, tag: String) {
        CallTracker.createService(UserService::class.java).messageCount().enqueueWithTag(tag, callback)
    }

    fun getConfig(callback: HXDataCallback<ResponseBody>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserService::class.java).config().enqueueWithTag(tag, callback)
    }

    fun getWatchSpecific(groupId: String, callback: HXDataCallback<WatchSpecificBean>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserService::class.java).watchSpecific(groupId).enqueueWithTag(tag, callback)
    }

    fun getMissionGroup(missionGroupId: String, callback: HXDataCallback<Any>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserService::class.java).missionGroup(missionGroupId).enqueueWithTag(tag, callback)
    }

    fun updateMission(missionId: String, status: Int, callback: HXDataCallback<MissionUpdateBean>, tag: String = "NULL_TAG") {
        CallTracker.createService(UserService::class.java).updateMission(missionId, status).enqueueWithTag(tag, callback)
    }
}
