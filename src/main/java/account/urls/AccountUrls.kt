/*
 * Builds the account web-page URLs for registration, password retrieval and email verification,
 * choosing among them by the device locale. getLocaleType reads the current locale through
 * LocaleHelper and reduces it to one of four integer codes, and getVerifyEmailUrl switches on that
 * code. The register and retrieve-password strings are concatenated once, when the object is first
 * accessed, so a base URL that changes later does not appear in them.
 */
package account.urls

import app.account.AccountManager
import app.util2.LocaleHelper
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.network.BaseUrls

object AccountUrls {
    val registerUrlZhChs =
        BaseUrls.getIofBaseUrl() + "/QuickSignup/ultimateRegister/register.html?source=tv&devicetype=Android&culture=zh-chs"
    val registerUrlZhCht =
        BaseUrls.getIofBaseUrl() + "/QuickSignup/ultimateRegister/register.html?source=tv&devicetype=Android&culture=zh-cht"
    val registerUrlEn =
        BaseUrls.getIofBaseUrl() + "/QuickSignup/ultimateRegister/register.html?source=tv&devicetype=Android&culture=zh-en"

    val retrievePasswordUrlZhChs =
        BaseUrls.getIofBaseUrl() + "/oAuthProvider/ultimateLogin/retrieve-password.html?business=tv&source=tv&devicetype=Android&source=tv&culture=zh-chs"
    val retrievePasswordUrlZhCht =
        BaseUrls.getIofBaseUrl() + "/oAuthProvider/ultimateLogin/retrieve-password.html?business=tv&source=tv&devicetype=Android&source=tv&culture=zh-cht"
    val retrievePasswordUrlEn =
        BaseUrls.getIofBaseUrl() + "/oAuthProvider/ultimateLogin/retrieve-password.html?business=tv&source=tv&devicetype=Android&source=tv&culture=zh-en"

    /**
     * Integer codes produced by getLocaleType and matched in getVerifyEmailUrl's when.
     */
    const val localeTypeZhCn = 1
    const val localeTypeZhHk = 4
    const val localeTypeZhTw = 2
    const val localeTypeEn = 3

    /**
     * Starts from zh-CN and overrides it. Any English locale gives localeTypeEn whatever its
     * country, and Chinese gives the TW or HK code by country. Other languages, and Chinese with
     * another country such as zh-SG, fall back to localeTypeZhCn. Example: zh_HK returns 4.
     */
    fun getLocaleType(): Int {
        var type = localeTypeZhCn
        val locale = LocaleHelper.getLocale(AppContextHolder.sInstance)
        if (locale.language == "en") {
            type = localeTypeEn
        } else if (locale.language == "zh") {
            if (locale.country == "CN") {
                type = localeTypeZhCn
            } else if (locale.country == "TW") {
                type = localeTypeZhTw
            } else if (locale.country == "HK") {
                type = localeTypeZhHk
            }
        }

        return type
    }

    fun getVerifyEmailUrl(): String {
        var url = ""
        val emailAccount = AccountManager.getAccount()
        var autoFill = ""
        // A null account counts as empty, so autoFill stays off; only an account string containing
        // "email" adds the flag.
        if (emailAccount.orEmpty().contains("email")) {
            autoFill = "&autoFill=true"
        }
        // The query suffix is assembled first, in the order channel, devicetype, autoFill, and
        // later appended after the token parameter, e.g.
        // "&channel=tvApp&devicetype=Android&autoFill=true".
        url += "&channel=tvApp"
        url += "&devicetype=Android"
        url += autoFill
        when (getLocaleType()) {
            localeTypeZhCn -> {
                url =
                    BaseUrls.local("", "https://webaccount.portal.example/") + "oAuthProvider/verify-email.html?culture=zh-chs&token=${AccountManager.getToken()}$url"
                return url
            }

            localeTypeZhTw -> {
                url =
                    BaseUrls.local("", "https://webaccount.portal.example/") + "oAuthProvider/verify-email.html?culture=zh-chs&token=${AccountManager.getToken()}$url"
                return url
            }

            localeTypeZhHk -> {
                url =
                    BaseUrls.local("", "https://webaccount.portal.example/") + "oAuthProvider/verify-email.html?culture=zh-chs&token=${AccountManager.getToken()}$url"
                return url
            }

            localeTypeEn -> {
                url =
                    BaseUrls.local("", "https://webaccount.portal.example/") + "oAuthProvider/verify-email.html?culture=zh-chs&token=${AccountManager.getToken()}$url"
                return url
            }
        }
        url =
            BaseUrls.local("", "https://webaccount.portal.example/") + "oAuthProvider/verify-email.html?culture=zh-chs&token=${AccountManager.getToken()}$url"
        return url
    }
}
