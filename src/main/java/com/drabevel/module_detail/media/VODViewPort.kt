/*
 * Portrait playback controls that read and write LiveData on the activity-scoped DetailViewModel.
 * setupViews assigns mState, then afterInit creates a main-looper handler and registers the
 * observers; setSeekLayout attaches the external seek bar. The handler carries two delayed jobs:
 * message 1 hides the controls by clearing playbackToken, and message 2 applies a finished drag's
 * position. playbackToken decides whether this view and the seek layout show, playerState codes
 * pick the play button icon, and castingEnabled and downloadState carry position and duration in
 * seconds into the seek bar and its labels.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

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
import app.databinding.VodPortBindingBase
import app.detail.viewmodel.DetailViewModel
import app.detail.BR
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R.drawable as DrawableIds
import com.drabevel.phone.R.id as ViewIds
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.TimeFormatter

class VODViewPort(context: Context, attrs: AttributeSet) : BaseBindingView(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * Like the subtitle view, this getter reads the lateinit mState, so it needs setupViews to
     * have run.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(
            DetailLayoutIds.detailLayoutVodViewPort,
            BindingVariableIds.viewModel,
            mState
        ).addExtraBinding(
            BindingVariableIds.listener,
            PlaybackActions()
        )
    }

    inner class PlaybackActions {

        /**
         * Setting fullScreen to true makes the fullScreen observer set playbackToken to false,
         * which hides this view. The cast assumes the view's context is an Activity.
         */
        fun enterFullScreen( ) {
            mState.fullScreen.value = true
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            mState.cloudMode.value = false
            mState.screenOn.value = true
        }

        /**
         * State 3 resumes to 2 and state 2 pauses to 3. States 4 and 5 clear playReady and paused
         * and then assign playbackPayload its own value so its observers run again. Null and any
         * other code do nothing.
         */
        fun togglePlayPause() {
            val status = mState.playerState.value
            when (status) {
                3 -> {
                    mState.paused.value = false
                    mState.playerState.value = 2
                }

                2 -> {
                    mState.paused.value = true
                    mState.playerState.value = 3
                }

                4, 5 -> {
                    mState.playReady.value = false
                    mState.paused.value = false
                    mState.playbackPayload.value = mState.playbackPayload.value
                }

                else -> {}
            }
        }
    }


    private var viewBinding: VodPortBindingBase? = null

    private var seekLayout: RelativeLayout? = null
    private var seekBar: SeekBar? = null
    /**
     * Set to null on detach; the safe calls then turn later timer and seek requests into no-ops.
     */
    private var handler: Handler? = null
    private lateinit var mState: DetailViewModel

    override fun afterInit() {
        viewBinding = binding as VodPortBindingBase?
        initHandler()
        observeState()
    }

    // Message 1 hides the controls, message 2 applies the pending seek position
    private fun initHandler() {
        handler =
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when(msg.what){
                        1->{
                            mState.playbackToken.value = false
                        }
                        2 -> {
                            // The bundle holds seek bar progress, which is in seconds. Setting
                            // controlsVisible to true restarts the hide timer through its
                            // observer.
                            val value = msg.data.getInt("seek")
                            mState.playbackListener.value = value
                            mState.controlsVisible.value = true
                        }
                    }
                }
            }
    }

    // Hides the controls after 5 seconds without interaction
    private fun resetHideTimer() {
        // Removing first keeps at most one pending hide, so each interaction pushes the hide five
        // seconds further out.
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 5000)
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeState() {
        mState.title.observe(mActivity) {
            viewBinding?.imageCover?.visibility = if (it == "audio") INVISIBLE else VISIBLE
        }

        // This observer only ever hides the seek layout; showing it again is left to the
        // playbackToken and playerState observers.
        mState.playbackAdapter.observe(mActivity) {
            if (it) {
                seekLayout?.visibility = GONE
            }
        }
        mState.playbackToken.observe(mActivity) {
            if (it) {
                // The view shows only when playbackAdapter is not true and eventCallback is
                // exactly false, so a null eventCallback keeps it hidden.
                if (mState.playbackAdapter.value != true) {
                    if (mState.eventCallback.value == false) {
                        visibility = VISIBLE
                        seekLayout?.visibility = VISIBLE
                        resetHideTimer()
                    }

                }
            } else {
                // Cancelling the pending hide stops a stale message 1 from firing after the
                // controls have already been hidden.
                handler?.removeMessages(1)
                visibility = GONE
                seekLayout?.visibility = GONE
            }
        }
        mState.playerState.observe(mActivity) {
            when (it) {
                1 -> {
                    // State 1 shows the seek layout only while the controls are meant to be
                    // visible.
                    if (mState.playbackToken.value == true) {
                        seekLayout?.visibility = VISIBLE
                    }
                }

                2 -> {
                    viewBinding?.buttonPlay?.setImageDrawable(resources.getDrawable(DrawableIds.playIcon))
                }

                3, 4, 5 -> {
                    viewBinding?.buttonPlay?.setImageDrawable(resources.getDrawable(DrawableIds.pauseIcon))
                }
            }

        }
        mState.castingEnabled.observe(mActivity) {
            if (it != null) {
                val value = it
                // Updates are skipped during a drag so incoming positions don't move the thumb
                // away from the user's finger; e.g. 75 shows formatElapsed(75000) and sets
                // progress to 75.
                if (mState.scrubInProgress.value != true) {
                    viewBinding?.textDescription?.text = TimeFormatter.formatElapsed(value * 1000L)
                    seekBar?.progress = value
                }
            }
        }
        mState.downloadState.observe(mActivity) {
            if (it != null) {
                val duration = it

                viewBinding?.textTitle?.text = TimeFormatter.formatElapsed(duration * 1000L)
                // The seek bar range is duration seconds, matching the position values used as
                // progress.
                seekBar?.max = duration
            }

        }
        mState.controlsVisible.observe(mActivity) {
            resetHideTimer()
        }
        // Full screen hides these controls with their seek bar; back in portrait they show, and
        // hide again after five seconds.
        mState.fullScreen.observe(mActivity) { mState.playbackToken.value = !it }
        mState.paused.observe(mActivity) {
            resetHideTimer()
        }
    }


    /**
     * Removing all callbacks stops a queued hide or seek from reaching the view model once the
     * view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        seekBar?.setOnSeekBarChangeListener(null)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Runs for user drags and programmatic changes alike; while scrubInProgress is true the
        // castingEnabled observer ignores the values.
        mState.castingEnabled.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mState.scrubInProgress.value = true
        // Also drops a pending seek from an earlier drag, so it is not applied in the middle of
        // this one.
        handler?.removeMessages(1)
        handler?.removeMessages(2)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // scrubInProgress is cleared here when the drag ends, whether or not a cast session is
        // active.
        mState.scrubInProgress.value = false

        resetHideTimer()
        // Sends the seek after 500 ms, e.g. progress 120 gives "seek" = 120; a new drag within
        // that time cancels it, and a null seek bar sends 0.
        val message = Message()
        message.what = 2
        val bundle = Bundle()
        bundle.putInt("seek", seekBar?.progress ?: 0)
        message.data = bundle
        handler?.sendMessageDelayed(message, 500)
    }

    /**
     * The seek bar only reports changes once this is called; the layout must contain a SeekBar
     * with the seekBar id.
     */
    fun setSeekLayout(layout: RelativeLayout?) {
        seekLayout = layout
        seekBar = seekLayout?.findViewById(ViewIds.seekBar) as SeekBar?
        seekBar?.setOnSeekBarChangeListener(this)
    }

}
