/*
 * The step's view is taken out of any current parent, because addView rejects a view that already
 * has one. It is then added to the overlay with wrap-content frame params offset by the target's
 * bounds.
 */
package app.guide

import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A guide step that shows its view just under the highlighted target, lined up with the target's
 * left edge, inside the guide's overlay.
 */
class GuideOverlay(view: android.view.View) : GuideStyle(view) {

    override fun attachTo(info: HighlightInfo, highlightOverlay: ViewGroup) {
        (view.parent as? ViewGroup)?.removeView(view)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.leftMargin = info.left
        // Target left 40, top 100, height 50 and margin 8 place the view at left 40, top 158.
        params.topMargin = info.top + info.height + margin
        highlightOverlay.addView(view, params)
    }
}
