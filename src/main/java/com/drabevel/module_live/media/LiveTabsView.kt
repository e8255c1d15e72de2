/*
 * A two-page pager, with the channel page first and the DVR page second, tied to a text tab
 * layout. setupViews fetches the LiveViewModel under LiveFragment's route, and the binding config
 * passes it into the layout with a DismissHandler. afterInit keeps the binding, which setupPages
 * needs. setupPages builds both pages afresh and posts their data to them. setDVRError and the
 * dismiss listener reach the current page and listener from outside.
 */
package com.drabevel.module_live.media

import app.live.ui.ViewListPagerAdapter
import android.content.Context
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.drabevel.module_live.bean.DVRListBean
import com.drabevel.module_live.bean.LiveChannelBean
import app.databinding2.ViewPagerTabsBinding
import app.live.LivePlayingFragment as ChannelView
import app.live.dvr.DvrTabsFragment as DvrView
import app.res3.FlagConstants
import app.res3.StringRes as LayoutRes
import app.state.BaseBindingView
import app.state.BindingConfig
import ui.tabs.TextTabHelper
import com.drabevel.module_live.viewmodel.LiveViewModel

class LiveTabsView(context: Context) : BaseBindingView(context) {

    private var liveRouter: LiveViewModel? = null
    private var mBinding: ViewPagerTabsBinding? = null

    private var channelView: ChannelView? = null
    private var dvrView: DvrView? = null

    private var dismissListener: OnDismissListener? = null

    /**
     * As an inner class it reads dismissListener when notifyDismiss runs, so a listener set after
     * binding still gets the call; with none set, nothing happens.
     */
    inner class DismissHandler {
        fun notifyDismiss() {
            dismissListener?.onDismiss()
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    override val dataBindingConfig: BindingConfig
        get() {
        // liveRouter is whatever setupViews left, or null if that has not run; every read of this
        // getter builds a new DismissHandler.
        return BindingConfig(LayoutRes.publicRes, FlagConstants.newFlag, liveRouter)
            .addExtraBinding(FlagConstants.forFlag, DismissHandler())
    }

    override fun setupViews() {
        liveRouter = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }
    override fun afterInit() {
        mBinding = (binding as ViewPagerTabsBinding?)
    }

    fun setupPages(
        bean: LiveChannelBean?,
        dvrBean: DVRListBean?,
        selectedTab: Int,
        isDvrError: Boolean
    ) {
        val tabLayout = mBinding?.tabLayout

        // Throws if called before initBinding has set the mBinding, since the tab layout is
        // force-unwrapped.
        TextTabHelper.setupTextTabs(tabLayout!!, selectedTab)

        // Each call builds fresh page views, so any data set on the previous pair is dropped and
        // must be applied again.
        channelView = ChannelView(context)
        dvrView = DvrView(context)

        // Page order fixes tab positions: channel is page 0, DVR is page 1, matching selectedTab.
        val views = mutableListOf<View>().apply {
            channelView?.let { add(it) }
            dvrView?.let { add(it) }
        }

        val adapter = ViewListPagerAdapter<View>().apply {
            setItems(views)
        }

        mBinding?.viewPager?.adapter = adapter
        // ViewPager clamps the item to the page range, so with two pages a selectedTab of 5 opens
        // the DVR page at index 1.
        mBinding?.viewPager?.currentItem = selectedTab

        // Keeps the tab highlight in step when the user swipes between pages.
        mBinding?.viewPager?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        )

        // With no channel bean, the channel page gets no data from this call.
        if (bean != null) {
            // Data is applied after the view's next layout pass via post, so setData runs once the
            // page is attached to the pager.
            channelView?.post {
                applyChannelData(bean)
            }
        }

        // Always posted, unlike the channel data, so the DVR page shows either the list or an
        // error state even when dvrBean is null.
        dvrView?.post {
            applyDvrData(isDvrError, dvrBean)
        }
    }

    private fun applyChannelData(bean: LiveChannelBean) {
        channelView?.setData(bean)
    }

    private fun applyDvrData(
        isError: Boolean,
        bean: DVRListBean?
    ) {
        // A list is shown only when there is no error and data exists; a null bean without an
        // error still goes to setDVRError(false).
        if (!isError && bean != null) {
            // For example, isError false with a bean shows the list, while isError true shows the
            // error even when a bean is present.
            dvrView?.setDVRData(bean)
        } else {
            setDVRError(isError)
        }
    }

    /**
     * Before setupPages has run, dvrView is null and this does nothing; afterwards it reaches only
     * the newest DVR page.
     */
    fun setDVRError(isError: Boolean) {
        dvrView?.setDVRError(isError)
    }

    fun setOnDisMissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }
}
