package ui.tabs

import android.widget.RelativeLayout
import app.res3.IdRes
import com.drabevel.module_live.media.HXLiveView

/**
 * Seek Layout Helper
 */
object SeekLayoutHelper {

    /**
     * Finds the seek layout in the root view and hands it to the live view.
     */
    @JvmStatic
    fun attachSeekLayout(liveView: HXLiveView, enabled: Boolean) {
        // Searches from the root view, so the seek layout need not sit inside liveView itself.
        liveView.setSeekLayout(liveView.rootView.findViewById<RelativeLayout>(IdRes.seekLayout))
    }
}
