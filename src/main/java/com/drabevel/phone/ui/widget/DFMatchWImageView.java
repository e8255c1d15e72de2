/*
 * An image view that fills the width it is given, takes its height from the drawable's aspect
 * ratio with a floor from DensityUtil.getMinHeight, and consumes every touch.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabevel.phone.util.DensityUtil;

public class DFMatchWImageView extends AppCompatImageView {

    private Context context;

    public DFMatchWImageView(Context context) {
        super(context);
        this.context = context;
    }

    public DFMatchWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch at dispatch, so click listeners on this view never
        // run and the parent's onTouchEvent does not get the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int ourWidth = MeasureSpec.getSize(widthMeasureSpec);
            int minHeight = DensityUtil.getMinHeight(context);
            // Example: width 1080 with a 1920×1080 drawable gives 1080*1080/1920 = 607.5, rounded
            // up to 608, then the larger of that and the minimum height is used.
            int height = (int) Math.ceil((float) ourWidth * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(ourWidth, minHeight > height ? minHeight : height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
