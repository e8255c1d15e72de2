/*
 * Shows a login prompt toast over playback. It hides after ten seconds or when its close icon is
 * tapped. restoreVisibility can bring it back while picture-in-picture is off. The dismissed flag,
 * shared by show, both hide paths and restoreVisibility, decides whether it may return. The
 * main-thread handler holds the pending auto-hide.
 */
package com.drabevel.module_detail.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.drabevel.phone.R as CommonR
import app.databinding.AbstractImageLinearBinding
import app.detail.BR
import com.drabevel.phone.R
import app.intent.NavigationRouter
import app.pip.PipController
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.ClickTracker
import app.detail.viewmodel.DetailViewModel

class VODLoginToastView(context: Context, set: AttributeSet?) : BaseBindingView(context, set) {

    private var viewBinding: AbstractImageLinearBinding? = null
    private lateinit var mState: DetailViewModel
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts true, so restoreVisibility shows nothing until show has been called.
     */
    private var dismissed = true

    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(R.layout.detail_vod_login_toast, BR.viewModel, mState)
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        super.afterInit()
        viewBinding = binding as AbstractImageLinearBinding?
    }

    /**
     * Does not set dismissed, so a later restoreVisibility can make the toast visible again.
     */
    fun hide() {
        visibility = GONE
    }

    fun show() {
        dismissed = false
        restoreVisibility()
        viewBinding?.titleText?.setBackgroundResource(R.drawable.bg_button_free)
        viewBinding?.titleText?.text = resources.getString(R.string.free_watch_hint)
        viewBinding?.titleText?.setTextColor(resources.getColor(CommonR.color.button_text))
        viewBinding?.actionText?.text = resources.getString(R.string.login_hint)
        viewBinding?.titleText?.setOnClickListener { onQualityClick() }
        viewBinding?.iconView?.setOnClickListener { onCloseClick() }
        // Cancelling first means repeated show calls restart the ten-second timer instead of
        // stacking several hides.
        handler.removeCallbacksAndMessages(null)
        // 10 秒后自动隐藏
        handler.postDelayed({ onAutoHide() }, 10000L)
    }

    private fun onQualityClick() {
        NavigationRouter.openLoginOrSignUp("1080P", isJumpLogin = true, context = context)
        ClickTracker.trackClick(resources.getString(R.string.watch_label), "play")
    }

    private fun onCloseClick() {
        dismissed = true
        hide()
        handler.removeCallbacksAndMessages(null)
    }

    private fun onAutoHide() {
        dismissed = true
        hide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending auto-hide so it cannot run after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
    }

    fun restoreVisibility() {
        // Visibility is restored only when picture-in-picture is inactive and the toast has not
        // been dismissed.
        if (!PipController.pipActive) {
            if (!dismissed) {
                visibility = VISIBLE
            }
        }
    }
}
