package app.account

import android.os.Bundle
import app.intent.NavigationRouter
import app.util2.PrefStore
import com.drabevel.common.network.BaseUrls

/**
 * The signed-in account as NavigationRouter reads it: the stored token, and the account's points
 * pages (web pages under the points base URL, opened in the app's web screen).
 */
object AccountManager {
    fun getToken(): String? = PrefStore.getString("token")

    fun openAccountPage(page: String) {
        val params = Bundle().apply {
            putString("url", BaseUrls.getPointBaseUrl() + page)
        }
        NavigationRouter.navigateToPath("/common/SimpleWebActivity", params)
    }
}
