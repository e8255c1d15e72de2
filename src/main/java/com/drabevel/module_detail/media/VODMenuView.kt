/*
 * Renders a playback menu with an auto-skip switch that is enabled only when three things hold:
 * the user is logged in, the DetailViewModel's tab, scroll and buffered counts call for a lock,
 * and the free-seconds check passes. afterInit wires the binding, subscribes to login and
 * isPlaying LiveData, then paints the first state. Each login change repaints through
 * updateLockState. MenuActions, bound into the layout, opens a FeedbackDialog that the isPlaying
 * observer later dismisses, and flips auto-skip under the same gate.
 */
package com.drabevel.module_detail.media

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.MotionEvent
import app.auth.PlayAuthManager
import app.auth.UserSession
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.phone.R.color as ColorIds
import app.databinding.VODMenuBaseBinding
import app.detail.BR
import app.detail.DetailLayoutIds as LayoutIds
import app.episode.ui.FeedbackDialog
import app.util2.LogUtils
import app.detail.viewmodel.DetailViewModel

class VODMenuView(context: Context, attrs: AttributeSet?) : BaseBindingView(context, attrs) {
    /**
     * The ViewModel
     */
    private lateinit var mState: DetailViewModel

    /**
     * isPlaying 为 true 时关闭弹窗
     */
    private fun observeLoginState() {
        // Pairs with openLoginDialog, which sets isPlaying to false before showing the dialog; a
        // later true value closes it.
        mState.isPlaying.observe(this) { isPlaying ->
            if (isPlaying) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * 登录监听
     */
    private fun requestLogin() {
        // Observed with the activity as lifecycle owner; every emitted value, logged in or not,
        // only triggers a repaint.
        UserSession.loginStateLive.observe(mActivity) { isLoggedIn ->
            LogUtils.logDebug(TAG, "login result: $isLoggedIn")
            updateLockState()
        }
    }

    /**
     * maxCount 不少于 60 且小于 selectedIndex 时返回 true
     */
    private fun isTimeLimitExceeded(): Boolean {
        // Example: freeSeconds 90 and selectedIndex 120 gives true; freeSeconds 30 gives false
        // whatever selectedIndex is, and equal values give false.
        if (mState.playModel.freeSeconds >= 60 && mState.playModel.freeSeconds < mState.selectedIndex) {
            return true
        }
        return false
    }
    /**
     * 根据 tabPosition、scrollPosition 与 bufferedCount 判断是否锁定
     */
    fun isLockRequired(): Boolean {
        // Tab rule: with bufferedCount 10, tab 3 and scroll 0 locks; tab 3 and scroll 5 locks; tab
        // 5 and scroll 3 does not. A null bufferedCount leaves both flags false.
        var isLock = false
        if (mState.bufferedCount.value != null) {
            if (mState.tabPosition > 0 && mState.tabPosition < mState.bufferedCount.value!!) {
                if (mState.tabPosition > mState.scrollPosition) {
                    isLock = mState.scrollPosition <= 0
                } else {
                    isLock = true
                }
            }
        }
        // Scroll rule: scroll strictly between 0 and bufferedCount with tab not past it; tab 5,
        // scroll 3 fails here too, so that case returns false.
        var isLockByScroll = false
        if (mState.bufferedCount.value != null) {
            if (mState.scrollPosition > 0 && mState.scrollPosition < mState.bufferedCount.value!!) {
                if (mState.tabPosition <= mState.scrollPosition) {
                    isLockByScroll = true
                } else {
                    isLockByScroll = false
                }
            }
        }
        return isLock || isLockByScroll
    }

    /**
     * show Alert
     */
    private var dialog: FeedbackDialog? = null

    private var mBinding: VODMenuBaseBinding? = null

    override val dataBindingConfig: BindingConfig
        get() {
        // Reads mState, so setupViews must run first or the lateinit access throws.
        return BindingConfig(LayoutIds.vodMenuView, BR.viewModel, mState).addExtraBinding(BR.listener, MenuActions())
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        super.afterInit()
        // Assigned before updateLockState below, which writes through mBinding and would otherwise
        // skip the label and switch.
        mBinding = binding as VODMenuBaseBinding?
        requestLogin()
        observeLoginState()
        updateLockState()
    }

    // consume every touch event
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Click Actions
     */
    inner class MenuActions {
        fun openLoginDialog() {
            dialog = FeedbackDialog(context)
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mState.isPlaying.value = false
            mState.loginSuccess.value = true
            mState.subscribeSuccess.value = false
            dialog?.show()
            this@VODMenuView.hideView()
        }

        fun toggleAutoSkip() {
            // Same gate as updateLockState; when it fails the tap changes nothing and the switch
            // stays unchecked.
            if (UserSession.isLoggedIn() && isLockRequired() && !isTimeLimitExceeded()) {
                val currentStatus = PlayAuthManager.isAutoSkipEnabled()
                mBinding?.switchButton?.isChecked = !currentStatus
                PlayAuthManager.setAutoSkip(!currentStatus)
                PlayAuthManager.setSkipToast(!currentStatus)
            }
        }
    }

    fun hideView(){
        visibility = GONE
    }

    fun showView(){
        visibility = VISIBLE
    }

    fun dismissDialog(){
        dialog?.dismiss()
    }

    /**
     * 更新 UI
     */
    fun updateLockState() {
        // When enabled, the switch shows the stored auto-skip value; otherwise it is forced off
        // regardless of what PlayAuthManager holds.
        if (UserSession.isLoggedIn()
            && isLockRequired() && !isTimeLimitExceeded()
        ) {
            mBinding?.labelView?.setTextColor(resources.getColor(ColorIds.textEnabled))
            mBinding?.switchButton?.isChecked = PlayAuthManager.isAutoSkipEnabled()
        } else {
            mBinding?.labelView?.setTextColor(resources.getColor(ColorIds.textDisabled))
            mBinding?.switchButton?.isChecked = false
        }
    }

    companion object {
        private const val TAG = "VODMenuView"
    }
}
