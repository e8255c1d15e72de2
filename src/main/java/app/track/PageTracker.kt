/*
 * Measures how long a page stays resumed. onPageResume stamps the start time, and onPagePause
 * sends the page name, start and duration to AdEventSender and then clears the stamp.
 * resumeTracking and onPageEnd only forward to those two.
 */
package app.track

import android.view.View
import app.statistics.ClickTracker
import app.statistics.AdEventSender
import app.tracking.AdConfigProvider
import org.json.JSONObject

/**
 * Page-browse tracking of the screens: the time between a page's resume and its pause (or end)
 * goes out as a browse record, and the views of a laid-out screen are cached for click tracking.
 * The current page is the top of AdConfigProvider's page stack.
 */
object PageTracker {
    /**
     * Zero means no open interval, so a pause with no resume before it, or a second pause in a
     * row, sends nothing.
     */
    private var resumedAt = 0L

    fun trackView(view: View?) = ClickTracker.trackView(view)

    fun currentPageName(): String? = AdConfigProvider.getTopPageName()

    fun onPageResume() {
        resumedAt = System.currentTimeMillis()
    }

    fun resumeTracking() = onPageResume()

    fun onPagePause(pageName: String?) {
        // A null or empty page name also sends nothing, and the stamp is kept for a later pause.
        if (resumedAt == 0L || pageName.isNullOrEmpty()) return
        val browseInfo = JSONObject()
            .put("pageName", pageName)
            .put("startTime", resumedAt)
            .put("duration", System.currentTimeMillis() - resumedAt)
        resumedAt = 0L
        AdEventSender.addBrowseInfo(browseInfo)
    }

    fun onPageEnd(source: String?) = onPagePause(source)
}
