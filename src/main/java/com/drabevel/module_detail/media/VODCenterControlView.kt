/*
 * Binds a centre control overlay to the activity-scoped DetailViewModel. Taps go through
 * PlaybackControls, which write status, isLocked, seekProgress and isSelected. The status observer
 * registered in afterInit then swaps the icons and shows or hides the whole view. setupViews must
 * run before dataBindingConfig is read, because the getter passes the lateinit mState.
 */
package com.drabevel.module_detail.media

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import app.databinding.AbstractVodCenterControlBinding
import app.detail.BR
import com.drabevel.phone.R
import app.state.BaseBindingView
import app.state.BindingConfig
import app.detail.viewmodel.DetailViewModel

class VODCenterControlView(context: Context, attrs: AttributeSet) : BaseBindingView(context, attrs) {
    private var viewBinding: AbstractVodCenterControlBinding? = null
    private lateinit var mState: DetailViewModel

    /**
     * Click handlers passed to the layout as BR.listener; being inner lets them reach mState.
     */
    inner class PlaybackControls {
        // 在状态 3 与状态 2 之间切换
        fun togglePlayPause() {
            // Any status other than 3 or 2, including null, leaves every value unchanged.
            val status = mState.status.value
            if (status == 3) {
                mState.isLocked.value = false
                mState.status.value = 2
            } else if (status == 2) {
                mState.isLocked.value = true
                mState.status.value = 3
            }
        }

        fun seekBackward() {
            val position = mState.positionMs.value
            if (position != null) {
                // Clamps at zero: a position of 10000 gives -5000, so seekProgress becomes 0.
                // isSelected is set in both branches.
                val next = position - 15000
                if (next > 0) {
                    mState.seekProgress.value = next
                } else {
                    mState.seekProgress.value = 0
                }
                mState.isSelected.value = true
            }
        }

        fun seekForward() {
            val position = mState.positionMs.value
            if (position != null) {
                val next = position + 15000
                // playlistSize is the upper bound here, 0 when unset. With position 100000 and
                // playlistSize 110000, next is 115000, so status becomes 5 instead of seeking, and
                // the observer then hides this view.
                if (next < (mState.playlistSize.value ?: 0)) {
                    mState.seekProgress.value = next
                } else {
                    mState.status.value = 5
                }
                mState.isSelected.value = true
            }
        }
    }

    override val dataBindingConfig: BindingConfig
        get() {
        // Reads mState, so this getter throws if used before setupViews assigns it.
        return BindingConfig(R.layout.detail_layout_vod_center_control, BR.viewModel, mState)
            .addExtraBinding(BR.listener, PlaybackControls())
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun afterInit() {
        viewBinding = binding as AbstractVodCenterControlBinding?
        val view = this
        // Observed with the activity as lifecycle owner. Statuses 3 and 2 only swap icons and
        // leave this view's visibility as it was; unlisted values are ignored.
        mState.status.observe(mActivity,
            Observer { status ->
                when (status) {
                    1 -> {
                        view.visibility = VISIBLE
                    }
                    3 -> {
                        viewBinding?.pauseIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_pause))
                        viewBinding?.playIcon?.visibility = GONE
                        viewBinding?.nextIcon?.visibility = GONE
                    }
                    2 -> {
                        viewBinding?.pauseIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_play))
                        viewBinding?.playIcon?.visibility = VISIBLE
                        viewBinding?.nextIcon?.visibility = VISIBLE
                    }
                    4, 5 -> {
                        view.visibility = GONE
                    }
                }
            }
        )
    }
}
