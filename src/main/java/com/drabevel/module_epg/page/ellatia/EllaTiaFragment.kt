/*
 * Plays one episode inside a paged player, with video ads around the content and an image ad while
 * paused. Work starts only when the fragment is resumed, has not yet requested data, and its
 * position argument equals the activity view model's fragmentIndex. It then binds the player
 * listeners, asks PlayAuthManager whether ads may load, and requests the play URL, which arrives
 * through LiveData and is passed to the player. A main-looper Handler hides the ad view if no ad
 * event cancels its ten-second timeout. The callPostRollAd and hasPostRollAd flags decide whether
 * the end of content shows a post-roll ad or goes straight to the view listener's onRetry.
 */
package com.drabevel.module_epg.page.ellatia

import app.tracking.AdConfigProvider
import com.drabevel.phone.R.string as R_string
import ads.listener.PairAdCallback
import ads2.AdDisplayManager
import app.zalrirex.ZalriRex
import app.auth.PlayAuthManager
import app.auth.UserSession
import app.binding4.PlayerBaseBinding
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.resids.LayoutIds
import app.resids.FlagIds
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.statistics.ClickTracker
import app.util2.LogUtils
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.widget.HXPlayerErrorView
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import com.drabevel.module_epg.page.ellatia.player.CusPlayerView
import video.ads.AdStateListener
import video.ads.VideoAdManager
import view.asSequence
import app.player.PlayerViewState
import app.player.PlayLetViewModel

class EllaTiaFragment : BaseFragment() {
    /**
     * Set in initViews and null before that, so most calls use safe calls; initVideoAd and two ad
     * callbacks use !! and need the binding to exist by then.
     */
    private var mBinding: PlayerBaseBinding? = null

    private var mPlayUrl: String? = null
    private var mEpisodeId: String? = null
    /**
     * Read from the "position" argument in onCreate and compared with mState.fragmentIndex to tell
     * whether this page is the one on screen. Bundle.getInt returns 0 for a missing key, so this
     * stays null only when there are no arguments at all.
     */
    private var mFragmentPosition: Int? = null
    /**
     * Both lateinit view models are assigned in initViewModels, so onPause, onResume, loadData and
     * observeData must not run before it.
     */
    private lateinit var mFragmentState: PlayerViewState
    private lateinit var mState: PlayLetViewModel
    /**
     * Supplied from outside through setOnCusPlayerViewListener and handed to the player in
     * bindPlayerListeners; onRetry is called when content or a post-roll ad ends, and
     * onPlayerClosed on the first frame.
     */
    private var onCusPlayerViewListener: CusPlayerView.CusPlayerViewListener? = null

    /**
     * Becomes true in loadEpisodeData so loadData does not request twice; it is cleared when the
     * page is paused while not current and when login or VIP state changes.
     */
    private var mIsReqData: Boolean = false
    /**
     * Last position reported by onSeek; the ad listener returns it from getAdDuration.
     */
    private var playerPosition: Long = 0L

    /**
     * Uses the main looper, so timeout handling runs on the UI thread; onDestroy removes every
     * pending message.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtils.instance.logDebug(TAG, "收到消息：$msg")
            when (msg.what) {
                // Posted by initVideoAd; if the ad view is still visible when it fires, the ad is
                // treated as failed and dismissed.
                TIMEOUT_AD_LOAD -> {
                    mBinding?.playerView?.adView?.let {
                        if (it.isVisible) {
                            LogUtils.instance.logDebug(TAG, "广告界面正在显示，隐藏它")
                            dismissAd()
                        }
                    }
                }
                // Post-roll timeout: besides hiding a visible ad, it always calls onRetry, so the
                // end of content moves on even if no ad appeared.
                TIMEOUT_AD_LOAD_POST -> {
                    mBinding?.playerView?.adView?.let {
                        if (it.isVisible) {
                            LogUtils.instance.logDebug(TAG, "广告界面正在显示，隐藏它")
                            dismissAd()
                        }
                    }
                    onCusPlayerViewListener?.onRetry()
                }
            }
        }
    }

    override fun onPause() {
        LogUtils.instance.logDebug(TAG, "onPause ${hashCode()}")
        super.onPause()
        VideoAdManager.instance.pauseAd()
        LogUtils.instance.logError(
            TAG,
            "当前显示的frag索引:${mState.fragmentIndex},${hashCode()}的索引为$mFragmentPosition"
        )
        // A page that is not the current one resets its player and clears mIsReqData, so it
        // reloads from scratch when it becomes current again; the current page only pauses if it
        // was playing.
        if (mFragmentPosition == null || (mState.fragmentIndex != mFragmentPosition)) {
            mBinding?.playerView?.reset()
            mIsReqData = false
            return
        }
        val isPlaying = mBinding?.playerView?.isPlaying() ?: false
        if (isPlaying) {
            mBinding?.playerView?.pause()
        }
    }

    override fun onResume() {
        LogUtils.instance.logDebug(TAG, "onResume ${hashCode()}")
        super.onResume()
        VideoAdManager.instance.resumeAd()
        // loadData runs its own guards first, so resuming a page that is not current neither loads
        // nor starts anything here.
        loadData()
        // Playback resumes only when the player is paused and neither the ad view nor the pause-ad
        // layout is showing, so returning to the app does not skip an ad on screen.
        val isPaused = mBinding?.playerView?.isPaused() ?: false
        if (isPaused) {
            val pauseAdHasShown = mBinding?.playerView?.adView?.isVisible ?: false
            if (pauseAdHasShown) {
                return
            }
            // pauseLayoutLive holds the pause-ad container; a null value counts as not shown.
            val pauseLayoutHasShown = (mState.pauseLayoutLive.value as RelativeLayout?)?.isVisible ?: false
            if (pauseLayoutHasShown) {
                return
            }
            mBinding?.playerView?.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取传递的参数并缓存到成员变量
        arguments?.apply {
            // These keys must match the ones written in newInstance.
            mEpisodeId = getString("episode_id")
            mFragmentPosition = getInt("position")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.instance.logDebug(TAG, "onCreateView ${hashCode()}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        LogUtils.instance.logError(TAG, "${hashCode()} onDestroy")
        super.onDestroy()
        // A null token removes every message, so no ad timeout can touch the player or listener
        // after destruction.
        mHandler.removeCallbacksAndMessages(null)
        mBinding?.playerView?.destroy()

    }

    override fun initViews() {
        LogUtils.instance.logDebug(TAG, "initPage ${hashCode()}")
        mBinding = getBinding() as PlayerBaseBinding?
        bindErrorView(null)
        // Called again in loadData, so a listener given through setOnCusPlayerViewListener after
        // this point still reaches the player once the page loads.
        bindPlayerListeners()
    }

    override fun initViewModels() {
        LogUtils.instance.logDebug(TAG, "initViewModel ${hashCode()}")
        mFragmentState = getFragmentViewModel(PlayerViewState::class.java)
        mState = getActivityViewModel(PlayLetViewModel::class.java)
    }

    override fun loadData() {
        LogUtils.instance.logError(TAG, "loadData ${hashCode()}, ${isResumed}, $mIsReqData")
        LogUtils.instance.logError(TAG, "当前frag索引:${mState.fragmentIndex},${hashCode()}的索引为$mFragmentPosition")
        //判断frag是否可见以及数据是否已请求。同时判断当前播放的索引是否是自己的索引，不是就不进行数据请求
        if (!isResumed || mIsReqData || mFragmentPosition == null || (mState.fragmentIndex != mFragmentPosition)) {
            return
        }
        // Listeners are rebound before the ad and URL requests so the player reports completion
        // and play or pause to this fragment.
        bindPlayerListeners()
        requestVideoAd()
        loadEpisodeData()
    }

    override fun observeData() {
        LogUtils.instance.logDebug(TAG, "addObserver")
        //监听播放地址获取成功
        mFragmentState.playRequest.playUrlLiveData.observe(this) {
            LogUtils.instance.logDebug(TAG, "observe mDetailPlayModel.mPlayUrlSuccess: $it")
            if (it != null) {
                mPlayUrl = it
                mFragmentState.playUrlState.value = mPlayUrl
                mBinding?.playerView?.setDataSource(it)
            }
        }

        // The error listener is rebound with the new code before the error shows, so its action
        // button acts on that code.
        mFragmentState.playRequest.errorLiveData.observe(this) {
            it ?: return@observe
            LogUtils.instance.logDebug(TAG, "observe mDetailPlayModel.mPlayUrlFail: ${it.code} ${it.message}")
            bindErrorView(it.code)
            mBinding?.playerView?.showError(true, it.code, it.message)
        }

        // 监听登录状态变化
        UserSession.getLoginStateLive().observe(this) {
            LogUtils.instance.logDebug(TAG, "登录状态改变 $it")
            mIsReqData = false
            loadData()
        }

        // 监听VIP状态变化
        UserSession.getVipStatusLive().observe(this) {
            LogUtils.instance.logDebug(TAG, "vip状态改变 $it")
            mIsReqData = false
            loadData()
        }
    }

    /**
     * Reads mFragmentState, so initViewModels must have run before the binding is created.
     */
    override fun createBindingVariables(): BindingConfig {
        LogUtils.instance.logDebug(TAG, "getDataBindingConfig")
        return BindingConfig(LayoutIds.play_let_detail_item, FlagIds.viewModel, mFragmentState)
    }

    /**
     * 绑定播放器错误视图的监听器
     */
    fun bindErrorView(errCode: Int?) {
        // onClose retries by requesting the play URL again, onSwitch opens login or sign-up and
        // logs a click, and onAction depends on the errCode this listener was bound with.
        mBinding?.playerView?.errorView?.setOnErrorClickListener(object : HXPlayerErrorView.PlayerErrorClickListener {
            override fun onClose() {
                LogUtils.instance.logDebug(TAG, "onRefreshClick")
                loadEpisodeData()
            }

            override fun onSwitch() {
                LogUtils.instance.logDebug(TAG, "onSignupClick")
                val bizSource = "watchingBehavior"
                val showPrivacy = true
                NavigationRouter.instance.openLoginOrSignUp(bizSource, isJumpSignUp = showPrivacy, context = context)
                val signUp = context!!.resources.getString(R_string.sign_up_text)
                ClickTracker.trackClick(signUp, "shorts")
            }

            override fun onAction() {
                LogUtils.instance.logDebug(TAG, "onButtonClick")
                // Code 101402 opens login or sign-up, 101403 opens the VIP page with source
                // "watchLimit"; any other code or null does nothing.
                if (errCode != null && errCode == 101402) {
                    val bizSource = "watchingBehavior"
                    val showTerms = true
                    NavigationRouter.instance.openLoginOrSignUp(bizSource, showTerms, context = context)
                    val signUp = context!!.resources.getString(R_string.sign_up_text)
                    ClickTracker.trackClick(signUp, "shorts")
                } else if (errCode != null && errCode == 101403) {
                    val params = Bundle()
                    params.putString("source", "watchLimit")
                    NavigationRouter.instance.navigateToPath("/me/VIPActivity", params)
                    val vip = context!!.resources.getString(R_string.vip_button_text)
                    ClickTracker.trackClick(vip, "shorts")
                }
            }
        })
    }

    /**
     * 绑定播放器监听器
     */
    fun bindPlayerListeners() {
        mBinding?.playerView?.setOnCusPlayerViewListener(onCusPlayerViewListener)
        mBinding?.playerView?.setOnCusPlayerActionListener(object : CusPlayerView.CusPlayerActionListener {
            override fun onCompletion() {
                LogUtils.instance.logDebug(TAG, "completion $hasPostRollAd")
                // Set before branching so that, when a post-roll ad later ends or fails, the ad
                // listener in initVideoAd knows to call onRetry.
                callPostRollAd = true
                // hasPostRollAd comes from onAdParsed; the post-roll timeout is armed before the
                // ad is reset and shown, so a post-roll that never starts still reaches onRetry
                // after 10000 ms.
                if (hasPostRollAd) {
                    mHandler.removeMessages(TIMEOUT_AD_LOAD_POST)
                    mHandler.sendMessageDelayed(Message().apply {
                        what = TIMEOUT_AD_LOAD_POST
                    }, TIME_TIMEOUT_AD_LOAD)
                    VideoAdManager.instance.resetAd()
                    showAdPlayer()
                } else {
                    onCusPlayerViewListener?.onRetry()
                }
            }

            override fun onReadyToPlay() {
                LogUtils.instance.logDebug(TAG, "firstFrame")
                onCusPlayerViewListener?.onPlayerClosed()
            }

            override fun onPlay() {
                LogUtils.instance.logDebug(TAG, "play")
                // Action 2 hides the pause-ad layout when playback starts; pause below uses action
                // 0 to show it.
                performPlayerAction(2)
            }

            override fun onSeek(position: Long) {
                LogUtils.instance.logDebug(TAG, "position $position")
                // The position is narrowed to Int for the shared LiveData and kept in full in
                // playerPosition.
                mState.playerPositionLive.value = position.toInt()
                playerPosition = position
            }

            override fun pause() {
                LogUtils.instance.logDebug(TAG, "pause")
                performPlayerAction(0)
            }
        })
    }

    /**
     * 初始化视频广告
     */
    private fun initVideoAd() {
        // Arms the pre-roll timeout and clears callPostRollAd, since ads loaded from here start
        // with the content, not after it.
        mHandler.removeMessages(TIMEOUT_AD_LOAD)
        mHandler.sendMessageDelayed(Message().apply {
            what = TIMEOUT_AD_LOAD
        }, TIME_TIMEOUT_AD_LOAD)
        callPostRollAd = false
        // The loading view is shown only when no error view is visible, so an error message is not
        // covered.
        if (mBinding!!.playerView.errorView.visibility != View.VISIBLE) {
            LogUtils.instance.logError(TAG, "initVideoAd loading-VISIBLE")
            mBinding!!.playerView.loading.visibility = View.VISIBLE
        }
        val rootId = mState.rootIdLive.value
        // The ad unit is chosen from the page's root id through RootTemplateMapper; the same unit
        // is given to AdEventListener for tracking events.
        val sourcePage = RootTemplateMapper.instance.getValue(rootId)
        val adUnitId = VideoAdManager.instance.getVideoAdUnit(sourcePage, false, false)
        LogUtils.instance.logError(TAG, "${hashCode()}的广告初始化: $adUnitId")
        VideoAdManager.instance.setParams(mState.rootIdLive.value, mState.categoryIdLive.value, mState.seriesIdLive.value, mState.pageTypeLive.value, mState.seriesDetailLive.value?.mSeries?.mName, mState.sourceLive.value)
        // The ad is loaded into the player's adView container, starting from adIndexLive or 0 when
        // unset.
        VideoAdManager.instance.loadAd(parentFragmentManager, mBinding?.playerView?.adView!!.id, adUnitId, mState.adIndexLive.value?:0, AdEventListener(adUnitId))
        VideoAdManager.instance.listener = object : AdStateListener {
            // A parse failure hides the ad; after content completion it also moves on through
            // onRetry, as onContentResumeRequest does.
            override fun onAdParseError() {
                LogUtils.instance.logError(TAG, "ad_debug，onVideoAdError ${VideoAdManager.instance.adIndex}")
                dismissAd()
                if (callPostRollAd) {
                    onCusPlayerViewListener?.onRetry()
                }
            }

            // The ad has started, so loading is hidden and the post-roll timeout is cancelled; the
            // pre-roll timeout is cancelled in onAdLoaded.
            override fun onContentPauseRequest() {
                LogUtils.instance.logError(TAG, "ad_debug，contentPause loading-GONE")
                mBinding!!.playerView.loading.visibility = View.GONE
                mHandler.removeMessages(TIMEOUT_AD_LOAD_POST)
            }

            // Reports adIndexLive as a Long, or 0 when unset; getAdDuration reports the last seek
            // position.
            override fun getAdPosition(): Long {
                return mState.adIndexLive.value?.toLong()?:0
            }

            override fun getAdDuration(): Long {
                return this@EllaTiaFragment.playerPosition
            }

            override fun onContentResumeRequest(s: Int) {
                LogUtils.instance.logError(TAG, "ad_debug，onVideoAdStop $s")
                dismissAd()
                if (callPostRollAd) {
                    onCusPlayerViewListener?.onRetry()
                }
            }

            override fun onAdClicked() {
                LogUtils.instance.logError(TAG, "ad_debug，onVideoAdClick")
            }

            // Types 0 and 1 pause content and show the ad view with loading; every type is stored
            // in adIndex and cancels both timeouts.
            override fun onAdLoaded(type: Int) {
                LogUtils.instance.logError(TAG, "ad_debug，onAdLoaded $type")
                if (type == 0 || type == 1) {
                    showAdPlayer()
                    LogUtils.instance.logError(TAG, "ad_debug，onAdLoaded loading-VISIBLE")
                    mBinding!!.playerView.loading.visibility = View.VISIBLE
                }
                VideoAdManager.instance.adIndex = type
                mHandler.removeMessages(TIMEOUT_AD_LOAD)
                mHandler.removeMessages(TIMEOUT_AD_LOAD_POST)
            }

            override fun onAdParsed(hasPre: Boolean, hasPost: Boolean) {
                LogUtils.instance.logError(TAG, "ad_debug，onVideoAdParsed $hasPre, $hasPost")
                // hasPostRollAd follows hasPost, so onCompletion takes the post-roll branch only
                // when the parsed response contains a post-roll.
                hasPostRollAd = hasPost
            }

            // Each ended break shows the ad player again.
            override fun onAdBreakEnd() {
                LogUtils.instance.logError(TAG, "ad_debug，onMidRollBreakReady")
                showAdPlayer()
            }
        }
    }

    /**
     * 请求视频广告数据
     */
    fun requestVideoAd() {
        // Sends the root id and current VIP status; success loads ads, while onResult plays
        // content with the ad view hidden.
        PlayAuthManager.requestPlayAuth(mState.rootIdLive.value, UserSession.getVipStatusLive().value, object : PlayAuthManager.AuthCallback {
            override fun onSuccess() {
                LogUtils.instance.logError(TAG, "ad_debug，可以请求广告")
                initVideoAd()
            }

            override fun onResult(type: Int) {
                LogUtils.instance.logError(TAG, "ad_debug，不可以请求广告 $type")
                mBinding?.playerView?.playAndHiddenAdView()
            }

        })
    }

    /**
     * 加载剧集数据
     */
    fun loadEpisodeData() {
        // Set before the request so loadData skips while the request is still pending.
        mIsReqData = true
        // The result comes back through playUrlLiveData or errorLiveData, both observed in
        // observeData.
        mFragmentState.playRequest.requestPlayUrl("", mEpisodeId, 0)
    }

    /**
     * 暂停播放并显示广告界面
     */
    fun showAdPlayer() {
        // contentPlayingLive is true while the ad view is shown and set back to false in
        // dismissAd.
        mState.contentPlayingLive.value = true
        mBinding?.playerView?.pauseAndShowAdView()
    }

    /**
     * 取消广告超时消息并隐藏广告界面
     */
    fun dismissAd() {
        // Clearing both timeouts first stops a pending message from dismissing again or calling
        // onRetry a second time.
        mHandler.removeMessages(TIMEOUT_AD_LOAD)
        mHandler.removeMessages(TIMEOUT_AD_LOAD_POST)
        mState.contentPlayingLive.value = false
        mBinding?.playerView?.playAndHiddenAdView()
    }

    /**
     * 执行播放器动作
     */
    fun performPlayerAction(action: Int) {
        // Without a pause layout there is nowhere to show the pause ad, so the action is dropped.
        if (mState.pauseLayoutLive.value == null) {
            LogUtils.instance.logError(TAG, "adPauseView error")
            return
        }

        val pauseLayout = mState.pauseLayoutLive.value as RelativeLayout
        val seriesName = mState.seriesDetailLive.value?.mSeries?.mName

        LogUtils.instance.logDebug(TAG, "actions：$action, $seriesName")
        var imageView : View? = null
        var adView : View? = null
        // Takes the last ImageView and last CommonAdView yielded by asSequence; both must be found
        // or nothing changes.
        pauseLayout.asSequence().forEach { child ->
            when (child) {
                is ImageView -> {
                    imageView = child
                }
                is CommonAdView -> {
                    adView = child
                }
            }
        }
        if (imageView == null || adView == null) {
            return
        }

        (imageView as ImageView).setOnClickListener { view: View? ->
            pauseLayout.visibility = View.GONE
            (adView as CommonAdView).visibility = View.INVISIBLE
            (imageView as ImageView).visibility = View.GONE
            // The ImageView works as a close button: it hides the layout, the ad view and itself,
            // and tells AdDisplayManager to hide the ad.
            AdDisplayManager.instance.hideAdView((adView as CommonAdView).id)
        }

        (adView as CommonAdView?)?.addCustomParam("root_id", mState.rootIdLive.value)
        (adView as CommonAdView?)?.addCustomParam("category_id", mState.categoryIdLive.value)
        (adView as CommonAdView?)?.addCustomParam("series_id", mState.seriesIdLive.value)
        (adView as CommonAdView?)?.addCustomParam("series_name", mState.seriesDetailLive.value?.mSeries?.mName)
        // Action 0 shows the pause ad, 1 schedules a refresh, 2 hides it; other values only set
        // the click listener and custom params.
        when (action) {
            0 -> {
                pauseLayout.visibility = View.VISIBLE
                AdDisplayManager.instance.setOrientation(pauseLayout.context, true, pauseLayout, imageView as ImageView?)
                (adView as CommonAdView).removeAllViews()
                AdDisplayManager.instance.showAdView(
                    (adView as CommonAdView).context,
                    pauseLayout,
                    adView as CommonAdView,
                    imageView as ImageView,
                    ZalriRex.pauseImagePath,
                    AdEventCallback()
                )
            }

            1 -> {
                AdDisplayManager.instance.scheduleRefresh(
                    pauseLayout,
                    adView as CommonAdView,
                    (adView as CommonAdView).context,
                    imageView as ImageView?
                )
            }

            2 -> {
                pauseLayout.visibility = View.GONE
                (adView as CommonAdView).visibility = View.INVISIBLE
                (imageView as ImageView).visibility = View.GONE
                AdDisplayManager.instance.hideAdView((adView as CommonAdView).id)
            }
        }
    }

    /**
     * Only stores the listener; it reaches the player on the next bindPlayerListeners call.
     */
    fun setOnCusPlayerViewListener(listener: CusPlayerView.CusPlayerViewListener?) {
        LogUtils.instance.logDebug(TAG, "setOnCusPlayerViewListener $listener " + mBinding?.playerView)
        this.onCusPlayerViewListener = listener
    }

    /**
     * callPostRollAd is true only between content completion and the next initVideoAd;
     * hasPostRollAd follows the last parsed ad response.
     */
    var callPostRollAd = false
    var hasPostRollAd = false

    companion object {
        const val TAG = "EllaTiaFragment"
        /**
         * Both timeout messages wait this many milliseconds.
         */
        const val TIME_TIMEOUT_AD_LOAD = 10000L
        /**
         * Message codes for the pre-roll and post-roll timeouts; they must differ so each can be
         * removed separately.
         */
        const val TIMEOUT_AD_LOAD = 1009
        const val TIMEOUT_AD_LOAD_POST = 1019

        /**
         * 创建PlayLetFragment的新实例
         */
        fun newInstance(episodeId: String, position: Int): EllaTiaFragment {
            // Writes the episode id and page position under the keys onCreate reads.
            val fragment = EllaTiaFragment()
            val args = Bundle()
            args.apply {
                putString("episode_id", episodeId)
                putInt("position", position)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sends each video ad action as a googleAdEvent with the video type, the top page name and the
     * ad unit chosen in initVideoAd.
     */
    private class AdEventListener(val adUnitId: String?) : VideoAdManager.ActionListener {
        override fun onAction(actionType: String) {
            val baseEvent = GoogleAdEvent()
            baseEvent.eventName = "googleAdEvent"
            baseEvent.pageName = AdConfigProvider.getTopPageName()
            val content = GoogleAdEvent.Content()
            content.type = ZalriRex.videoType
            content.adUnit = adUnitId
            content.action = actionType
            baseEvent.content = content
            AdEventSender.sendEvent(baseEvent.toJson())
        }
    }

    /**
     * Same event as AdEventListener but with the image type and the ad unit given per event; used
     * for the pause-time image ad.
     */
    class AdEventCallback : PairAdCallback {
        override fun onAdEvent(adUnitId: String, actionType: String) {
            val baseEvent = GoogleAdEvent()
            baseEvent.eventName = "googleAdEvent"
            baseEvent.pageName = AdConfigProvider.getTopPageName()
            val content = GoogleAdEvent.Content()
            content.type = ZalriRex.imageType
            content.adUnit = adUnitId
            content.action = actionType
            baseEvent.content = content
            AdEventSender.sendEvent(baseEvent.toJson())
        }
    }
}
