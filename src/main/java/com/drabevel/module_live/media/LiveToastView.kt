/*
 * Slides a one-line text toast in from the left and back out again. The toast is sized to the
 * measured width of its text and a fixed height of 44 dp. onMeasure computes both sizes, and
 * onLayout places the inflated wrapper and the text view at that size. show and hide run 500 ms
 * horizontal slides over that width, and the animating flag keeps hide slides from overlapping.
 */
package com.drabevel.module_live.media

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevel.phone.R
import app.util2.ScreenUtils
import kotlin.math.abs

class LiveToastView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private var container: ConstraintLayout? = null
    private var textView: TextView? = null
    private var textWidth = 0
    private var toastHeight = 0
    private var scrolling = false
    private var animating = false

    init {
        View.inflate(context, R.layout.live_layout_live_toast_view, this)
        container = findViewById(R.id.contentWrapper)
        textView = findViewById(R.id.contentTv)
    }

    private fun measureTextWidth(text: String): Float {
        val paint = Paint()
        // The text is measured at 14 sp plus 20 px. For example, a scaledDensity of 3 gives 42 +
        // 20 = 62 px.
        val toastTextSize = context.resources.displayMetrics.scaledDensity * 14f
        paint.textSize = toastTextSize + 20f
        return paint.measureText(text)
    }

    fun hide() {
        // Visibility only turns INVISIBLE when the slide ends, so repeated calls during a slide
        // return here.
        if (visibility != View.VISIBLE || animating) {
            return
        }
        animating = true
        // The container moves from 0 to minus its own width, so it ends just past the left edge.
        val toastTranslateAnimation: Animation = TranslateAnimation(0f, -textWidth.toFloat(), 0f, 0f)
        toastTranslateAnimation.duration = 500
        container?.startAnimation(toastTranslateAnimation)
        toastTranslateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = INVISIBLE
                animating = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun show(isScroll: Boolean, text: String) {
        // This also ignores calls during a hide slide, because the view stays VISIBLE until that
        // slide ends.
        if (visibility == View.VISIBLE) {
            return
        }
        scrolling = isScroll
        requestLayout()
        textView?.text = text
        invalidate()
        visibility = VISIBLE
        // This uses textWidth from the latest measure pass, starting one width to the left and
        // sliding to 0.
        val toastTranslateAnimation: Animation = TranslateAnimation(-textWidth.toFloat(), 0f, 0f, 0f)
        toastTranslateAnimation.duration = 500
        container?.startAnimation(toastTranslateAnimation)
    }

    fun setScrolling(scrolling: Boolean) {
        this.scrolling = scrolling
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The bounds passed in are ignored, and both children are pinned to the top-left corner.
        container?.layout(0, 0, textWidth, toastHeight)
        textView?.layout(0, 0, textWidth, toastHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        toastHeight = ScreenUtils.dp2px(context, 44f)
        // The toast is exactly as wide as its single-line text
        textWidth = measureTextWidth(textView?.text.toString()).toInt()
        textView?.let {
            it.width = abs(textWidth)
            it.height = abs(toastHeight)
            it.gravity = Gravity.CENTER
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.measure(it.width, it.height)
        }
        setMeasuredDimension(textWidth, toastHeight)
    }

    companion object
}
