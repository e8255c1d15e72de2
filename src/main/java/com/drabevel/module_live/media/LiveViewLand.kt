/*
 * A landscape control overlay that binds LiveControlBinding to the LiveViewModel shared with the
 * live fragment and mirrors its LiveData into view visibility, the play button icon, the seek bar
 * and the time labels. A main-looper Handler runs two delayed messages. Message 1 hides the
 * controls 5000 ms after they appear or after a play or pause event. Message 2 applies the seek
 * bar position 500 ms after the thumb is released. afterInit creates the handler and the
 * observers, so it must run before either is used. The inner PlayerControls, bound as the click
 * handler, embeds a LiveTabsView into muteContainer, and releasePlayer removes it again.
 */
package com.drabevel.module_live.media

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.lifecycle.Observer
import app.databinding2.LiveControlBinding
import app.res3.FlagConstants as BR
import com.drabevel.phone.R
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.TimeFormatter
import com.drabevel.lib_cast.HXCast
import com.drabevel.module_live.viewmodel.LiveViewModel

class LiveViewLand(context: Context, attrs: AttributeSet) : BaseBindingView(context, attrs),
    SeekBar.OnSeekBarChangeListener {

    /**
     * Null until setupViews runs; every access is null-safe, so earlier calls are no-ops.
     */
    private var viewModel: LiveViewModel? = null
    /**
     * Assigned only in initHandler, so any send or remove before afterInit fails as an
     * uninitialized lateinit.
     */
    private lateinit var mHandler: Handler
    private var mBinding: LiveControlBinding? = null
    /**
     * The LiveTabsView currently inside muteContainer, or null when none is shown.
     */
    private var player: LiveTabsView? = null
    /**
     * Last known DVR outcome: set true by a dvrError event and false when a dvrList arrives;
     * handed to new players and pushed to the current one.
     */
    private var dvrError = false

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeViewModel() {

        // When the player is not ready, only the title is shown, in place of the fullscreen
        // container, center control and current time.
        viewModel?.controlsVisible()?.observe(mFragment, Observer { visible ->
            if (visible) {
                visibility = VISIBLE
                if ((viewModel?.isReady?.value == true)) {
                    if (viewModel?.isLiveOnly?.value == true) {
                        mBinding?.centerControl?.visibility = GONE
                    } else {
                        mBinding?.centerControl?.visibility = VISIBLE
                    }
                    mBinding?.fullscreenContainer?.visibility = VISIBLE
                    mBinding?.currentTimeText?.visibility = VISIBLE
                    mBinding?.titleText?.visibility = GONE
                } else {
                    mBinding?.fullscreenContainer?.visibility = GONE
                    mBinding?.centerControl?.visibility = GONE
                    mBinding?.titleText?.visibility = VISIBLE
                    mBinding?.currentTimeText?.visibility = GONE
                }

                // Each time the controls are shown, a hide is scheduled 5000 ms later.
                mHandler.sendEmptyMessageDelayed(1, 5000)
            } else {
                // Dropping the pending hide keeps a stale timer from firing after the controls are
                // already gone.
                mHandler.removeMessages(1)
                visibility = GONE
            }
        })

        // Only states 2 and 3 change the icon; any other value leaves the current drawable in
        // place.
        viewModel?.playState?.observe(mFragment, Observer { state ->
            when (state) {
                2 -> {
                    mBinding?.playButton?.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.raw_res_0x7f080120
                        )
                    )
                }

                3 -> {
                    mBinding?.playButton?.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.raw_res_0x7f08013f
                        )
                    )
                }
            }
        })

        // Observed with the fragment as owner, so closing the panel releases the embedded
        // player while the hosting fragment is alive.
        viewModel?.panelOpen?.observe(mFragment, Observer { open ->
            if (!open) {
                releasePlayer()
                // Unlocking here means the controls start unlocked the next time the panel is
                // opened.
                viewModel?.controlsLocked?.value = false
            }
        })

        // The thumb follows the playing position (seekPosition is the seek's target).
        viewModel?.position?.observe(mFragment, Observer { progress ->
            if (viewModel?.isReady?.value == true) {
                // While the thumb is being dragged, position updates from playback are ignored so
                // they do not pull the bar away from the finger; after the drag it follows again.
                if (mBinding?.seekBar?.isPressed != true) {
                    val currentTime = TimeFormatter.formatSeconds(progress)
                    mBinding?.bottomTime?.text = currentTime
                    mBinding?.seekBar?.setProgress(progress ?: 0)
                }
            }
        })



        // The duration sets the seek bar max, so position values and seek bar progress share one
        // unit; both labels are formatted with TimeFormatter.formatSeconds.
        viewModel?.duration?.observe(mFragment, Observer { duration ->
            if (viewModel?.isReady?.value == true) {
                val totalTime = TimeFormatter.formatSeconds(duration)
                mBinding?.liveBadge?.text = totalTime
                mBinding?.seekBar?.max = duration
            }
        })

        // Any play or pause event restarts the 5-second hide countdown, whatever value it carries.
        viewModel?.playEvent?.observe(mFragment, Observer {
            restartHideTimer()
        })

        viewModel?.pauseEvent?.observe(mFragment, Observer {
            restartHideTimer()
        })

        viewModel?.isReady?.observe(mFragment, Observer { visible ->
            if (visible) {
                mBinding?.centerControl?.visibility = VISIBLE
            } else {
                // Clearing both time labels stops stale times from showing while the player is not
                // ready.
                mBinding?.centerControl?.visibility = GONE
                mBinding?.bottomTime?.text = ""
                mBinding?.liveBadge?.text = ""
            }
        })

        // Locking hides the whole controlRoot and swaps the fullscreenIcon background; unlocking
        // restores both.
        viewModel?.controlsLocked?.observe(mFragment, Observer { locked ->
            if (locked) {
                mBinding?.controlRoot?.visibility = GONE
                mBinding?.fullscreenIcon?.setBackgroundResource(R.drawable.raw_res_0x7f08009a)
            } else {
                mBinding?.controlRoot?.visibility = VISIBLE
                mBinding?.fullscreenIcon?.setBackgroundResource(R.drawable.raw_res_0x7f08009b)
            }
        })

        viewModel?.dvrList?.observe(mFragment, Observer {
            dvrError = false
            player?.setDVRError(dvrError)
        })

        viewModel?.dvrError?.observe(mFragment, Observer {
            dvrError = true
            player?.setDVRError(dvrError)
        })

    }

    private fun initHandler() {
        // The main looper lets the handler assign LiveData values and touch views directly.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // hide the controls
                    1 -> {
                        viewModel?.controlsVisible()?.value = false
                    }

                    // apply the position chosen on the seek bar
                    2 -> {
                        // The target goes into both seekPosition and seekTarget. playEvent then
                        // fires, and through its observer this also restarts the hide timer.
                        val seek = msg.getData().getInt("seek")
                        viewModel?.seekPosition?.value = seek
                        viewModel?.seekTarget?.value = seek
                        viewModel?.playEvent?.value = true
                    }
                }
            }
        }
    }

    private fun restartHideTimer() {
        // Removing before sending leaves at most one pending hide from this path.
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 5000)
    }

    override val dataBindingConfig: BindingConfig
        get() {
        // Binds the layout to the view model variable and supplies PlayerControls as the click
        // extra.
        return BindingConfig(
            R.layout.live_layout_live_land,
            BR.viewModel,
            viewModel
        ).addExtraBinding(BR.click, PlayerControls())
    }

    override fun setupViews() {
        // Taking the view model scoped to the live fragment lets this view share state with that
        // fragment.
        viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        mBinding = (binding as LiveControlBinding?)
        mBinding?.seekBar?.setOnSeekBarChangeListener(this)
        initHandler()
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding?.seekBar?.setOnSeekBarChangeListener(null)
        // Clearing every pending message stops a hide or a seek from running after detach.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Every change, including setProgress from the position observer, writes seekPosition, not
        // only drags by the user.
        viewModel?.seekPosition?.value = progress
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        viewModel?.isSeeking?.value = true
        // Cancelling both messages keeps the controls up during the drag and drops a seek still
        // pending from an earlier release.
        mHandler.removeMessages(1)
        mHandler.removeMessages(2)
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        // isSeeking is cleared here only while a cast session is active.
        if (HXCast.getInstance().hasActiveSession()) {
            viewModel?.isSeeking?.value = false
        }
        mHandler.sendEmptyMessageDelayed(1, 5000)
        val message: Message = Message()
        message.what = 2
        val bundle = Bundle()
        bundle.putInt("seek", bar?.progress ?: 0)
        message.setData(bundle)
        // Example: releasing at progress 120 sets seekPosition and seekTarget to 120 and playEvent
        // to true 500 ms later, unless a new drag starts first.
        mHandler.sendMessageDelayed(message, 500)

    }

    fun releasePlayer() {
        // Removes the view and forgets it, then brings the regular controls back.
        mBinding?.muteContainer?.removeView(player)
        player = null
        mBinding?.muteContainer?.visibility = GONE
        mBinding?.controlRoot?.visibility = VISIBLE
        mBinding?.fullscreenIcon?.visibility = VISIBLE
        // Setting controlsVisible true runs its observer, which shows the overlay and schedules a
        // new hide.
        viewModel?.controlsVisible()?.value = true
    }

    inner class PlayerControls {
        /**
         * Hides the regular controls and cancels all pending messages so no hide or seek runs
         * under the panel. It then creates a LiveTabsView with index 0 and the current dvrError,
         * and dismissing it calls releasePlayer.
         */
        fun showLivePlayer() {
            viewModel?.liveMode?.value = true
            mBinding?.fullscreenIcon?.visibility = GONE
            mBinding?.controlRoot?.visibility = GONE
            mHandler.removeCallbacksAndMessages(null)
            mBinding?.muteContainer?.visibility = VISIBLE
            player = LiveTabsView(context)
            player?.setupPages(
                viewModel?.liveChannel?.value,
                viewModel?.dvrList?.value,
                0,
                dvrError
            )
            player?.setOnDisMissListener(object : LiveTabsView.OnDismissListener {
                override fun onDismiss() {
                    releasePlayer()
                }
            })
            mBinding?.muteContainer?.addView(player)
        }

        /**
         * Same steps as showLivePlayer, except that it passes index 1 to setupPages.
         */
        fun showDvrPlayer() {
            viewModel?.liveMode?.value = true
            mBinding?.fullscreenIcon?.visibility = GONE
            mBinding?.controlRoot?.visibility = GONE
            mHandler.removeCallbacksAndMessages(null)
            mBinding?.muteContainer?.visibility = VISIBLE
            player = LiveTabsView(context)
            player?.setupPages(
                viewModel?.liveChannel?.value,
                viewModel?.dvrList?.value,
                1,
                dvrError
            )
            player?.setOnDisMissListener(object : LiveTabsView.OnDismissListener {
                override fun onDismiss() {
                    releasePlayer()
                }
            })
            mBinding?.muteContainer?.addView(player)
        }

        fun updateTitles() {
            viewModel?.controlsVisible()?.value = false
            viewModel?.isReady?.value = false
            // Assigning each title to its own value re-notifies observers of channelName and
            // programName without changing them.
            viewModel?.channelName?.value = viewModel?.channelName?.value
            viewModel?.programName?.value = viewModel?.programName?.value
        }

        fun toggleOrientation() {
            // Switches between states 3 and 2. For example, 3 sets pauseEvent false and playState
            // 2, which swaps the icon and restarts the hide timer. Any other state does nothing.
            when (viewModel?.playState?.value) {
                3 -> {
                    viewModel?.pauseEvent?.value = false
                    viewModel?.playState?.value = 2
                }

                2 -> {
                    viewModel?.pauseEvent?.value = true
                    viewModel?.playState?.value = 3
                }

            }
        }

        fun toggleControlsLock() {
            // A null value counts as unlocked, so the first toggle locks the controls.
            viewModel?.controlsLocked?.let { it.value = !(viewModel?.controlsLocked?.value == true) }
        }
    }

    companion object
}
