/*
 * Drives a landscape on-demand playback control overlay from a shared DetailViewModel. Observers
 * registered in afterInit copy model values into the bound views, while the seek bar and
 * MenuActions write user actions back into the same model. A main-looper handler carries two
 * delayed messages: one hides the controls five seconds after they appear or after interaction,
 * and one commits a dragged seek position half a second after release. Menu actions open one of
 * five overlay views inside frameLayout and pause the hide timer; every overlay's dismiss calls
 * resetPlayerView, which removes them all and shows the controls again.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.SeekBar
import app.detail.BR
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R
import app.databinding.VodLandBinding
import app.detail.viewmodel.DetailViewModel
import app.pip.ResolutionUtils
import app.pip.SpeedLabels
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.TimeFormatter
import com.drabevel.lib_cast.HXCast
import playhistory.PlayHistoryManager

/**
 * Acts as its own seek bar listener, so dragging feeds positionMs directly and release schedules
 * the seek commit.
 */
class VODViewLand(
    context: Context, attrs: AttributeSet
) : BaseBindingView(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * Activity-scoped model, so other views of the same activity see the same state.
     */
    private lateinit var mState: DetailViewModel
    /**
     * Created in afterInit and set to null on detach; every use goes through ?. so calls made
     * after detach do nothing.
     */
    private var handler: Handler? = null
    private var viewBinding: VodLandBinding? = null
    /**
     * Each dialog field keeps the overlay currently added to frameLayout, so resetPlayerView can
     * remove it regardless of which one is open.
     */
    private var speedDialog: PlaybackSpeedView? = null
    private var rateDialog: RateSelectView? = null
    private var definitionDialog: SubtitleListView? = null
    private var dramaDialog: DramaEpisodeView? = null
    private var episodeListDialog: VarietyEpisodeView? = null

    /**
     * Reads mState, so setupViews must have run first or the lateinit access throws; a new
     * MenuActions is bound as the layout's listener variable.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(
            DetailLayoutIds.detailLayoutVodViewLand, BindingVariableIds.viewModel, mState
        )
            .addExtraBinding(BindingVariableIds.listener, MenuActions())
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as VodLandBinding?
        viewBinding?.seekBar?.setOnSeekBarChangeListener(this)
        // The handler is built before the observers because LiveData delivers current values as
        // soon as observers attach, and several callbacks use the handler.
        createHandler()
        observeState()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeState() {
        // The seriesTitle value picks the layout type; "drama" also selects the drama list in
        // showContentByType.
        mState.seriesTitle.observe(mActivity) { type -> applyMediaType(type) }
        mState.isAdShown.observe(mActivity) { visible -> onControlsVisibleChanged(visible) }
        mState.playbackState.observe(mActivity) { status -> onPlaybackStatusChanged(status) }
        mState.likeCount.observe(mActivity) { count -> onPositionTextChanged(count) }
        mState.ratingScore.observe(mActivity) { rating -> onSpeedTextChanged(rating) }
        mState.positionMs.observe(mActivity) { position -> onPositionChanged(position) }
        mState.bufferedCount.observe(mActivity) { duration -> onDurationChanged(duration) }

        mState.isSelected.observe(mActivity) { playing -> onPlayStateChanged(playing) }
        mState.isLocked.observe(mActivity) { buffering -> onBufferingChanged(buffering) }
        mState.isPlaying.observe(mActivity) { hidden -> onHiddenChanged(hidden) }
        mState.isBuffering.observe(mActivity) { playPause -> onPlayPauseChanged(playPause) }
        mState.totalEpisodes.observe(mActivity) { mode -> onScaleModeChanged(mode) }
    }

    private fun applyMediaType(type: String?) {
        // Only the exact value "movie" hides the duration text and cover; null or any other value
        // shows them.
        if (type == "movie") {
            viewBinding?.durationText?.visibility = GONE
            viewBinding?.coverImage?.visibility = GONE
        } else {
            viewBinding?.durationText?.visibility = VISIBLE
            viewBinding?.coverImage?.visibility = VISIBLE
        }
    }

    private fun onControlsVisibleChanged(visible: Boolean) {
        if (visible) {
            // The controls appear only when collectSuccess is not true and refreshing is exactly
            // false; a null refreshing also keeps them hidden.
            if (mState.collectSuccess.value == true) return
            if (mState.refreshing.value != false) return
            visibility = VISIBLE
            // Each show starts a five-second countdown, after which message 1 sets isAdShown false
            // and this method hides the view.
            handler?.sendEmptyMessageDelayed(1, 5000)
        } else {
            handler?.removeMessages(1)
            visibility = GONE
        }
    }

    private fun onDurationChanged(duration: Int?) {
        // bufferedCount is shown as the total time and sets the seek bar maximum, so progress
        // values share its millisecond scale.
        duration ?: return
        val durationText = TimeFormatter.formatElapsed(duration.toLong())
        viewBinding?.currentTimeText?.text = durationText
        viewBinding?.seekBar?.max = duration
    }

    private fun onPositionTextChanged(count: Int) {
        viewBinding?.timeText?.visibility = VISIBLE
        // Reads the model value again instead of using the parameter; ResolutionUtils turns it
        // into the label text.
        viewBinding?.timeText?.text = mState.likeCount.value?.let { ResolutionUtils.toLabel(it) }
    }

    private fun onSpeedTextChanged(rating: Float) {
        viewBinding?.nameText?.visibility = VISIBLE
        viewBinding?.nameText?.text = mState.ratingScore.value?.let { SpeedLabels.INSTANCE.speedLabel(it) }
    }

    private fun onPositionChanged(position: Int?) {
        position ?: return
        // While isReported is true the user is dragging, so positions from the player are ignored
        // and do not pull the thumb away from the finger.
        if (mState.isReported.value == true) return
        val elapsedText = TimeFormatter.formatElapsed(position.toLong())
        viewBinding?.sizeText?.text = elapsedText
        viewBinding?.seekBar?.progress = position
    }

    private fun onPlayStateChanged(playing: Boolean) {
        // Any change to isSelected or isLocked counts as interaction and pushes the auto-hide back
        // a full five seconds.
        restartHideTimer()
    }

    private fun onBufferingChanged(buffering: Boolean) {
        restartHideTimer()
    }

    private fun onHiddenChanged(hidden: Boolean) {
        // When isPlaying turns false, any open overlay is closed and isBuffering is cleared, which
        // restores the bottom bar through onPlayPauseChanged.
        if (!hidden) {
            resetPlayerView()
            mState.isBuffering.value = false
        }
    }

    private fun onPlayPauseChanged(playPause: Boolean) {
        // A true isBuffering hides the bottom bar and marks isSubscribed false; false reverses
        // both and switches the thumbnail background.
        if (playPause) {
            mState.isSubscribed.value = false
            viewBinding?.bottomBar?.visibility = GONE
            viewBinding?.thumbnail?.setBackgroundResource(R.drawable.thumbnail_bg_on)
        } else {
            mState.isSubscribed.value = true
            viewBinding?.bottomBar?.visibility = VISIBLE
            viewBinding?.thumbnail?.setBackgroundResource(R.drawable.thumbnail_bg_off)
        }

    }

    private fun onScaleModeChanged(mode: Int) {
        // For example, totalEpisodes 2 shows the fill icon, while 0, 3 or anything else shows the
        // default one.
        when (mode) {
            1 -> viewBinding?.lockIcon?.setImageResource(R.drawable.ic_scale_mode_fit)
            2 -> viewBinding?.lockIcon?.setImageResource(R.drawable.ic_scale_mode_fill)
            else -> viewBinding?.lockIcon?.setImageResource(R.drawable.ic_scale_mode_default)
        }
    }

    private fun onPlaybackStatusChanged(status: Int) {
        // Statuses 3, 4 and 5 show the play icon and 2 shows pause; any other status leaves the
        // current icon as it is.
        when (status) {
            3, 4, 5 -> viewBinding?.playButton?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_player_play
                )
            )

            2 -> viewBinding?.playButton?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_player_pause
                )
            )
        }
    }

    // Message 1 hides the controls, message 2 applies a pending seek position.
    private fun createHandler() {
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Message 1 sets isAdShown false, which hides the view through
                // onControlsVisibleChanged.
                when (msg.what) {
                    1 -> {
                        mState.isAdShown.value = false
                    }

                    2 -> {
                        val seek = msg.data.getInt("seek")
                        // The dragged position goes to durationMs, and setting isSelected also
                        // restarts the hide timer through its observer.
                        mState.durationMs.value = seek
                        mState.isSelected.value = true
                    }
                }
            }
        }
    }

    /**
     * Every overlay opener sets isTrial, hides the thumbnail and bottom bar, and drops all pending
     * handler messages, so the controls do not auto-hide under the overlay and a pending seek
     * commit is discarded.
     */
    inner class MenuActions {
        fun showEpisodeList() {
            mState.isTrial.value = true
            viewBinding?.thumbnail?.visibility = GONE
            viewBinding?.bottomBar?.visibility = GONE
            handler?.removeCallbacksAndMessages(null)
            viewBinding?.frameLayout?.visibility = VISIBLE
            episodeListDialog = VarietyEpisodeView(context)
            episodeListDialog?.setEpisodeList(mState.episodeList.value)
            episodeListDialog?.setOnDisMissListener(object :
                VarietyEpisodeView.OnDismissListener {
                override fun onDismiss() {
                    resetPlayerView()
                }
            })
            viewBinding?.frameLayout?.addView(episodeListDialog)

        }

        fun toggleFlag() {
            // Flips isBuffering; a null value counts as false, so the first toggle sets it true.
            mState.isBuffering.value = mState.isBuffering.value != true
        }

        fun showContentByType() {
            mState.isSubscribed.value = false
            // Clears isSubscribed first, then opens the drama list for "drama" and the episode
            // list for anything else, including null.
            when (mState.seriesTitle.value) {
                "drama" -> showDramaList()
                else -> showEpisodeList()
            }

        }

        fun onLayoutModeChanged() {
            // Status 2 becomes 3 and 3 becomes 2, with isLocked tracking which one; 4 or 5 clear
            // isConnected and isLocked and reassign region to its own value so its observers fire
            // again.
            when (mState.playbackState.value) {
                2 -> {
                    mState.isLocked.value = true
                    mState.playbackState.value = 3
                }

                3 -> {
                    mState.isLocked.value = false
                    mState.playbackState.value = 2
                }

                4, 5 -> {
                    mState.isConnected.value = false
                    mState.isLocked.value = false
                    mState.region.value = mState.region.value
                }
            }

        }

        fun showSpeedDialog() {
            mState.isTrial.value = true
            mState.isSubscribed.value = false
            viewBinding?.thumbnail?.visibility = GONE
            viewBinding?.bottomBar?.visibility = GONE
            handler?.removeCallbacksAndMessages(null)
            viewBinding?.frameLayout?.visibility = VISIBLE
            speedDialog = PlaybackSpeedView(context)
            speedDialog?.setCurrentSpeed(mState.ratingScore.value)
            speedDialog?.setOnDisMissListener(object : PlaybackSpeedView.OnDismissListener {
                override fun onDismiss() {
                    resetPlayerView()
                }
            })
            viewBinding?.frameLayout?.addView(speedDialog)
        }

        fun showDramaList() {
            mState.isTrial.value = true
            viewBinding?.thumbnail?.visibility = GONE
            viewBinding?.bottomBar?.visibility = GONE
            handler?.removeCallbacksAndMessages(null)
            viewBinding?.frameLayout?.visibility = VISIBLE
            dramaDialog = DramaEpisodeView(context)
            dramaDialog?.setEpisodeList(mState.episodeList.value)
            dramaDialog?.setOnDisMissListener(object : DramaEpisodeView.OnDismissListener {
                override fun onDismiss() {
                    resetPlayerView()
                }
            })
            viewBinding?.frameLayout?.addView(dramaDialog)
        }

        fun playNextEpisode() {
            // Finds the first episode flagged current and moves the flag forward, wrapping to the
            // start; for example, with three episodes and index 2 current, index 0 becomes current
            // and its id goes to episodeCode.
            mState.episodeList.value?.episodes?.let { list ->
                for (i in list.indices) {
                    if (list[i]?.isCurrent == true) {
                        list[i]?.apply {
                            isUpdate = true
                            isCurrent = false
                        }
                        mState.followed.value = false
                        // Only set once a current episode is found; with no current entry nothing
                        // in the list changes.
                        PlayHistoryManager.delay = true
                        if (i + 1 < list.size) {
                            list[i + 1]?.apply {
                                isUpdate = true
                                isCurrent = true
                            }
                            mState.episodeCode.value = list[i + 1]?.id
                            break
                        } else {
                            list[0]?.apply {
                                isUpdate = true
                                isCurrent = true
                            }
                            mState.episodeCode.value = list[0]?.id
                            break
                        }
                    }
                }
            }
            // Reassigning the same list object re-notifies observers so they redraw the isUpdate
            // and isCurrent flags changed in place.
            mState.episodeList.value = mState.episodeList.value
        }

        fun showDefinitionDialog() {
            // No subtitle overlay opens while totalEpisodes is 0.
            if (mState.totalEpisodes.value == 0) return
            mState.isTrial.value = true
            viewBinding?.thumbnail?.visibility = GONE
            viewBinding?.bottomBar?.visibility = GONE
            handler?.removeCallbacksAndMessages(null)
            viewBinding?.frameLayout?.visibility = VISIBLE
            definitionDialog = SubtitleListView(context)
            definitionDialog?.setOnDisMissListener(object : SubtitleListView.OnDismissListener {
                override fun onDismiss() {
                    resetPlayerView()
                }
            })
            viewBinding?.frameLayout?.addView(definitionDialog)
        }

        fun showRateDialog() {
            mState.isTrial.value = true
            mState.isSubscribed.value = false
            viewBinding?.thumbnail?.visibility = GONE
            viewBinding?.bottomBar?.visibility = GONE
            handler?.removeCallbacksAndMessages(null)
            viewBinding?.frameLayout?.visibility = VISIBLE
            rateDialog = RateSelectView(context)
            rateDialog?.setCurrentRate(mState.likeCount.value)
            rateDialog?.setOnDisMissListener(object : RateSelectView.OnDismissListener {
                override fun onDismiss() {
                    resetPlayerView()
                }
            })
            viewBinding?.frameLayout?.addView(rateDialog)

        }
    }

    fun resetSeekBar() {
        viewBinding?.seekBar?.clearMarkers()
    }

    /**
     * Removes all five overlay fields, even ones that are not open, and sets each field to null so
     * the next opener builds a fresh view.
     */
    fun resetPlayerView() {
        viewBinding?.frameLayout?.removeView(speedDialog)
        viewBinding?.frameLayout?.removeView(rateDialog)
        viewBinding?.frameLayout?.removeView(dramaDialog)
        viewBinding?.frameLayout?.removeView(episodeListDialog)
        viewBinding?.frameLayout?.removeView(definitionDialog)
        speedDialog = null
        rateDialog = null
        definitionDialog = null
        dramaDialog = null
        episodeListDialog = null
        viewBinding?.frameLayout?.visibility = GONE
        viewBinding?.bottomBar?.visibility = VISIBLE
        viewBinding?.thumbnail?.visibility = VISIBLE
        // Setting isAdShown true shows the controls again and restarts the five-second hide,
        // subject to the checks in onControlsVisibleChanged.
        mState.isAdShown.value = true
        mState.isTrial.value = false
    }


    fun restartHideTimer() {
        // Removing first keeps only one pending hide, so the delay counts from the latest
        // interaction.
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 5000)
    }

    fun updateProgress(currentSec: Int, totalSec: Int) {
        // Nothing is drawn until bufferedCount has a value.
        val buffered = mState.bufferedCount.value ?: return

        // Seconds are scaled to milliseconds to match the seek bar max; for example, 30 of 120
        // seconds becomes 30000 of 120000.
        if (totalSec > 0 && currentSec < totalSec) {
            viewBinding?.seekBar?.setProgressRange(
                buffered,
                currentSec * 1000,
                totalSec * 1000
            )
        } else {
            viewBinding?.seekBar?.setProgressRange(buffered, currentSec * 1000, totalSec * 1000)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unhooking the listener and clearing messages stops delayed hide or seek messages from
        // writing into the model after the view leaves the window.
        viewBinding?.seekBar?.setOnSeekBarChangeListener(null)
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onProgressChanged(bar: SeekBar?, value: Int, fromUser: Boolean) {
        // Writes every change, including programmatic ones from onPositionChanged, because
        // fromUser is not checked.
        mState.positionMs.value = value
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        mState.isReported.value = true
        // Cancels any pending hide and any earlier seek commit, so only the final drag position is
        // applied.
        handler?.removeMessages(1)
        handler?.removeMessages(2)
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        // isReported is cleared here only while a cast session is active; otherwise it stays true
        // after release.
        if (HXCast.getInstance().hasActiveSession()) mState.isReported.value = false
        handler?.sendEmptyMessageDelayed(1, 5000)
        val msg = Message()
        msg.what = 2
        val bundle = Bundle()
        // A null bar commits position 0.
        bundle.putInt("seek", bar?.progress ?: 0)
        msg.data = bundle
        // The 500 ms delay lets a new drag cancel this commit through onStartTrackingTouch before
        // it is applied.
        handler?.sendMessageDelayed(msg, 500)
    }

}
