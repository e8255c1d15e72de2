/*
 * Plays a live channel or a time-shifted DVR entry on a TextureView and keeps the toolbar, cast
 * button, error view and ads in step with LiveViewModel. Player callbacks only write integer codes
 * into playbackState. initStateObserver turns each code into player calls, statistics and a
 * mirrored playState for the controls, and writes to playState come back through a reverse
 * mapping. The VideoAdManager listener and the audio-focus callback drive the same codes, plus the
 * playing flag, around ad breaks. afterInit binds the layout and registers observers before
 * createHandler, whose main-thread messages tick the position every second and schedule auto-play
 * after a post-roll.
 */
package com.drabevel.module_live.media

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import app.auth.PlayAuthManager
import app.auth.UserSession
import com.drabevel.common.network.ErrorResponse
import com.drabevel.lib_ad.widget.ads.AutoRefreshManager
import com.drabevel.lib_cast.HXCast
import com.drabevel.phone.R as CommonR
import app.databinding2.LivePlayerBinding2
import app.res3.FlagConstants as BR
import com.drabevel.phone.R
import ads3.LogUtil2
import app.media2.PlayerListener
import app.player.view.BasePlayView
import app.report.ErrorReporter
import app.intent.NavigationRouter
import app.state.BindingConfig
import app.statistics.ClickTracker
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.NetworkConfig
import app.util2.NetworkStatus
import app.util2.ScreenUtils
import app.util2.StatusBarUtils
import video.ads.AdStateListener
import video.ads.VideoAdManager
import com.drabevel.module_live.viewmodel.LiveViewModel

/**
 * The view listens to its own player through the onPrepared, onInfo, onError and onCompletion
 * overrides, and to its TextureView's surface, since afterInit sets this view as the
 * surfaceTextureListener.
 */
class HXLiveView(context: Context, attrs: AttributeSet) :
    BasePlayView(context, attrs) {

    /**
     * Resolved in setupViews from the fragment's scope and null until then, so every read goes
     * through a null-safe call and quietly does nothing before that point.
     */
    private var viewModel: LiveViewModel? = null
    private var mBinding: LivePlayerBinding2? = null
    /**
     * The last texture handed to onSurfaceTextureAvailable. setupPlayer wraps it in a Surface only
     * when surface is null.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Set to null by onSurfaceTextureAvailable when the texture changes, so the next setupPlayer
     * builds a Surface on the new texture. The old Surface is released after the player has been
     * given the new one.
     */
    private var surface: Surface? = null
    /**
     * The fullscreen observer sets this to the screen height in full screen and to width * 9 / 16
     * otherwise. For example, a 1080-pixel-wide screen gives 9720 / 16 = 607 after integer
     * division.
     */
    private var playerHeight: Int = 0

    /**
     * Assigned in createHandler, which afterInit calls. onDetachedFromWindow and the state
     * observer use it without a check, so reaching them before afterInit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHandler: Handler
    /**
     * Set to true by onAdParsed, by onAdParseError with ad index 0, and by onShowing. No code in
     * this class sets it back to false.
     */
    var adShowing: Boolean = false
    /**
     * Set by MEDIA_INFO_VIDEO_RENDERING_START and cleared by playback state 1 and reset(). When an
     * ad ends or fails, state 1 is re-entered only if this is true.
     */
    var firstFrameRendered: Boolean = false
    /**
     * Raised by onAdLoaded. While it is raised, a loss of audio focus does not push state 3. If an
     * ad holds the content at that moment, the flag is cleared instead.
     */
    var resumeAfterAudioFocus = false

    /**
     * The toolbar's media-route item, cached by updateMenuVisibility. Its action view's window
     * position places iconView.
     */
    private var castMenuItem: MenuItem? = null
    /**
     * Becomes true once the delayed block in updateMediaRouteVisibility shows the cast guide icon.
     * updateControls shows iconView again only after that has happened.
     */
    var castIconShown = false
    /**
     * The `what` from the last onError. State 6 copies it into the ErrorResponse, or uses 0 when
     * there is no network. It starts at 1.
     */
    private var errorCode = 1
    /**
     * Makes sure the DVR list is reloaded once per final minute. It is cleared when the position
     * leaves that minute while playerActive is true, on an episode change, and by reset().
     */
    private var dvrRefreshed = false
    /**
     * Makes sure the up-next toast appears once in the last five seconds. It is cleared under the
     * same conditions as dvrRefreshed.
     */
    private var nearEndHandled = false
    private var menu: Menu? = null

    /**
     * Assigning VideoAdManager.listener replaces any earlier listener. Here `playing` is true
     * while an ad holds the content: onContentPauseRequest sets it and onContentResumeRequest
     * clears it. Ad index -1 ends in autoPlayNext, 0 goes back to the content, and any other index
     * leaves the content in state 2.
     */
    private fun initAdListener() {
        VideoAdManager.listener = object : AdStateListener {
            override fun onAdParsed(isPreRoll: Boolean, force: Boolean) {
                adShowing = true
            }

            override fun onAdBreakEnd() {
            }

            // A failed ad clears playing first. With index 0, state 1 (the full start path) runs
            // again only if a frame had already rendered. Otherwise the view keeps whatever state
            // it was in.
            override fun onAdParseError() {
                viewModel?.playing?.value = false
                when (VideoAdManager.adIndex) {
                    -1 -> {
                        autoPlayNext()
                    }
                    0 -> {
                        if (firstFrameRendered) {
                            viewModel?.playbackState?.value = 1
                        }
                        adShowing = true
                    }
                    else -> {
                        mBinding?.progressBar?.visibility = View.GONE
                        viewModel?.playbackState?.value = 2
                    }
                }
            }

            // Toggles by who holds the screen. If an ad holds the content, the click pauses the ad
            // and resumes the content. Otherwise it resumes the ad and its countdown.
            override fun onAdClicked() {
                if (viewModel?.playing?.value == true) {
                    VideoAdManager.pauseAd()
                    VideoAdManager.resumeContent()
                    return
                }
                VideoAdManager.resumeAd()
                mBinding?.countdownView?.resume()
            }

            // Code -1 or 0, or content that is not "audio", sets playing to true. For "audio"
            // content with any other index, playing is left as it was. Every branch then sets
            // state 3, which pauses a DVR entry or resets a live player once loaded, and shows the
            // non-VIP subtitle.
            override fun onContentPauseRequest() {
                val adIndex = VideoAdManager.adIndex
                // Audio content keeps playing under mid/post-roll ads
                if (adIndex == 0 || VideoAdManager.adIndex == -1 ||
                    viewModel?.contentType?.value != "audio"
                ) {
                    // Under index -1, this cancels the auto-next message that state 5 scheduled,
                    // so it cannot fire while the ad is running.
                    if (VideoAdManager.adIndex == -1) {
                        LogUtil2.logVideo("HXLiveView", "removeMessages")
                        mHandler.removeMessages(SEND_EMPTY_MESSAGE_DELAYED)
                    }
                    viewModel?.playing?.value = true
                }
                mBinding?.toastView?.hide()
                mBinding?.progressBar?.visibility = View.GONE
                viewModel?.playbackState?.value = 3
                handleBindingAd(true)
            }

            // Both values are in milliseconds, taken from the view model. They fall back to 0
            // before the position or duration is known.
            override fun getAdPosition(): Long {
                return (viewModel?.positionMs?.value ?: 0).toLong()
            }

            // Duration comes from the player in state 1, so it reads 0 before the first start.
            override fun getAdDuration(): Long {
                return (viewModel?.duration?.value ?: 0).toLong()
            }

            override fun onContentResumeRequest(index: Int) {
                viewModel?.playing?.value = false
                when (index) {
                    -1 -> {
                        autoPlayNext()
                    }
                    0 -> {
                        if (mBinding?.errorView?.visibility == View.VISIBLE) {
                            viewModel?.playing?.value = false
                            mBinding?.progressBar?.visibility = View.GONE
                            viewModel?.playbackState?.value = 2
                            return
                        }
                        mBinding?.progressBar?.visibility = View.VISIBLE
                        if (firstFrameRendered) {
                            viewModel?.playbackState?.value = 1
                        } else {
                            mBinding?.progressBar?.visibility = View.GONE
                            viewModel?.playbackState?.value = 2
                        }
                    }
                    else -> {
                        viewModel?.playing?.value = false
                        mBinding?.progressBar?.visibility = View.GONE
                        viewModel?.playbackState?.value = 2
                    }
                }
            }

            // Records the ad's offset as the current index, then lets checkAdPosition pause
            // content that is too close to its end for the ad to fit.
            override fun onAdLoaded(offset: Int) {
                resumeAfterAudioFocus = true
                VideoAdManager.adIndex = offset
                checkAdPosition(offset)
            }
        }
    }

    /**
     * Does nothing unless autoPlay is true. The entry before the current one in the list is
     * treated as next. For example, with the current entry at index 3, entry 3 is unflagged and
     * entry 2 becomes current. Setting episodeId then triggers its observer, which moves to state
     * 4 and shows the spinner.
     */
    private fun autoPlayNext() {
        if (viewModel?.autoPlay?.value != true) {
            return
        }

        LogUtils.logDebug("HXLiveView", "autoPlayNext.")

        // While casting, the spinner stays hidden because the local player is not the one loading.
        if (!HXCast.getInstance().hasActiveSession()) {
            mBinding?.progressBar?.visibility = View.VISIBLE
        }

        // With no list, only the spinner change above has happened. If no entry is marked current,
        // the loop ends and nothing else changes.
        val dvrs = viewModel?.dvrList?.value?.dvrs ?: return
        for (i in dvrs.indices) {
            if (dvrs[i]?.isCurrent == true) {
                dvrs[i]?.isUpdate = true
                dvrs[i]?.isCurrent = false
                if (i > 0) {
                    LogUtils.logDebug("HXLiveView", "autoPlayNext ep. index = ${i - 1}")
                    dvrs[i - 1]?.isUpdate = true
                    dvrs[i - 1]?.isCurrent = true
                    viewModel?.episodeId?.value = dvrs[i - 1]?.id
                    viewModel?.episodeName?.value = dvrs[i - 1]?.name
                    viewModel?.curTabPosition?.value = dvrs[i - 1]?.curTabPosition
                    return
                }
                // The current entry is already first, so scrollPlayDvr picks a new entry from the
                // whole list.
                scrollPlayDvr()
                return
            }
        }
    }

    /**
     * The handler runs on the main looper so it can write LiveData with setValue. It serves two
     * message codes from the companion object.
     */
    private fun createHandler() {
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    SEND_EMPTY_MESSAGE_POSITION -> {
                        // Reads the cast session's position while casting, and the local player's
                        // otherwise, so the seek bar and near-end checks follow whichever one is
                        // playing.
                        viewModel?.positionMs?.value = if (HXCast.getInstance().hasActiveSession()) {
                            HXCast.getInstance().positionMillis
                        } else {
                            mPlayer?.getCurrentPosition()?.toInt()
                        }
                        // Removing before re-posting keeps a single one-second chain, even though
                        // state 1 sends the first tick again on every start. The chain stops only
                        // when onDetachedFromWindow clears the handler.
                        mHandler.removeMessages(SEND_EMPTY_MESSAGE_POSITION)
                        mHandler.sendEmptyMessageDelayed(
                            SEND_EMPTY_MESSAGE_POSITION,
                            1000
                        )
                    }
                    // This is the fallback that state 5 scheduled after a parsed post-roll. When
                    // it fires, the ad's hold is cleared and the list advances.
                    SEND_EMPTY_MESSAGE_DELAYED -> {
                        LogUtil2.logVideo("HXLiveView", "autoPlayNext")
                        viewModel?.playing?.value = false
                        autoPlayNext()
                    }
                }
            }
        }
    }

    /**
     * Sets a 16:9 default before any video size is known. For example, width 720 gives 720 * 9 /
     * 16 = 405. onVideoSizeChanged later overwrites both values with the stream's real size.
     */
    private fun updateLayoutSizes() {
        viewModel?.videoWidth?.value = ScreenUtils.getScreenWidth(context)
        viewModel?.videoHeight?.value = ScreenUtils.getScreenWidth(context) * 9 / 16

        viewModel?.castVisible?.value = false
    }

    /**
     * Only acts once castMenuItem has been cached. For signed-out users with a visible cast button
     * while either lock is set, the first pass restores the plain button foreground until the
     * guide icon has been shown.
     */
    private fun updateMediaRouteVisibility() {
        if (castMenuItem != null) {
            if (!UserSession.isLoggedIn()) {
                val view = castMenuItem?.actionView
                if (view != null && view.visibility == View.VISIBLE) {
                    val shouldShow = viewModel?.portraitLock?.value == true ||
                            viewModel?.landscapeLock?.value == true
                    if (shouldShow && !castIconShown) {
                        mBinding?.surfaceContainer?.visibility = View.VISIBLE
                        val mediaRouteItem =
                            MenuItemCompat.getActionProvider(castMenuItem!!) as MediaRouteActionProvider?
                        mediaRouteItem?.mediaRouteButton?.foreground =
                            resources.getDrawable(R.drawable.bg_cast_button)
                    }
                }
            }
            // The action view's window position is read in a posted block 300 ms later, after the
            // toolbar has laid it out, and iconView is placed over it.
            castMenuItem?.actionView?.postDelayed({
                val loc = IntArray(2)
                castMenuItem?.actionView?.getLocationInWindow(loc)

                val x = loc[0]
                val y = loc[1]
                val lp = mBinding?.iconView?.layoutParams as ViewGroup.MarginLayoutParams?
                lp?.leftMargin = x
                if (viewModel?.fullscreen?.value == true) {
                    lp?.topMargin = y
                } else {
                    // Outside full screen, window coordinates include the status bar, so its
                    // height is subtracted. For example, y = 150 with a 63-pixel status bar gives
                    // a top margin of 87.
                    lp?.topMargin = y - StatusBarUtils.getStatusBarHeight(context)
                }
                mBinding?.iconView?.layoutParams = lp
                // iconView is hidden first. It is shown again only for signed-out users whose cast
                // button is visible while a lock is set, which also marks castIconShown and
                // switches to the guide foreground.
                mBinding?.iconView?.visibility = View.GONE
                if (!UserSession.isLoggedIn()) {
                    if (castMenuItem?.actionView?.visibility == View.VISIBLE &&
                        (viewModel?.portraitLock?.value == true || viewModel?.landscapeLock?.value == true)
                    ) {
                        mBinding?.iconView?.visibility = View.VISIBLE
                        mBinding?.surfaceContainer?.visibility = View.GONE
                        castIconShown = true
                        val mediaRouteItem =
                            MenuItemCompat.getActionProvider(castMenuItem!!) as MediaRouteActionProvider?
                        mediaRouteItem?.mediaRouteButton?.foreground =
                            resources.getDrawable(R.drawable.bg_cast_button_guide)
                    }
                }
            }, 300)
        }
    }

    /**
     * The player is created lazily and autoplay is turned off, so playback starts only in state 1.
     * Calls come from the playUrl observer, refresh() and onSurfaceTextureAvailable, so whichever
     * of the URL and the texture arrives last triggers the load.
     */
    private fun setupPlayer() {
        if (mPlayer == null) {
            createPlayer()
        }
        mPlayer?.setAutoPlay(false)
        // The Surface is built from the current texture. Before onSurfaceTextureAvailable both
        // are null, so loading waits until the texture arrives.
        if (surface == null) {
            if (surfaceTexture != null) {
                surface = Surface(surfaceTexture)
            }
        }
        if (surface != null) {
            mPlayer?.setSurface(surface!!)
            // An empty or null URL loads nothing. An exception from setDataSource is printed and
            // swallowed, which leaves playbackState untouched and shows no error view.
            if (viewModel?.playUrl?.value?.isNotEmpty() == true) {
                try {
                    mPlayer?.setDataSource(viewModel?.playUrl?.value ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Showing puts the toolbar back and hides iconView. The guide icon returns only for signed-out
     * users whose cast button is visible, after castIconShown has been set and while a lock is on.
     * The early return just leaves it hidden.
     */
    private fun updateControls(show: Boolean) {
        if (show) {
            mBinding?.toolbar?.visibility = View.VISIBLE
            mBinding?.iconView?.visibility = View.GONE

            if (!UserSession.isLoggedIn()) {
                if (castMenuItem?.actionView?.visibility == View.VISIBLE) {
                    if (!castIconShown) return
                    val visible = viewModel?.portraitLock?.value == true ||
                            viewModel?.landscapeLock?.value == true
                    if (visible) {
                        mBinding?.iconView?.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            mBinding?.toolbar?.visibility = View.GONE
            mBinding?.iconView?.visibility = View.GONE
        }
    }

    /**
     * Returns early when the item exists and already has the requested visibility. Otherwise it
     * hides surfaceContainer, caches the item (null included) and re-places the guide icon.
     * Callers default castability to true when the live item or its flag is missing.
     */
    private fun updateMenuVisibility(visible: Boolean) {
        val menu1 = mBinding?.toolbar?.menu
        val item = menu1?.findItem(CommonR.id.media_route_menu_item)
        if (item != null && item.isVisible == visible) return
        mBinding?.surfaceContainer?.visibility = View.GONE
        item?.isVisible = visible
        castMenuItem = item
        updateMediaRouteVisibility()
    }

    /**
     * Missing ids go in as empty strings. State 1 calls this on every start. Changes to the
     * series, episode or autoPlay, and any error, call AutoRefreshManager.release().
     */
    private fun requestVideoAd() {
        val extras = ArrayMap<String, String>()
        val id = viewModel?.rootId?.value ?: ""
        extras["root_id"] = id
        val seriesId = viewModel?.seriesId?.value ?: ""
        extras["series_id"] = seriesId
        extras["series_name"] = viewModel?.seriesName?.value ?: ""
        AutoRefreshManager.start(
            mBinding?.adView,
            HXLiveViewAdEventListener(),
            extras
        )
    }

    /**
     * Styles the cast button in the shared menu as a 45 dp square. A provider of another type
     * throws in the non-null cast, and that exception is caught and printed.
     */
    private fun initMenuItems() {
        try {
            menu = mSharedViewModel.menu
            val cast = menu?.findItem(CommonR.id.media_route_menu_item)
            if (cast != null) {
                val mediaRouteItem =
                    MenuItemCompat.getActionProvider(cast) as MediaRouteActionProvider
                mediaRouteItem.mediaRouteButton?.background =
                    resources.getDrawable(R.drawable.bg_cast_button)
                mediaRouteItem.mediaRouteButton?.layoutParams?.width =
                    ScreenUtils.dp2px(context, 45f)
                mediaRouteItem.mediaRouteButton?.layoutParams?.height =
                    ScreenUtils.dp2px(context, 45f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entering full screen fills the parent, sets portraitLock (whose observer shows the toolbar
     * when cast is hidden), turns on the rotate override and resumes ad refresh. Leaving it
     * restores a width-based 16:9 box at the top, sets landscapeLock instead and pauses ad
     * refresh.
     */
    private fun initFullscreenObserver() {
        viewModel?.fullscreen?.observe(mActivity) {
            LogUtils.logDebug("HXLiveView", "switch screen : isFullScreen $it")
            updateMediaRouteVisibility()
            mBinding?.toastView?.setScrolling(it)

            if (it) {
                // The main screen shows its content (isVisible) only while the player is not
                // full screen.
                mSharedViewModel.isVisible.value = false
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                invalidate()
                playerHeight = ScreenUtils.getScreenHeight(context)
                viewModel?.landscapeLock?.value = false
                viewModel?.portraitLock?.value = true
                mSharedViewModel.autoRotateOverride.value = true

                mBinding?.coverIcon?.visibility = View.VISIBLE
                mBinding?.titleText?.visibility = View.VISIBLE
                AutoRefreshManager.resume()
            } else {
                mSharedViewModel.isVisible.value = true
                playerHeight = ScreenUtils.getScreenWidth(context) * 9 / 16
                top = 0
                layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), playerHeight)
                viewModel?.landscapeLock?.value = true
                viewModel?.portraitLock?.value = false
                mBinding?.coverIcon?.visibility = View.GONE
                mBinding?.titleText?.visibility = View.GONE
                AutoRefreshManager.pause()
            }
        }
    }

    /**
     * Funnels the play model's errors into the view model's errorData, so initErrorObserver is the
     * one place that shows them. This observer is tied to the fragment's lifecycle rather than the
     * activity's.
     */
    private fun initPlayModelErrorObserver() {
        viewModel?.livePlayModel?.errorData?.observe(mFragment) {
            viewModel?.errorData?.value = it
        }
    }

    /**
     * Each error shows the error view with its code and message, stops ad refresh, and attaches a
     * retry listener that keeps this error. State 6 supplies code 0 when offline.
     */
    private fun initErrorObserver() {
        viewModel?.errorData?.observe(mActivity) {
            viewModel?.errorViewVisible?.value = true
            AutoRefreshManager.release()
            mBinding?.errorView?.showError(it.code, it.message)
            mBinding?.errorView?.setOnErrorClickListener(HXLiveViewErrorListener(this, it))
        }
    }

    /**
     * Returns early unless autoPlay is on and the position and duration are known. For example,
     * with duration 1,800,000 ms, position 1,745,000 leaves 55,000 under 60,000, which reloads the
     * DVR list once. Position 1,796,000 leaves 4,000 under 5,000, which shows the toast once.
     */
    fun initPositionObserver() {
        viewModel?.positionMs?.observe(mActivity) {
            if (viewModel?.autoPlay?.value != true) return@observe
            if (it == null) return@observe
            val duration = viewModel?.duration?.value ?: return@observe
            var nextEpisodeName: String? = null
            if (duration - it < 60 * 1000) {
                // Reloads only when isDvrListEmpty() is false. The final true argument and the
                // series' entry from liveCounts are passed through to loadDvrList.
                if (!dvrRefreshed && !isDvrListEmpty()) {
                    dvrRefreshed = true
                    LogUtils.logDebug("HXLiveView", "last video refresh dvr list when position end.")
                    viewModel?.dvrModel?.loadDvrList(
                        viewModel?.seriesId?.value ?: "",
                        viewModel?.episodeId?.value,
                        viewModel?.liveModel?.liveCounts?.get(viewModel?.seriesId?.value),
                        true
                    )
                }
            } else {
                // Clearing only while playerActive is true means the reload can happen again only
                // after a seek out of the final minute.
                if (viewModel?.playerActive?.value == true) {
                    dvrRefreshed = false
                }
            }
            if (duration - it < 5 * 1000) {
                if (nearEndHandled) return@observe
                // While casting, the near-end toast is skipped and nearEndHandled is not set, so
                // the check runs again on the next tick.
                if (HXCast.getInstance().hasActiveSession()) return@observe
                nearEndHandled = true
                // The next name is looked up only when isDvrListEmpty() is true, and it is the
                // entry just before the current one. Without a name, the toast uses the no-next-up
                // string.
                if (isDvrListEmpty()) {
                    val list = viewModel?.dvrList?.value?.dvrs
                    if (list != null) {
                        for (i in list.indices) {
                            val current = list[i]
                            if (current?.isCurrent == true) {
                                if (i > 0) {
                                    nextEpisodeName = list[i - 1]?.name
                                }
                                break
                            }
                        }
                    }
                }
                mBinding?.toastView?.show(
                    viewModel?.fullscreen?.value == true,
                    if (nextEpisodeName == null || nextEpisodeName.isEmpty()) {
                        context.resources.getString(R.string.no_next_up)
                    } else {
                        context.resources.getString(R.string.up_next) + nextEpisodeName
                    }
                )
            } else {
                if (viewModel?.playerActive?.value == true) {
                    nearEndHandled = false
                }
            }
        }
    }

    /**
     * Codes come from onPrepared (0), the first rendered frame or an ad ending (1), resume (2),
     * pause (3), a series or episode change (4), onCompletion (5) and onError (6). Any other value
     * does nothing.
     */
    private fun initStateObserver() {
        viewModel?.playbackState?.observe(mActivity) { state ->
            // The controls read the player's state with 2 and 3 the other way round: 3 while it plays
            // (their pause button), 2 while it is stopped (their play button).
            viewModel?.playState?.value = when (state) { 2 -> 3; 3 -> 2; else -> state }
            when (state) {
                0 -> {
                    // Starts muted. Re-posting autoRotateOverride's own value makes its observer
                    // run again, which unmutes and hides the logo when the override is true.
                    // volatileFlag marks the player as loaded, and states 2, 3 and 5 require it.
                    mPlayer?.setVolume(0f)
                    mSharedViewModel.autoRotateOverride.value = mSharedViewModel.autoRotateOverride.value
                    viewModel?.volatileFlag?.value = true
                    // A past programme starts at its place (seconds) in the channel's time-shift stream.
                    if (viewModel?.isDvrLiveData?.value == true) mPlayer?.seekTo(viewModel!!.dvrSeekPosition * 1000L)
                }
                1 -> {
                    PlayCountManager.onVideoStart()
                    // The start is counted before this check, so a start blocked by the error view
                    // is still counted.
                    if (viewModel?.errorViewVisible?.value == true) {
                        return@observe
                    }

                    requestVideoAd()
                    viewModel?.surfaceVisible?.value = true
                    firstFrameRendered = false
                    mPlayer?.start()

                    mBinding?.progressBar?.visibility = View.GONE
                    viewModel?.duration?.value = mPlayer?.getDuration()?.toInt()

                    // After a cast session, the cast position is copied in and sought only with
                    // autoPlay on. Otherwise the flag is just cleared.
                    if (viewModel?.castModel?.disconnectedLiveData?.value == true) {
                        // Back from a cast session: continue from the cast position
                        viewModel?.castModel?.disconnectedLiveData?.value = false
                        if (viewModel?.autoPlay?.value == true) {
                            viewModel?.positionMs?.value = viewModel?.castModel?.positionLiveData?.value
                            mPlayer?.seekTo(
                                (viewModel?.positionMs?.value ?: 0).toLong()
                            )
                        }
                    } else {
                        viewModel?.positionMs?.value = mPlayer?.getCurrentPosition()?.toInt()
                    }
                    val url = viewModel?.playUrl?.value ?: ""
                    PlayCountManager.setQuality(url)
                    updateMenuVisibility(viewModel?.currentLive?.value?.isCastable ?: true)
                    // Moving on to state 2 runs that branch at once. With volatileFlag set and no
                    // ad holding the content, it calls start again and records playerState 2.
                    viewModel?.playbackState?.value = 2
                    // Removing before sending makes sure repeated starts never run two position
                    // chains.
                    mHandler.removeMessages(SEND_EMPTY_MESSAGE_POSITION)
                    mHandler.sendEmptyMessage(SEND_EMPTY_MESSAGE_POSITION)
                    keepScreenOn = true
                    PlayAuthManager.recordNewDeviceAdTag()
                }
                2 -> {
                    mBinding?.countdownView?.pause()
                    // Resumes only a loaded player that no ad holds. Otherwise only the countdown
                    // is paused.
                    if (viewModel?.volatileFlag?.value == true) {
                        if (viewModel?.playing?.value == false) {
                            mPlayer?.start()
                            viewModel?.playerState?.value = 2
                            keepScreenOn = true
                            PlayCountManager.onVideoResume()
                        }
                    }
                }
                3 -> {
                    mBinding?.countdownView?.resume()
                    if (viewModel?.volatileFlag?.value == true) {
                        // A catch-up pauses and holds its place as the controls' seek target; a live channel stops.
                        if (viewModel?.isDvrLiveData?.value == true) {
                            mPlayer?.pause()
                            viewModel?.seekTarget?.value = mPlayer?.getCurrentPosition()?.toInt()
                        } else {
                            // A live channel is reset rather than paused. The playState observer
                            // then reopens it through refresh() when play is pressed.
                            mPlayer?.reset(false)
                        }
                        // playerState becomes 0 only when no ad holds the content.
                        if (viewModel?.playing?.value == false) {
                            viewModel?.playerState?.value = 0
                        }
                        keepScreenOn = false
                        PlayCountManager.onVideoPause(viewModel?.positionMs?.value ?: 0)
                    }
                }
                // Used when switching series or episode. Clearing volatileFlag makes states 2, 3
                // and 5 do nothing until onPrepared sets state 0 again.
                4 -> {
                    mPlayer?.pause()

                    mBinding?.progressBar?.visibility = View.GONE
                    handleBindingAd(false)

                    viewModel?.volatileFlag?.value = false

                    keepScreenOn = false
                    PlayCountManager.onVideoPause(viewModel?.positionMs?.value ?: 0)
                }
                5 -> {
                    // The flag makes completion run once per load. With a parsed post-roll, the ad
                    // takes the screen and auto-next waits maxWait ms, unless
                    // onContentPauseRequest with index -1 cancels the wait. Without one, the next
                    // entry plays straight away.
                    if (viewModel?.volatileFlag?.value == true) {
                        viewModel?.volatileFlag?.value = false
                        keepScreenOn = false
                        PlayCountManager.onVideoComplete()
                        if (VideoAdManager.adParsed) {
                            viewModel?.playing?.value = true
                            VideoAdManager.resumeAd()
                            LogUtil2.logVideo("HXLiveView", "sendEmptyMessageDelayed")
                            mHandler.sendEmptyMessageDelayed(
                                SEND_EMPTY_MESSAGE_DELAYED,
                                NetworkConfig.INSTANCE.maxWait.toLong()
                            )
                        } else {
                            autoPlayNext()
                        }
                    }
                }
                // The ErrorResponse carries the last onError code, or 0 without a network. Writing
                // errorData lets initErrorObserver show the error view. Unloading stops later
                // state changes from touching the player.
                6 -> {
                    val error = ErrorResponse()
                    error.code = errorCode
                    if (!NetworkStatus.isConnected()) {
                        error.code = 0
                    }
                    viewModel?.errorData?.value = error

                    mBinding?.progressBar?.visibility = View.GONE
                    handleBindingAd(false)

                    viewModel?.volatileFlag?.value = false
                    keepScreenOn = false
                    PlayCountManager.onVideoError()
                }
                else -> {
                }
            }
        }
        // The controls' play and pause: a pause stops the channel (3), a play opens it again, as a
        // stopped player can't start; a catch-up's pause holds its place, and its play goes on from it.
        viewModel?.playState?.observe(mActivity) {
            // Each write that initStateObserver makes to playState maps back to the current
            // playbackState and stops at the next check, so the two observers never loop.
            val state = when (it) { 2 -> 3; 3 -> 2; else -> it }
            if (state == viewModel?.playbackState?.value) return@observe
            if (state == 2 && viewModel?.isDvrLiveData?.value != true) refresh() else viewModel?.playbackState?.value = state
        }
    }

    /**
     * Observers use the activity's lifecycle, except castVisible, which is tied to this view. The
     * state, fullscreen and position observers are added last.
     */
    private fun bindPlayerEvents() {
        // Every new URL restyles the cast button, loads the source (once a texture exists) and
        // refreshes the cast item.
        viewModel?.playUrl?.observe(mActivity) {
            initMenuItems()
            setupPlayer()
            updateMenuVisibility(viewModel?.currentLive?.value?.isCastable ?: true)
        }
        // When playerActive turns true, the view seeks to seekPosition on the cast session or the
        // local player and records the seek as "drag" from positionMs.
        viewModel?.playerActive?.observe(mActivity) {
            if (it) {
                if (mBinding?.countdownView?.visibility == View.VISIBLE) {
                    mBinding?.countdownView?.reset()
                }
                if (HXCast.getInstance().hasActiveSession()) {
                    HXCast.getInstance().seek((viewModel?.seekPosition?.value ?: 0).toLong())
                } else {
                    mPlayer?.seekTo((viewModel?.seekPosition?.value ?: 0).toLong())
                }
                PlayCountManager.countSeek(
                    viewModel?.positionMs?.value ?: 0,
                    viewModel?.seekPosition?.value ?: 0,
                    "drag"
                )
            }
        }
        // The override sets both the volume and the logo: true plays at full volume without the
        // logo, and false mutes and shows it.
        mSharedViewModel.autoRotateOverride.observe(mActivity) {
            if (it == true) {
                mPlayer?.setVolume(1f)
                mBinding?.logoIcon?.visibility = View.GONE
            } else {
                mPlayer?.setVolume(0f)
                mBinding?.logoIcon?.visibility = View.VISIBLE
            }
        }
        viewModel?.duration?.observe(mActivity) {
            PlayCountManager.setDuration(it)
        }
        // A new series clears any error, unloads through state 4 and releases ad refresh. The
        // spinner is shown only when not casting.
        viewModel?.seriesId?.observe(mActivity) {
            viewModel?.errorViewVisible?.value = false
            viewModel?.playbackState?.value = 4
            if (!HXCast.getInstance().hasActiveSession()) {
                mBinding?.progressBar?.visibility = View.VISIBLE
            }
            AutoRefreshManager.release()
        }
        // Clearing dvrRefreshed and nearEndHandled gives the new entry its own final-minute reload
        // and up-next toast.
        viewModel?.episodeId?.observe(mActivity) {
            mBinding?.toastView?.hide()
            dvrRefreshed = false
            nearEndHandled = false
            viewModel?.errorViewVisible?.value = false
            viewModel?.playbackState?.value = 4
            if (!HXCast.getInstance().hasActiveSession()) {
                mBinding?.progressBar?.visibility = View.VISIBLE
            }
            AutoRefreshManager.release()
        }
        viewModel?.seriesName?.observe(mActivity) {
            mBinding?.titleText?.text = it
        }
        viewModel?.episodeName?.observe(mActivity) {
            mBinding?.titleText?.text = it
        }
        // Showing an error clears both locks, whose observers then hide the toolbar and icon.
        // Hiding it shows the spinner until the next frame.
        viewModel?.errorViewVisible?.observe(mActivity) {
            if (it) {
                mBinding?.errorView?.visibility = View.VISIBLE
                mBinding?.progressBar?.visibility = View.GONE
                viewModel?.landscapeLock?.value = false
                viewModel?.portraitLock?.value = false
            } else {
                mBinding?.errorView?.visibility = View.GONE
                mBinding?.progressBar?.visibility = View.VISIBLE
            }
        }
        viewModel?.landscapeLock?.observe(mActivity) {
            updateMediaRouteVisibility()
            updateControls(it)
        }
        // The toolbar shows when portraitLock is set and cast is hidden. Otherwise it is hidden
        // only in full screen, and the current controls are left alone outside full screen.
        viewModel?.portraitLock?.observe(mActivity) {
            updateMediaRouteVisibility()
            if (it && viewModel?.castVisible?.value == false) {
                mBinding?.toolbar?.visibility = View.VISIBLE
                updateControls(true)
            } else if (viewModel?.fullscreen?.value == true) {
                mBinding?.toolbar?.visibility = View.GONE
                updateControls(false)
            }
        }
        // Showing the cast view hides the controls, and hiding it shows them.
        viewModel?.castVisible?.observe(this) {
            updateControls(!it)
        }
        viewModel?.controlsHidden?.observe(mActivity) {
            if (it) {
                updateControls(false)
            }
        }
        viewModel?.surfaceVisible?.observe(mActivity) {
            if (it) {
                mBinding?.textureView?.visibility = View.VISIBLE
            } else {
                mBinding?.textureView?.visibility = View.GONE
            }
            mBinding?.textureView?.requestLayout()
        }
        // While an ad holds the content, flowContainer is shown and both locks are cleared, which
        // hides the controls. Releasing the hold hides flowContainer and the ad subtitle.
        viewModel?.playing?.observe(mActivity) {
            if (it) {
                mBinding?.flowContainer?.visibility = View.VISIBLE
                viewModel?.landscapeLock?.value = false
                viewModel?.portraitLock?.value = false
            } else {
                mBinding?.flowContainer?.visibility = View.GONE
                handleBindingAd(false)
            }
        }
        viewModel?.autoPlay?.observe(mActivity) {
            AutoRefreshManager.release()
        }
        initStateObserver()
        initFullscreenObserver()
        initPositionObserver()
    }

    /**
     * Picks the first entry whose following entry is null or has curTabPosition other than 0. For
     * example, tabs [0, 0, 1] pick index 1, and [0, 0, 0] fall through to index 2. Earlier current
     * flags are not cleared here.
     */
    fun scrollPlayDvr() {
        val dvrs = viewModel?.dvrList?.value?.dvrs ?: return
        if (dvrs.isEmpty()) return
        LogUtils.logDebug("HXLiveView", "scrollPlayDVR.")
        for (i in dvrs.indices) {
            if (i + 1 < dvrs.size) {
                val next = dvrs[i + 1]
                if (next == null || next.curTabPosition != 0) {
                    dvrs[i]?.isUpdate = true
                    dvrs[i]?.isCurrent = true
                    viewModel?.episodeId?.value = dvrs[i]?.id
                    viewModel?.episodeName?.value = dvrs[i]?.name
                    viewModel?.curTabPosition?.value = dvrs[i]?.curTabPosition
                    return
                }
            }
        }

        // Nothing matched: fall back to the last entry
        dvrs[dvrs.size - 1]?.isUpdate = true
        // Marking the last entry as current and writing episodeId starts it through the episodeId
        // observer.
        dvrs[dvrs.size - 1]?.isCurrent = true
        viewModel?.episodeId?.value = dvrs[dvrs.size - 1]?.id
        viewModel?.episodeName?.value = dvrs[dvrs.size - 1]?.name
        viewModel?.curTabPosition?.value = dvrs[dvrs.size - 1]?.curTabPosition
    }

    /**
     * Only acts for index 1 while no ad holds the content. leadSeconds is maxWait in seconds plus
     * 5. With maxWait 10,000 that is 15, so a 1,800,000 ms duration pauses content past second
     * 1785, for example at 1,790,000. Integer division drops fractions of a second.
     */
    fun checkAdPosition(index: Int) {
        val leadSeconds = NetworkConfig.INSTANCE.maxWait / 1000 + 5
        if (index == 1 && viewModel?.playing?.value != true) {
            val position = viewModel?.positionMs?.value ?: return
            if (viewModel?.duration?.value != null && viewModel?.autoPlay?.value == true) {
                if (position / 1000 > viewModel?.duration?.value!! / 1000 - leadSeconds) {
                    viewModel?.playing?.value = true
                    viewModel?.playbackState?.value = 3
                    mBinding?.progressBar?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns true only when autoPlay is on, the list is non-empty and its first entry is not the
     * current one. A missing list, an empty list or autoPlay off all give false.
     */
    fun isDvrListEmpty(): Boolean {
        if (viewModel?.autoPlay?.value == true) {
            val list = viewModel?.dvrList?.value?.dvrs
            if (list != null && list.isNotEmpty()) {
                if (list[0]?.isCurrent != true) {
                    return true
                }
            }
        }
        return false
    }

    fun hideErrorView() {
        // Only hides the view. errorViewVisible keeps its value.
        mBinding?.errorView?.visibility = View.GONE
    }

    /** Stops what plays before another channel or DVR entry is asked for, clearing its flags. */
    fun reset() {
        // reset(false) stops the player. Clearing the flags lets the near-end reload and toast run
        // for whatever plays next.
        mPlayer?.reset(false)
        firstFrameRendered = false
        nearEndHandled = false
        dvrRefreshed = false
        hideErrorView()
    }

    /** Plays the current play URL again, as after a retry or a sign-in. */
    fun refresh() {
        hideErrorView()
        // setupPlayer keeps the existing Surface. Without a texture it only makes sure a player
        // exists.
        setupPlayer()
    }

    /** Shows the DVR seek row (hidden for live channels and on errors). */
    fun setPlayerVisible(visible: Boolean) {
        // The row's flag is stored inverted, so true here writes false.
        viewModel?.seekLayoutHidden?.value = !visible
    }

    fun setLoading(loading: Boolean) {
        mBinding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Despite the method name, this writes straight into playing, which the other observers read
     * as an ad holding the content.
     */
    fun setAdSeenFlag(value: Boolean) {
        viewModel?.playing?.value = value
    }

    fun setMaskVisible(visible: Boolean) {
        if (visible) {
            mBinding?.controlsContainer?.visibility = View.VISIBLE
        } else {
            mBinding?.controlsContainer?.visibility = View.GONE
        }
    }

    /**
     * VIP users never see the subtitle. For others, it follows show.
     */
    fun handleBindingAd(show: Boolean) {
        if (UserSession.isVipUser()) {
            mBinding?.subtitleText?.visibility = View.GONE
        } else {
            mBinding?.subtitleText?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Marks an ad as shown and releases the content. The full state 1 path restarts only when a
     * frame had already rendered.
     */
    fun onShowing() {
        adShowing = true
        viewModel?.playing?.value = false
        if (firstFrameRendered) {
            viewModel?.playbackState?.value = 1
        }
    }

    override fun onSeekComplete(mediaPlayer: PlayerListener) {
    }

    /**
     * Gaining focus resumes with state 2 and losing it pauses with state 3, each skipped when
     * already in that state. After an ad has loaded, a loss does not pause: it clears the flag if
     * an ad holds the content, and otherwise leaves everything, the flag included, unchanged.
     */
    override fun onAudioFocusChanged(hasFocus: Boolean) {
        LogUtils.logDebug("HXLiveView", "onAudioFocusChange hasFocus :$hasFocus")

        viewModel?.audioMode?.value = hasFocus
        if (hasFocus) {
            if (viewModel?.playbackState?.value == 2) return
            viewModel?.playbackState?.value = 2
        } else {
            if (viewModel?.playbackState?.value == 3) return
            if (!resumeAfterAudioFocus) {
                viewModel?.playbackState?.value = 3
            } else {
                if (viewModel?.playing?.value == true) {
                    resumeAfterAudioFocus = false
                    return
                }
            }
        }
    }

    /**
     * Returns a layout id rather than a view.
     */
    fun getAdView(): Int {
        return R.id.frameLayout
    }

    /**
     * Binds the layout's vm variable to the view model and its action variable to a new AdActions.
     * viewModel is null if this is read before setupViews.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(
            R.layout.live_layout_live_view,
            BR.vm,
            viewModel
        ).addExtraBinding(BR.action, AdActions())
    }

    /**
     * Records the code for state 6 and reports it under "live". Returning false signals that the
     * error is not handled here.
     */
    override fun onError(player: PlayerListener, what: Int, message: String, extra: Int): Boolean {
        errorCode = what
        viewModel?.playbackState?.value = 6
        ErrorReporter.report("live", what, message)
        return false
    }

    override fun setupViews() {
        // The view model is looked up under the fragment's route key, which ties it to that
        // fragment's instance.
        viewModel = getFragmentViewModel(LiveViewModel::class.java, "/live/LiveFragment")
    }

    override fun afterInit() {
        // The observers below depend on mBinding and the view model. createHandler runs after
        // bindPlayerEvents, so mHandler must not be used before it is initialised.
        mBinding = binding as LivePlayerBinding2?
        mActivity.setSupportActionBar(mBinding?.toolbar)
        mBinding?.textureView?.surfaceTextureListener = this
        // The playerState and contentType defaults are set before the observers are registered.
        // setLiveDataSources then hands six LiveData fields to the base class before
        // super.afterInit() runs.
        viewModel?.playerState?.value = 2
        viewModel?.contentType?.value = "live"
        mBinding?.countdownView?.setOnTimeFinishListener(HXLiveViewCountdownListener())

        bindPlayerEvents()
        initPlayModelErrorObserver()
        initErrorObserver()
        updateLayoutSizes()
        createHandler()
        initAdListener()

        setLiveDataSources(
            viewModel?.contentType,
            viewModel?.fullscreen,
            viewModel?.castVisible,
            viewModel?.packageFlag,
            viewModel?.importFlag,
            viewModel?.overlayState
        )
        super.afterInit()
    }

    override fun onInfo(player: PlayerListener, what: Int, extra: Int): Boolean {
        LogUtils.logDebug("HXLiveView", "onInfo what :$what, extra :$extra")
        when (what) {
            // The first frame starts the state 1 path only when no ad holds the content. Otherwise
            // the ad listener restarts it later.
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                firstFrameRendered = true
                if (viewModel?.playing?.value == false) {
                    viewModel?.playbackState?.value = 1
                }
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                // Every buffering start is counted as a pause, but the spinner shows only when no
                // ad covers the screen.
                if (viewModel?.playing?.value == false) mBinding?.progressBar?.visibility = View.VISIBLE
                PlayCountManager.onVideoPause(viewModel?.positionMs?.value ?: 0)
            }
            // A buffering end is counted as a resume only when no ad holds the content.
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                viewModel?.buffering?.value = false
                if (viewModel?.playing?.value == false) {
                    mBinding?.progressBar?.visibility = View.GONE
                    PlayCountManager.onVideoResume()
                }
            }
        }
        return false
    }

    /**
     * Replaces the 16:9 defaults from updateLayoutSizes with the stream's real size.
     */
    override fun onVideoSizeChanged(player: PlayerListener, width: Int, height: Int, sar: Int, sar2: Int) {
        LogUtils.logDebug("HXLiveView", "onVideoSizeChanged width :$width, height :$height")
        viewModel?.videoWidth?.value = width
        viewModel?.videoHeight?.value = height
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null token removes every message, which stops the position ticks and any pending
        // auto-next.
        mHandler.removeCallbacksAndMessages(null)
        mBinding?.textureView?.surfaceTextureListener = null
    }

    /**
     * The parameter shadows the surface field, so this.surface names the field. The same texture
     * keeps its Surface. A new texture gets a new Surface, and the old one is released only after
     * setupPlayer has given the new one to the player.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val oldSurface = this.surface
        if (surfaceTexture !== surface) {
            this.surface = null
        }
        surfaceTexture = surface
        setupPlayer()
        if (oldSurface !== this.surface) {
            oldSurface?.release()
        }
    }

    fun setSeekLayout(seekView: RelativeLayout?) {
        mBinding?.portView?.setSeekLayout(seekView)
    }

    override fun onPrepared(player: PlayerListener) {
        // onPrepared always enters state 0, so a seek for a DVR entry runs on every prepare.
        viewModel?.playbackState?.value = 0
    }

    override fun onCompletion(player: PlayerListener) {
        // Completion enters state 5, which acts only if the player is still marked loaded.
        viewModel?.playbackState?.value = 5
    }

    /**
     * Bound to the layout's action variable in dataBindingConfig, so the layout's click handlers
     * reach these methods.
     */
    inner class AdActions {

        /**
         * Assumes the view's context is an Activity. It forces portrait, leaves full screen and
         * flips packageFlag and importFlag.
         */
        fun onClose() {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            viewModel?.fullscreen?.value = false
            viewModel?.packageFlag?.value = true
            viewModel?.importFlag?.value = false
        }

        /**
         * Sets mIsAdVip, opens the VIP page with source "adPlay" and records the click under the
         * ad-free label.
         */
        fun onAction() {
            mIsAdVip = true
            val bundle = Bundle()
            bundle.putString("source", "adPlay")
            NavigationRouter.navigate("/me/VIPActivity", bundle)
            ClickTracker.trackClick(context.resources.getString(R.string.vip_ad_free), "play")
        }

        fun onSwitch() {
            NavigationRouter.openLoginOrSignUp(context = context)
        }

        /**
         * Unmutes directly. The override's observer then hides the logo and sets the volume again.
         */
        fun onDetail() {
            mPlayer?.setVolume(1f)
            mSharedViewModel.autoRotateOverride.value = true
        }
    }


    /**
     * The two message codes share the handler. The accessors let HXLiveViewErrorListener reach the
     * private viewModel and mBinding, and they return null for a null view.
     */
    companion object {
        // Handler message: refresh the playback position every second
        private const val SEND_EMPTY_MESSAGE_POSITION = 10001

        // Handler message: play the next episode after the post-roll wait
        private const val SEND_EMPTY_MESSAGE_DELAYED = 20000
        // The error listener reaches the player's state and views through these.
        fun getViewModel(view: HXLiveView?): LiveViewModel? = view?.viewModel

        fun getPlayerBinding(view: HXLiveView?): LivePlayerBinding2? = view?.mBinding
    }
}
