/*
 * A seek bar that takes its length, position and buffered part in one call.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** The seek bar under HXSeekBar's markers: its buffered part, position and length are set together. */
open class BaseSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    fun setProgressRange(buffered: Int, position: Int, length: Int) {
        // max is set first because progress is clamped to max: with an old max of 100, position
        // 150 of a 200-long item would otherwise stay at 100.
        max = length
        progress = position
        secondaryProgress = buffered
    }
}
