/*
 * Places the Me tab's guide picture on the highlight overlay by passing it to aboveTarget with an
 * offset of zero, the same placement the Home step uses.
 */
package app.guide.target

import android.view.View
import android.view.ViewGroup
import app.guide.GuideStyle
import app.guide.HighlightInfo

/**
 * The guide step that points at the Me tab button: its picture stands just above the button,
 * starting at the button's left edge, clear of the Home step's picture.
 */
class MeGuideTarget(view: View) : GuideStyle(view) {
    override fun attachTo(info: HighlightInfo, highlightOverlay: ViewGroup) {
        aboveTarget(view, info, highlightOverlay, 0)
    }
}
