/*
 * Drives a trial-viewing overlay whose texts, colours and single button action are rewritten for
 * each of three status codes. updateStatus picks one of the three show methods; each makes the
 * view visible and reuses the same bound container, title, subtitle and action views. Each tap
 * handler performs a navigation call: login, the VIP screen, or an app store listing. The login
 * and VIP handlers also log a click through ClickTracker. Upgrade taps try the Play Store app
 * first and fall back to opening the listing in a browser.
 */
package com.drabevel.module_detail.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.drabevel.phone.R as CommonR
import app.databinding.AbstractLinearTextBinding
import app.detail.BR
import com.drabevel.phone.R
import app.intent.NavigationRouter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.ClickTracker
import app.util2.DeviceInfo
import app.util2.LogUtils
import app.detail.viewmodel.DetailViewModel

/**
 * 免费试看浮层，按状态码切换提示文案与按钮：
 *   101402 → 免费试看
 *   101403 → 开通 VIP
 *   101404 → 升级应用
 */
class VODFreeWatchView(context: Context, set: AttributeSet?) : BaseBindingView(context, set) {

    private var viewBinding: AbstractLinearTextBinding? = null
    private lateinit var mState: DetailViewModel

    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(R.layout.detail_vod_free_watch, BR.viewModel, mState)
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        super.afterInit()
        viewBinding = binding as AbstractLinearTextBinding?
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Unknown codes and null do nothing, leaving visibility and content as they were.
     */
    fun updateStatus(status: Int?, time: Int) {
        when (status) {
            101402 -> showFreeWatch(time)
            101403 -> showVipPrompt(time)
            101404 -> showUpgrade(time)
        }
    }

    fun showFreeWatch(time: Int) {
        visibility = View.VISIBLE
        viewBinding?.container?.setBackgroundResource(R.drawable.bg_free_watch)
        // time / 60 is integer division, so 150 shows as 2; the other two show methods build their
        // subtitle the same way.
        viewBinding?.subtitleText?.text = resources.getString(R.string.time_prefix) + time / 60 + resources.getString(R.string.suffix_minutes)
        viewBinding?.titleText?.setBackgroundResource(R.drawable.bg_button_free)
        viewBinding?.titleText?.text = resources.getString(R.string.free_watch_hint)
        viewBinding?.titleText?.setTextColor(resources.getColor(CommonR.color.button_text))
        viewBinding?.actionText?.visibility = View.GONE
        // The listener is replaced on every call, so the most recent show method decides what a
        // tap on the title does.
        viewBinding?.titleText?.setOnClickListener { onFreeWatchClick() }
    }

    fun showUpgrade(time: Int) {
        visibility = View.VISIBLE
        viewBinding?.container?.setBackgroundResource(R.drawable.bg_upgrade)
        viewBinding?.subtitleText?.text = resources.getString(R.string.time_prefix) + time / 60 + resources.getString(R.string.suffix_upgrade)
        viewBinding?.titleText?.setBackgroundResource(R.drawable.bg_button_upgrade)
        viewBinding?.titleText?.text = resources.getString(R.string.upgrade_title)
        viewBinding?.titleText?.setTextColor(resources.getColor(R.color.accent))
        // Only this variant shows actionText; the other two hide it.
        viewBinding?.actionText?.visibility = View.VISIBLE
        viewBinding?.titleText?.setOnClickListener { onUpgradeClick() }
    }

    fun showVipPrompt(time: Int) {
        visibility = View.VISIBLE
        viewBinding?.container?.setBackgroundResource(R.drawable.bg_upgrade)
        viewBinding?.subtitleText?.text = resources.getString(R.string.time_prefix) + time / 60 + resources.getString(R.string.suffix_vip)
        viewBinding?.titleText?.setBackgroundResource(R.drawable.bg_button_upgrade)
        viewBinding?.titleText?.text = resources.getString(R.string.vip_title)
        viewBinding?.titleText?.setTextColor(resources.getColor(R.color.accent))
        viewBinding?.actionText?.visibility = View.GONE
        viewBinding?.titleText?.setOnClickListener { onVipClick() }
    }

    private fun onFreeWatchClick() {
        NavigationRouter.openLoginOrSignUp("freeWatch", isJumpLogin = true, context = context)
        ClickTracker.trackClick(resources.getString(R.string.watch_label), "play")
    }

    private fun onUpgradeClick() {
        // Opens the listing in the Play Store app only when Play services are available and that
        // app is installed. Each failing check logs its own error and then calls openGooglePlay,
        // which logs a second error.
        if (DeviceInfo.isPlayServicesAvailable(context)) {
            if (DeviceInfo.isAppInstalled(context, "com.android.vending")) {
                val uri = Uri.parse("market://details?id=com.drabevel.phone")
                val marketIntent = Intent("android.intent.action.VIEW", uri)
                marketIntent.setPackage("com.android.vending")
                // The new-task flag allows starting the activity from this view's context, which
                // need not be an activity.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                NavigationRouter.startActivityIfAllowed(context, marketIntent)
                return
            }
            LogUtils.logError(TAG, "showUpgradeDialog. 未安装google play app")
            openGooglePlay()
            return
        }
        LogUtils.logError(TAG, "showUpgradeDialog. 缺少google service")
        openGooglePlay()
    }

    private fun openGooglePlay() {
        LogUtils.logError(TAG, "JumpToGoogleWeb. 跳转google play app失败")
        val webIntent = Intent()
        webIntent.action = "android.intent.action.VIEW"
        webIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.drabevel.phone")
        // If no installed app can handle the web intent, the tap ends with only the log entries.
        if (webIntent.resolveActivity(context.packageManager) != null) {
            NavigationRouter.startActivityIfAllowed(context, webIntent)
        }
    }

    private fun onVipClick() {
        val bundle = Bundle()
        bundle.putString("source", "freeWatch")
        // The bundle carries the same freeWatch source string that onFreeWatchClick passes to the
        // login flow.
        NavigationRouter.navigateToPath("/me/VIPActivity", bundle)
        ClickTracker.trackClick(resources.getString(R.string.vip_label), "play")
    }

    companion object {
        private const val TAG = "VODFreeWatchView"
    }
}
