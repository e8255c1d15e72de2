/*
 * Image view whose height follows the drawable's aspect ratio at the measured width but is never
 * less than the screen height, and which swallows all touch input.
 */
package com.drabevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.ceil
import app.util2.getScreenHeight

class MatchWImageView(
    private val context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (drawable != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val screenHeight = getScreenHeight(context)
            // Scales by the drawable's intrinsic ratio and rounds up: width 1080 with a 200x100
            // drawable gives 540, which is then raised to the screen height if that is larger.
            val height = ceil((width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).toDouble())
                .toInt()
            setMeasuredDimension(
                width, if (screenHeight > height) screenHeight else height
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Returning true without calling super claims every touch, so onTouchEvent and click
        // listeners never run here.
        return true
    }
}
