/*
 * A FrameLayout that rounds any mix of its four corners by erasing them after everything else is
 * drawn. draw renders the background and children into an offscreen layer. It then paints a path
 * made of the corner pieces with a DST_OUT paint, which clears the pixels it covers and keeps the
 * rest. The radii come from attributes at construction, and a nonzero default radius replaces all
 * four.
 */
package com.drabevel.lib_ucenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drabevel.lib_ucenter.R

class RoundLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : android.widget.FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Radii in pixels. The fields are read on each draw, and nothing here invalidates the view
     * when they change.
     */
    var cornerRadius = 0f
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f
    lateinit var clipPath: Path
    lateinit var clipPaint: Paint


    init {
        initAttributes(context, attrs, 0)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // ViewGroups skip their own drawing by default; clearing that flag makes the draw override
        // run, so the corners get cleared.
        setWillNotDraw(false)
        clipPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            // DST_OUT uses only the paint's alpha, so this opaque white fully removes the covered
            // pixels and never shows itself.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        clipPath = Path()

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundLayout, defStyleAttr, 0)
        cornerRadius = typedArray.getDimension(R.styleable.RoundLayout_rl_default_radius, 0f)
        topLeftRadius = typedArray.getDimension(R.styleable.RoundLayout_rl_top_left_radius, 0f)
        topRightRadius = typedArray.getDimension(R.styleable.RoundLayout_rl_top_right_radius, 0f)
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundLayout_rl_bottom_left_radius, 0f)
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundLayout_rl_bottom_right_radius, 0f)
        // A default of 8 with top_left 16 gives 8 on every corner, while a default of 0 keeps the
        // per-corner values.
        if (cornerRadius > 0) {
            topLeftRadius = cornerRadius
            topRightRadius = cornerRadius
            bottomLeftRadius = cornerRadius
            bottomRightRadius = cornerRadius
        }
        typedArray.recycle()
    }

    override fun draw(canvas: Canvas) {
        val width = width
        val height = height

        // Save the canvas state
        val saveCount = canvas.save()

        // Draw into an offscreen layer so the DST_OUT paint only clears this view
        val saveLayerCount: Int = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(),
            null, Canvas.ALL_SAVE_FLAG
        )

        // Cropping
        buildClipPath(width, height)
        // The background and children go into the layer first, so the mask drawn next erases them
        // and not whatever lies beneath this view.
        super.draw(canvas)
        canvas.drawPath(clipPath, clipPaint)
        // Compositing the layer back puts the rounded result on the parent canvas.
        canvas.restoreToCount(saveLayerCount)
        canvas.restoreToCount(saveCount)
    }


    private fun buildClipPath(width: Int, height: Int) {
        // The path is rebuilt on every draw, so new sizes and radii are picked up.
        clipPath.reset()

        // Upper left corner
        if (topLeftRadius > 0) {
            // Each piece is bounded by two view edges and a quarter circle, and covers only the
            // area outside the rounded corner. With r = 10, the path runs from (0,10) to (0,0) to
            // (10,0), then arcs along the circle in (0,0,20,20) from -90 degrees, sweeping -90 to
            // the left edge at (0,10).
            val path = Path()
            path.moveTo(0f, topLeftRadius)
            path.lineTo(0f, 0f)
            path.lineTo(topLeftRadius, 0f)
            path.arcTo(RectF(0f, 0f, topLeftRadius * 2, topLeftRadius * 2), -90f, -90f)
            path.close()
            clipPath.addPath(path)
        }

        // Upper right corner
        if (topRightRadius > 0) {
            val path = Path()
            path.moveTo(width.toFloat(), topRightRadius)
            path.lineTo(width.toFloat(), 0f)
            path.lineTo(width - topRightRadius, 0f)
            // The arc runs from the top point (width - r, 0) clockwise to the right edge at
            // (width, r).
            path.arcTo(
                RectF(width - topRightRadius * 2, 0f, width.toFloat(), topRightRadius * 2),
                -90f,
                90f
            )
            path.close()
            clipPath.addPath(path)
        }

        // Lower right corner
        if (bottomRightRadius > 0) {
            val path = Path()
            path.moveTo(width - bottomRightRadius, height.toFloat())
            path.lineTo(width.toFloat(), height.toFloat())
            path.lineTo(width.toFloat(), height - bottomRightRadius)
            // The arc starts at angle 0, the point (width, height - r), and sweeps to (width - r,
            // height).
            path.arcTo(
                RectF(
                    width - bottomRightRadius * 2,
                    height - bottomRightRadius * 2,
                    width.toFloat(),
                    height.toFloat()
                ), 0f, 90f
            )
            path.close()
            clipPath.addPath(path)
        }

        // Lower left corner
        if (bottomLeftRadius > 0) {
            val path = Path()
            path.moveTo(0f, height - bottomLeftRadius)
            path.lineTo(0f, height.toFloat())
            path.lineTo(bottomLeftRadius, height.toFloat())
            // The arc starts at angle 90, the point (r, height), and sweeps to (0, height - r).
            path.arcTo(
                RectF(
                    0f,
                    height - bottomLeftRadius * 2,
                    bottomLeftRadius * 2,
                    height.toFloat()
                ), 90f, 90f
            )
            path.close()
            clipPath.addPath(path)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
