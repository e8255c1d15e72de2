/*
 * Draws a rounded-rectangle background behind its text. The corner radius, colours, stroke and
 * insets come from XML attributes and a few setters. readAttributes runs once in the constructor
 * to fill the fields, and onDraw rebuilds the single GradientDrawable from them on every draw
 * before the text is drawn on top.
 */
package com.drabevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.res4.ColorIds
import app.res4.StyleableAttrs

class HXRoundTextView :AppCompatTextView {
    private val background: GradientDrawable = GradientDrawable()
    private var cornerRadius: Float = 0f
    private var strokeWidth: Int = 0
    private var fillColor: Int = 0
    private var strokeColor: Int = 0
    private var extraPaddingX: Int = 0
    private var innerPadding: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.roundTextView)
        fillColor = typedArray.getColor(StyleableAttrs.roundTextViewDrawColor, resources.getColor(ColorIds.roundFillColor))
        strokeColor = typedArray.getColor(StyleableAttrs.roundTextViewInnerColor, resources.getColor(ColorIds.highlightColor))
        // getDimension returns the default unconverted, so without the attribute the radius is 20
        // pixels. The dimensions below are truncated to whole pixels.
        cornerRadius = typedArray.getDimension(StyleableAttrs.roundTextViewCorner, 20f)
        innerPadding = typedArray.getDimension(StyleableAttrs.roundTextViewInnerPadding, 0f).toInt()
        strokeWidth = typedArray.getDimension(StyleableAttrs.roundTextViewStrokeWidth, 0f).toInt()
        extraPaddingX = typedArray.getDimension(StyleableAttrs.roundTextViewExtraPadding, 0f).toInt()
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of 0 gives a pill shape: a height of 40 gives a radius of 20.
        background.cornerRadius = if (cornerRadius == 0f) height.div(2f) else cornerRadius

        // With a stroke, the outline takes fillColor and the interior takes strokeColor. Without a
        // stroke, the whole shape is filled with fillColor.
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, fillColor)
            background.setColor(strokeColor)
        } else {
            background.setColor(fillColor)
        }
        // Each side is inset by padding plus innerPadding, and the horizontal sides also by
        // extraPaddingX. For example, width 200, paddingLeft 10, innerPadding 4 and extraPaddingX
        // 6 give left 20 and right 180.
        background.setBounds(paddingLeft + innerPadding + extraPaddingX,
            paddingTop + innerPadding,
            width - paddingLeft - innerPadding - extraPaddingX,
            height - paddingTop - innerPadding)
        background.draw(canvas)
        super.onDraw(canvas)
    }

    /**
     * There is no invalidate here, unlike setDrawColor, so the new radius shows only on the next
     * redraw.
     */
    public fun setConner(conner: Int) {
        this.cornerRadius = conner.toFloat()
    }

    public fun setDrawColor(color: Int) {
        this.fillColor = color
        invalidate()
    }

    public fun setInnerPadding(innerPadding: Int) {
        this.innerPadding = innerPadding
    }
}
