/*
 * Runs the live channel page. The router's injector fills mBundle, and the view model is created
 * in initViewModels, so initViewModels must run before any hook that touches the lateinit mState.
 * Loading the categories starts a chain: category, then channel list, then channelIdLiveData, then
 * the DVR list and play URL. Choosing an episode sets episodeIdLiveData, which requests play auth
 * and an ad. Cast session events send playback to a cast device and back. Lifecycle callbacks push
 * numeric page, play and lifecycle states into the view model for the bound layout.
 */
package com.drabevel.module_live.page

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXErrorView
import com.drabevel.lib_cast.HXCast
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import app.auth.PlayAuthManager
import app.auth.UserSession
import app.tracking.AdConfigProvider
import app.report.ErrorReporter
import app.zalrirex.ZalriRex
import app.databinding2.LiveFragmentBinding
import app.guide.GuideBuilder
import app.guide.HighlightShape
import app.intent.RootTemplateMapper
import com.drabevel.phone.R as LayoutR
import app.guide.GuideOverlay
import app.pip.PipController
import app.res3.FlagConstants as BR
import com.drabevel.phone.R
import app.state.BindingConfig
import app.statistics.AdEventSender as EventSender
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.PrefStore
import video.ads.VideoAdManager
import com.drabevel.module_live.viewmodel.LiveViewModel

@Route(path = "/live/LiveFragment")
class LiveFragment : BaseFragment() {

    /**
     * The generated injector fills this from the "param" argument. It is later read for the
     * "episode_id" and "series_id" keys, and while it is null those lookups give null.
     */
    @JvmField
    @Autowired(name = "param")
    var mBundle: Bundle? = null

    /**
     * Assigned in initViewModels; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mState: LiveViewModel
    private var mBinding: LiveFragmentBinding? = null
    /**
     * Resolved from the "live" alias in initViews and reused for category loading, play auth,
     * counting, ad units and cast media info.
     */
    private lateinit var mRootId: String
    /**
     * Stays true until the first non-null channel id is handled, so the episode id from the
     * arguments is honoured only once.
     */
    private var mFirstIn = true
    private var guideViewHelper: GuideBuilder? = null
    /**
     * Holds the play source from page creation, so the observers can restore it after DVR playback
     * has set "dvr".
     */
    private var mLivePlaySource = "default"
    /**
     * The cast episode observer sets this false so that the next episode change skips play auth
     * and ad loading. The episode observer sets it back to true.
     */
    private var mReqPlayUrlWhenEpChanged = true
    /**
     * Set for login error codes in observeErrors. After the user logs in, observeLogin replays the
     * current item and clears it.
     */
    private var mPlayLoginError = false
    /**
     * Set for the VIP error code in observeErrors. It is cleared once VIP status turns true and
     * the current item has been replayed.
     */
    private var mPlayVIPError = false

    companion object {
        const val TAG = "LiveFragment"
        const val GUIDE_PLAYBACK = "guide_playback"
    }

    override fun initViews() {
        // Stays null if the binding is missing; every later use goes through a safe call.
        mBinding = getBinding() as LiveFragmentBinding?
        PipController.stopDetailPip()
        PlayCountManager.onPageCreate(mActivity)
        mRootId = RootTemplateMapper.getKeyForAlias("live")
        mState.rootIdLiveData.value = mRootId
        // Starts the chain: categoryData leads to loadLiveChannels, then channelData, then a
        // selected channel id.
        mState.liveModel.loadCategories(mRootId)
        // Step 0 means the DVR list guide has not been shown yet. showDvrGuide increments this
        // value and saves it under the same key.
        mState.guideStep = PrefStore.getInt(GUIDE_PLAYBACK) ?: 0
        mState.castModel.setupPlaybackControls()
        mState.castModel.registerCastListener()
        mLivePlaySource = PlayCountManager.source
    }



    override fun loadData() {
    }

    override fun initViewModels() {
        // Runs before the view model is fetched, so mBundle is set before any observer reads it.
        ARouter.getInstance().inject(this)
        mState = getFragmentViewModel(LiveViewModel::class.java)
    }

    override fun observeData() {
        observeLogin()
        observeNetworkChanged()
        observeState()
        observeModels()
        // The fullscreen observer is already registered at this point. Writing false here
        // therefore also pushes false to the shared fullscreen state and sets the play state to 1.
        resetLoading()
        AdConfigProvider.addPage("live")
    }


    private fun observeState() {
        // The check against the local flag stops a loop: the isFullscreenLiveData observer writes
        // the same value back to fullscreenState, and on that second pass the values match and
        // nothing happens.
        mSharedViewModel.fullscreenState.observe(this) {
            if (mState.isFullscreenLiveData.value != it) {
                activity!!.requestedOrientation =
                    if (it == true) SCREEN_ORIENTATION_LANDSCAPE else SCREEN_ORIENTATION_PORTRAIT
                mState.landscapeLockLiveData.value = true
                mState.portraitLockLiveData.value = false
                mState.isFullscreenLiveData.value = it
            }
        }
        // On a channel change the running ad is released and the player reset. Then the DVR list
        // is loaded for the channel, with the argument episode id and the count stored in
        // liveCounts under the channel id.
        mState.channelIdLiveData.observe(this) {
            if (it != null) {
                VideoAdManager.releaseAd()
                mBinding?.liveView?.reset()
                mState.dvrModel.loadDvrList(
                    it,
                    mBundle?.getString("episode_id"),
                    mState.channelIdLiveData.value?.let { key ->
                        mState.liveModel.liveCounts[key]
                    }
                )
                // On first entry an episode passed in the arguments takes precedence
                if (mFirstIn && !mBundle?.getString("episode_id")
                        .isNullOrEmpty()
                ) {
                    // Setting the episode fires the episode observer, which requests play auth and
                    // counts playback, so the else branch is not needed here.
                    mState.episodeIdLiveData.value =
                        mBundle?.getString("episode_id")
                } else {
                    // The old DVR flag picks the source: true gives "dvr", otherwise the saved
                    // live source is used. The flag is then forced false because a channel plays
                    // live.
                    mState.isDvrLiveData.value.apply {
                        if (this == true) {
                            PlayCountManager.source = "dvr"
                        } else {
                            PlayCountManager.source = mLivePlaySource
                        }
                        mState.isDvrLiveData.value = false
                    }
                    // The URL comes back through castStore.playUrlData, which observeModels routes
                    // to the cast device or to the local player.
                    mState.castStore.loadPlayUrl(it)
                    PlayCountManager.onUserNext()
                    requestPlayUrl()
                }
                mFirstIn = false
            }
        }
        // An episode change marks DVR playback. The source is picked from the flag before it is
        // forced true.
        mState.episodeIdLiveData.observe(this) {
            if (it != null) {
                mState.isDvrLiveData.value.apply {
                    if (this == true) {
                        PlayCountManager.source = "dvr"
                    } else {
                        PlayCountManager.source = mLivePlaySource
                    }
                    mState.isDvrLiveData.value = true
                }
                // When false, only the counting steps below run for this change.
                if (mReqPlayUrlWhenEpChanged) {
                    mState.castStore.loadPlayAuth(it)
                    // Every DVR entry is checked, so the last entry whose id matches wins. For
                    // example, a match on an entry with duration 300 sets dvrSeekPosition to 300,
                    // and a null duration sets it to 0.
                    mState.dvrListLiveData.value?.dvrs?.forEach { dvr ->
                        if (dvr?.id == it) {
                            mState.dvrSeekPosition = dvr.duration ?: 0
                        }
                    }
                    // A successful auth loads the video ad. onResult resets the player view.
                    PlayAuthManager.requestPlayAuth(mRootId, false, object : PlayAuthManager.AuthCallback {
                        override fun onResult(result: Int) {
                            mBinding?.liveView?.reset()
                        }

                        override fun onSuccess() {
                            showAd()
                        }
                    })
                }
                mReqPlayUrlWhenEpChanged = true
                PlayCountManager.onUserNext()
                requestPlayUrl()
            }
        }
        // Mirrors the flag into the shared state and maps it to play state 2 for fullscreen and 1
        // otherwise.
        mState.isFullscreenLiveData.observe(this) {
            mSharedViewModel.fullscreenState.value = it
            if (it) {
                mState.playStateLiveData.value = 2
            } else {
                mState.playStateLiveData.value = 1
            }
        }
        // The DVR flag drives the cast model's casting flag, the refreshing state, player
        // visibility, the DVR tab and the ad banner.
        mState.isDvrLiveData.observe(this) {
            mState.castModel.casting = it
            // A past programme plays: a tap on the current channel goes back to live.
            mState.refreshing.value = it
            if (it) {
                mBinding?.liveView?.setPlayerVisible(true)
                mBinding?.detailView?.selectDvrTab()
                // The banner appears only outside fullscreen and while the controls are not
                // hidden. Leaving DVR always hides it.
                if (mState.isFullscreenLiveData.value == false && mState.controlsHiddenLiveData.value == false) {
                    mBinding?.adView?.visibility = View.VISIBLE
                }
            } else {
                mBinding?.liveView?.setPlayerVisible(false)
                mBinding?.adView?.visibility = View.GONE
            }
        }
        mState.dvrListLiveData.observe(this) {
            mState.castModel.dvrList = it
        }
        observeErrors()
    }

    /**
     * Watches the VIP status. Re-assigning a LiveData value to itself notifies the observers
     * again, so the channel or episode observer reruns and playback restarts. On gaining VIP this
     * happens only after a VIP error; on losing VIP it always happens.
     */
    private fun observeNetworkChanged() {
        UserSession.getVipStatusLive().observe(this) {
            if (it) {
                if (mPlayVIPError) {
                    if (mState.isDvrLiveData.value == true) {
                        mState.episodeIdLiveData.value = mState.episodeIdLiveData.value
                    } else {
                        mState.channelIdLiveData.value = mState.channelIdLiveData.value
                    }
                    mBinding?.liveView?.refresh()
                    mPlayVIPError = false
                }
            } else {
                if (mState.isDvrLiveData.value == true) {
                    mState.episodeIdLiveData.value = mState.episodeIdLiveData.value
                } else {
                    mState.channelIdLiveData.value = mState.channelIdLiveData.value
                }
            }
        }
    }

    private fun observeLiveData() {
        // Copies cast progress into the page state; playCast later reads the position as its start
        // offset.
        mState.castModel.positionLiveData.observe(this) { position ->
            mState.positionLiveData.value = position
        }
        mState.castModel.durationLiveData.observe(this) { duration ->
            mState.durationLiveData.value = duration
        }

        // Handles an episode change made on the cast device. Play auth and ads are skipped for it,
        // and the DVR entries are re-marked. For example, with e1 current and the cast reporting
        // e2, e1 becomes not current and e2 current, both flagged isUpdate.
        mState.castModel.episodeIdLiveData.observe(this) { episodeId ->
            mReqPlayUrlWhenEpChanged = false
            mState.episodeIdLiveData.value = episodeId
            mState.dvrListLiveData.value?.dvrs?.forEach {
                if (it?.isCurrent == true) {
                    it.isCurrent = false
                    it.isUpdate = true
                }
                if (it?.id == episodeId) {
                    it.isCurrent = true
                    it.isUpdate = true
                }
            }
            // Re-posting the same list object notifies observers so the changed entries redraw.
            mState.dvrListLiveData.value = mState.dvrListLiveData.value
        }
        mState.castModel.connectedLiveData.observe(this) {
            // When a session connects, the URL already loaded is sent to the cast device.
            playCast(mState.playUrlLiveData.value)
        }
        mState.castModel.disconnectedLiveData.observe(this) {
            if (it) {
                // When the cast disconnects, the current item is reloaded for local playback.
                refreshPlayUrl()
            }
        }
    }

    private fun observeLogin() {
        UserSession.loginStateLive.observe(this) {
            // Replays only when the user is logged in and the last play failed with a login error
            // code.
            if (it && mPlayLoginError) {
                if (mState.isDvrLiveData.value == true) {
                    mState.episodeIdLiveData.value = mState.episodeIdLiveData.value
                } else {
                    mState.channelIdLiveData.value = mState.channelIdLiveData.value
                }
                mBinding?.liveView?.refresh()
                mPlayLoginError = false
            }
        }
    }

    private fun observeModels() {
        mState.liveModel.categoryData.observe(this) {
            // A null category id skips the channel load.
            it.mId?.let { id -> mState.liveModel.loadLiveChannels(mRootId, id) }
        }
        mState.liveModel.channelData.observe(this) {
            if (!it.lives.isNullOrEmpty()) {
                // A "series_id" argument that matches a channel selects it. The early return skips
                // the first-entry fallback and the channelBean assignments below, after setting
                // channelBean itself.
                if (!mBundle?.getString("series_id").isNullOrEmpty()) {
                    for (live in it.lives) {
                        if (live?.id == mBundle?.getString("series_id")) {
                            live.isCurrent = true
                            mState.currentLiveData.value = live
                            mState.liveNameLiveData.value = live.name
                            mState.channelBean.value = it
                            mState.channelIdLiveData.value = live.id
                            return@observe
                        }
                    }
                }

                // Fallback: the first channel is selected. If that entry is null, no channel id is
                // set and currentLiveData becomes null.
                it.lives.get(0)?.apply {
                    this.isCurrent = true
                    mState.liveNameLiveData.value = this.name
                    mState.channelIdLiveData.value = this.id
                }
                mState.currentLiveData.value = it.lives.get(0)
            }
            mState.channelBean.value = it
            mState.castModel.channelBean = it
        }
        mState.dvrModel.getDvrListLiveData().observe(this) {
            mState.dvrListLiveData.value = it
            // Every arrival of a DVR list also tries to show the one-time guide.
            showDvrGuide()
        }
        mState.dvrModel.getErrorLiveData().observe(this) {
            mState.dvrErrorLiveData.value = it
        }
        mState.castStore.playUrlData.observe(this) {
            // With an active cast session the URL goes to the device. Otherwise it goes to the
            // local player with play state 0.
            if (HXCast.getInstance().hasActiveSession()) {
                playCast(it)
            } else {
                mState.playUrlLiveData.value = it
                mState.playStateLiveData.value = 0
            }
        }
        mState.castStore.errorData.observe(this) {
            // Play errors go into errorLiveData, where observeErrors sets the login and VIP flags.
            mState.errorLiveData.value = it
        }
        observeLiveData()
    }

    private fun resetLoading() {
        mState.isFullscreenLiveData.value = false
    }

    fun observeErrors() {
        mState.errorLiveData.observe(this) {
            // Other codes set no flag. The flags are cleared only by the login and VIP observers
            // after a replay.
            when (it.code) {
                // errors that need a login
                101402, 104404, 104403 -> {
                    mPlayLoginError = true
                }
                // error that needs a VIP account
                101403 -> {
                    mPlayVIPError = true
                }
            }
        }
        mState.liveModel.errorData.observe(this) {
            // Category and channel load errors show the error overlay.
            showErrorView(it)
        }
    }

    private fun showErrorView(it: ErrorResponse) {
        // Writing to errorLiveData also runs the code check in observeErrors.
        mState.errorLiveData.value = it
        mBinding?.scrollView?.visibility = View.VISIBLE
        mBinding?.errorView?.setErrorCode(it.code)
        mBinding?.liveView?.setPlayerVisible(false)
        mBinding?.errorView?.setOnErrorClickListener(object : HXErrorView.ErrorClickListener {
            // Retry hides the overlay and restarts the whole chain from loadCategories.
            override fun onRetry() {
                mBinding?.scrollView?.visibility = View.GONE
                mBinding?.liveView?.refresh()
                mState.liveModel.loadCategories(mRootId)
            }
        })
    }

    /**
     * Sends the playback ids and names to the counter, then reports an impression. The episode and
     * series ids are passed only during DVR playback and are null for live channels.
     */
    private fun requestPlayUrl() {
        PlayCountManager.countVideoIds(
            mRootId,
            mState.liveModel.categoryData.value?.mId,
            mState.channelIdLiveData.value,
            if (mState.isDvrLiveData.value == true) mState.episodeIdLiveData.value else null
        )
        PlayCountManager.countVideoNames(
            RootTemplateMapper.getType(mRootId),
            mState.liveModel.categoryData.value?.mName,
            mState.liveNameLiveData.value,
            if (mState.isDvrLiveData.value == true) mState.seriesIdLiveData.value else null
        )
        PlayCountManager.reportImpression()
    }

    /**
     * Passes the current ids to the ad manager and loads an ad into the player's ad container. The
     * ad unit depends on the root value and on whether DVR plays.
     */
    private fun showAd() {
        VideoAdManager.setParams(
            mRootId,
            mState.liveModel.categoryData.value?.mId,
            mState.channelIdLiveData.value,
            mState.episodeIdLiveData.value,
            mState.liveNameLiveData.value,
            mState.seriesIdLiveData.value
        )
        VideoAdManager.loadAd(
            mActivity.supportFragmentManager,
            mBinding?.liveView?.getAdView()!!,
            VideoAdManager.getVideoAdUnit(
                RootTemplateMapper.getValue(mRootId),
                false,
                mState.isDvrLiveData.value == true
            ),
            mState.adSlot,
            object : VideoAdManager.ActionListener {
                // Each ad action sends a googleAdEvent with the top page name, video type, the
                // same ad unit and the action type.
                override fun onAction(actionType: String) {
                    val event = GoogleAdEvent()
                    event.eventName = "googleAdEvent"
                    event.pageName = AdConfigProvider.getTopPageName()
                    val content = GoogleAdEvent.Content()
                    content.type = ZalriRex.videoType
                    content.adUnit = VideoAdManager.getVideoAdUnit(
                        RootTemplateMapper.getValue(
                            mRootId
                        ),
                        false,
                        mState.isDvrLiveData.value == true
                    )
                    content.action = actionType
                    event.content = content
                    EventSender.send(event.toJson())
                }
            })
    }

    /**
     * Shows the DVR list guide only while guideStep is 0. It waits for a layout pass during which
     * the view lifecycle is RESUMED, then shows the guide, saves the next step and removes the
     * listener. On passes in other states the listener stays and tries again.
     */
    fun showDvrGuide() {
        if (mState.guideStep == 0) {
            val detailView = mBinding?.detailView
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(LayoutR.layout.live_guide_dvr_list, getBinding()?.root as ViewGroup, false)
            val targetView = detailView?.getDvrListBtn()
            // The guide view is inflated before this check, so a missing target only discards it.
            if (detailView == null || targetView == null) return
            detailView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (context == null) {
                        return
                    }
                    // A new builder is made on every layout pass that reaches this line.
                    guideViewHelper = GuideBuilder(requireActivity())
                        .setTag(GUIDE_PLAYBACK)
                        .addTarget(
                            targetView,
                            GuideOverlay(
                                view
                            )
                        )
                        .setShape(HighlightShape.Oval)
                        .enableAutoNext()
                    if (this@LiveFragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        guideViewHelper?.showFirstStep()
                        mState.guideStep++
                        PrefStore.putInt(GUIDE_PLAYBACK, mState.guideStep)
                        detailView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Sends the current item to the cast device. A null media info does nothing beyond releasing
     * the ad.
     */
    fun playCast(url: String?) {
        VideoAdManager.releaseAd()
        val buildMediaInfo = mState.castModel.buildMediaInfo(
            mRootId,
            mState.liveModel.categoryData.value?.mId,
            mState.channelIdLiveData.value,
            mState.liveNameLiveData.value,
            mState.episodeIdLiveData.value,
            mState.seriesIdLiveData.value,
            mState.currentLiveData.value,
            url
        )
        buildMediaInfo?.let {
            // Playback starts at the last position from positionLiveData, or at 0 when none is
            // known.
            HXCast.getInstance().loadMedia(
                it, true, mState.positionLiveData.value?.toLong() ?: 0L,
                true
            )
            // Casting leaves fullscreen and returns the screen to portrait.
            if (mState.isFullscreenLiveData.value == true) {
                activity!!.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                mState.landscapeLockLiveData.value = true
                mState.portraitLockLiveData.value = false
                mState.isFullscreenLiveData.value = false
            }

            mState.lifecycleLiveData.value = 4
            mBinding?.liveView?.setLoading(true)
        }
    }

    /**
     * Resumes local playback after casting. It takes the id the cast model last played, falling
     * back to the current one, and re-posting it reruns the matching observer.
     */
    fun refreshPlayUrl() {
        if (mState.isDvrLiveData.value == true) {
            mState.episodeIdLiveData.value =
                mState.castModel.episodeId ?: mState.episodeIdLiveData.value
        } else {
            mState.channelIdLiveData.value =
                mState.castModel.seriesId ?: mState.channelIdLiveData.value
        }
        mBinding?.liveView?.setLoading(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.logDebug(TAG, "onDestroy")
        // Same lifecycle value that playCast sets, with page state 2 as on pause.
        mState.lifecycleLiveData.value = 4
        mState.pageStateLiveData.value = 2
        PlayCountManager.onPageDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logDebug(TAG, "onPause")
        VideoAdManager.pauseAd()
        // Pausing sets lifecycle 3 and play and page state 2, and pauses ad and counting.
        mState.lifecycleLiveData.value = 3
        mState.playStateLiveData.value = 2
        mState.pageStateLiveData.value = 2
        PlayCountManager.onPauseData()
    }

    override fun onResume() {
        super.onResume()
        VideoAdManager.resumeAd()
        LogUtils.logDebug(TAG, "onResume")
        // Lifecycle 2 is skipped when resumedLiveData is already true.
        if (mState.resumedLiveData.value != true) {
            mState.lifecycleLiveData.value = 2
        }
        // Outside fullscreen the play and page states go back to 1. In fullscreen they keep the
        // values set on pause.
        if (mState.isFullscreenLiveData.value == false) {
            mState.playStateLiveData.value = 1
            mState.pageStateLiveData.value = 1
        }
        PlayCountManager.onPageResume(mActivity)
    }


    /**
     * Binds mState to the layout's viewModel variable and the updater to proxy, so this must run
     * after initViewModels.
     */
    override fun createBindingVariables(): BindingConfig {
        return BindingConfig(
            R.layout.live_fragment,
            BR.viewModel,
            mState
        ).addExtraBinding(BR.proxy, ControlsVisibilityUpdater())
    }

    /**
     * Called from the layout through the proxy binding. Nothing happens while an ad plays or the
     * controls are hidden. In fullscreen it toggles the controls and hides the ad banner;
     * otherwise it toggles adLoadingLiveData.
     */
    inner class ControlsVisibilityUpdater {
        fun updateControls() {
            if (mState.adPlayingLiveData.value != true && mState.controlsHiddenLiveData.value != true) {
                if (mState.isFullscreenLiveData.value == true) {
                    mState.controlsVisibleLiveData.value = mState.controlsVisibleLiveData.value != true
                    mBinding?.adView?.visibility = View.GONE
                } else {
                    mState.adLoadingLiveData.value = mState.adLoadingLiveData.value != true
                }
            }
        }

    }
}
