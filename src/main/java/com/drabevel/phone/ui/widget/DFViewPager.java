/*
 * A ViewPager that adds up absolute horizontal and vertical finger travel for each gesture in
 * dispatchTouchEvent. In onInterceptTouchEvent it takes a move away from its children once
 * horizontal travel exceeds vertical travel by more than 10 pixels; otherwise normal ViewPager
 * interception applies.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.drabevel.phone.util.Logger;

public class DFViewPager extends ViewPager {

    private float lastX;
    private float lastY;

    private float totalDeltaY;

    private float totalDeltaX;

    public DFViewPager(Context context) {
        super(context);
    }

    public DFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        // getAction is not masked, so pointer down and up events carry their pointer index bits,
        // fall to default and do not reset the totals.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger.log("DFViewPager", "action down");
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.log("DFViewPager", "action move");
                float endX = ev.getX();
                float endY = ev.getY();
                // Absolute values are summed, so back-and-forth motion adds up instead of
                // cancelling: 15 right then 5 left gives totalDeltaX 20.
                float distanceX = Math.abs(endX - lastX);
                float distanceY = Math.abs(endY - lastY);
                totalDeltaX += distanceX;
                totalDeltaY += distanceY;
                lastX = endX;
                lastY = endY;
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.log("DFViewPager", "action cancel");
                break;
            case MotionEvent.ACTION_UP:
                Logger.log("DFViewPager", "action up");
                break;
            default:
                break;
        }
        // The totals are updated before super runs, because super.dispatchTouchEvent is what calls
        // onInterceptTouchEvent for this same move.
        boolean result = super.dispatchTouchEvent(ev);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Example: totalDeltaX 30 and totalDeltaY 15 gives 15 < 20, so the pager intercepts; X 20
        // and Y 15 gives 15 < 10, false, so the default decision applies.
        if (ev.getAction() == MotionEvent.ACTION_MOVE  && totalDeltaY < totalDeltaX - 10) {
            Logger.log("DFViewPager", "action InterceptTouchEvent");
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
