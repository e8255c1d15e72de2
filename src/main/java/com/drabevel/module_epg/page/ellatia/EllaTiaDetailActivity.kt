/*
 * Runs the vertical short-video detail page for one series, driven by the InnerTarget that ARouter
 * injects. onCreate wires views and listeners, copies the target ids into the PlayLetViewModel,
 * asks the detail model to load the series, and builds a ViewPager2 of episodes. Loaded series and
 * episode data arrive through LiveData observers, which fill the title, episode count, category
 * name, like and follow state and the pager contents. Page changes update the shared episode
 * fields in mState, and each new episode id triggers like-state refresh and play-count reporting.
 * Player callbacks feed play history, next-episode selection and the corner ad rotation.
 */
package com.drabevel.module_epg.page.ellatia

import ads.listener.PairAdCallback
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.state.BaseActivity
import app.state.BindingConfig
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXPlayerErrorView
import com.drabevel.lib_ad.widget.ads.AutoRefreshManager
import com.drabevel.lib_ad.widget.ads.CornerAdView
import com.drabevel.lib_cast.HXCast
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import com.drabevel.phone.R
import com.drabevel.module_epg.page.ellatia.player.CusPauseAdView
import com.drabevel.module_epg.page.ellatia.player.CusPlayerView
import com.drabevel.module_epg.page.ellatia.player.DetailController
import app.zalrirex.ZalriRex
import app.intent.NavigationRouter
import app.episode.EpisodeClickListener
import app.pip.PipController
import app.intent.RootTemplateMapper
import app.auth.UserSession
import com.drabevel.common.init.AppInitializer
import app.player.PlayLetViewModel
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import app.statistics.ClickTracker
import app.resids.FlagIds
import playhistory.PlayHistoryManager
import app.util2.LogUtils
import app.util2.StatusBarUtils

/**
 * The route path registered here is the string other screens must use with ARouter to open this
 * page, whatever the class is called.
 */
@Route(path = "/epg/EllaTiaMainActivity")
class EllaTiaDetailActivity : BaseActivity() {


    /**
     * Position of the episode last marked isCurrent, kept so that the next page change can clear
     * that flag before setting it on the new position.
     */
    var currentIndex = 0
    /**
     * Since this is lateinit, initViews must assign it before getBindingConfig reads it.
     */
    private lateinit var mState: PlayLetViewModel
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_plat_let_detail, FlagIds.viewModel, mState)
    }

    override fun initViews() {
        mState = createViewModel(PlayLetViewModel::class.java)
    }

    /**
     * Filled by ARouter.inject in onCreate; it supplies rootId, categoryId, seriesId and the
     * preferred episode id, and any of them may be null.
     */
    @JvmField
    @Autowired(name = "target")
    var mTarget: InnerTarget? = null

    private lateinit var detailController: DetailController
    private lateinit var viewPager: ViewPager2
    /**
     * Nullable because it is created only in initPlayer; the episodeList observer uses a safe
     * call, so a list that arrives earlier is skipped rather than crashing.
     */
    private var pagerAdapter: EpisodePagerAdapter? = null
    private lateinit var errorView: HXPlayerErrorView
    private lateinit var adPauseView: CusPauseAdView // 暂停广告
    private lateinit var adCornerView: CornerAdView // 角标广告

    /**
     * Binds the views that later observers and callbacks use, so it must run before
     * observePlayState and initPlayer, which reach the lateinit views it assigns.
     */
    private fun setupViews() {

        adPauseView = findViewById<CusPauseAdView>(R.id.pauseAdView)
        adCornerView = findViewById<CornerAdView>(R.id.cornerAdView)
        // Publishes the inner pause-ad view through mState so that other components holding the
        // view model can reach it.
        mState.adPauseLive.value = adPauseView.adPauseView

        errorView = findViewById<HXPlayerErrorView>(R.id.playerErrorView)

        errorView.setOnErrorClickListener(object : HXPlayerErrorView.PlayerErrorClickListener {
            override fun onClose() {
                LogUtils.logDebug(TAG, "重新获取合集信息")
                // Retries the series request and then hides the error view; if the retry fails
                // again, the errorLive observer makes the view visible once more.
                loadSeriesData()
                errorView.visibility = View.GONE
            }

            override fun onSwitch() {
                LogUtils.logDebug(TAG, "点击 onSignupClick")
                NavigationRouter.navigateToWatchHistory(
                    "watchingBehavior",
                    isSignup = true,
                    context = this@EllaTiaDetailActivity
                )
                ClickTracker.trackClick(
                    resources.getString(R.string.shorts),
                    "shorts"
                    )
            }

            override fun onAction() {
                LogUtils.logDebug(TAG, "点击 onButtonClick")
                NavigationRouter.navigateToWatchHistory(
                    "watchingBehavior",
                    isLogin = true,
                    context = this@EllaTiaDetailActivity
                )
                ClickTracker.trackClick(
                    resources.getString(R.string.shorts),
                    "shorts"
                )
            }
        })

        // Closing through this image goes through the overridden finish, so play position and exit
        // are reported as well.
        findViewById<ImageView>(R.id.playerImage).setOnClickListener {
            finish()
        }
        viewPager = findViewById<ViewPager2>(R.id.ellatiaPager)
        detailController = findViewById<DetailController>(R.id.detailController)
        // Choosing an episode in the selector only moves the pager, and the page-change callback
        // then updates every episode field in mState.
        detailController.mSelectEpisodeView
            .setOnItemClickListener(object : EpisodeClickListener {
                override fun onItemClick(index: Int) {
                    LogUtils.logDebug(TAG, "onItemClick $index")
                    selectEpisode(index)
                }
            })
        detailController.setOnDetailControllerListener(object :
            DetailController.OnDetailControllerListener {
            override fun onShare() {
                mState.shareModel.shareProgram(
                    this@EllaTiaDetailActivity,
                    mState.series.value,
                    mState.rootId.value,
                    mState.categoryId.value,
                    mState.episodeId.value,
                    mState.seriesDetail.value,
                    mState.episodeName.value,
                    true
                )
            }

            // Like and unlike need rootId, seriesId and episodeId; categoryId, categoryName and
            // the names are passed even when null.
            override fun onStarCommit(isLike: Boolean) {
                LogUtils.logDebug(TAG, "isLike $isLike")
                if (mState.rootId.value == null || mState.seriesId.value == null || mState.episodeId.value == null) {
                    LogUtils.logInfo(TAG, "params error")
                    return
                }
                if (isLike) {
                    mState.likeModel.addLike(
                        mState.rootId.value!!,
                        mState.categoryId.value,
                        mState.seriesId.value!!,
                        mState.episodeId.value!!,
                        mState.categoryName.value,
                        mState.seriesDetail.value?.mSeries?.mName,
                        mState.episodeName.value
                    )
                } else {
                    mState.likeModel.removeLike(
                        mState.rootId.value!!, mState.categoryId.value,
                        mState.seriesId.value!!, mState.episodeId.value!!, mState.categoryName.value,
                        mState.seriesDetail.value?.mSeries?.mName, mState.episodeName.value
                    )
                }
            }

            // Follow uses the same three-id check as likes, but removeFollow takes no episode id,
            // because a follow is per series.
            override fun onFollowChanged(isFollow: Boolean) {
                LogUtils.logDebug(TAG, "isFollow $isFollow")
                if (mState.rootId.value != null && mState.seriesId.value != null && mState.episodeId.value != null) {
                    if (isFollow) {
                        mState.followModel.addFollow(
                            mState.rootId.value!!,
                            mState.categoryId.value,
                            mState.seriesId.value!!,
                            mState.episodeId.value!!,
                            mState.categoryName.value,
                            mState.seriesDetail.value?.mSeries?.mName
                        )
                    } else {
                        mState.followModel.removeFollow(
                            mState.rootId.value!!,
                            mState.categoryId.value,
                            mState.seriesId.value!!,
                            mState.categoryName.value,
                            mState.seriesDetail.value?.mSeries?.mName
                        )
                    }
                } else {
                    LogUtils.logInfo(TAG, "params error")
                }
            }
        })
    }


    /**
     * Relies on initTargetData having copied seriesId from mTarget. The preferred episode id goes
     * to the detail model as a separate argument.
     */
    private fun loadSeriesData() {
        if (!mState.seriesId.value.isNullOrEmpty()) {
            // seriesId 是详情页（调用 loadDetailData）的核心参数
            mState.detailDataModel.loadDetailData(mState.seriesId.value!!, mTarget?.mEpisodeId)
        } else {

            LogUtils.logDebug(TAG, "isNullOrEmpty mSeriesId")
            // With no series id, errorLive is set to 1, so the errorLive observer shows the error
            // view with code 1, and an empty ErrorResponse is posted as the failure.
            mState.errorLive.value = 1
            mState.detailFailLive.value = ErrorResponse()
        }
    }

    private fun initTargetData() {
        mState.rootId.value = mTarget?.mRootId
        mState.categoryId.value = mTarget?.mCategoryId
        mState.seriesId.value = mTarget?.mSeriesId
    }

    /**
     * Copies the detail model's series, episode list and error results into the matching mState
     * fields, so the observers in observePlayState react to every load.
     */
    private fun initViewsLive() {

        mState.detailDataModel.seriesLiveData.observe(this) {
            LogUtils.logDebug(TAG, "observe mDetailDataModel.mSeriesData")
            mState.seriesDetail.value = it
            // The value stored in series is derived from the series' rootId through
            // ZalriRex.extractImage.
            mState.series.value = RootTemplateMapper.getValue(it.mSeries?.mRootId)
        }
        mState.detailDataModel.episodeListLiveData.observe(this) {
            LogUtils.logDebug(TAG, "observe mDetailDataModel.mEpisodeListData")
            mState.episodeList.value = it
        }
        mState.detailDataModel.errorLiveData.observe(this) {
            LogUtils.logDebug(TAG, "observe mDetailDataModel.mDetailDataFail")
            mState.errorLive.value = it.code
            mState.detailFailLive.value = it
        }
        // A failure to get a play URL stops playback through the shared playState before the
        // failure is posted, and it does not change errorLive.
        mState.detailPlayModel.errorLiveData.observe(this) {
            LogUtils.logDebug(TAG, "observe mDetailPlayModel.mPlayUrlFail")
            if (mSharedViewModel.playState.value == true) {
                mSharedViewModel.playState.value = false
            }
            mState.detailFailLive.value = it
        }
    }

    /**
     * Only message what == 1 is handled: it turns the controller background from black to
     * transparent, finishing the delayed change that onCreate starts.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                detailController.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.logDebug(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarStyle(this, R.color.status_bar_color)
        StatusBarUtils.setLightStatusBarIcons(window, false)
        // Injection must happen before initTargetData reads mTarget; otherwise every target id
        // would stay null.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_plat_let_detail)
        // The play-count manager is bound to this page and named "shorts" before any episode id
        // can trigger trackPageView.
        PlayCountManager.onPageCreate(this)
        PlayCountManager.playName = "shorts"

        // 绑定生命周期感知的自定义模块
        lifecycle.addObserver(mState.detailDataModel)
        // Registering the models as lifecycle observers lets them react to this activity's
        // lifecycle without explicit calls from it.
        lifecycle.addObserver(mState.detailPlayModel)
        lifecycle.addObserver(mState.likeModel)
        lifecycle.addObserver(mState.followModel)


        // 初始化视图
        setupViews()
        // setupViews runs first because these observers touch detailController and errorView.
        observePlayState()
        initViewsLive()
        // Runs after the observers are registered and before loadSeriesData, which needs seriesId
        // to be set.
        initTargetData()


        // 调用网络请求，数据通过mLiveData传递给UI自动更新
        loadSeriesData()

        // 初始化播放器
        initPlayer()
        // 实例化投屏单例，初始化
        HXCast.getInstance().init(applicationContext)
        AppInitializer.getInstance().start()

        // The controller starts black, and a what=1 message posted 500 ms later makes it
        // transparent through uiHandler.
        detailController.setBackgroundColor(resources.getColor(android.R.color.black))
        // Clearing pending what=1 messages first leaves only one delayed switch queued.
        uiHandler.removeMessages(1)
        val message: Message = Message()
        message.what = 1
        uiHandler.sendMessageDelayed(message, 500)


    }

    /**
     * Stores "shorts" with UserSession on each resume; startCornerAd later takes the ad event's
     * pageName from UserSession.getLastUserId.
     */
    override fun onResume() {
        super.onResume()
        UserSession.saveLastUserId("shorts")
    }

    /**
     * Builds the episode adapter, routes player callbacks, and makes the pager vertical, so
     * episodes change by vertical swipe.
     */
    private fun initPlayer() {
        // 标记当前的播放器不为画中画模式
        PipController.pipActive = false
        val adapter = EpisodePagerAdapter(this)
        pagerAdapter = adapter
        adapter.setPlayerListener(object : CusPlayerView.CusPlayerViewListener {
            override fun onPlayerClosed() {
                LogUtils.logDebug(TAG, "onFirstFrame.")
                // The corner ad rotation is started from this callback, with params taken from the
                // current mState ids.
                startCornerAd()
            }

            override fun onControllerVisibilityChanged(isShow: Boolean) {
                LogUtils.logDebug(TAG, "isShowController $isShow")
                if (isShow) {
                    detailController.visibility = View.VISIBLE
                } else {
                    detailController.visibility = View.GONE
                }
            }

            // Picks the episode after the current one and wraps to the first after the last; for
            // example, with 5 episodes, position 2 gives 3 and position 4 gives 0.
            override fun onRetry() {
                PlayCountManager.onUserNext()
                val position = mState.currentPosition
                val size = mState.episodeList.value?.episodes?.size ?: 0
                var next = 0
                if (position == size - 1) {
                    LogUtils.logInfo(TAG, "从头开始播放")
                } else {
                    LogUtils.logInfo(TAG, "播放下一集")
                    next = position + 1
                }
                selectEpisode(next)
            }

            override fun onVideoSizeChanged(position: Int, duration: Int) {
                val seriesName = mState.seriesDetail.value?.mSeries?.mName
                LogUtils.logDebug(
                    TAG,
                    "uploadPlayHistory " + seriesName + " " + mState.episodeName.value + " " + position + " " + mState.episodeDuration.value
                )
                // Records the reported position together with the current ids and names;
                // episodeDuration is held in units multiplied by 1000, so it is divided by 1000
                // here, for example 90000 becomes 90.
                PlayHistoryManager.addPlayPosition(
                    mState.rootId.value,
                    mState.categoryId.value,
                    mState.seriesId.value,
                    mState.episodeId.value,
                    mState.seriesDetail.value?.mSeries?.mName,
                    mState.episodeName.value,
                    mState.episodeNum.value,
                    mState.seriesDetail.value,
                    position,
                    (mState.episodeDuration.value ?: 0) / 1000
                )
            }
        })
        viewPager.adapter = pagerAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every page change is the single place where the current episode's name, number,
            // duration and id are written to mState. episodeId is written last, so its observer
            // sees the other fields already updated.
            override fun onPageSelected(position: Int) {
                LogUtils.logDebug(TAG, "fragment切换 $position")
                adPauseView.adPauseView.visibility = View.GONE
                mState.currentPosition = position
                LogUtils.logDebug(TAG, "page change show controller")
                detailController.visibility = View.VISIBLE
                val episodeNum = mState.episodeList.value?.episodes?.get(position)?.index
                detailController.mTvEpisode.text =
                    resources.getString(R.string.episode_prefix) + episodeNum + resources.getString(R.string.episode_suffix)
                // 取消上一集的选中状态，选中当前集
                mState.episodeList.value?.episodes?.get(currentIndex)?.isCurrent = false
                // After the flag on currentIndex is cleared, only the selected position stays
                // marked isCurrent in the list.
                mState.episodeList.value?.episodes?.get(position)?.isCurrent = true
                currentIndex = position
                mState.episodeName.value = mState.episodeList.value?.episodes?.get(position)?.name
                mState.episodeNum.value = mState.episodeList.value?.episodes?.get(position)?.index
                // The episode's duration is multiplied by 1000 before it is stored, for example 90
                // becomes 90000, and a missing duration stores 0.
                mState.episodeDuration.value =
                    (mState.episodeList.value?.episodes?.get(position)?.duration ?: 0) * 1000
                PlayCountManager.setDuration(mState.episodeDuration.value ?: 0)
                mState.episodeId.value = mState.episodeList.value?.episodes?.get(position)?.id
                LogUtils.logDebug(TAG, "广告 视频总时长 " + mState.episodeDuration.value)
            }
        })
    }

    /**
     * Missing ids or series name are sent as empty strings, so the params map always holds all
     * four keys.
     */
    private fun startCornerAd() {
        val params: MutableMap<String, String> = ArrayMap()

        params["root_id"] = mState.rootId.value ?: ""
        params["category_id"] = mState.categoryId.value ?: ""
        params["series_id"] = mState.seriesId.value ?: ""
        params["series_name"] = mState.seriesDetail.value?.mSeries?.mName ?: ""

        LogUtils.logDebug(TAG, "startCornerAd. params = $params")
        // 调用 AutoRefreshManager
        AutoRefreshManager.start(adCornerView, object : PairAdCallback {
            override fun onAdEvent(adUnitId: String, actionType: String) {
                LogUtils.logDebug(TAG, "onAdShowOrClick. adUnitId : $adUnitId, actionType : $actionType")
                val googleAdEvent = GoogleAdEvent()
                googleAdEvent.eventName = "googleAdEvent"
                // Each show or click event of the ad is wrapped in a GoogleAdEvent, serialized to
                // JSON and handed to AdEventSender.
                googleAdEvent.pageName = UserSession.getLastUserId()
                val content = GoogleAdEvent.Content()
                content.type = ZalriRex.overlayPath
                content.adUnit = (adUnitId)
                content.action = (actionType)
                googleAdEvent.content = (content)
                // 调用共用的发送方法
                AdEventSender.addOtherInfo(googleAdEvent.toJson())
            }
        }, params, true)
    }

    /**
     * Only moves the pager; the page-change callback then does the episode bookkeeping, and if the
     * index is already current it may not be called again.
     */
    private fun selectEpisode(index: Int) {

        viewPager.setCurrentItem(index)
    }


    /**
     * Formats the count from the series' total and count fields and pushes the text to the episode
     * selector.
     */
    fun updateEpisodeCount(episodeTotal: Int?, episodeEndNum: Int?) {
        val countStr: String = formatEpisodeCount(episodeTotal, episodeEndNum)
        detailController.mSelectEpisodeView.setEpisodeCount(countStr)
    }

    /**
     * 格式化集数显示字符串
     */
    fun formatEpisodeCount(episodeTotal: Int?, episodeEndNum: Int?): String {
        // 容错处理（避免空指针和逻辑错误）
        if (episodeEndNum == null || episodeEndNum == 0) {
            // A null or zero episodeEndNum gives an empty label, whatever the value of
            // episodeTotal.
            return ""
        }

        // episodeTotal 无效时显示总集数
        if (episodeTotal == null || episodeTotal <= 0) {
            // Without a positive episodeTotal, the label shows the full count; for example, (null,
            // 40) gives the totalPrefix string, then 40, then the allOf string.
            return resources.getString(R.string.totalPrefix) + episodeEndNum + resources.getString(
                R.string.allOf
            )
        }

        // A total below the end number means the series is still updating; for example, (12, 40)
        // gives the updatedTo string, then 12, then its suffix, while (40, 40) shows 40 through
        // the allOf form.
        return if (episodeTotal < episodeEndNum) {
            // 已更新到第 N 集
            resources.getString(R.string.updatedTo) + episodeTotal + resources.getString(R.string.updatedToSuffix)
        } else {
            // 全 N 集
            resources.getString(R.string.totalPrefix) + kotlin.math.max(episodeEndNum, episodeTotal) + resources.getString(
                R.string.allOf
            )
        }
    }

    /**
     * Registers the observers that turn mState changes into UI updates and follow-up requests; all
     * of them are bound to this activity's lifecycle.
     */
    private fun observePlayState() {
        // 订阅剧集切换
        mState.episodeId.observe(this) {
            LogUtils.logDebug(TAG, "mEpisodeId $it")
            AutoRefreshManager.pause() // 需要进行暂停刷新定时器
            // Each new episode id pauses the ad refresh timer, asks for the like state, and
            // reports a page view. rootId and seriesId must already be set when an episode id is
            // posted.
            mState.likeModel.getLikeState(
                mState.rootId.value!!, mState.seriesId.value!!, it!!
            )
            trackPageView()
        }

        // 观察登录状态变化
        UserSession.getLoginStateLive().observe(this) {
            LogUtils.logDebug(TAG, "登录状态改变 $it")
            // The session's login state is handed to a new observer at once; until the first
            // episode is shown there is no follow or like state to refresh.
            if (mState.episodeId.value == null) return@observe
            // HTTP - 获取关注状态
            mState.followModel.fetchFollowState(mState.seriesId.value!!)
            //点赞，获取点赞状态
            mState.likeModel.getLikeState(
                mState.rootId.value!!, mState.seriesId.value!!, mState.episodeId.value!!
            )
        }

        // 点赞数
        mState.likeModel.likeCount.observe(this) {
            LogUtils.logDebug(TAG, "observe mLikeModel.mLikeCount $it")
            // The stars are drawn only once both likeFlag and likeCount have values, so whichever
            // of them arrives second triggers the first initStar.
            mState.likeModel.likeFlag.value?.let { likeStatus ->
                detailController.initStar(
                    likeStatus, it
                )
            }
        }
        // Mirrors the likeCount observer, so a change to either value redraws the stars with the
        // latest pair.
        mState.likeModel.likeFlag.observe(this) {
            LogUtils.logDebug(TAG, "observe mLikeModel.mIsLiked $it")
            mState.likeModel.likeCount.value?.let { likeCount ->
                detailController.initStar(
                    it, likeCount
                )
            }
        }
        mState.followModel.followState.observe(this) {
            detailController.initFollow(it)
        }

        // 观察合集数据
        mState.seriesDetail.observe(this) {
            LogUtils.logDebug(TAG, "mSeriesData $it")
            updateEpisodeCount(
                it.mSeries?.mEpisodeTotal, it.mSeries?.mEpisodeCount
            )
            // 未配置 Root Id时取此值
            if (mState.rootId.value == null) {
                // A rootId from the target takes priority; the series' rootId fills it only when
                // none was given.
                mState.rootId.value = it.mSeries?.mRootId
            }

            // Takes the first of the series' category ids, and only when no category id came from
            // the target.
            if (mState.categoryId.value.isNullOrEmpty() && !it.mSeries?.mCategoryId.isNullOrEmpty()
            ) {
                mState.categoryId.value = it.mSeries?.mCategoryId?.get(0)
            }

            detailController.mTvTitle.text = it.mSeries?.mName
            detailController.mSelectEpisodeView
                .setTitle(it.mSeries?.mName ?: "")

            LogUtils.logDebug(
                TAG, "Category id " + mState.categoryId.value
            )
            // 根据 mCategoryId 找到对应的 CategoryBean 并更新 mCategoryName
            val categoryList =
                mSharedViewModel.categoryMap.value?.get(mState.rootId.value)
            if (categoryList != null) {
                for (category in categoryList) {
                    // The category list comes from the shared category map keyed by rootId; if
                    // several entries match the id, the last one sets categoryName.
                    if (category?.mId == mState.categoryId.value) {
                        LogUtils.logDebug(
                            TAG, "更新Category名称 " + category?.mName
                        )
                        mState.categoryName.value = category?.mName
                    }
                }
            }
            // The follow state is requested with the id from the loaded series, not with seriesId
            // from the target.
            if (it.mSeries?.mId != null) {
                val bse: String = it.mSeries?.mId!!
                LogUtils.logDebug(TAG, "get follow $bse")
                //获取关注状态
                mState.followModel.fetchFollowState(bse)
            }

            mState.shareModel.loadShareImage(this@EllaTiaDetailActivity, it)
        }
        // 成功失败状态
        mState.errorLive.observe(this) {
            LogUtils.logDebug(TAG, "合集信息获取失败，直接在activity层级处理 $it")
            errorView.visibility = View.VISIBLE
            // Error code 102404 is shown as 101406, and any other code is passed through
            // unchanged.
            if (it == 102404) {
                errorView.showError(101406)
            } else {
                errorView.showError(it)
            }
        }
        // 合集信息错误
        mState.detailFailLive.observe(this) {
            val code = it.code
            // Only these three codes are logged; all other failures reach the user only through
            // errorLive.
            if (code == 101402 || code == 104404 || code == 104403) {
                LogUtils.logDebug(TAG, "错误2 " + it.code)
            }
        }
        // 切换数据源
        mState.episodeList.observe(this) {
            LogUtils.logDebug(TAG, "observe mEpisodeListData")
            pagerAdapter?.setEpisodes(it.episodes)

            // 遍历所有默认被true的索引，点播单集
            if (it.episodes != null) {
                // Selects every episode flagged isCurrent in order, so if several are flagged the
                // last one ends up showing; if none is flagged, the pager keeps its current
                // position.
                for (i in it.episodes!!.indices) {
                    if (it.episodes!![i]?.isCurrent == true) {
                        LogUtils.logDebug(TAG, "存在默认播放的索引，播放的子集索引为 ${i}")
                        selectEpisode(i)
                    }
                }
            }
            detailController.mSelectEpisodeView
                .setData(it.episodes)
        }

        // 广告播放时隐藏控制层内容
        mState.adPlayingLive.observe(this) {
            LogUtils.logDebug(TAG, "observe mState.adPlaying")
            // A null value counts as not playing, so the controller content shows again.
            detailController.setContentHidden(it == true)
        }
    }

    /**
     * Play position and exit are reported after super.finish; lastPostTime falls back to 0 when it
     * was never set.
     */
    override fun finish() {
        LogUtils.logDebug(TAG, "finish")
        super.finish()
        //上报历史观看记录
        PlayCountManager.setPosition(mState.lastPostTime.value ?: 0)
        PlayCountManager.onUserExit()
    }

    /**
     * 统计当前剧集的 id 与名称
     */
    private fun trackPageView() {
        // Reports the current ids and names to PlayCountManager and then an impression; the
        // category name may still be null if the series data has not filled it yet.
        LogUtils.logDebug(TAG, "countIdAndName")
        PlayCountManager
            .countVideoIds(
                mState.rootId.value,
                mState.categoryId.value,
                mState.seriesId.value,
                mState.episodeId.value
            )
        // 更新短剧名称
        PlayCountManager
            .countVideoNames(
                RootTemplateMapper.getType(mState.rootId.value),
                mState.categoryName.value,
                mState.seriesDetail.value?.mSeries?.mName,
                mState.episodeName.value
            )
        PlayCountManager.reportImpression()
    }

    companion object {
        /**
         * Log tag used by every log call in this activity.
         */
        private const val TAG = "EllaTiaDetailActivity"
    }
}
