/*
 * Wraps a click listener so each click is reported to ClickTracker before the wrapped listener
 * runs.
 */
package app.statistics

import android.view.View
import app.tracking.AdConfigProvider

class ClickTrackingListener(
    private val delegate: View.OnClickListener?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null view throws here, before delegate runs.
        ClickTracker.trackClick(ClickTracker.getViewName(v?.id!!), AdConfigProvider.getTopPageName())
        delegate?.onClick(v)
    }
}
