/*
 * Shows a paged, vertically scrolling list of episodes in which one item at a time plays video
 * inline, and moves two reusable ad views between item ad containers. Pages go from loadData
 * through episodeRequest into applyEpisodeList, which writes the ViewModel's episodeList; its
 * observer submits a copy to the adapter. The adapter's insertion callback clears refreshState,
 * which posts a play-position selection. Scrolling keeps mPlayPosition current, and when the list
 * goes idle setItemPlay publishes it to playPosition, whose observer starts playback and places
 * the ads. Like and follow actions edit list items in place, set isUpdate and re-post the same
 * list.
 */
package com.drabevel.module_original.page

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import app.original.list.EpisodeAdapter
import app.zalrirex.ZalriRex
import ads2.AdDisplayManager
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXErrorView
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.module_original.bean.EpisodeLikeCountsBean
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import com.drabevel.module_original.bean.OriginalEpisodeListBean
import com.drabevel.module_original.view.OriginalItemView
import com.drabevel.module_original.view.TrendItemView
import app.tracking.AdConfigProvider
import app.binding3.RecyclerFragmentBinding
import app.util2.LogUtils
import app.state.BaseBindingAdapter
import app.state.BindingConfig
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.pip.PipController
import app.original.view.OriginalPlayerView
import resources.IntConstants as BindingVars
import resources.ControlIds as Layouts
import resources.ViewIds
import app.statistics.PlayCountManager
import com.drabevel.module_original.viewmodel.StandardViewModel

class StandardFragment : BaseFragment() {
    companion object {
        private const val TAG = "StandardFragment"
        /**
         * Page size passed to loadEpisodes with every page request.
         */
        private const val SIZE = 20
        private const val sScrollSpeed = 80f

        /**
         * The keys must match the ones the setArguments override reads, which copies them into
         * mTemplate, mCategoryId and mCategoryName as soon as the bundle is assigned.
         */
        fun newInstance(template: String?, categoryId: String?, categoryName: String?): StandardFragment {
            val fragment = StandardFragment()
            val args = Bundle()
            args.putString("template", template)
            args.putString("category_id", categoryId)
            args.putString("category_name", categoryName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Nullable binding; most accesses use safe calls, so calls made while it is null do nothing.
     */
    private var mBinding: RecyclerFragmentBinding? = null

    /**
     * Created in setupAdapter; lateinit, so initViews must run before any observer or scroll
     * callback touches it.
     */
    private lateinit var mOriginalListAdapter: EpisodeAdapter
    private val mState: StandardViewModel by lazy { getFragmentViewModel(StandardViewModel::class.java) }
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * The two ad views built in createAdViews; onPlayPositionChanged picks one of them by
     * position, and attachAdView moves it into the chosen container.
     */
    private var adView1: CommonAdView? = null
    private var adView2: CommonAdView? = null
    private var mAdView: CommonAdView? = null
    /**
     * Next page to request: starts at 1, goes up by one after each page in applyEpisodeList, and
     * is reset to 1 on refresh and retry. showLoadError uses 1 to decide whether to show the
     * full-screen error.
     */
    private var mPage = 1
    /**
     * Adapter position the fragment treats as current. Scrolling, taps, seekToEpisode and playNext
     * change it, but it reaches the ViewModel's playPosition only through
     * requestPendingPlayPosition and setItemPlay.
     */
    private var mPlayPosition = 0
    /**
     * Gate for scroll-driven preloading. It is cleared when a preload is issued and set again when
     * a page arrives, so scrolling triggers one request per received page.
     */
    private var mPreloadFlag = false
    // 列表请求参数，以及列表加载完成后待定位的剧集 id。
    private var mTemplate: String? = null
    private var mCategoryId: String? = null
    private var mCategoryName: String? = null
    private var mQueryEpisodeId: String? = null
    // 播放视图的基线位置，滚动到指定项时据此计算滚动距离。
    private var mPlayBaseLine = 0f
    /**
     * Set when jumpToPlayPosition opens the detail page; only setIsJumping resets it.
     */
    private var mIsJumping = false
    /**
     * One-shot permission for requestPendingPlayPosition to publish mPlayPosition. A new page,
     * refreshPlayPosition and onHiddenChanged set it, and publishing clears it.
     */
    private var mRequestDataFlag = true
    private var mIsAdActive: Boolean = true

    private fun observeViewModel() {
        // All these observers use the fragment itself as lifecycle owner.
        getViewModel().playPosition.observe(this, FunctionObserver { position -> onPlayPositionChanged(position) })
        getViewModel().episodeList.observe(this, FunctionObserver { list -> onListLoaded(list) })
        getViewModel().refreshState.observe(this, FunctionObserver { isRefresh -> onRefreshStateChanged(isRefresh) })
        getViewModel().likeModel.likeTarget.observe(this, FunctionObserver { target -> onLikeClicked(target) })
        getViewModel().followModel.followResult.observe(this, FunctionObserver { target -> onFollowClicked(target) })
        getViewModel().followModel.unfollowResult.observe(this, FunctionObserver { target -> clearSeriesFlags(target) })
    }

    private fun onPlayPositionChanged(it: Int) {
        LogUtils.logDebug(TAG, "play position change $it")

        // Playback starts only outside picture-in-picture and while resumed; the ad placement
        // below runs in every case.
        if (!PipController.isInPipMode() && isResumed) {
            startPlayAtPosition()
        }

        // 广告项把广告视图挂到当前项的容器，否则挂到前后两项的容器；两个广告视图按位置交替使用。
        val currentList = getViewModel().episodeList.value
        val currentItem = currentList?.get(it)
        // Example: position 4 is not an ad item, so its neighbours 3 and 5 are used; 3 % 4 is 3,
        // so adView2 goes to item 3 and adView1 to item 5. For an ad item at position 3, adView2
        // goes into item 3's own container.
        if (currentItem?.isShowAd != true) {
            val previousPosition = it - 1
            val nextPosition = it + 1
            // findViewByPosition gives null for items that are not laid out; attachAdView then
            // only detaches the ad view from its old parent.
            val previousFrameLayout = mBinding?.recyclerView?.layoutManager?.findViewByPosition(previousPosition)
                ?.findViewById<FrameLayout>(ViewIds.adContainer)
            val nextFrameLayout = mBinding?.recyclerView?.layoutManager?.findViewByPosition(nextPosition)
                ?.findViewById<FrameLayout>(ViewIds.adContainer)
            if (previousPosition % 4 == 0) {
                attachAdView(adView1, previousFrameLayout)
                attachAdView(adView2, nextFrameLayout)
            } else {
                attachAdView(adView2, previousFrameLayout)
                attachAdView(adView1, nextFrameLayout)
            }
        } else {
            val currentPosition = it
            val frameLayout = mBinding?.recyclerView?.layoutManager?.findViewByPosition(currentPosition)
                ?.findViewById<FrameLayout>(ViewIds.adContainer)
            if (currentPosition % 4 == 0) {
                attachAdView(adView1, frameLayout)
            } else {
                attachAdView(adView2, frameLayout)
            }
        }
    }

    // 取消关注后重置列表中对应系列的关注状态；未登录时重置全部列表项。
    private fun clearSeriesFlags(target: InnerTarget) {
        val dataList = getViewModel().episodeList.value
        dataList?.forEach { data ->
            data?.let {
                if (UserSession.isLoggedIn()) {
                    if (it.series?.id == target.mSeriesId) {
                        it.isUpdate = true
                        it.isFollowed = 0
                    }
                } else {
                    it.isUpdate = true
                    it.isFollowed = 0
                }
            }
        }
        // LiveData dispatches on every setValue, even with the same list instance, so onListLoaded
        // resubmits the edited items.
        getViewModel().episodeList.setValue(dataList)
    }

    private fun onListLoaded(list: List<OriginalEpisodeInfoBean>) {
        // A fresh copy is submitted on every emission, so in-place edits that re-post the same
        // list still reach the adapter as a new list.
        mOriginalListAdapter.submitList(list.toMutableList())
        // 列表加载后定位到待查询的剧集。
        if (!mQueryEpisodeId.isNullOrEmpty()) {
            seekToEpisode(mQueryEpisodeId)
            mQueryEpisodeId = null
        }
    }

    private fun onRefreshStateChanged(isRefresh: Boolean) {
        // true clears the adapter and reloads from page 1. false comes from the adapter insertion
        // observer or showLoadError and triggers a play-position selection.
        if (isRefresh) {
            mOriginalListAdapter.submitList(ArrayList())
            mPage = 1
            loadData()
        } else {
            requestPlayPositionSelect()
        }
    }

    /**
     * Driven by likeModel.likeTarget; it opens the like_video mission with the template and the
     * target's series id and title.
     */
    private fun onLikeClicked(target: InnerTarget) {
        getViewModel().missionModel.openMission(
            requireContext(),
            "like_video",
            mTemplate,
            target.mSeriesId,
            target.mTitle
        )
    }

    /**
     * Driven by followResult: every item of the target's series is marked followed (1), the list
     * is re-posted, and then the follow mission opens.
     */
    private fun onFollowClicked(target: InnerTarget) {
        val index = getViewModel().episodeList.value
        index?.forEach { data ->
            data?.let {
                if (it.series?.id == target.mSeriesId) {
                    it.isUpdate = true
                    it.isFollowed = 1
                }
            }
        }
        getViewModel().episodeList.setValue(index)

        getViewModel().missionModel.openMission(
            requireContext(),
            "follow_original_channel",
            mTemplate,
            target.mSeriesId,
            target.mTitle
        )
    }

    // 上报当前播放项的曝光统计。
    private fun reportPlayEvent() {
        val exposureTracker = PlayCountManager
        // Reported positions are 1-based: mPlayPosition 0 is sent as 1.
        exposureTracker.setPosition(mPlayPosition + 1)

        val currentList = getViewModel().episodeList.value
        // Each value is read from the item at mPlayPosition; a null list or field passes null
        // through to PlayCountManager.
        val seriesId = currentList?.get(mPlayPosition)?.series?.rootId
        val id = currentList?.get(mPlayPosition)?.series?.id
        val id1 = currentList?.get(mPlayPosition)?.episode?.id
        exposureTracker.countVideoIds(seriesId, mCategoryId, id, id1)

        val rootId = currentList?.get(mPlayPosition)?.series?.rootId
        val type = RootTemplateMapper.getType(rootId)
        val categoryName = mCategoryName
        val name = currentList?.get(mPlayPosition)?.series?.name
        val name1 = currentList?.get(mPlayPosition)?.episode?.name
        exposureTracker.countVideoNames(type, categoryName, name, name1)
        // Sent only after both the id set and the name set have been recorded.
        exposureTracker.reportImpression()
    }

    /**
     * adFlag is set before the request and nothing here clears it, so each ad view is requested at
     * most once; later attaches only restart refresh.
     */
    fun loadAdView(adView: CommonAdView) {
        if (adView.adFlag) {
            return
        }
        adView.adFlag = true
        // The root_id ad parameter comes from the top page name mapped through RootTemplateMapper.
        adView.addCustomParam("root_id", RootTemplateMapper.getKeyForAlias(AdConfigProvider.getTopPageName()))
        AdDisplayManager.instance
            .showAdViewSimple(requireActivity(), adView, ZalriRex.originalImageUrl, StandardFragmentAdCallback())
    }

    fun attachAdView(adView: CommonAdView?, targetLayout: FrameLayout?) {
        if (adView == null) {
            return
        }
        // An Android view can have only one parent, so it must leave its old container before
        // addView.
        if (adView.parent is FrameLayout) {
            (adView.parent as FrameLayout).removeView(adView)
        }
        if (targetLayout != null) {
            targetLayout.addView(adView)
        }
        // Even with a null target, an already loaded ad restarts refresh and reruns the visibility
        // logic as visible.
        if (adView.adFlag) {
            AdDisplayManager.instance
                .startRefresh(adView, requireContext())
            onUserVisibleChanged(true)
        } else {
            loadAdView(adView)
        }
    }

    fun refreshPlayPosition() {
        // Re-arms the one-shot flag so the next posted selection republishes mPlayPosition.
        mRequestDataFlag = true
        requestPlayPositionSelect()
    }

    fun isJumping(): Boolean {
        return mIsJumping
    }

    fun getViewModel(): StandardViewModel {
        return mState
    }

    /**
     * 创建广告视图
     */
    fun createAdViews() {
        adView1 = CommonAdView(requireContext())
        adView1!!.id = View.generateViewId()
        val layoutParams1 = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        adView1!!.layoutParams = layoutParams1

        adView2 = CommonAdView(requireContext())
        adView2!!.id = View.generateViewId()
        // 创建布局参数
        val layoutParams2 = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        adView2!!.layoutParams = layoutParams2
    }

    // Adapter 的数据变化、点击、点赞、关注与加载更多回调。
    fun setupAdapter() {
        mOriginalListAdapter = EpisodeAdapter(requireActivity(), mTemplate)

        // Every insertion sets refreshState to false, which posts a play-position selection;
        // mRequestDataFlag decides whether it publishes.
        mOriginalListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                getViewModel().refreshState.setValue(false)
            }
        })

        mOriginalListAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<OriginalEpisodeInfoBean> {
            override fun onItemClick(viewId: Int, data: OriginalEpisodeInfoBean, position: Int) {
                // Tapping the current item hands it to jumpToPlayPosition. Any other item becomes
                // the play position and is scrolled to the baseline; playback switches once the
                // scroll goes idle and setItemPlay runs.
                if (position == mPlayPosition) {
                    jumpToPlayPosition()
                } else {
                    mPlayPosition = position
                    scrollToPosition(mPlayPosition)
                }
            }
        })

        mOriginalListAdapter.setOnLikeListener(object : EpisodeAdapter.LikeListener {
            override fun onLike(data: OriginalEpisodeInfoBean) {
                val currentList = getViewModel().episodeList.value
                val episodeId = data.episode?.id
                // The local state is toggled right after the request and the list re-posted. The
                // count is lowered only when positive, so 0 stays 0 rather than becoming -1.
                if (data.isLiked) {
                    getViewModel().likeModel.removeLike(
                        data.series?.rootId,
                        data.target?.categoryId,
                        data.series?.id,
                        episodeId,
                        mCategoryName,
                        data.series?.name,
                        data.episode?.name
                    )
                    data.isUpdate = true
                    data.isLiked = false
                    if (data.likeCount > 0) {
                        data.likeCount = data.likeCount - 1
                    }
                    getViewModel().episodeList.setValue(currentList)
                } else {
                    getViewModel().likeModel.addLike(
                        data.series?.rootId,
                        data.target?.categoryId,
                        data.series?.id,
                        episodeId,
                        mCategoryName,
                        data.series?.name,
                        data.episode?.name
                    )
                    data.isUpdate = true
                    data.isLiked = true
                    data.likeCount = data.likeCount + 1
                    getViewModel().episodeList.setValue(currentList)
                }
            }
        })

        mOriginalListAdapter.setOnFollowListener(object : EpisodeAdapter.FollowListener {
            override fun onFollow(data: OriginalEpisodeInfoBean) {
                // Without login, it opens login and changes nothing.
                if (!UserSession.isLoggedIn()) {
                    NavigationRouter.startLogin()
                    return
                }

                val currentList = getViewModel().episodeList.value
                // Both branches first set every item of the same series to -1 and re-post. The
                // final value comes later: 1 from followResult in onFollowClicked, 0 from
                // unfollowResult in clearSeriesFlags.
                if (data.isFollowed == 1) {
                    currentList?.forEach { item ->
                        if (item != null) {
                            val itemId = item.series?.id
                            if (itemId == data.series?.id) {
                                item.isUpdate = true
                                item.isFollowed = -1
                            }
                        }
                    }
                    getViewModel().episodeList.setValue(currentList)

                    // Unlike addFollow, removeFollow gets no episode id.
                    getViewModel().followModel.removeFollow(
                        data.series?.rootId,
                        mCategoryId,
                        data.series?.id,
                        mCategoryName,
                        data.series?.name
                    )
                } else {
                    currentList?.forEach { item ->
                        if (item != null) {
                            val itemId = item.series?.id
                            if (itemId == data.series?.id) {
                                item.isUpdate = true
                                item.isFollowed = -1
                            }
                        }
                    }
                    getViewModel().episodeList.setValue(currentList)

                    getViewModel().followModel.addFollow(
                        data.series?.rootId,
                        mCategoryId,
                        data.series?.id,
                        data.episode?.id,
                        mCategoryName,
                        data.series?.name
                    )
                }
            }
        })

        // The load-more footer uses the same path as scroll preloading.
        mOriginalListAdapter.setOnLoadMoreClickListener(object : BaseBindingAdapter.OnLoadMoreClickListener {
            override fun onLoadMore() {
                loadData()
            }
        })
    }

    /**
     * Called from createBindingVariables, because the binding config hands mLayoutManager to the
     * layout.
     */
    fun initLayoutManager() {
        // 平滑滚动时让目标项顶部对齐列表顶部的布局管理器。
        mLayoutManager = CenteredLayoutManager(requireContext())
    }

    fun requestPlayPositionSelect() {
        // Posted to the RecyclerView queue so it runs after the current callback returns, not in
        // the middle of an adapter update; with no binding nothing happens.
        mBinding?.recyclerView?.post {
            requestPendingPlayPosition()
        }
    }

    /**
     * 需要定位时，把当前播放位置同步到 ViewModel。
     */
    private fun requestPendingPlayPosition() {
        if (mRequestDataFlag) {
            LogUtils.logDebug(TAG, "select play position : $mPlayPosition")
            // Setting the value triggers onPlayPositionChanged even when it equals the old one, so
            // playback restarts on the same item.
            getViewModel().playPosition.value = mPlayPosition
            // Cleared so later insertions do not restart playback until something re-arms the
            // flag.
            mRequestDataFlag = false
        }
    }

    // 滚动时更新播放位置并预加载下一页；播放视图移出窗口时释放播放器。
    private fun initRecyclerView() {
        mBinding?.recyclerView?.adapter = mOriginalListAdapter

        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only vertical movement updates the play position and preloading.
                if (dy != 0) {
                    if (!getViewModel().episodeList.value.isNullOrEmpty()) {
                        updatePlayOnScroll(dy)
                    }

                    // imageView is shown whenever item 0 has no laid-out view.
                    val firstView = mLayoutManager.findViewByPosition(0)
                    mBinding?.imageView?.visibility = if (firstView == null) View.VISIBLE else View.GONE
                    val list = getViewModel().episodeList.value
                    if (list != null && list.isNotEmpty() && mPreloadFlag) {
                        val layoutManager =
                            mBinding?.recyclerView?.layoutManager as LinearLayoutManager
                        val visiblePosition = layoutManager.findFirstVisibleItemPosition()
                        val preRemainNumber = 10
                        // Preloads when fewer than 10 items remain from the first visible one.
                        // Example: 40 items with first visible 31 gives 9 < 10, so page mPage is
                        // requested.
                        if (list.size - visiblePosition < preRemainNumber) {
                            LogUtils.logDebug(TAG, "request page $mPage")
                            // Cleared before the request so later scroll events do not send
                            // duplicates until applyEpisodeList sets it again.
                            mPreloadFlag = false
                            loadData()
                        }
                    }
                }
            }

            // 滚动停止时设置当前播放项。
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // On idle and outside picture-in-picture, setItemPlay runs; any exception is
                // printed and swallowed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        if (!PipController.isInPipMode()) {
                            setItemPlay()
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        mBinding?.recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                LogUtils.logDebug(TAG, "initRecyclerView. onChildViewAttachedToWindow")
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                LogUtils.logDebug(TAG, "initRecyclerView. onChildViewDetachedFromWindow")

                // Only when a player exists and not in picture-in-picture. A detached item whose
                // player container holds a child pauses the current player.
                if (getViewModel().playerView.value != null) {
                    // Release the player (exit picture-in-picture does not need to release).
                    if (!PipController.isInPipMode()) {
                        if (view is OriginalItemView) {
                            val itemView = view.findViewById<FrameLayout>(ViewIds.originalPlayerContainer)
                            val child = itemView.getChildAt(0)
                            LogUtils.logDebug(TAG,"initRecyclerView. play view detach from window")
                            if (child != null) {
                                releasePlayer()
                            }
                        } else if(view is TrendItemView){
                            val itemView = view.findViewById<FrameLayout>(ViewIds.trendPlayerContainer)
                            val child = itemView.getChildAt(0)
                            LogUtils.logDebug(TAG,"initRecyclerView. play view detach from window")
                            if (child != null) {
                                releasePlayer()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun loadNextPage() {
        // Shows the loading footer, then requests page mPage of SIZE items.
        mOriginalListAdapter.showLoading()
        getViewModel().episodeRequest.loadEpisodes(mCategoryId,mPage,SIZE,mTemplate)
    }

    private fun scrollToPosition(position: Int) {
        // Items that are not laid out are ignored. Otherwise the list scrolls by the player
        // container's top minus the baseline: item y 900 plus container y 40 minus baseline 120
        // gives 820 px. Before setItemPlay records a baseline it is 0, so the container goes to
        // the top.
        val itemView = mLayoutManager.findViewByPosition(position)
        itemView?.let {
            val itemView = it.findViewById<View>(ViewIds.trendPlayerContainer)
            val itemView2 = it.findViewById<View>(ViewIds.originalPlayerContainer)
            if (itemView != null) {
                val scrollDistance = (it.y + itemView.y) - mPlayBaseLine
                LogUtils.logDebug(TAG, "scrollToPosition. scrollDistance : $scrollDistance")
                mBinding?.recyclerView?.smoothScrollBy(0, scrollDistance.toInt())
            }
            if (itemView2 != null) {
                val scrollDistance = (it.y + itemView2.y) - mPlayBaseLine
                LogUtils.logDebug(TAG, "scrollToPosition. scrollDistance : $scrollDistance")
                mBinding?.recyclerView?.smoothScrollBy(0, scrollDistance.toInt())
            }
        }
    }

    private fun scrollListToTop() {
        // Jumps without animation.
        mBinding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * Only pauses: the player view stays in its item and in playerView.
     */
    fun releasePlayer() {
        getViewModel().playerView.value?.pause()
        PlayCountManager.onPauseData()
    }

    private fun startPlayback(itemView: View) {
        // 为当前项创建播放视图并上报曝光。
        if (itemView is OriginalItemView) {
            // A new OriginalPlayerView is stored in playerView before it is placed in the item, so
            // the pause, stop and remove helpers act on it; other item types get no player but are
            // still reported.
            val newSurfaceView = OriginalPlayerView(requireContext())
            getViewModel().playerView.value = newSurfaceView
            itemView.setOriginalView(newSurfaceView)
        } else if (itemView is TrendItemView) {
            val newSurfaceView = OriginalPlayerView(requireContext())
            getViewModel().playerView.value = newSurfaceView
            itemView.setOriginalView(newSurfaceView)
        }

        reportPlayEvent()
    }

    // 绑定视图，初始化统计、Adapter 和 RecyclerView。
    override fun initViews() {
        // The binding is cast as nullable, so a missing binding leaves mBinding null instead of
        // throwing.
        mBinding = getBinding() as RecyclerFragmentBinding?
        PlayCountManager.onPageCreate(requireActivity())
        // The adapter must exist before initRecyclerView attaches it, because the field is
        // lateinit.
        setupAdapter()
        initRecyclerView()
    }

    override fun initViewModels() {
    }

    // 可见时恢复两个广告视图的刷新，不可见时隐藏。
    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        adView1?.let {
            it.setAutoRefresh(isVisibleToUser)
            if (isVisibleToUser) {
                // Refresh resumes only for ads that isAdCovered reports as not covered.
                if (!AdDisplayManager.instance.isAdCovered(it)) {
                    AdDisplayManager.instance.startRefresh(it, requireContext())
                }
            } else {
                AdDisplayManager.instance.hideAdView(it.id, adView1)
            }
        }
        adView2?.let {
            it.setAutoRefresh(isVisibleToUser)
            if (isVisibleToUser) {
                if (!AdDisplayManager.instance.isAdCovered(it)) {
                    AdDisplayManager.instance.startRefresh(it, requireContext())
                }
            } else {
                AdDisplayManager.instance.hideAdView(it.id, adView2)
            }
        }
    }

    override fun loadData() {
        // Both paging triggers, preload and the load-more footer, pass through this post.
        mBinding?.recyclerView?.post { loadNextPage() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 重新同步播放位置
        if (!hidden && isResumed) {
            mRequestDataFlag = true
            requestPlayPositionSelect()
        }

        // 同步广告视图的可见状态
        onUserVisibleChanged(!hidden)
    }

    // 注册各数据模型的生命周期并订阅数据。
    override fun observeData() {
        // The request and the three models are registered as lifecycle observers of this fragment.
        lifecycle.addObserver(getViewModel().episodeRequest)
        lifecycle.addObserver(getViewModel().likeModel)
        lifecycle.addObserver(getViewModel().followModel)
        lifecycle.addObserver(getViewModel().missionModel)
        UserSession.getLoginStateLive().observe(this, FunctionObserver { isLogin -> onLoginStateChanged(isLogin) })
        observeViewModel()
        observeLists()
    }

    private fun onLoginStateChanged(it: Boolean) {
        // 登录态变化后重新查询点赞与关注状态。
        if (isResumed) {
            // While the fragment is not resumed, a login change does not re-query here.
            saveProgress()
        }
    }

    override fun createBindingVariables(): BindingConfig {
        initLayoutManager()
        createAdViews()
        // ScrollToTop is the layout's click proxy; mLayoutManager is passed to the layout as an
        // extra binding.
        return BindingConfig(Layouts.fragmentStandard, BindingVars.viewModel, getViewModel())
            .addExtraBinding(BindingVars.clickProxy, ScrollToTop())
            .addExtraBinding(BindingVars.layoutManager, mLayoutManager)
    }

    /**
     * Observe data.
     */
    private fun observeLists() {
        getViewModel().episodeRequest.episodeList.observe(this, FunctionObserver { data ->
            applyEpisodeList(data)
        })

        getViewModel().episodeRequest.noMoreData.observe(this,
            FunctionObserver { isEnd ->
                resetAdapter(isEnd)
            })

        getViewModel().episodeRequest.error.observe(this, FunctionObserver { error -> showLoadError(error) })

        // Any emission resets playback to the top, whatever the boolean carries.
        getViewModel().episodeRequest.episodeAdded.observe(this, FunctionObserver { isReset ->
            resetPlayPosition(isReset)
        })
        observeLikeList()
        observeFollowList()
    }

    fun observeFollowList() {
        getViewModel().followModel.followedIds.observe(this, FunctionObserver { data ->
            applyFollowList(data)
        })
    }

    fun observeLikeList() {
        getViewModel().likeModel.episodeLikeCounts.observe(this, FunctionObserver { data ->
            applyLikeList(data)
        })
    }

    private fun applyEpisodeList(data: OriginalEpisodeListBean?) {
        data?.list?.let {
            mBinding?.matchImage?.visibility = View.GONE

            // 每隔一项标记为带广告位的列表项。
            it.forEachIndexed { index, item ->
                if ((index + 1) % 2 == 0) {
                    item?.isShowAd = true
                }
            }
            // episodeList is replaced by this page's list, not appended to here.
            getViewModel().episodeList.value = it

            // Like and follow states are queried for the new list; then preloading and position
            // publishing are re-armed and the page counter advances.
            saveProgress()
            mPreloadFlag = true
            mRequestDataFlag = true
            mPage++
        }
    }

    private fun resetAdapter(isEnd: Boolean) {
        // Shows the end-of-list footer on every noMoreData emission.
        mOriginalListAdapter.showEndOfList()
    }

    private fun showLoadError(it: ErrorResponse) {
        getViewModel().refreshState.value = false
        // The full-screen error appears only for the first page; at mPage 3 only the retry footer
        // shows.
        if (mPage == 1) {
            mBinding?.errorView?.visibility = View.VISIBLE
            mBinding?.errorView?.apply {
                setErrorCode(it.code)
                setOnErrorClickListener(ErrorRetryListener(this@StandardFragment))
            }
        }
        mOriginalListAdapter.showRetry()
    }

    private fun resetPlayPosition(isReset: Boolean) {
        // The jump to the top is posted, so the synchronous scrollToPosition(0) below runs first.
        mBinding?.recyclerView?.post { scrollListToTop() }
        mPlayPosition = 0
        scrollToPosition(mPlayPosition)
    }

    private fun applyFollowList(data: List<String>) {
        // 标记已关注的节目，更新列表数据
        val currentList = getViewModel().episodeList.value
        if (currentList != null) {
            currentList.forEach { item ->
                item?.isUpdate = true
                item?.isFollowed = 0
                data.forEach { followedId ->
                    if (item?.series?.id == followedId) {
                        item?.isFollowed = 1
                    }
                }
            }
            getViewModel().episodeList.value = currentList
        }
    }

    private fun applyLikeList(data: List<EpisodeLikeCountsBean>) {
        // 标记已点赞的集数，更新列表数据
        val currentList = getViewModel().episodeList.value
        if (currentList != null) {
            currentList.forEach { item ->
                data.forEach { likedEpisode ->
                    if (item?.episode?.id == likedEpisode?.episodeId && likedEpisode != null) {
                        likedEpisode.isLike?.let {
                            item?.isUpdate = true
                            item?.isLiked = it
                            likedEpisode.likeCount?.let {
                                item?.likeCount = it
                            }
                        }
                    }
                }
            }

            getViewModel().episodeList.value = currentList
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // 读取模板与分类参数
        mTemplate = args?.getString("template")
        mCategoryId = args?.getString("category_id")
        mCategoryName = args?.getString("category_name")
    }

    /**
     * 按当前列表查询点赞与关注状态。
     */
    fun saveProgress() {
        getViewModel().likeModel.getLikeState(getViewModel().episodeList.value)
        getViewModel().followModel.fetchFollowState(getViewModel().episodeList.value)
    }

    fun applyPendingEpisodeState() {
        // 把共享状态中的点赞与关注结果写回与当前播放项同系列的列表项，然后清空共享状态。
        val dataList = getViewModel().episodeList.value
        dataList?.forEach { data ->
            data?.let {
                // Only items sharing the current play item's series are touched; a value of the
                // wrong type leaves its field unchanged.
                if (data.series?.id == getViewModel().episodeList.value?.get(mPlayPosition)?.series?.id) {
                    data.isUpdate = true
                    val isLiked = mSharedViewModel.likedState.value as? Boolean
                    if (isLiked != null) {
                        data.isLiked = isLiked
                    }
                    val likeCount = mSharedViewModel.likeCount.value as? Int
                    if (likeCount != null) {
                        data.likeCount = likeCount
                    }
                    mSharedViewModel.followedState.value?.let { isFollowed ->
                        if (isFollowed) {
                            data.isFollowed = 1
                        } else {
                            data.isFollowed = 0
                        }
                    }
                    mSharedViewModel.likedState.value = null
                    mSharedViewModel.likeCount.value = null
                    mSharedViewModel.followedState.value = null
                }
            }
        }
        getViewModel().episodeList.value = dataList
    }

    fun pausePlayer() {
        // Stops and releases the player, then detaches it from its item; playerView still holds
        // the reference.
        getViewModel().playerView.value?.let {
            it.stopPlayback()
            it.releasePlayer()
        }
        removePlayerView()
    }

    fun removePlayerView() {
        val surfaceView = getViewModel().playerView.value
        val parent = surfaceView?.parent
        // Only a FrameLayout parent is handled; any other parent leaves the view in place.
        if (parent is FrameLayout) {
            if (parent.childCount > 0) {
                LogUtils.logDebug(TAG, "release. remove child")
                parent.removeView(surfaceView)
            }
        }
    }

    fun releaseResources() {
        // Releases the player without detaching it and reports the user exit.
        getViewModel().playerView.value?.releasePlayer()
        var playCountManager = PlayCountManager
        playCountManager.onUserExit()
    }

    fun playNext() {
        // Advances and scrolls; if that item is not laid out, scrollToPosition does nothing.
        // Playback switches when the scroll goes idle.
        mPlayPosition++
        scrollToPosition(mPlayPosition)
    }

    private fun setItemPlay() {
        val currentItem = mLayoutManager.findViewByPosition(mPlayPosition)
        val itemView = currentItem?.findViewById<View>(ViewIds.trendPlayerContainer)
        val itemView2 = currentItem?.findViewById<View>(ViewIds.originalPlayerContainer)

        // The baseline is the play item's player-container top; when both containers exist, the
        // original container's value wins because it is assigned last.
        itemView?.let {
            mPlayBaseLine = it.y + currentItem!!.y
            LogUtils.logDebug(TAG, "setItemPlay. mPlayBaseLine : +$mPlayBaseLine")
        }
        itemView2?.let {
            mPlayBaseLine = it.y + currentItem!!.y
            LogUtils.logDebug(TAG, "setItemPlay. mPlayBaseLine : +$mPlayBaseLine")
        }

        val playPosition = getViewModel().playPosition.value
        // Example: the ViewModel holds 2 and mPlayPosition is 3. The old player is stopped, item
        // 2's placeholder is cleared, and 3 is published, which starts playback through
        // onPlayPositionChanged.
        if (playPosition == null || playPosition != mPlayPosition) {
            pausePlayer()
            mLayoutManager.findViewByPosition(getViewModel().playPosition.value ?: 0)?.let {
                if (it is OriginalItemView) {
                    it.setPlaceHolder(false)
                }
            }
            getViewModel().playPosition.value = mPlayPosition
            LogUtils.logDebug(TAG, "setItemPlay. mPlayPosition : ${getViewModel().playPosition.value}")
        }
    }

    private fun updatePlayOnScroll(dy: Int) {
        var currentItem: View?
        var itemView2: View?
        val topItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
        val position = topItemPosition
        currentItem = mLayoutManager.findViewByPosition(position)
        itemView2 = currentItem?.findViewById<View>(ViewIds.trendPlayerContainer)
        val itemView3 = currentItem?.findViewById<View>(ViewIds.originalPlayerContainer)

        val baseLine = if (itemView2 != null) {
            itemView2.y + currentItem!!.y
        } else {
            itemView3?.y?.plus(currentItem!!.y)
        }

        when {
            baseLine != null -> {
                when {
                    // A container above the top hands play to the next item. Example: item 4 with
                    // baseline -30 gives mPlayPosition 5; dy < 0 notifies the adapter about item
                    // 6, dy > 0 about item 4.
                    baseLine < 0.0f -> {
                        if (mPlayPosition != position + 1) {
                            if (dy < 0) {
                                mPlayPosition = position + 1

                                mOriginalListAdapter.onViewAttached(
                                    mLayoutManager.findViewByPosition(mPlayPosition + 1),
                                    mPlayPosition + 1
                                )
                            } else if (dy > 0) {
                                mPlayPosition = position + 1;
                                mOriginalListAdapter.onViewAttached(
                                    mLayoutManager.findViewByPosition(position),
                                    position
                                )
                            }
                            LogUtils.logDebug(TAG, "setItemStop. mPlayPosition : $mPlayPosition")
                        }
                    }
                    // Example: baseline 60 on item 4 with mPlayPosition 3 makes 4 current and
                    // notifies the adapter about item 5.
                    mPlayPosition != position -> {
                        mPlayPosition = position
                        mOriginalListAdapter.onViewAttached(
                            mLayoutManager.findViewByPosition(position + 1),
                            position + 1
                        )
                        LogUtils.logDebug(TAG, "setItemStop. mPlayPosition : $mPlayPosition")
                    }
                }
            }
        }
    }

    fun setIsJumping(isJumping: Boolean) {
        mIsJumping = isJumping
    }

    /**
     * 停止当前播放，并在当前播放位置的列表项上开始播放。
     */
    fun startPlayAtPosition() {
        // In the shared ViewModel's seek mode, nothing is stopped or started.
        if (!mSharedViewModel.isSeekMode()) {
            getViewModel().playerView.value?.stopPlayback()
            PlayCountManager.onUserNext()

            // Requires mPlayPosition to be below the list size; a list of 5 allows positions 0 to
            // 4.
            if (!getViewModel().episodeList.value.isNullOrEmpty()
                && getViewModel().episodeList.value!!.size > mPlayPosition
            ) {
                val item = mLayoutManager.findViewByPosition(mPlayPosition)
                LogUtils.logDebug(
                    TAG,
                    "play position change start...position=$mPlayPosition && item=$item"
                )
                // Posted to the item view, so startPlayback runs after that view's pending work;
                // an item with no view starts nothing.
                item?.let { it.post { startPlayback(it) } }
            }
        }
    }

    fun seekToEpisode(episodeId: String?) {
        // 在当前列表中查找剧集，找不到时请求该剧集。
        val dataList = getViewModel().episodeList.value
        dataList?.let {
            // Linear scan where the first matching episode wins; a null list does nothing, not
            // even a request.
            for (index in 0 until dataList.size) {
                if (episodeId == dataList.get(index)?.episode?.id) {
                    mPlayPosition = index
                    scrollToPosition(mPlayPosition)
                    return
                }
            }
            getViewModel().episodeRequest.loadEpisodeData(episodeId)
        }
    }

    fun jumpToEpisode(episodeId: String?) {
        // A null or empty id is ignored; an empty list defers the id until onListLoaded.
        if (!episodeId.isNullOrEmpty()) {
            val dataList = getViewModel().episodeList.value
            if (dataList.isNullOrEmpty()) {
                mQueryEpisodeId = episodeId
            } else {
                seekToEpisode(episodeId)
            }
        }
    }

    // 原创项跳转到详情页（正在播放时继续播放），趋势项交给列表项处理。
    private fun jumpToPlayPosition() {
        val currentItem = mLayoutManager.findViewByPosition(mPlayPosition)

        if (currentItem is OriginalItemView) {
            // Marks the jump and tags the play source before leaving.
            mIsJumping = true
            PlayCountManager.source = "original"
            var isContinuePlay = false;
            // In picture-in-picture, detail PiP is stopped and isContinuePlay stays false, so the
            // player is paused.
            if (PipController.isInPipMode()) {
                PipController.stopDetailPip();
            } else {
                getViewModel().playerView.value?.let {
                    // A started player keeps playing behind a placeholder; in both cases
                    // removePlayerView then takes it out of the item.
                    if (it.mIsStart){
                        isContinuePlay = true
                    }
                }
            }

            if (isContinuePlay) {
                LogUtils.logDebug(TAG, "isContinuePlay $isContinuePlay");
                getViewModel().playerView.value?.resume()
                currentItem.setPlaceHolder(true)
            } else {
                pausePlayer()
            }
            removePlayerView()

            // Positional arguments carry the root id, category id, episode id, series id, true and
            // isContinuePlay, so reordering the InnerTarget constructor shifts these values.
            val dataObj = BaseTarget(
                null,
                null, null, null, null, null, null,
                InnerTarget(
                    getViewModel().episodeList.value?.get(mPlayPosition)
                        ?.series?.rootId, mCategoryId,
                    getViewModel().episodeList.value?.get(mPlayPosition)?.episode
                        ?.id, null, null,
                    getViewModel().episodeList.value?.get(mPlayPosition)
                        ?.series?.id,
                    null, null, null, null, null, null, null,
                    null, null, null, true, isContinuePlay,
                    null
                ),
                "episode"
            )
            // The shared ViewModel gets the episode id and isFromMiniPlayer = true before
            // navigating.
            mSharedViewModel.miniPlayerEpisodeId
                .setValue(getViewModel().episodeList.value?.get(mPlayPosition)?.episode?.id)
            mSharedViewModel.isFromMiniPlayer.value = true
            NavigationRouter.jumpToPage(requireContext(), dataObj)
        } else if (currentItem is TrendItemView) {
            // A trend item in picture-in-picture stops PiP and resumes inline play through
            // setItemPlay; otherwise the tap shares the trend.
            if (PipController.isInPipMode()){
                PipController.stopDetailPip()
                mSharedViewModel.isFromMiniPlayer.value = false
                setItemPlay()
            }else{
                currentItem.ActionHandler().shareTrend()
            }
        }
    }

    /**
     * A nested class holding the fragment explicitly. It may read the private mBinding and mPage
     * because it is declared inside StandardFragment.
     */
    class ErrorRetryListener(private val fragment: StandardFragment) : HXErrorView.ErrorClickListener {
        override fun onRetry() {
            // matchImage is shown during the retry and hidden again by applyEpisodeList when a
            // page arrives.
            fragment.mBinding?.matchImage?.visibility = View.VISIBLE
            fragment.mPage = 1
            fragment.mBinding?.errorView?.visibility = View.GONE
            fragment.loadData()
        }
    }

    // 布局中的点击代理，滚回列表顶部。
    inner class ScrollToTop {
        /**
         * Goes through the layout manager's smoothScrollToPosition; with CenteredLayoutManager,
         * position 0 keeps the scroller's default speed.
         */
        fun scrollToTop() {
            mBinding?.recyclerView?.smoothScrollToPosition(0)
        }
    }
}
