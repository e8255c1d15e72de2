/*
 * Draws one rounded vertical bar per barScales entry, with the bar heights rising and falling in
 * turn. init builds the paint, a reused RectF and a ValueAnimator that runs from 0 to 1 and back
 * without end, taking 500 ms each way. startAnimation attaches a listener that calls invalidate on
 * every frame, and onDraw then lays out the bars from the animator's current value. stopAnimation
 * detaches the listeners and cancels the animator.
 */
package com.drabevel.module_live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res4.ColorIds;

public class HXPlayingIndicatorView extends View {
    public Paint paint;
    public RectF bounds;

    /**
     * Each entry is the largest fraction of the view height that its bar loses at the top, and the
     * length of this array sets the number of bars.
     */
    public float[] barScales = {0.5f, 0.4f, 0.6f};
    public ValueAnimator animator;

    public HXPlayingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void startAnimation(){
        // The isStarted guard keeps repeated calls from stacking a second invalidate listener.
        // stopAnimation removes all listeners, so the next start adds exactly one again.
        if(animator != null && !animator.isStarted()){
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
            animator.start();
        }
    }

    public final void init() {
        this.paint = new Paint();
        paint.setColor(getContext().getResources().getColor(ColorIds.colorPrimary));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        bounds = new RectF();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500);
    }

    public void stopAnimation() {
        if(animator != null){
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float currentFraction = (float) animator.getAnimatedValue();

        int count = barScales.length;
        int startY = getPaddingTop();
        // Bars share the width evenly, with a 2 px gap between neighbours. For example, with a
        // width of 100 and 3 bars, w is (100 - 4) / 3 = 32, so the lefts fall at 0, 34 and 68.
        int w = (getWidth() - (count - 1) * 2) / count;
        int h = getHeight();
        for (int i = 0; i < count; i++) {
            bounds.left = w * i + i * 2;
            // Even bars use 1 - f and odd bars use f, so they move in opposite phase. With scale
            // 0.5 and h 40, an even bar's top sits 20 px down at f = 0 and reaches startY at f =
            // 1.
            bounds.top = startY + (i % 2 == 0 ? (1 - currentFraction) : currentFraction) * barScales[i] * h;
            bounds.bottom = startY + h;
            bounds.right = bounds.left + w;

            // A corner radius of w/2 on both axes fully rounds the ends of each bar.
            canvas.drawRoundRect(bounds, w/2, w/2, paint);
        }
    }
}
