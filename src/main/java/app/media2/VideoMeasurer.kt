/*
 * Computes the size a video view should measure to from the parent's two measure specs, the
 * video's pixel size, its sample aspect ratio, a rotation and a numeric scale mode. Callers set
 * the video properties with the setters, call onMeasure with the specs, and then read the result
 * with getMeasuredWidth and getMeasuredHeight, which return 0 until the first onMeasure. The
 * setters only store values, so a change takes effect at the next onMeasure call.
 */
package app.media2

import android.view.View
import android.view.View.MeasureSpec
import java.lang.ref.WeakReference

class VideoMeasurer(view: View) {
    private val viewRef: WeakReference<View> = WeakReference(view)
    /**
     * Degrees; only 90 and 270 change the outcome, by swapping the specs and inverting the fixed
     * 16:9 and 4:3 ratios.
     */
    private var rotation = 0
    private var measuredWidth = 0
    private var measuredHeight = 0
    /**
     * Under two AT_MOST specs, 0, 3 and 4 fit the video inside, 1 fills the area with overflow on
     * one side, and any other value except 2 fits without growing past the video's pixel size; 2
     * always passes the specs through.
     */
    private var scaleMode = 0
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Sample aspect ratio; used only when both parts are positive, so leaving them at 0 treats
     * pixels as square.
     */
    private var sarNum: Int = 0
    private var sarDen: Int = 0

    fun setRotation(rotation: Int) {
        this.rotation = rotation
    }

    fun setScaleMode(scaleMode: Int) {
        this.scaleMode = scaleMode
    }

    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }

    fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int) {
        this.sarNum = sarNum
        this.sarDen = sarDen
    }

    fun getMeasuredWidth(): Int {
        return measuredWidth
    }

    fun getMeasuredHeight(): Int {
        return measuredHeight
    }

    /**
     * Takes raw MeasureSpec ints as View.onMeasure receives them, and only stores the chosen size;
     * it changes no view.
     */
    fun onMeasure(w: Int, h: Int) {
        var widthMeasureSpec = w
        var heightMeasureSpec = h
        // The result is left in the swapped frame, so for these rotations the stored width is
        // derived from the parent's height spec.
        if (rotation == 90 || rotation == 270) {
            // Switch width and height for 90/270 rotations
            val tempSpec = widthMeasureSpec
            widthMeasureSpec = heightMeasureSpec
            heightMeasureSpec = tempSpec
        }
        // These defaults stay when either video dimension is still 0: getDefaultSize returns the
        // video dimension for an UNSPECIFIED spec and the spec size for AT_MOST or EXACTLY.
        var width: Int = View.getDefaultSize(
            videoWidth,
            widthMeasureSpec
        )
        var height: Int = View.getDefaultSize(
            videoHeight,
            heightMeasureSpec
        )
        if (scaleMode != 2) {
            if (videoWidth > 0 && videoHeight > 0) {
                val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
                val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
                val heightSpecMode =
                    MeasureSpec.getMode(heightMeasureSpec)
                val heightSpecSize =
                    MeasureSpec.getSize(heightMeasureSpec)
                if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                    // Ratio of the offered space, compared with the video's ratio below to decide
                    // which side limits the picture.
                    val specAspectRatio = widthSpecSize.toFloat() / heightSpecSize.toFloat()
                    var videoAspectRatio: Float
                    if (scaleMode == 0 || scaleMode == 2) {
                        videoAspectRatio = videoWidth.toFloat() / videoHeight
                        // Corrects for non-square pixels, e.g. 720x576 with SAR 16:15 gives 1.25 *
                        // 16 / 15 = 1.33.
                        if (sarNum > 0 && sarDen > 0) {
                            videoAspectRatio = videoAspectRatio * sarNum / sarDen
                        }
                    } else if (scaleMode == 3) {
                        // Fixed 16:9 frame
                        videoAspectRatio =
                            if (rotation == 90 || rotation == 270) (9f / 16f) else (16f / 9f)
                    } else if (scaleMode == 4) {
                        // Fixed 4:3 frame
                        videoAspectRatio =
                            if (rotation == 90 || rotation == 270) (3f / 4f) else (4f / 3f)
                    } else {
                        videoAspectRatio = videoWidth.toFloat() / videoHeight
                        if (sarNum > 0 && sarDen > 0) {
                            videoAspectRatio = videoAspectRatio * sarNum / sarDen
                        }
                    }
                    // True when the video is relatively wider than the area, e.g. 1.78 for
                    // 1920x1080 against 0.5625 for a 1080x1920 area.
                    val widthIsDominant = videoAspectRatio > specAspectRatio
                    if (scaleMode == 1) {
                        // Fill the available space, the video may exceed one side
                        if (widthIsDominant) {
                            // Example: a 1920x1080 video in a 1080x1920 area gives width 1920 *
                            // 1.78 = 3413 and height 1920, wider than offered.
                            width = (heightSpecSize * videoAspectRatio).toInt()
                            height = heightSpecSize
                        } else {
                            width = widthSpecSize
                            height = (widthSpecSize / videoAspectRatio).toInt()
                        }
                    } else if (scaleMode != 0 && scaleMode != 3 && scaleMode != 4) {
                        // Fit inside, but never larger than the video itself
                        if (widthIsDominant) {
                            // Same area with a mode such as 5: width min(1920, 1080) = 1080 and
                            // height 1080 / 1.78 = 607, while a 640x360 video stays 640x360.
                            width = Math.min(videoWidth, widthSpecSize)
                            height = (width / videoAspectRatio).toInt()
                        } else {
                            height = Math.min(videoHeight, heightSpecSize)
                            width = (height * videoAspectRatio).toInt()
                        }
                    } else if (!widthIsDominant) {
                        // Modes 0, 3 and 4 fit inside, so a relatively tall video takes the full
                        // height and a proportional width.
                        width = (heightSpecSize * videoAspectRatio).toInt()
                        height = heightSpecSize
                    } else {
                        // Example: 1920x1080 in 1080x1920 gives 1080 by 1080 / 1.78 = 607, so the
                        // picture can be smaller than the area.
                        width = widthSpecSize
                        height = (widthSpecSize / videoAspectRatio).toInt()
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                    // Compares the two ratios by integer cross-multiplying; e.g. 1920x1080 in
                    // exactly 1080x1920 gives 1920*1920 > 1080*1080, so the width is 1080 and the
                    // height is 1080*1080/1920 = 607, less than the exact spec.
                    if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
                        width = videoWidth * heightSpecSize / videoHeight
                        height = heightSpecSize
                    } else if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) {
                        width = widthSpecSize
                        height = videoHeight * widthSpecSize / videoWidth
                    } else {
                        width = widthSpecSize
                        height = heightSpecSize
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                    // The width is fixed and the height follows the video ratio; it is cut to an
                    // AT_MOST height without narrowing the width.
                    width = widthSpecSize
                    height = videoHeight * widthSpecSize / videoWidth
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize
                    }
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    width = videoWidth * heightSpecSize / videoHeight
                    height = heightSpecSize
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize
                    }
                } else {
                    // Reached when neither spec is EXACTLY and they are not both AT_MOST: start
                    // from the video's own size and shrink it to each AT_MOST limit.
                    var w = videoWidth
                    var h = videoHeight
                    if (heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize) {
                        h = heightSpecSize
                        w = heightSpecSize * videoWidth / videoHeight
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize) {
                        // Recomputed from the original video size, so any height shrink above is
                        // replaced; e.g. 1920x1080 with width AT_MOST 1000 and height UNSPECIFIED
                        // gives 1000x562.
                        width = widthSpecSize
                        height = videoHeight * widthSpecSize / videoWidth
                    } else {
                        width = w
                        height = h
                    }
                }
            }
        } else {
            // Mode 2 keeps the incoming measure specs unchanged
            width = widthMeasureSpec
            // These are the packed MeasureSpec ints, mode bits included, after any rotation swap.
            height = heightMeasureSpec
        }
        measuredWidth = width
        measuredHeight = height
    }

    companion object
}
