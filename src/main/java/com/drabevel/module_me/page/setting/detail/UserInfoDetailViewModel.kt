/*
 * Sends the user-info editing requests through UserCenterApi: avatar upload, nickname change and
 * the default-avatar list. Each outcome is exposed as a pair of observable values, one for the
 * result bean and one for the ErrorResponse. Every callback logs under tag and fills exactly one
 * value of its pair. bindActivity registers the model on a screen's lifecycle.
 */
package com.drabevel.module_me.page.setting.detail

import app.network.ucenter.UserCenterApi
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.AvatarBean
import com.drabevel.lib_ucenter.bean.DefaultAvatarsBean
import com.drabevel.lib_ucenter.bean.NicknameBean

/**
 * 用户信息详情 ViewModel
 */
class UserInfoDetailViewModel : BaseViewModel() {

    /**
     * Like the other result values here, this receives whatever nullable bean onSuccess delivers,
     * null included.
     */
    val nicknameResult = ObservableValue<NicknameBean>()
    val nicknameError = ObservableValue<ErrorResponse>()
    val defaultAvatarsResult = ObservableValue<DefaultAvatarsBean>()
    val defaultAvatarsError = ObservableValue<ErrorResponse>()
    val avatarResult = ObservableValue<AvatarBean>()
    val avatarError = ObservableValue<ErrorResponse>()

    init {
        tag = UserInfoDetailViewModel::class.java.simpleName
    }

    /** Ties the model to the screen's lifecycle, so its requests are cancelled when the screen goes. */
    fun bindActivity(owner: androidx.lifecycle.LifecycleOwner) {
        // Removing first keeps repeated calls with the same owner from registering twice. Removing
        // an observer that was never added is a no-op in androidx Lifecycle.
        owner.lifecycle.removeObserver(this)
        // Compiles only because BaseViewModel is a LifecycleObserver.
        owner.lifecycle.addObserver(this)
    }

    /**
     * Both arguments are forwarded unchanged. Success goes to avatarResult and failure to
     * avatarError.
     */
    fun editAvatar(avatarUrl: String, avatarFilePath: String) {
        UserCenterApi.uploadAvatar(avatarUrl, avatarFilePath, object : HXDataCallback<AvatarBean> {
            override fun onSuccess(obj: AvatarBean?) {
                LogUtils.logDebug(tag, "editAvatar onSuccess")
                avatarResult.value = obj
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "editAvatar onFailed")
                avatarError.value = errorResponse
            }
        })
    }

    /**
     * The nickname is sent as given, with no trimming or empty check here.
     */
    fun modifyNickname(nickname: String) {
        UserCenterApi.modifyNickname(nickname, object : HXDataCallback<NicknameBean> {
            override fun onSuccess(obj: NicknameBean?) {
                LogUtils.logDebug(tag, "modifyNickname onSuccess")
                nicknameResult.value = obj
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "modifyNickname onFailed")
                nicknameError.value = errorResponse
            }
        })
    }

    /**
     * Takes no input. Observers read the list from defaultAvatarsResult or the failure from
     * defaultAvatarsError.
     */
    fun getDefaultAvatars() {
        UserCenterApi.getDefaultAvatars(object : HXDataCallback<DefaultAvatarsBean> {
            override fun onSuccess(obj: DefaultAvatarsBean?) {
                LogUtils.logDebug(tag, "getDefaultAvatars onSuccess")
                defaultAvatarsResult.value = obj
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getDefaultAvatars onFailed")
                defaultAvatarsError.value = errorResponse
            }
        })
    }
}
