/*
 * Keeps a list of live activities, which callers add and remove, and answers questions about it:
 * its size, the newest activity whose class matches an ARouter route, and every view in an
 * activity's window. exitApp finishes them all and empties the list. Order of insertion matters,
 * since route lookups prefer the most recently pushed activity.
 */
package app.util2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's open screens, in the order they were created (BaseActivity pushes and removes
 * itself), looked up by their ARouter route.
 */
object ActivityStackManager {
    private val activities: MutableList<Activity> = ArrayList()

    val instance: ActivityStackManager
        get() = this

    @get:JvmName("activityCount")
    val activityCount: Int
        get() = activities.size

    fun pushActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun getActivityCount(): Int = activities.size

    /** The newest open screen whose class is the destination of the route, or null. */
    fun findActivityForPath(path: String): Activity? {
        val postcard = ARouter.getInstance().build(path)
        try {
            // completion resolves the route's destination class; a route it can't resolve throws,
            // which is reported here as no match.
            LogisticsCenter.completion(postcard)
        } catch (e: RuntimeException) {
            return null
        }
        // lastOrNull returns the newest match when a screen is open twice. Classes are compared
        // exactly, so a subclass of the destination doesn't match.
        return activities.lastOrNull { it.javaClass == postcard.destination }
    }

    /** Every view of the activity's window, its decor view first. */
    fun getAllViews(activity: Activity?): List<View?> {
        val views = ArrayList<View?>()
        val decorView = activity?.window?.decorView ?: return views
        collectViews(decorView, views)
        return views
    }

    /**
     * Depth-first with each parent before its children, so the list follows the view tree's order.
     */
    private fun collectViews(view: View, views: MutableList<View?>) {
        views.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collectViews(view.getChildAt(i), views)
            }
        }
    }

    /** Closes every open screen, which ends the app. */
    fun exitApp() {
        // Loops over a copy, since a finishing screen can remove itself from the list during the
        // loop.
        for (activity in ArrayList(activities)) {
            activity.finish()
        }
        activities.clear()
    }
}
