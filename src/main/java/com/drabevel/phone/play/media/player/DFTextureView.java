/*
 * Sizes a TextureView for video playback by letting a VideoMeasurer work out the measured width
 * and height from the video size, rotation and scale mode. Each public setter hands its value to
 * the measurer and then calls requestLayout, so the next onMeasure picks the change up.
 */
package com.drabevel.phone.play.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import app.media2.VideoMeasurer;
import com.drabevel.phone.util.Logger;

public class DFTextureView extends TextureView {

    private static final String TAG = DFTextureView.class.getSimpleName();

    /**
     * Every constructor builds this through initView, so onMeasure and the setters can rely on it
     * being non-null.
     */
    private VideoMeasurer measureHelper;

    public DFTextureView(Context context) {
        super(context);
        initView();
    }

    public DFTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DFTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        measureHelper = new VideoMeasurer(this);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        Logger.log(TAG, "MeasureHelper onMeasure :"+widthMeasureSpec+"-"+heightMeasureSpec);
        // The measurer computes the size from the parent's specs, and setMeasuredDimension then
        // applies it, as onMeasure requires.
        measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    public void setAspectRatio(int aspectRatio) {
        measureHelper.setScaleMode(aspectRatio);
        requestLayout();
    }

    public void setVideoRotation(int degree) {
        measureHelper.setRotation(degree);
        // The angle goes both to the measurer, for sizing, and to the view's own rotation, so the
        // content is also turned on screen.
        setRotation(degree);
        requestLayout();
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative dimension is ignored, so the measurer keeps its earlier video size
        // and no layout pass is requested.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }
}
