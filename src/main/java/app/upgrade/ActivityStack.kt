package app.upgrade

import android.app.Activity

/**
 * Holds activities in push order. finishAll calls finish on the first entry for as long as the
 * list is non-empty, then clears it, and remove ignores activities that are absent.
 */
object ActivityStack {
    private val activities: MutableList<Activity> = ArrayList()

    fun finishAll() {
        while (activities.size > 0) {
            activities[0].finish()
        }
        activities.clear()
    }

    fun push(activity: Activity) {
        activities.add(activity)
    }

    fun size(): Int {
        return activities.size
    }

    fun remove(activity: Activity) {
        if (activities.contains(activity))
            activities.remove(activity)
    }
}
