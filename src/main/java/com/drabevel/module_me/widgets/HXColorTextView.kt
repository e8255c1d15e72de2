/*
 * Text view that shows a highlight color while selected and, in every other state, a normal color
 * read from XML (gray by default); the color list is built once in the constructor.
 */
package com.drabevel.module_me.widgets

import res.Styleable
import baseres.BaseColors

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class HXColorTextView : AppCompatTextView {
    var normalColor = Color.GRAY

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val ta = context.obtainStyledAttributes(attributeSet, Styleable.HXColorTextView)
        normalColor = ta.getColor(Styleable.HXColorTextView_normalColor, Color.GRAY)
        ta.recycle()
        initColors()
    }

    // Selected state uses the highlight color, every other state the normal color
    private fun initColors() {
        val colors = intArrayOf(normalColor, resources.getColor(BaseColors.selectedText))
        val states = Array(2) { IntArray(0) }
        // A ColorStateList uses the first state set that matches, and the empty set below matches
        // every state, so the selected entry must stay first.
        states[0] = intArrayOf(android.R.attr.state_selected)
        states[1] = IntArray(0)
        val colorStateList = ColorStateList(states, colors)
        this.setTextColor(colorStateList)
    }
}
