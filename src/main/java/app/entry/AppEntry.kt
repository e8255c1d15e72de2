/*
 * Gives callers the splash activity's class, to build the intent that starts the first screen.
 */
package app.entry

import com.drabevel.phone.page.HXSplashActivity

/** The app's entry screen, where a restart (as after a language change) begins again. */
object AppEntry {
    fun getMainActivityClass(): Class<*> = HXSplashActivity::class.java
}
