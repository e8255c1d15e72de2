/*
 * Gives a radio button a top icon that switches between two drawables as its checked state
 * changes.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.RadioButton
import app.util2.ScreenUtils

object RadioIconStyler {
    @JvmStatic
    fun applyCheckedIcons(
        radioButton: RadioButton,
        unSelectedIcon: Drawable,
        selectedIcon: Drawable
    ) {
        val drawable = StateListDrawable().apply {
            // A StateListDrawable uses the first entry that matches, and the negated entry matches
            // only when the button is unchecked.
            addState(intArrayOf(android.R.attr.state_checked), selectedIcon)
            addState(intArrayOf(-android.R.attr.state_checked), unSelectedIcon)
        }
        val iconPx = ScreenUtils.dp2px(radioButton.context, 32f)
        // setCompoundDrawables uses the bounds exactly as set, so without them the icon would not
        // get this 32dp by 32dp size.
        drawable.setBounds(0, 0, iconPx, ScreenUtils.dp2px(radioButton.context, 32f))
        radioButton.setCompoundDrawables(null, drawable, null, null)
    }
}
