/*
 * Draws a thin horizontal progress bar that always spans the screen width. setProgress turns a
 * 0–100 value into a pixel split point and redraws, and onDraw paints a highlight rectangle left
 * of that point and a track-colored one to its right. Measurement ignores the parent's specs. Both
 * paints are created in init because onDraw needs them on every frame.
 */
package com.drabevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.res4.ColorIds
import app.util2.dp2px
import app.util2.getScreenWidth

class LinearProgressBar(
    context: Context?, attrs: AttributeSet?, defStyle: Int
) : View(context, attrs, defStyle) {

    val barHeight = 2f

    var doneWidth = 0f
    var undoneWidth = 0f

    lateinit var mDonePaint: Paint
    lateinit var mUnDonePaint: Paint

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        initPaints()
    }

    /**
     * set progress, progress should be [0,100]
     */
    fun setProgress(progress: Int) {
        // Screen width times progress is computed as an Int before the float division, e.g. 1080 *
        // 30 = 32400, then / 100f gives 324px; progress above 100 pushes the split past the screen
        // edge.
        doneWidth = getScreenWidth(context) * progress / 100.0f
        undoneWidth =
            getScreenWidth(context) * (100 - progress) / 100.0f

        invalidate()
    }

    private fun initPaints() {
        mDonePaint = Paint()
        mDonePaint.style = Paint.Style.FILL
        mDonePaint.color = context.resources.getColor(ColorIds.highlight)
        mDonePaint.isAntiAlias = true
        mDonePaint.isDither = true

        mUnDonePaint = Paint()
        mUnDonePaint.style = Paint.Style.FILL
        mUnDonePaint.color = context.resources.getColor(ColorIds.progressTrack)
        mUnDonePaint.isAntiAlias = true
        mUnDonePaint.isDither = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRect(
            0f,
            0f,
            doneWidth,
            height.toFloat(),
            mDonePaint
        )
        // The track runs from the split point to the screen width, not the view width, so the two
        // rectangles together cover exactly one screen width.
        canvas.drawRect(
            doneWidth,
            0f,
            getScreenWidth(context).toFloat(),
            height.toFloat(),
            mUnDonePaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getScreenWidth(context), dp2px(
                context, barHeight
            )
        )
    }

}
