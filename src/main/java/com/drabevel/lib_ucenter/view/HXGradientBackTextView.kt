/*
 * Text view whose background is a left-to-right gradient with a configurable corner radius. It can
 * instead use a selector that shows the gradient and white text only while the view is selected.
 * The constructor reads the radius and selector flag from XML attributes. updateBackground
 * rebuilds every drawable and colour from those two fields, and both setters change one field and
 * call it again, so changes take effect at once.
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
import app.resources.AttrResIds
import app.resources.ColorResIds

class HXGradientBackTextView : AppCompatTextView {
    /**
     * Radius in pixels, as returned by getDimension; it is applied only to the gradient drawable.
     */
    private var cornerRadius = 0f
    private var selectorEnabled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, AttrResIds.pairAttrs)
        cornerRadius = typedArray.getDimension(AttrResIds.publicAttr, 0f)
        selectorEnabled = typedArray.getBoolean(AttrResIds.returnAttr, false)
        typedArray.recycle()

        updateBackground()
    }

    private fun updateBackground() {
        val gradientColors = intArrayOf(
            resources.getColor(ColorResIds.ifRes),
            resources.getColor(ColorResIds.forRes)
        )
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            gradientColors
        )
        gradientDrawable.cornerRadius = cornerRadius

        val transparentDrawable = GradientDrawable()
        transparentDrawable.setColor(Color.TRANSPARENT)

        val stateListDrawable = StateListDrawable()
        // StateListDrawable uses the first entry that matches, so the selected state must come
        // before the empty catch-all, which matches every state.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), gradientDrawable) // 选中状态
        stateListDrawable.addState(intArrayOf(), transparentDrawable) // 默认状态

        // 定义文字颜色选择器
        val textColors = intArrayOf(
            Color.WHITE, // 选中状态文字颜色
            resources.getColor(ColorIds.newId) // 未选中状态文字颜色
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected), // 选中状态
            intArrayOf() // 默认状态
        )
        // Built in the same order as the drawable list, with selected first and the empty default
        // last, because ColorStateList also takes the first match.
        val colorStateList = ColorStateList(states, textColors)

        if (selectorEnabled) {
            setTextColor(colorStateList) // 设置文字颜色选择器
            background = stateListDrawable // 设置背景
        } else {
            // Without the selector, the gradient shows in every state and the text colour is left
            // as it was.
            background = gradientDrawable // 设置背景
        }
    }

    fun setDfRadius(radius: Float) {
        cornerRadius = radius
        updateBackground()
    }

    fun setSelectorEnable(enable: Boolean) {
        selectorEnabled = enable
        updateBackground()
    }
}
