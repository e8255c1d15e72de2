/*
 * Keeps a synchronized registry of in-flight calls grouped by tag so that they can be canceled
 * together. CancelableCall.enqueue calls track before the request starts, result dispatch calls
 * untrack, and cancelByTag cancels and drops the matching entries.
 */
package app.network.call

import app.network.RetrofitProvider
import retrofit2.Call

object CallTracker {
    /**
     * Guarded by this object's lock in track, untrack and cancelByTag.
     */
    private val entries = mutableListOf<TrackedCall>()

    @Synchronized
    fun track(call: Call<*>, tag: Any?) {
        // Null tags are stored as "NULL_TAG", the same default the UserCenterApi methods pass, so
        // those calls share one cancel group.
        entries.add(TrackedCall(call, tag ?: "NULL_TAG"))
    }

    @Synchronized
    fun untrack(call: Call<*>) {
        if (entries.isEmpty()) return

        val len = entries.size
        for (i in 0..<len) {
            // The match is by identity, and only the first entry holding this exact call object is
            // removed.
            if (call === entries[i].call) {
                entries.removeAt(i)
                break
            }
        }
    }

    /**
     * Cancels the calls tracked under [tag], or every tracked call when [tag] is null.
     */
    @Synchronized
    fun cancelByTag(tag: Any?) {
        if (entries.isNotEmpty()) {
            if (tag != null) {
                var i = 0
                while (i < entries.size) {
                    val entry = entries[i]
                    if (tag == entry.tag) {
                        entry.call.cancel()
                        entries.remove(entry)
                        // Stepping back keeps the index on the entry that shifted into the freed
                        // slot. For example, removing index 1 of three moves the old index 2 to
                        // index 1, which the next pass then checks.
                        i--
                    }
                    i++
                }
            } else {
                for (entry in entries) {
                    entry.call.cancel()
                }
                entries.clear()
            }
        }
    }

    fun <T> createService(apiService: Class<T>): T {
        return RetrofitProvider.retrofit().create(apiService)
    }

    class TrackedCall(val call: Call<*>, val tag: Any)
}
