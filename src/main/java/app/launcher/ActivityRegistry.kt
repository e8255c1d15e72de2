/*
 * Returns the class to launch, not an instance, so callers build the intent themselves.
 */
package app.launcher

import com.drabevel.phone.page.HXSplashActivity

/**
 * The app's entry screens: push notifications open the main activity, the splash, which routes
 * their target.
 */
object ActivityRegistry {
    fun mainActivity(): Class<*> = HXSplashActivity::class.java
}
