/*
 * A TextureView whose measured size comes entirely from a VideoMeasurer. The measurer holds the
 * video size, scale mode and rotation. The setters update the measurer and, except for rotation,
 * request a new layout; onMeasure then copies the measurer's computed width and height.
 */
package com.drabevel.common.play.player

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import app.media2.VideoMeasurer
import app.util2.LogUtils

class HXTextureView(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
    TextureView(context, attrs, defStyleAttr) {
    lateinit var mMeasureHelper: VideoMeasurer

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * The helper is created during construction, so it exists before the first onMeasure.
     */
    init {
        initMeasureHelper()
    }

    fun initMeasureHelper() {
        mMeasureHelper = VideoMeasurer(this)
    }

    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        // A zero or negative dimension is ignored, and the last valid size stays in effect.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight)
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        LogUtils.logDebug(
            "HXTextureView", "onMeasure. MeasureHelper onMeasure : " + widthMeasureSpec + "-"
                    + heightMeasureSpec
        )
        mMeasureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight())
    }

    fun setAspectRatio(aspectRatio: Int) {
        mMeasureHelper.setScaleMode(aspectRatio)
        requestLayout()
    }

    /**
     * Rotation is applied both to the measurer and to the view itself. No requestLayout is made,
     * so the measurer's new rotation is used at the next layout pass.
     */
    fun setVideoRotation(degree: Int) {
        mMeasureHelper.setRotation(degree)
        rotation = degree.toFloat()
    }

    companion object
}
