/*
 * A text view that paints its own background from two custom attributes. By default it shows a
 * fill with rounded corners in the selected-background color. With the selector on, the background
 * switches between that fill and transparent as the view's selected state changes, and the text
 * switches between white and the unselected-text color. Each setter changes one field and rebuilds
 * the background and text colors in a single pass.
 */
package com.drabevel.lib_ucenter.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.res4.ColorIds
import com.drabevel.lib_ucenter.R

class HXTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    /**
     * Radius in pixels, as converted by getDimension; 0 leaves the corners square.
     */
    private var cornerRadius: Float = 0f
    private var selectorEnabled: Boolean = false

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PriorityTextView)
        cornerRadius = typedArray.getDimension(R.styleable.PriorityTextView_priority_cornerRadius, 0f)
        selectorEnabled = typedArray.getBoolean(R.styleable.PriorityTextView_priority_selectorEnable, false)

        typedArray.recycle()

        updateBackground()
    }

    /**
     * Each call builds fresh drawables and color lists from the current fields.
     */
    private fun updateBackground() {
        val startDrawable = GradientDrawable().apply {
            cornerRadius = this@HXTextView.cornerRadius
            setColor(
                resources.getColor(
                    ColorIds.colorSelectedBackground
                )
            )
        }
        val endDrawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
        }

        val stateListDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), startDrawable)
            // The empty state set matches every state, so it has to come after state_selected;
            // otherwise it would be chosen even while the view is selected.
            addState(intArrayOf(), endDrawable)
        }
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(
            Color.WHITE,
            resources.getColor(
                ColorIds.colorUnselectedText
            )
        )

        val colorStateList = ColorStateList(states, colors)
        // Without the selector, the rounded fill shows in every state and the text color is left
        // as it was.
        if (selectorEnabled) {
            background = stateListDrawable
            setTextColor(colorStateList)
        } else {
            background = startDrawable
        }

    }

    fun setDfRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        updateBackground()
    }

    fun setSelectorEnable(enable: Boolean) {
        selectorEnabled = enable
        updateBackground()
    }


}
