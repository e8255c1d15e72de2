/*
 * Places the Home tab's guide picture on the highlight overlay. attachTo hands the picture and the
 * target's bounds to aboveTarget, which measures the picture and positions it with margins.
 */
package app.guide.target

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.guide.GuideStyle
import app.guide.HighlightInfo

/**
 * The guide step that points at the Home tab button: its picture stands just above the button,
 * starting at the button's left edge.
 */
class HomeGuideTarget(view: View) : GuideStyle(view) {
    override fun attachTo(info: HighlightInfo, highlightOverlay: ViewGroup) {
        aboveTarget(view, info, highlightOverlay, 0)
    }
}

/**
 * Adds a guide picture to the overlay so that its bottom edge meets the top of the highlighted
 * target, shifted right by offsetX.
 */
internal fun aboveTarget(view: View, info: HighlightInfo, overlay: ViewGroup, offsetX: Int) {
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.leftMargin = info.left + offsetX
    // Clamped at zero: with info.top 40 and a picture 100 pixels tall the margin is 0, so the
    // picture overlaps the target instead of starting above the overlay.
    params.topMargin = maxOf(0, info.top - view.measuredHeight)
    overlay.addView(view, params)
}
