/*
 * Shows a paged list of recommendation groups under a banner, with an ad slot inside the first
 * group and a one-time guide overlay for logged-out users. loadData and the scroll or load-more
 * handlers ask mState.repository for a page. The repository's LiveData is observed in
 * bindStateObservers, which copies results into mState.groups and mState.banners.
 * bindPageObservers then inserts the ad placeholder and hands the list to mAdapter. mPage and
 * mPreloadFlag are shared by these paths to decide which page to request and whether a request is
 * already pending. createBindingVariables and the observers read mState, mActivityState and
 * mAdapter, so the view models must be assigned before either of them runs.
 */
package com.drabevel.module_epg.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads2.AdDisplayManager
import app.auth.UserSession
import app.binding4.RcmdFragmentBinding
import app.epg.adapter.GroupAdapter
import app.guide.GuideBuilder
import app.guide.GuideManager
import app.guide.HighlightShape
import app.guide.target.HomeGuideTarget
import app.guide.target.MeGuideTarget
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.res4.LayoutIds
import app.resids.LayoutIds as EpgLayoutIds
import app.resids.FlagIds
import app.resids.ViewIds
import app.state.BaseBindingAdapter
import app.state.BindingConfig
import app.upgrade.ActivityStack
import app.util2.LogUtils
import app.util2.NetworkConfig
import app.util2.PrefStore
import app.util2.orEmpty
import app.viewmodel.RcmdViewModel
import app.viewmodel.ToastViewModel
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.widget.HXErrorView
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.module_epg.bean.BannerBean
import com.drabevel.module_epg.bean.Group

/**
 * Recommendation page.
 */
class RCMDFragment: BaseFragment() {
    /**
     * newInstance stores the root id under "root_id", the key readArguments reads it back from.
     * GUIDE_HISTORY is both the preference key for the guide count and the guide's tag.
     */
    companion object {
        /**
         * Page size passed with every page request.
         */
        private const val SIZE = 6
        const val TAG = "RCMDFragment"
        fun newInstance(rootId: String?): RCMDFragment {
            val fragment = RCMDFragment()
            val args = Bundle()
            args.putString("root_id", rootId)
            fragment.arguments = args
            return fragment
        }
        const val GUIDE_HISTORY = "guide_history"

    }

    private lateinit var mState: RcmdViewModel

    /**
     * Obtained through getActivityViewModel, so it is shared with the hosting activity; this
     * fragment reads interstitialAdShowing and sets guideState.
     */
    private lateinit var mActivityState: ToastViewModel
    private lateinit var mAdapter: GroupAdapter
    /**
     * Nullable, and every use goes through ?., so calls made before initViews or with no view
     * touch nothing.
     */
    private var mBinding: RcmdFragmentBinding? = null

    private var mRootId: String? = null
    /**
     * Next page to request. It starts at 1, is incremented each time a group page arrives, and is
     * reset to 1 on a reset request or error retry. After the first page arrives it is 2, so the
     * next scroll request asks for page 2.
     */
    private var mPage = 1

    /**
     * Whether to request the next page
     */
    private var mPreloadFlag = false
    /**
     * Remembers whether the ad was last started or hidden, so updateAdState only switches it when
     * the covered state changes.
     */
    private var mIsAdActive = true
    /**
     * Kept so that a repeated showGuideHistory removes the earlier pending listener before adding
     * a new one.
     */
    private var mGuideLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null



    private fun bindPageObservers() {
        // A true reset restarts paging from page 1.
        mState.resetRequest.observe(this) {
            val reset = it
            if (reset) {
                mPage = 1
                loadData()
            }
        }
        mState.groups.observe(this) {
            val groups = it
            if (groups.isNotEmpty()) {
                // Poster layouts reserve index 3 and other layouts index 2. These are the same
                // positions findAdView looks up.
                if (groups[0]?.getLayout() == "poster") {
                    val temp = groups[0]?.getList()?.size ?: 0
                    // Needs more than 3 items, so a poster list of exactly 3 gets no placeholder.
                    // A list of 5 gets an empty BaseTarget at index 3 and grows to 6.
                    if (temp > 3) { // Reserve the ad slot with an empty placeholder item
                        // Compares the item at the slot with a fresh BaseTarget using equals, and
                        // inserts only when they differ. The list inside the group is changed in
                        // place.
                        if (groups[0]?.getList()?.get(3) != BaseTarget()) {
                            groups[0]?.getList()?.add(3, BaseTarget())
                        }
                    }
                } else {
                    val temp = groups[0]?.getList()?.size ?: 0
                    // A list of 3 items gets the placeholder at index 2, pushing the old third
                    // item to index 3.
                    if (temp > 2) {   // Reserve the ad slot with an empty placeholder item
                        if (groups[0]?.getList()?.get(2) != BaseTarget()) {
                            groups[0]?.getList()?.add(2, BaseTarget())
                        }
                    }

                }
            }
            // toMutableList hands the adapter a new list instance rather than the LiveData's own
            // list.
            mAdapter.submitList(groups.toMutableList<Group?>())
        }
    }

    private fun bindStateObservers() {
        // When NetworkConfig.flag is set, a native ad banner is added to the list before
        // publishing. A list of 0 or 1 items gets it appended; a list of 4 gets it at index 1.
        mState.repository.bannerListData.observe(this) {
            if (NetworkConfig.flag) {
                val bannerBean = BannerBean(mIsAdNative = true)
                if (it.size < 2) {
                    it.add(bannerBean)
                } else {
                    it.add(1, bannerBean)
                }
            }
            mState.banners.value = it
        }

        // A group page arrived. Hiding matchImage here is what onResume checks to know that a page
        // has loaded. The groups value is replaced with this result's groups.
        mState.repository.groupCardsData.observe(this) {
            mBinding?.matchImage?.visibility = View.GONE
            mState.groups.value = it.getGroups()
            mState.resetRequest.value = false
            showGuideHistory()
            // Re-enables scroll preloading, which the request path turned off, and advances to the
            // next page number.
            mPreloadFlag = true
            mPage++
            if (mActivityState.guideState.value != true) {
                // Set only when not already true, so observers are not notified again with the
                // same value.
                mActivityState.guideState.value = true
            }
        }

        mState.repository.noMoreData.observe(this) {
            // mPreloadFlag stays false, so scrolling sends no further requests.
            mAdapter.showEndOfList()
        }

        mState.repository.errorData.observe(this) {
            // Only a failure of the first page shows the full-screen error view. Later pages fall
            // back to the footer retry below.
            if (mPage == 1) {
                mState.resetRequest.value = false
                mBinding?.errorView?.visibility = View.VISIBLE
                mBinding?.errorView?.setErrorCode(it.code)
                mBinding?.errorView?.setOnErrorClickListener(object : HXErrorView.ErrorClickListener {
                    // Retry shows matchImage again and reloads from page 1.
                    override fun onRetry() {
                        mBinding?.matchImage?.visibility = View.VISIBLE
                        mPage = 1
                        mBinding?.errorView?.visibility = View.GONE
                        loadData()
                    }

                })
            }
            // Runs for every error, first page included. mPreloadFlag is left false, so scrolling
            // does not re-request.
            mAdapter.showRetry()
        }
    }

    override fun observeData() {
        bindPageObservers()
        bindStateObservers()
        // While an interstitial shows, banner auto-scroll stops. When it closes, the guide is
        // tried again, because showGuideHistory skips showing it during an interstitial.
        mActivityState.interstitialAdShowing.observe(this) {
            if (it) {
                mBinding?.bannerView?.setAutoScrollAble(false)
            } else {
                showGuideHistory()
                mBinding?.bannerView?.setAutoScrollAble(true)
            }
        }
    }

    /**
     * Runs on every RecyclerView scroll. It returns early when the first row is not laid out or is
     * not a ConstraintLayout. It hides the ad once it becomes covered and restarts it once it is
     * uncovered, using mIsAdActive to avoid repeats.
     */
    private fun updateAdState() {
        val layoutManager = mBinding?.recyclerView?.layoutManager
        val recyclerViewItemView = layoutManager?.findViewByPosition(0) ?: return
        if (recyclerViewItemView is ConstraintLayout) {
            val adView = findAdView(recyclerViewItemView)
            if (mIsAdActive && adView != null) {
                if (AdDisplayManager.instance.isAdCovered(adView)) {
                    setAdActive(adView, false)
                }
            } else {
                if (adView != null) {
                    if (!AdDisplayManager.instance.isAdCovered(adView))
                        setAdActive(adView, true)
                }
            }
        }
    }

    /**
     * Whether the advertisement is in an active state (mainly whether it is covered).
     *
     * The advertisement is in an active state: the advertisement is scheduled, and the parameter is true.
     * The ad is in an inactive state: the ad has stopped its schedule, and the parameter is false.
     */
    fun setAdActive(adView: CommonAdView, active: Boolean) {
        // Updated before the call, so the next updateAdState compares against this new state.
        mIsAdActive = active
        if (active) {
            AdDisplayManager.instance.startRefresh(adView, requireContext())
        } else {
            AdDisplayManager.instance.hideAdView(adView.id)
        }
    }

    override fun initViews() {
        mBinding = getBinding() as RcmdFragmentBinding
        // A missing preference counts as 0, meaning the guide has never been shown.
        mState.guideHistoryCount = PrefStore.getInt(GUIDE_HISTORY) ?: 0

        val loginStateLive = UserSession.getLoginStateLive()
        // Tied to viewLifecycleOwner, so it stops with the view.
        loginStateLive.observe(viewLifecycleOwner,  {
            // Show the history guide once logged out
            if (!it) {
                showGuideHistory()
            }
        })

        // Watch movements when browsing
        mBinding?.scrollView?.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            // NestedScrollView 滚动监听
            // Close the page guide
            GuideManager.getInstance().clickAllGuides()
            // The 300 threshold matches loadData and onHiddenChanged: past it the background image
            // shows and the banner is marked not showing.
            if (scrollY > 300) {
                mBinding?.backgroundImage?.visibility = View.VISIBLE
                mBinding?.bannerView?.setBannerShowing(false)
            } else {
                mBinding?.backgroundImage?.visibility = View.GONE
                mBinding?.bannerView?.setBannerShowing(true)
            }
        }


        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Counts groups, not the items inside them.
                val itemCount = mState.groups.value?.size ?: 0
                if (itemCount > 0 && mPreloadFlag) {
                    val layoutManager = mBinding?.recyclerView?.layoutManager as LinearLayoutManager
                    val visiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // With 6 groups and the first visible at position 4, 6 - 4 = 2 is below 3, so
                    // a request is sent. Clearing mPreloadFlag blocks repeat requests until the
                    // page arrives.
                    if (itemCount - visiblePosition < 3) {
                        // When the number of remaining items is less than the threshold, the next page can be requested.
                        LogUtils.logDebug(TAG, "request page $mPage")
                        mPreloadFlag = false
                        // Uses mPage, which was already advanced when the previous page arrived.
                        mState.repository.loadGroupCards(mRootId.orEmpty(), mPage, SIZE)
                        mAdapter.showLoading()
                    }
                }
                updateAdState()
            }
        })

    }


    /**
     * Reads the root id before the view models are fetched.
     */
    override fun initViewModels() {
        readArguments(arguments)
        mActivityState = getActivityViewModel(ToastViewModel::class.java)
        mState = getFragmentViewModel(RcmdViewModel::class.java)
    }

    /**
     * Also reached from onHiddenChanged. It switches the first group's ad auto-refresh with
     * visibility, but does not update mIsAdActive.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val layoutManager = mBinding?.recyclerView?.layoutManager
        val recyclerViewItemView = layoutManager?.findViewByPosition(0)
        
        if (recyclerViewItemView is ConstraintLayout) {
            val adView = findAdView(recyclerViewItemView)
            if(adView != null) {
                adView.setAutoRefresh(isVisibleToUser)
                if (isVisibleToUser) {
                    AdDisplayManager.instance.startRefresh(adView, requireContext())
                } else {
                    AdDisplayManager.instance.hideAdView(adView.id, adView)
                }
            }

        }

    }

    override fun loadData() {
        mState.rootId.value = mRootId
        // The first load goes through loadRcmdData, while later pages use loadGroupCards.
        mState.repository.loadRcmdData(mRootId.orEmpty(), mPage, SIZE)

        // Elvis binds tighter than <, so a missing scroll view counts as scrollY 0.
        if (mBinding?.scrollView?.scrollY ?: 0 < 300) {
            mBinding?.bannerView?.setBannerShowing(true)
        }

        // Keeps the banner still if an interstitial is already up when data reloads.
        if (mActivityState.interstitialAdShowing.value == true) {
            LogUtils.logError(TAG, "current interstitialAd is showing, can not auto refresh")
            mBinding?.bannerView?.setAutoScrollAble(false)
        }
    }

    /**
     * Takes the fragment arguments despite the parameter name; a null bundle leaves mRootId null.
     */
    fun readArguments(savedInstanceState: Bundle?) {
        mRootId = savedInstanceState?.getString("root_id")
    }

    override fun onResume() {
        super.onResume()
        // matchImage is GONE only after a group page has arrived and no retry has shown it again.
        if (mBinding?.matchImage?.visibility == View.GONE) {
            LogUtils.logDebug(TAG, "onResume: pop historyGuide")
            showGuideHistory()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Near the top the banner follows visibility; once scrolled past 300 the scroll listener's
        // state is kept.
        if (mBinding?.scrollView?.scrollY ?: 0 < 300) {
            mBinding?.bannerView?.setBannerShowing(!hidden)
        }
        if (hidden) {
            setUserVisibleHint(false)
        } else {
            setUserVisibleHint(true)
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Builds mAdapter here, so the observers that use it need this to have run. It reads mState
     * and mActivityState.
     */
    override fun createBindingVariables(): BindingConfig {
        mAdapter = createAdapter()
        return BindingConfig(EpgLayoutIds.fragmentLayout, FlagIds.viewModel, mState).addExtraBinding(FlagIds.data, mAdapter).addExtraBinding(
            FlagIds.fragmentListener, ScrollTopHelper()
        ).addExtraBinding(FlagIds.listener, mActivityState)
    }

    private fun createAdapter(): GroupAdapter {
        val groupAdapter = GroupAdapter(mActivity)
        groupAdapter.setOnGroupClickListener(object : GroupAdapter.OnGroupClickListener {
            override fun onGroupSelected(id: String?) {
                val value = RootTemplateMapper.getValue(id)
                // Ids mapped to "live" open the live tab; any other value, null included, opens
                // category.
                val tabType = if (value == "live") "live" else "category"
                val innerTarget = InnerTarget(
                    mRootId = id,
                )
                val target = BaseTarget(mTargetType = tabType, mTarget = innerTarget)
                NavigationRouter.jumpToPage(requireContext(), target)
            }
        })
        groupAdapter.setOnLoadMoreClickListener(object : BaseBindingAdapter.OnLoadMoreClickListener {
            // Sends the same request as the scroll preload, for the current mPage.
            override fun onLoadMore() {
                //  Click on Load More to request the next
                mPreloadFlag = false
                mState.repository.loadGroupCards(mRootId.orEmpty(), mPage, SIZE)
                mAdapter.showLoading()
            }
        })
        return groupAdapter
    }

    /**
     * Acts only while the stored count is 0, and skips entirely when ActivityStack is non-empty.
     * The guide is built on the next global layout. If the user is logged in, the listener removes
     * itself without showing anything. During an interstitial it stays registered and tries again
     * on a later layout. After showing, the count becomes 1 and is persisted, so the guide appears
     * once.
     */
    private fun showGuideHistory() {
        if (mState.guideHistoryCount == 0) {
            if (ActivityStack.size() != 0) {
                LogUtils.logError(TAG, "current pop login view, so return")
                return
            }

            mGuideLayoutListener?.let { mBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // A layout pass after the fragment has left its activity finds no context to inflate with.
                    if (isAdded) {
                        val homeGuideLayout = LayoutInflater.from(context).inflate(LayoutIds.guideHomeLayout, mBinding?.root as ViewGroup?, false)
                        val meGuideLayout = LayoutInflater.from(context).inflate(LayoutIds.guideMeLayout, mBinding?.root as ViewGroup?, false)
                        if (UserSession.isLoggedIn()) {
                            LogUtils.logError(TAG, "current login, so return")
                            mBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            return
                        } else {
                            if (mActivityState.interstitialAdShowing.value == true) {
                                LogUtils.logError(TAG, "current show interstitial ad")
                                return
                            }

                        }
                        // With no view the listener stays registered and tries again on the next
                        // layout.
                        if (view != null) {
                            val guideBuilder = GuideBuilder(activity).setTag(GUIDE_HISTORY)
                            // Requires the hosting activity to be EPGActivity for the cast to
                            // succeed.
                            guideBuilder.addTarget((activity as EPGActivity).homeImageView, HomeGuideTarget(homeGuideLayout)).addTarget((activity as EPGActivity).meButton, MeGuideTarget(meGuideLayout))
                                .setShape(HighlightShape.RoundRect).enableAutoNext().showAllSteps()
                            PrefStore.putInt(GUIDE_HISTORY, ++mState.guideHistoryCount)
                            mBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }

                    }

                }
            }
            mGuideLayoutListener = listener
            mBinding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Bound as fragmentListener in createBindingVariables.
     */
    inner class ScrollTopHelper {
        fun scrollToTop() {
            mBinding?.scrollView?.resetScroll()
        }
    }

    /**
     * Looks inside the first row's nested RecyclerView at position 3 for poster layouts and 2
     * otherwise, the placeholder slots. It returns null when there are no groups or that item is
     * not laid out.
     */
    public fun findAdView(recyclerViewItemView: ConstraintLayout): CommonAdView? {
        val groups = mState.groups.value
        var adView: CommonAdView? = null
        if (!groups.isNullOrEmpty()) {
            if (groups[0]?.getLayout() == "poster") {
                val recyclerView = recyclerViewItemView.findViewById<RecyclerView>(ViewIds.posterRecyclerView)
                adView = recyclerView?.layoutManager?.findViewByPosition(3)?.findViewById(ViewIds.adView)
            } else {
                val recyclerView = recyclerViewItemView.findViewById<RecyclerView>(ViewIds.groupRecyclerView)
                adView = recyclerView?.layoutManager?.findViewByPosition(2)?.findViewById(ViewIds.adView)
            }
        }
        return adView
    }


}
