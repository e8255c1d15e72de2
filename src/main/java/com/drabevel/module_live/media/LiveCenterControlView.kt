/*
 * Centre playback overlay bound to the LiveViewModel from "/live/LiveFragment". ControlActions,
 * bound as the click handler, only writes to view model LiveData (seekTarget, isSeeking,
 * playState, playRequested). afterInit observes playState and redraws through updateControls, so a
 * click changes the screen only when the view model emits again. All actions quietly do nothing
 * while the view model or position is null.
 */
package com.drabevel.module_live.media

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding2.BaseImageOverlayBinding
import app.res3.FlagConstants
import app.res3.StringRes
import app.res3.ViewRes
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_live.viewmodel.LiveViewModel

class LiveCenterControlView(context: Context, attrs: AttributeSet) : BaseBindingView(context, attrs) {
	private var liveFragment: LiveViewModel? = null
	private var mBinding: BaseImageOverlayBinding? = null
	inner class ControlActions {


		/**
		 * Adds 15000 to position. If position is 30000 and duration is 60000, seekTarget becomes
		 * 45000. At or past the duration, with a null duration counting as 0, playState becomes 5
		 * instead, which hides the view. isSeeking is set in both cases.
		 */
		fun seekForward() {
			val currentPosition = getViewModel( this@LiveCenterControlView)?.position?.value
			if (currentPosition != null) {
				val newPosition = currentPosition + 1000 * 15
				val duration = getViewModel( this@LiveCenterControlView)?.duration?.value ?: 0
				if (newPosition < duration) {
					getViewModel(this@LiveCenterControlView)?.seekTarget?.value = newPosition
				} else {
					getViewModel(this@LiveCenterControlView)?.playState?.value = 5
				}
				getViewModel(this@LiveCenterControlView)?.isSeeking?.value = true
			}
		}

		/**
		 * Subtracts 15000 and clamps at 0. If position is 10000, the result is -5000, so
		 * seekTarget becomes 0. isSeeking is always set.
		 */
		fun seekBackward() {
			val currentPosition = getViewModel( this@LiveCenterControlView)?.position?.value
			if (currentPosition != null) {
				val newPosition = currentPosition - 1000 * 15
				if (newPosition > 0) {
					getViewModel(this@LiveCenterControlView)?.seekTarget?.value = newPosition
				} else {
					getViewModel(this@LiveCenterControlView)?.seekTarget?.value = 0
				}
				getViewModel(this@LiveCenterControlView)?.isSeeking?.value = true
			}
		}


		/**
		 * Only states 3 and 2 swap. Going from 3 to 2 clears playRequested, and going from 2 to 3
		 * sets it. Any other state is ignored.
		 */
		fun togglePlayPause() {
			val state = getViewModel(this@LiveCenterControlView)?.playState?.value
			if (state != null) {
				if (state == 3) {
					getViewModel(this@LiveCenterControlView)?.playRequested?.value = false
					getViewModel(this@LiveCenterControlView)?.playState?.value = 2
				} else if (state == 2) {
					getViewModel(this@LiveCenterControlView)?.playRequested?.value = true
					getViewModel(this@LiveCenterControlView)?.playState?.value = 3
				}
			}
		}

	}
	companion object {
		private fun getViewModel(view: LiveCenterControlView?): LiveViewModel? {
			return view?.liveFragment
		}

		/**
		 * State 1 shows the view. State 3 shows the pause icon and hides the overlay and close
		 * images. State 2 shows the play icon and reveals them. States 4 and 5 hide the whole
		 * view. Other values change nothing. States 2 and 3 leave visibility alone, so after 4 or
		 * 5 the view stays hidden until state 1 arrives.
		 */
		private fun updateControls(view: LiveCenterControlView, state: Int) {
			when (state){
				1->{
					view.visibility= View.VISIBLE
				}
				3->{
					view.mBinding?.bannerImage?.setImageDrawable(view.resources.getDrawable(ViewRes.pauseIcon))
					view.mBinding?.overlayImage?.visibility= View.GONE
					view.mBinding?.closeImage?.visibility= View.GONE
				}
				2->{
					view.mBinding?.bannerImage?.setImageDrawable(view.resources.getDrawable(ViewRes.playIcon))
					view.mBinding?.overlayImage?.visibility= View.VISIBLE
					view.mBinding?.closeImage?.visibility= View.VISIBLE
				}
				4,5->{
					view.visibility= View.GONE
				}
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
		return BindingConfig(StringRes.liveCenterControlView, FlagConstants.viewModel, liveFragment)
			.addExtraBinding(FlagConstants.click, ControlActions())
	}

	@SuppressLint("UseCompatLoadingForDrawables")
	override fun afterInit() {
		// The binding must be stored before observing, because updateControls reads mBinding. A
		// non-Int playState would fail the cast.
		mBinding = binding as BaseImageOverlayBinding?
		getViewModel(this)?.playState?.observe(mFragment, LiveCenterControlObserver { state ->
			updateControls(this, state as Int)
		})
	}
}
