/*
 * Header view for a pull-to-refresh layout that reacts to LifecycleCallback events by changing its
 * status text, arrow image and progress bar. The constructor inflates the data-binding layout into
 * the view itself. After the first layout pass, onFinishInflate records the header's height as the
 * pull threshold. While the user drags, onConfigChanged compares the pull distance with that
 * threshold. onCreate switches to the loading look, and onHide restores the idle look through
 * resetIndicators.
 */
package com.drabevel.common.widget.swipelayout.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding5.GuidelineProgressBinding as SwipeRefreshHeaderBinding
import callbacks.LifecycleCallback
import app.res4.DimenIds
import app.res4.StyleAndLayoutIds
import app.res4.StringIds

open class SwipeRefreshHeaderLayout : FrameLayout, LifecycleCallback {
    /**
     * Every use is a safe call, so methods called while this is null change nothing.
     */
    private var binding: SwipeRefreshHeaderBinding? = null
    // Header height; pulling farther than this switches to the release state
    private var pullThreshold = 0

    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView()
    }

    fun inflateView() {
        val inflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, StyleAndLayoutIds.swipe_refresh_header, this, true)
    }

    override fun onPull() {

    }

    /**
     * Puts the indicators in the idle state; setting rotation to 0 undoes the -180 degree turn
     * that onConfigChanged animates.
     */
    fun resetIndicators() {
        binding?.progressBar?.visibility = View.INVISIBLE
        binding?.image?.visibility = View.VISIBLE
        binding?.image?.rotation = 0f
    }

    override fun onCreate() {
        binding?.textView?.setText(context?.resources?.getString(StringIds.push_refresh_status))
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.image?.visibility = INVISIBLE
    }

    override fun onShow() {

    }

    override fun onHide() {
        binding?.textView?.setText(context?.resources?.getString(StringIds.pull_refresh_status))
        resetIndicators()
    }

    override fun onReset() {

    }

    /**
     * The progress bar is hidden on every call, even when releaseToRefresh causes an early return
     * that leaves the text and arrow untouched. With a threshold of 120 px, a pull of 150 turns
     * the arrow to -180 and shows the release text, a pull of 80 shows the pull text, and a pull
     * of exactly 120 changes neither. Until the first layout the threshold is 0, so any positive
     * pull counts as past it.
     */
    override fun onConfigChanged(pullDistance: Int, releaseToRefresh: Boolean, dragging: Boolean) {
        binding?.progressBar?.visibility = INVISIBLE
        if (releaseToRefresh) {
            return
        }
        if (pullDistance > pullThreshold) {
            binding?.textView?.setText(context?.resources?.getString(StringIds.release_status))
            binding?.image?.animate()?.rotation(-180f)?.setInterpolator(DecelerateInterpolator())
                ?.start()
        } else if (pullDistance < pullThreshold) {
            binding?.textView?.setText(context?.resources?.getString(StringIds.pull_refresh_status))
            binding?.image?.setImageResource(DimenIds.base_down)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Height is known only after layout, so it is read in the first global layout callback.
        // The listener then removes itself so later layouts do not overwrite the threshold.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                pullThreshold = height
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
