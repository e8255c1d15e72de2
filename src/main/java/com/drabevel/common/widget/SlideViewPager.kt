/*
 * ViewPager whose swiping stays off until setSlideEnable(true), and whose one-argument
 * setCurrentItem always jumps without animation.
 */
package com.drabevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SlideViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    private var slideEnabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While disabled, touches are never intercepted, so child views keep them.
        return slideEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    fun setSlideEnable(enable: Boolean) {
        this.slideEnabled = enable
    }

}
