/*
 * Builds the bundle the help centre route expects, with keys url and title, and hands it to
 * NavigationRouter.
 */
package app.util2

import android.content.Context
import android.os.Bundle
import app.intent.NavigationRouter
import com.drabevel.phone.R

/** Opens the screens the sign-in pages link to. */
object ActivityLauncher {
    /** The help centre page (/me/HelpCenterActivity) with the help URL and its title. */
    fun openHelpCenter(context: Context) {
        val bundle = Bundle()
        bundle.putString("url", context.getString(R.string.ucenter_help_url))
        bundle.putString("title", context.getString(R.string.ucenter_help_title))
        NavigationRouter.navigateToPath("/me/HelpCenterActivity", bundle)
    }
}
