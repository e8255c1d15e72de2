/*
 * Drives a live stream's control panel from a LiveViewModel shared with the live fragment.
 * Observers turn the model's values into panel visibility, the play icon, and the position and
 * duration texts, while seek bar drags and the bound PlaybackActions write back into the same
 * model. A main-looper Handler runs two delayed jobs: it hides the panel 5000 ms after it is shown
 * or touched, and it applies a released seek position 500 ms after the drag ends. The model is
 * fetched in setupViews before afterInit registers observers, and the seek bar takes part only
 * after setSeekLayout is called.
 */
package com.drabevel.module_live.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.drabevel.lib_cast.HXCast
import app.res3.FlagConstants as BR
import com.drabevel.phone.R
import app.databinding2.BaseControlPanelBinding
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.TimeFormatter
import com.drabevel.module_live.viewmodel.LiveViewModel

class LiveViewPort(context: Context, attrs: AttributeSet) : BaseBindingView(context, attrs), SeekBar.OnSeekBarChangeListener {

    private var mBinding: BaseControlPanelBinding? = null
    private var seekLayout: RelativeLayout? = null
    private lateinit var mHandler: Handler
    private var seekBar: SeekBar? = null
    private var viewModel: LiveViewModel? = null
    override fun setupViews() {
        // If no model is found, viewModel stays null and every observer and action below does
        // nothing.
        viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        // The binding must be cast before observeViewModel runs, because the observers write into
        // its views.
        mBinding = binding as BaseControlPanelBinding?
        initHandler()
        observeViewModel()

    }

    override val dataBindingConfig: BindingConfig
        get() {
        // viewModel is read each time this getter runs, so a read before setupViews passes null to
        // the layout.
        return BindingConfig(R.layout.live_layout_live_port, BR.viewModel, viewModel)
                .addExtraBinding(BR.playbackActions, PlaybackActions())
    }

    private fun initHandler() {
        handler@ run {}
        mHandler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // 1: hide the controls, 2: apply the position chosen on the seek bar
                when (msg.what) {
                    1 -> {
                        viewModel?.controlsVisible?.value = false
                    }
                    2 -> {
                        val seek = msg.data.getInt("seek")
                        viewModel?.progress?.value = seek
                        viewModel?.seekTarget?.value = seek
                        viewModel?.loading?.value = true
                    }
                }
            }
        }
    }

    /**
     * Removing the pending hide before posting a new one keeps one countdown, which restarts at 5
     * s on each call.
     */
    private fun resetHideTimer() {
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 5000)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeViewModel() {
        viewModel?.controlsVisible?.observe(mFragment) {
            if (it) {
                visibility = VISIBLE
                // The seek layout and inner controls show only when playback is ready, the seek
                // layout is not hidden and seekable is exactly false. Any other case, including
                // null values, keeps the controls and duration gone.
                if (viewModel?.playbackReady?.value == true && viewModel?.seekLayoutHidden?.value != true && viewModel?.seekable?.value == false) {
                    seekLayout?.visibility = VISIBLE
                    mBinding?.controlView?.visibility = VISIBLE
                    mBinding?.durationText?.visibility = VISIBLE
                } else {
                    mBinding?.controlView?.visibility = GONE
                    mBinding?.durationText?.visibility = GONE
                }
                mHandler.sendEmptyMessageDelayed(1, 5000)
            } else {
                // The pending hide is cancelled, so a panel that is hidden by hand is not hidden
                // again later.
                mHandler.removeMessages(1)
                visibility = GONE
                mBinding?.controlView?.visibility = GONE
                seekLayout?.visibility = GONE
            }
        }
        // Unlike the other observers, this one follows the activity's lifecycle, not the
        // fragment's.
        viewModel?.seekLayoutHidden?.observe(mActivity) {
            if (it) seekLayout?.visibility = GONE
        }
        viewModel?.playState?.observe(mFragment) { playState ->
            when (playState) {
                // State 3 shows the pause icon and state 2 shows the play icon. Other states leave
                // the icon unchanged.
                3 -> {
                    mBinding?.playButton?.setImageDrawable(resources.getDrawable(R.drawable.ic_pause))
                }
                2 -> {
                    if (viewModel?.playbackReady?.value != true) {
                        mBinding?.controlView?.visibility = GONE
                    }
                    mBinding?.playButton?.setImageDrawable(resources.getDrawable(R.drawable.ic_play))
                }
            }
        }
        viewModel?.progress?.observe(mFragment) {
            if (viewModel?.playbackReady?.value == true && seekBar?.isPressed != true) {
                mBinding?.timeText?.text = TimeFormatter.formatSeconds(it)
                seekBar?.progress = it ?: 0
            }
        }
        viewModel?.duration?.observe(mFragment) {
            if (viewModel?.playbackReady?.value == true) {
                mBinding?.titleText?.text = TimeFormatter.formatSeconds(it)
                // The seek bar range follows the duration in the player's milliseconds, as the
                // times shown by TimeFormatter.
                seekBar?.max = it
            }
        }
        viewModel?.loading?.observe(mFragment) {
            // Any change in loading or seek visibility counts as activity and pushes the auto-hide
            // back by 5 s.
            resetHideTimer()
        }
        viewModel?.seekVisible?.observe(mFragment) {
            resetHideTimer()
        }
        viewModel?.playbackReady?.observe(mFragment) {
            if (it) {
                mBinding?.controlView?.visibility = VISIBLE
                mBinding?.durationText?.visibility = VISIBLE
            } else {
                mBinding?.controlView?.visibility = GONE
                mBinding?.durationText?.visibility = GONE
                // The texts are cleared so stale times do not show when playback becomes ready
                // again.
                mBinding?.timeText?.text = ""
                mBinding?.titleText?.text = ""
            }
        }
    }

    fun setSeekLayout(seekLayout: RelativeLayout?) {
        this.seekLayout = seekLayout
        // Until this runs, seekBar is null, so the progress and duration observers update only the
        // texts.
        seekBar = this.seekLayout?.findViewById(R.id.seekBar)
        seekBar?.setOnSeekBarChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping all messages stops a pending hide or seek from touching the model after the
        // view leaves the window.
        mHandler.removeCallbacksAndMessages(null)
        seekBar?.setOnSeekBarChangeListener(null)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The progress value is written whether or not the user made the change.
        viewModel?.progress?.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // While the bar is pressed the progress observer stops writing to the seek bar and time
        // text, so player updates do not pull the thumb away from the finger.
        viewModel?.seeking?.value = true
        mHandler.removeMessages(1)
        // A seek still waiting from an earlier release is cancelled, so the new drag replaces it.
        mHandler.removeMessages(2)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (HXCast.getInstance().hasActiveSession())
            viewModel?.seeking?.value = false
        // For example, releasing at progress 120 posts a hide in 5 s and a seek in 500 ms. The
        // seek then sets progress and seekTarget to 120 and loading to true, and that loading
        // change restarts the hide timer.
        mHandler.sendEmptyMessageDelayed(1, 5000)

        val message = Message()
        message.what = 2
        val seekBundle = Bundle()
        seekBundle.putInt("seek", seekBar?.progress ?: 0)
        message.data = seekBundle
        mHandler.sendMessageDelayed(message, 500)
    }

    /**
     * Video controller listener, provides the player control actions bound in the layout.
     */
    inner class PlaybackActions {
        fun enterFullscreen() {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            viewModel?.fullscreen?.value = true
            viewModel?.controlsLocked?.value = true
            viewModel?.systemBarsVisible?.value = false
        }

        fun exitFullscreen() {
            viewModel?.controlsVisible?.value = false
            viewModel?.playbackReady?.value = false
            // Assigning a value back to itself sends the current title and subtitle to their
            // observers again.
            viewModel?.title?.value = viewModel?.title?.value
            viewModel?.subtitle?.value = viewModel?.subtitle?.value
        }

        fun togglePlayPause() {
            // Only states 2 and 3 toggle. Any other or null state leaves playback and seek
            // visibility unchanged.
            when (viewModel?.playState?.value) {
                2 -> {
                    viewModel?.seekVisible?.value = true
                    viewModel?.playState?.value = 3
                }
                3 -> {
                    viewModel?.seekVisible?.value = false
                    viewModel?.playState?.value = 2
                }
            }
        }
    }
}
