/*
 * Shows a data-bound toast naming a History item's series. It slides up into view, then slides
 * back out and hides itself five seconds later. showHistory stores the item, and the
 * HistoryTracker bound into the layout as its listener uses that item to navigate to the episode.
 */
package com.drabevel.module_epg.view

import app.binding4.HistoryToastBinding2
import app.intent.NavigationRouter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.orEmpty
import app.viewmodel.ToastViewModel
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import app.resids.LayoutIds
import app.resids.FlagIds
import com.drabevel.module_epg.bean.History

class HistoryToastView (context: Context,attrs: AttributeSet?) : BaseBindingView(context, attrs) {
    private lateinit var mState:ToastViewModel
    private var toastBinding:HistoryToastBinding2?=null
    private var history: History?=null

    /**
     * mState is lateinit, so this getter throws if read before setupViews assigns it; each read
     * creates a new HistoryTracker.
     */
    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(LayoutIds.epg_layout_history_toast, FlagIds.viewModel, mState)
            .addExtraBinding(FlagIds.listener, HistoryTracker())

    override fun setupViews() {
        mState=getViewViewModel(ToastViewModel::class.java)
    }

    override fun afterInit() {
        // The as cast throws if the binding is not a HistoryToastBinding2; until afterInit runs,
        // toastBinding is null and showHistory only changes visibility.
        toastBinding=binding as HistoryToastBinding2
    }

    fun showHistory( history: History){
        this.history=history
        // A toast that is already visible first drops to INVISIBLE, so it passes through a hidden
        // state before the new entry animation.
        if(visibility == View.VISIBLE){
            visibility=View.INVISIBLE
        }
        requestLayout()
        visibility =View.VISIBLE
        toastBinding?.messageText?.setText(history.getSeriesName().orEmpty())

        // Slides the root up from 1500 px below its place over 500 ms; after 5000 ms animateOut
        // reverses this.
        var appearAnimation: Animation = TranslateAnimation(0F, 0F, 1500F, 0F)
        appearAnimation.setDuration(500)
        toastBinding?.rootLayout?.startAnimation(appearAnimation)
        postDelayed(Runnable {
            animateOut()
        }, 5000)
    }

    private fun  animateOut(){
        val closeAnimation = TranslateAnimation(0F, 0F, 0F, 1500F)
        closeAnimation.setDuration(500)
        toastBinding?.rootLayout?.startAnimation(closeAnimation)
        closeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                // INVISIBLE rather than GONE keeps the toast's layout space.
                visibility=View.INVISIBLE
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })
    }

    inner class HistoryTracker {
        public fun  track(){
            // Targets the episode from the latest showHistory call; before any call, all three ids
            // are null.
            var inner= InnerTarget()
            inner.mSeriesId=history?.getSeriesId()
            inner.mEpisodeId=history?.getEpisodeId()
            inner.mRootId=history?.getRootId()
            var targetTarget=BaseTarget(mTargetType = "episode", mTarget = inner)
            NavigationRouter.instance.jumpToPage(getContext(),targetTarget)
        }
    }

}
