/*
 * Bolds a button while keeping its current typeface; a null button is ignored.
 */
package styling

import android.graphics.Typeface
import android.widget.TextView

/**
 * Gives a dialog's text buttons their look: bold text.
 */
object ButtonStyler {
    fun applyStyle(button: TextView?) {
        button?.setTypeface(button.typeface, Typeface.BOLD)
    }
}
