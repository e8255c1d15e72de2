/*
 * ViewPager that measures how far a finger has travelled on each axis and takes over a gesture
 * once horizontal travel clearly leads. dispatchTouchEvent runs first for every event. It resets
 * the totals on down and adds the absolute distance of each move. As a result,
 * onInterceptTouchEvent sees totals that already include the current move.
 */
package com.drabevel.module_me.widgets

import app.util2.LogUtils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class HXViewPager : ViewPager {
    var totalDy: Float = 0f
    var totalDx: Float = 0f
    var lastX: Float = 0f
    var lastY: Float = 0f
    lateinit var mContext: Context;

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                totalDx = 0f
                totalDy = 0f
                LogUtils.instance.logDebug(TAG, "dispatchTouchEvent. action down");
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = ev.x
                val newY = ev.y
                // Totals are path lengths, not net displacement: moving right 10 then left 10 adds
                // 20 to totalDx. They are only reset on the next down, not on up or cancel.
                totalDx += abs(newX - lastX)
                totalDy += abs(newY - lastY)
                lastX = newX
                lastY = newY
                LogUtils.instance.logVerbose(TAG, "dispatchTouchEvent. action move");
            }
            MotionEvent.ACTION_CANCEL -> {
                LogUtils.instance.logDebug(TAG, "dispatchTouchEvent. action cancel");
            }
            MotionEvent.ACTION_UP -> {
                LogUtils.instance.logDebug(TAG, "dispatchTouchEvent. action up");
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Take over the gesture once the drag is clearly more horizontal than vertical
        if (ev.action == MotionEvent.ACTION_MOVE && totalDy < totalDx - 10) {
            LogUtils.instance.logVerbose(TAG, "InterceptTouchEvent.");
            // Horizontal travel must lead vertical by more than 10 pixels. With totalDx 30 and
            // totalDy 15, the test is 15 < 20, so the pager takes the gesture. With totalDx 12 and
            // totalDy 5, the test is 5 < 2, which is false.
            return true;
        }
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        val TAG = HXViewPager::class.java.simpleName
    }
}
