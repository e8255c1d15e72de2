/*
 * Custom view that shows the live detail tabs, bound to the LiveViewModel looked up under the
 * "/live/LiveFragment" path. Its two public methods both work on the tab at index 1 of
 * liveDetailTab: one returns the DVR list button inside that tab's custom view, and the other
 * selects the tab.
 */
package com.drabevel.module_live.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.databinding2.LiveLayoutDetailViewBinding
import app.res3.FlagConstants
import app.res3.IdRes
import app.res3.StringRes
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_live.viewmodel.LiveViewModel

class LiveDetailView(context: Context, attrs: AttributeSet) : BaseBindingView(context, attrs) {
	/**
	 * Stays null until setupViews runs; the dataBindingConfig getter reads this field on every
	 * call, so it passes null if it is read earlier.
	 */
	private var liveFragment: LiveViewModel? = null
	override fun setupViews() {
		liveFragment = getFragmentViewModel(
			LiveViewModel::class.java,
			"/live/LiveFragment"
		)
	}

	override val dataBindingConfig: BindingConfig
        get() {
		return BindingConfig(StringRes.liveLayoutDetailView, FlagConstants.viewModel, liveFragment)
	}

	fun getDvrListBtn(): View? {
		// Throws if binding is null or is another binding type.
		val tabBinding = binding as LiveLayoutDetailViewBinding
		val liveDetailTab = tabBinding.liveDetailTab
		var dvrListBtn: View? = null
		// 检查 TabLayout 是否至少有两个 Tab
		if (liveDetailTab.tabCount >= 2) {
			// 获取第二个 Tab
			val dvrTab = liveDetailTab.getTabAt(1) // 索引从 0 开始，所以第二个 Tab 的索引是 1

			// 确保找到第二个 Tab
			if (dvrTab != null) {
				// 获取 Tab 的自定义视图
				val customView = dvrTab.customView

				// 直接获取自定义视图中的 DVR 列表按钮
				 dvrListBtn = customView?.findViewById<View>(IdRes.dvrList)

			}
		}
		// Null when there are fewer than two tabs, when tab 1 is missing or has no custom view, or
		// when that view holds no IdRes.dvrList child.
		return dvrListBtn
	}

	/**
	 * 选中 DVR 列表 Tab
	 */
	fun selectDvrTab() {
		val tabBinding = binding as LiveLayoutDetailViewBinding
		val liveDetailTab = tabBinding.liveDetailTab
		// With fewer than two tabs this does nothing, so callers get no sign that selection
		// failed.
		if (liveDetailTab.tabCount >= 2) {
			val dvrTab = liveDetailTab.getTabAt(1)
			(binding as LiveLayoutDetailViewBinding).liveDetailTab.selectTab(dvrTab)
		}
	}
}
