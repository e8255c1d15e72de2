package app.guide.target

import android.view.View
import android.view.ViewGroup
import app.guide.GuideStyle
import app.guide.HighlightInfo

/**
 * The guide step that points at the Me tab button: its picture stands just above the button, its
 * right edge over the button's right edge.
 */
class MeGuideTarget(view: View) : GuideStyle(view) {
    override fun attachTo(info: HighlightInfo, highlightOverlay: ViewGroup) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        aboveTarget(view, info, highlightOverlay, info.width - view.measuredWidth)
    }
}
