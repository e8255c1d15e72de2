/*
 * Builds a vertical stack of three text lines on a translucent dark background and shows it as a
 * long, centred custom toast. setHighlightedText rebuilds the lines on every call and returns
 * this, so calls chain into show().
 */
package app.widgets

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.drabevel.phone.R

/**
 * A short notice over the player: a title, a description and an action line; the line at the
 * highlight index (0 title, 1 description, 2 action) is drawn in the highlight colour.
 */
class ToastView(private val context: Context) {
    private val lines = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(0xCC000000.toInt())
        // The padding values are raw pixels, not dp.
        setPadding(32, 24, 32, 24)
    }

    fun setHighlightedText(title: String, description: String, action: String, highlight: Int): ToastView {
        lines.removeAllViews()
        listOf(title, description, action).forEachIndexed { index, text ->
            lines.addView(TextView(context).apply {
                this.text = text
                // A highlight outside 0 to 2 leaves all three lines white.
                setTextColor(if (index == highlight) context.resources.getColor(R.color.ucenter_highlight) else 0xFFFFFFFF.toInt())
            })
        }
        return this
    }

    fun show() {
        @Suppress("DEPRECATION")
        Toast(context).apply {
            view = lines
            duration = Toast.LENGTH_LONG
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
