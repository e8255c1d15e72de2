/*
 * Turns button clicks into click events for AdEventSender. trackView or setButtonName fill a map
 * from view id to name. ClickTrackingListener looks the name up by id and calls trackClick with
 * the top page name. trackClick drops blank or ignored text and remembers the last content and its
 * page.
 */
package app.statistics

import android.content.res.Resources
import android.view.View
import app.account.AccountManager
import app.tracking.ClickListenerHook
import app.util2.LogUtils
import app.util2.isBlank
import com.drabevel.phone.R
import com.drabevel.common.base.AppContextHolder
import com.drabevel.phone.statistics.bean.ButtonClickEvent

object ClickTracker {
    private val TAG = ClickTracker::class.java.simpleName

    /**
     * Keys are view ids, so views sharing an id, such as View.NO_ID, overwrite each other's name.
     */
    private val viewNames = HashMap<Int?, String?>()
    private var lastPage: String? = null

    private var lastContent: String? = null

    /**
     * Blank text is always ignored, but the three listed strings are ignored only while logged in;
     * the == true test counts anything but true as logged out.
     */
    fun isIgnored(content: String?): Boolean {
        if (content.isBlank()) {
            return true
        }

        val resources: Resources = AppContextHolder.sInstance.applicationContext.resources
        val contentIgnored = content == resources.getString(R.string.ignored_text_1)
                || content == resources.getString(R.string.ignored_text_2)
                || content == resources.getString(R.string.ignored_text_3)
        return contentIgnored && AccountManager.isLoggedIn() == true
    }

    private fun postClickEvent(clickEvent: ButtonClickEvent) {
        val jsonObject = clickEvent.toJson()

        LogUtils.logDebug(TAG, "postClickEvent2Imetis. jsonObject : $jsonObject")
        AdEventSender.addClickInfo(jsonObject)
    }

    fun trackClick(content: String?, pageName: String?) {
        if (content.isBlank() || pageName.isBlank()) {
            return
        }

        if (isIgnored(content)) {
            return
        }

        // The page is updated only when the text changes: clicking A on page P1 and then A on P2
        // still reports P1.
        if (content != lastContent) {
            lastContent = content
            lastPage = pageName
        }

        val contentBean = ButtonClickEvent.ContentBean()
        contentBean.setButton(lastContent)
        val clickEvent = ButtonClickEvent()
        clickEvent.setEventName("buttonClickEvent")
        clickEvent.setPageName(lastPage)
        clickEvent.setContent(contentBean)
        postClickEvent(clickEvent)
    }

    fun setButtonName(view: View, buttonName: String) {
        viewNames[view.id] = buttonName
    }

    /**
     * Only views with a non-blank content description are registered and hooked, and that
     * description becomes the button name.
     */
    fun trackView(v: View?) {
        val viewName = v?.contentDescription?.toString() ?: ""

        if (v != null && !viewName.isBlank()) {
            viewNames[v.id] = viewName
            ClickListenerHook.hookClickListener(v)
        }
    }

    fun getViewName(id: Int): String? {
        return viewNames[id]
    }

    fun isEventEnabled(id: Int?): Boolean {
        return viewNames.containsKey(id)
    }
}
