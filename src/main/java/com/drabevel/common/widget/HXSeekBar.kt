/*
 * Draws marker dots over a seek bar track at given progress positions, and hides any marker that
 * is close to the current progress.
 */
package com.drabevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.res4.ColorIds
import app.util2.LogUtils
import widget.BaseSeekBar

class HXSeekBar : BaseSeekBar {
    private var markers: MutableList<Int> = mutableListOf()
    private var maxProgress = 0
    private var markerPaint: Paint? = null

    companion object {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        markerPaint = Paint()
        markerPaint?.color = resources.getColor(ColorIds.highlightColor)
        markerPaint?.style = Paint.Style.FILL
        markerPaint?.isAntiAlias = true
    }

    fun clearMarkers() {
        markers.clear()
    }

    /**
     * Appends rather than replaces, so call clearMarkers first to start over. Max replaces
     * maxProgress for every stored marker, and positions outside 1..max are dropped.
     */
    fun addMarkers(max: Int, vararg pos: Int) {
        maxProgress = max
        for (marker in pos) {
            if (marker in 1..max) {
                markers.add(marker)
                LogUtils.instance.logDebug("HXSeekBar", markers.toString())
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        markerPaint?.let { paint ->
            for (marker in markers) {
                // Markers within 45000 of progress are skipped. For example, with max 100000 and
                // track width 1000, marker 25000 sits 250 px past the left padding and stays
                // hidden while progress is 70000 or less.
                if (kotlin.math.abs(marker - progress) > 45000) {
                    canvas.drawCircle(paddingLeft + w * (marker / maxProgress.toFloat()), height / 2.0f, 8.0f, paint)
                }
            }
        }
    }
}
