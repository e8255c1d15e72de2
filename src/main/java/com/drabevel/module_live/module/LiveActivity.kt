/*
 * Hosts the live screen: it binds a ButtonViewModel to the live_activity_module layout and places
 * the /live/LiveFragment route into buttonFrame. It then shows or hides primaryButton according to
 * the shared overlayVisible state. Tapping that button opens the login-or-sign-up flow through
 * NavigationRouter.
 */
package com.drabevel.module_live.module

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.button.ButtonViewModel
import app.databinding2.ButtonFrameBinding
import app.res3.FlagConstants as BR
import com.drabevel.phone.R
import app.intent.NavigationRouter
import app.state.BaseActivity
import app.state.BindingConfig
import app.util2.StatusBarUtils

/**
 * Live 直播容器 Activity
 */
class LiveActivity : BaseActivity() {

    /**
     * getBindingConfig reads this lateinit field, so initViews must have run first or the access
     * throws.
     */
    private lateinit var mState: ButtonViewModel
    private var mBinding: ButtonFrameBinding? = null

    override fun getBindingConfig() = BindingConfig(
        R.layout.live_activity_module,
        BR.model,
        mState
    )

    override fun initViews() {
        mState = createViewModel(ButtonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast means the later ?. calls on mBinding do nothing if binding is null.
        mBinding = binding as ButtonFrameBinding?

        // 设置状态栏样式
        StatusBarUtils.setStatusBarStyle(this, android.R.color.black)
        StatusBarUtils.setLightStatusBarIcons(window, false)

        NavigationRouter.replaceFragment(
            context = this,
            id = R.id.buttonFrame,
            fragmentPath = "/live/LiveFragment"
        )

        // The listener is set through findViewById, while setOverlayVisible reaches the same id
        // through mBinding.
        findViewById<Button>(R.id.primaryButton).setOnClickListener {
            onButtonClick(it)
        }

        // 根据共享状态显示或隐藏按钮
        mSharedViewModel.overlayVisible.observe(this) { show: Boolean ->
            setOverlayVisible(show)
        }
    }

    fun onButtonClick(view: View) {
        NavigationRouter.openLoginOrSignUp()
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    fun setOverlayVisible(show: Boolean) {
        if (show) {
            mBinding?.primaryButton?.visibility = View.VISIBLE
        } else {
            mBinding?.primaryButton?.visibility = View.GONE
        }
    }
}
