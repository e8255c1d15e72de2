/*
 * Cast overlay view bound to the LiveViewModel from "/live/LiveFragment". setupViews stores the
 * view model. dataBindingConfig binds it and adds a CastVisibilityController as the click handler.
 * afterInit then takes the binding and observes marginState to move badgeView's bottom margin, so
 * setupViews and binding must come before afterInit.
 */
package com.drabevel.module_live.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drabevel.lib_cast.HXCast
import app.databinding2.LiveCastBinding
import app.res3.FlagConstants
import app.res3.StringRes
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.ScreenUtils
import com.drabevel.module_live.viewmodel.LiveViewModel

class LiveCastView(context: Context, attributeSet: AttributeSet?) :
	BaseBindingView(context, attributeSet) {
	private var mBinding: LiveCastBinding? = null
	/**
	 * Click target: unless castConnected is exactly true (false or null), it ends the HXCast
	 * session and hides this view. While connected it does nothing.
	 */
	inner class CastVisibilityController {
		fun updateCastVisibility() {
			if (getViewModel(this@LiveCastView)?.castConnected?.value != true) {
				HXCast.getInstance().endSession()
				this@LiveCastView.setVisibility(View.GONE)
			}
		}
	}

	private var liveFragment: LiveViewModel? = null
	companion object {
		private fun getViewModel(view: LiveCastView?): LiveViewModel? {
			return view?.liveFragment
		}

		private fun updateBottomMargin(
			params: ViewGroup.MarginLayoutParams,
			view: LiveCastView,
			hasMargin: Boolean
		) {
			// true sets 120 dp and false sets 50 dp, each converted to pixels with
			// ScreenUtils.dp2px.
			if (hasMargin) {
				params.bottomMargin = ScreenUtils.dp2px(view.context, 120f)
			} else {
				params.bottomMargin = ScreenUtils.dp2px(view.context, 50f)
			}
		}
	}

	override fun setupViews() {
		liveFragment = getFragmentViewModel(
			LiveViewModel::class.java,
			"/live/LiveFragment"
		)
	}

	override val dataBindingConfig: BindingConfig
        get() {
		return BindingConfig(StringRes.liveCastView, FlagConstants.viewModel, liveFragment)
			.addExtraBinding(FlagConstants.click, CastVisibilityController())
	}

	override fun afterInit() {
		mBinding = binding as LiveCastBinding?
		val params = mBinding?.badgeView?.layoutParams as ViewGroup.MarginLayoutParams
		// The observer is tied to mFragment's lifecycle. A non-Boolean value would fail the cast.
		getViewModel(this)?.marginState?.observe(mFragment, LiveCastObserver { value ->
			updateBottomMargin(params, this, value as Boolean)
		})
	}
}
