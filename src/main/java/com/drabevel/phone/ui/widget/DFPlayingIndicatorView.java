/*
 * Draws three red rounded bars whose heights bounce while a ValueAnimator runs from 0 to 1 and
 * back every 500 ms, forever. startIndicator ties the animator to redraws, stopIndicator detaches
 * and cancels it, and onDraw reads the current animated value to place the bars.
 */
package com.drabevel.phone.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drabevel.phone.R;

public class DFPlayingIndicatorView extends View {

    /**
     * Fraction of the view height each bar's top can move down; the array length sets the number
     * of bars.
     */
    private float[] heights = new float[]{0.5f, 0.4f, 0.6f};
    private Paint paint;

    private RectF rect;

    private ValueAnimator animator;

    public DFPlayingIndicatorView(Context context) {
        super(context);
        initDrawing();
    }

    public DFPlayingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    public DFPlayingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    private void initDrawing() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.color_red));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        rect = new RectF();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500);
    }

    public void startIndicator() {
        if (animator == null) {
            return;
        }

        // The isStarted check stops repeat calls from adding a second listener; stopIndicator
        // removes all listeners before cancel, so the next start adds exactly one.
        if (!animator.isStarted()) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    invalidate();
                }
            });
            animator.start();
        }
    }

    public void stopIndicator() {
        if (animator == null) {
            return;
        }
        animator.removeAllUpdateListeners();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After cancel the animator keeps its last value, so the bars freeze in place instead of
        // resetting.
        float warp = (float) animator.getAnimatedValue();
        int columnCount = heights.length;
        int top = getPaddingTop();
        // Splits the width into equal bars with 2-pixel gaps. Example: width 30 gives (30 - 4) / 3
        // = 8, with bars starting at 0, 10 and 20.
        int space = (getWidth() - (columnCount - 1) * 2) / columnCount;
        int maxHeight = getHeight();
        for (int i = 0; i < columnCount; ++i) {
            rect.left = space * i + i * 2;
            // Even columns use 1 - warp and odd columns use warp, so neighbouring bars move in
            // opposite directions.
            float offset = i % 2 == 0 ? 1 - warp : warp;
            // Example: warp 0.25, height 40, zero padding: bar 0 top = 0.5*0.75*40 = 15 and bar 1
            // top = 0.4*0.25*40 = 4. Every bar's bottom is the same line.
            rect.top = top + heights[i] * offset * maxHeight;
            rect.bottom = top + maxHeight;
            rect.right = rect.left + space;
            // Radius is half the bar width by integer division, so an 8-pixel bar has fully
            // rounded ends of radius 4.
            canvas.drawRoundRect(rect, space / 2, space / 2, paint);
        }
    }
}
