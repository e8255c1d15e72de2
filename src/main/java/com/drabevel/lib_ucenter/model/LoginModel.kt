/*
 * Sends one login request for any login type and, on success, stores the session in UserSession
 * before publishing the token bean. loginStatus turns true when the request starts and false when
 * it ends either way, so it can drive a progress indicator. Failures go to errorResult instead of
 * tokenResult. The request carries TAG, so onCleanup can cancel it.
 */
package com.drabevel.lib_ucenter.model

import app.auth.UserSession
import app.network.call.CallTracker
import app.network.ucenter.UserCenterApi
import app.state.ObservableValue
import app.util2.LogUtils
import com.galrivio.imetis.IMetis
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.TokenBean

class LoginModel : BaseModel() {
    val loginStatus: ObservableValue<Boolean> = ObservableValue()
    val tokenResult: ObservableValue<TokenBean?> = ObservableValue()
    val errorResult: ObservableValue<ErrorResponse?> = ObservableValue()

    /**
     * Only the arguments that suit the login type need to be set; the rest default to empty
     * strings and go to UserCenterApi unchanged.
     */
    fun login(
        loginType: String,
        typeForStatistics: String,
        loginName: String = "",
        password: String = "",
        accessToken: String = "",
        partyType: String = "",
        loginVerificationCode: String = "",
        countryCode: String = ""
    ) {
        loginStatus.setValue(true)
        UserCenterApi.login(
            loginType = loginType,
            loginName = loginName,
            password = password,
            accessToken = accessToken,
            partyType = partyType,
            loginVerificationCode = loginVerificationCode,
            countryCode = countryCode,
            callback = object : HXDataCallback<TokenBean> {
                override fun onSuccess(bean: TokenBean?) {
                    LogUtils.logDebug(
                        Companion.TAG,
                        "TokenBean: $bean"
                    )
                    loginStatus.setValue(false)

                    // typeForStatistics decides how the user id is kept. For facebook and google
                    // it is built from the device id plus a fixed suffix. For email it is
                    // loginName. Any other value saves no user id.
                    when (typeForStatistics) {
                        "facebook" -> {
                            UserSession.saveUserId(
                                IMetis.getInstance().getDeviceID() + "@android.facebook.example"
                            )
                            UserSession.saveLastUserId(
                                IMetis.getInstance().getDeviceID() + "@android.facebook.example"
                            )
                        }

                        "google" -> {
                            UserSession.saveUserId(
                                IMetis.getInstance().getDeviceID() + "@android.google.example"
                            )
                            UserSession.saveLastUserId(
                                IMetis.getInstance().getDeviceID() + "@android.google.example"
                            )
                        }

                        "email" -> {
                            // Email logins also remember loginName as the last email user, where
                            // the social branches save a last user id instead.
                            UserSession.saveUserId(loginName)
                            UserSession.saveLastEmailUser(loginName)
                        }
                    }

                    // The null-safe calls mean a null bean still saves tokens, as nulls, and still
                    // marks the user as logged in.
                    UserSession.saveAccessTokens(
                        bean?.iof?.getToken(),
                        bean?.acc_id
                    )
                    UserSession.saveLoginType(typeForStatistics)
                    // countryCode is saved even when it is empty, as it is for social logins.
                    UserSession.saveCountryCode(countryCode)

                    UserSession.saveTokens(
                        bean?.access?.getToken(),
                        bean?.access?.getRefresh()
                    )
                    // Signed in once the tokens are kept: the pages that reload on it ask with them.
                    UserSession.setLoginState(true)
                    // tokenResult is set last, so observers see a fully saved session when it
                    // fires.
                    tokenResult.setValue(bean)
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    val code = errorResponse.code
                    val message = errorResponse.message
                    LogUtils.logError(
                        Companion.TAG,
                        "login onFailed: $code $message"
                    )
                    // Cleared before errorResult, so observers stop showing progress before they
                    // handle the error.
                    loginStatus.setValue(false)
                    errorResult.setValue(errorResponse)
                }
            },
            tag = Companion.TAG
        )
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(Companion.TAG)
    }

    companion object {
        private const val TAG = "LoginModel"
    }
}
