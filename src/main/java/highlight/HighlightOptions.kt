/*
 * A guide style that draws nothing of its own and only enlarges the highlight around its target.
 */
package highlight

import android.view.ViewGroup
import app.guide.GuideStyle
import app.guide.HighlightInfo

/** A guide step that only highlights its target, widened by the padding (a dimension resource). */
class HighlightOptions(private val paddingRes: Int) : GuideStyle(0) {

    /**
     * The padding is resolved to pixels only at attach time, from the overlay's resources.
     */
    override fun attachTo(info: HighlightInfo, highlightOverlay: ViewGroup) {
        addMargin(highlightOverlay.resources.getDimensionPixelSize(paddingRes))
    }
}
