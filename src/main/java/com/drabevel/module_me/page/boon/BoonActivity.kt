/*
 * Shows a two-tab rewards screen, one list of prizes ("lucky") and one of exchanges, each on its
 * own page inside a view pager driven by a tab bar. Both lists page through BoonViewModel by
 * passing the id of the last item received and a page size of 20. LiveData observers handle
 * success and error for each list and update the adapter, the empty, error and footer views, and
 * the swipe layout. Scroll listeners request the next page near the end of a list and show or hide
 * the shared back-to-top button. currentPageType decides which list the shared refresh, footer and
 * back-to-top actions apply to.
 */
package com.drabevel.module_me.page.boon

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.ListDividerDecoration
import app.intent.NavigationRouter
import app.state.BaseActivity
import app.state.BindingConfig
import listeners.HeaderListener
import app.util2.LogUtils
import app.util2.ScreenUtils
import app.widgets.LoadMoreAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.drabevel.phone.R as CommonR
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.widget.HXRoundTextView
import com.drabevel.common.widget.MatchWImageView
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout
import com.drabevel.lib_ucenter.view.ErrorView
import com.drabevel.module_me.BR
import com.drabevel.module_me.R
import app.binding2.BoonBaseBinding as ActivityBoonBinding
import com.drabevel.module_me.widgets.HXViewPager
import app.live.ui.ViewListPagerAdapter

@Route(path = "/me/BoonActivity")
class BoonActivity : BaseActivity(), View.OnClickListener, HeaderListener,
    ErrorView.ErrorViewListener {

    companion object {
        const val TYPE_FIRST: Int = 1
        const val TYPE_SECOND: Int = 2
        const val TYPE_THIRD: Int = 3
        const val TYPE_FOURTH: Int = 4
    }

    /**
     * Created in initViews. getBindingConfig also reads it, so initViews has to run before the
     * binding is built, or reading this lateinit field throws.
     */
    private lateinit var mState: BoonViewModel

    private val TAG = BoonActivity::class.java.simpleName

    // Paging & state
    private var exchangeAdapter: RewardExchangeAdapter? = null
    private var luckyAdapter: RewardPrizeAdapter? = null

    private var luckyLayoutManager: LinearLayoutManager? = null
    private var exchangeLayoutManager: LinearLayoutManager? = null

    private var footerText: TextView? = null

    private var luckyEmptyLayout: RelativeLayout? = null
    private var exchangeEmptyLayout: RelativeLayout? = null
    // CTA buttons inside empty views
    private var luckyActionButton: HXRoundTextView? = null
    private var exchangeActionButton: HXRoundTextView? = null

    private var exchangeErrorView: ErrorView? = null
    private var luckyErrorView: ErrorView? = null
    private var luckySwipeLayout: SwipeToLoadLayout? = null
    private var exchangeSwipeLayout: SwipeToLoadLayout? = null

    // Load more flags
    private var luckyHasMore = false
    private var exchangeHasMore = false

    /**
     * Recorded by the scroll listeners whenever they toggle backToTopButton. Nothing else in this
     * class reads them.
     */
    private var showLuckyTop = false
    private var showExchangeTop = false


    private var boonBinding: ActivityBoonBinding? = null

    // Pagination flags
    private var luckyAppending = false
    private var exchangeAppending = false

    /**
     * Set by markDataComplete after every successful response. While true and not loading,
     * updateSwipeState hides that page's footer image.
     */
    private var luckyDataComplete = false
    private var exchangeDataComplete = false

    // Views for pager
    private var luckyPage: View? = null
    private var exchangePage: View? = null
    private var backButton: View? = null
    private var backToTopButton: ImageView? = null
    private var luckyFooter: View? = null
    private var exchangeFooter: View? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: HXViewPager? = null

    // Pager adapter
    private var pagerAdapter: ViewListPagerAdapter<View>? = null

    // State
    private var currentTab = 0

    // RecyclerViews
    private var luckyRecycler: RecyclerView? = null
    private var exchangeRecycler: RecyclerView? = null

    // Currently visible page type (lucky/exchange)
    private var currentPageType = "lucky"
    private val luckyPageType = "lucky"
    private val exchangePageType = "exchange"

    private var pageViews = mutableListOf<View>()

    // Store data state by tab type
    private var hasDataFlags = arrayOf(false, false)

    // Paging params
    private var luckyLastId = "0"
    private var exchangeLastId = "0"
    private val PAGE_SIZE = 20


    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(
            R.layout.activity_boon,
            BR.viewModel,
            mState
        )
    }

    override fun initViews() {
        mState = createViewModel(BoonViewModel::class.java)
    }

    /**
     * Pull-to-refresh handler for both swipe layouts. It resets only the visible list's cursor to
     * "0" and requests it with append false, so the response is treated as a first page.
     */
    override fun onRefresh() {
        if (luckyPageType == currentPageType) {
            luckyLastId = "0"
            requestForBoonLucky(false)
        } else {
            exchangeLastId = "0"
            requestForBoonExchange(false)
        }
    }

    /**
     * Handler for ErrorView clicks. It does nothing, so tapping an error view does not reload.
     */
    override fun onTypeClick(errorType: Int) {
    }

    /**
     * Routes clicks from the back button, the back-to-top button, the footer text and the two
     * empty-view action buttons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The empty-view buttons and the footer text all open the same inner page with page id
            // "sweepstake" through NavigationRouter.
            R.id.luckyActionButton, R.id.exchangeActionButton -> {
                val target = InnerTarget(mPageId = "sweepstake")

                NavigationRouter.jumpToPage(this, BaseTarget(mTarget = target, mTargetType = "page"))
            }
            
            R.id.footerText -> {
                val target = InnerTarget(mPageId = "sweepstake")

                NavigationRouter.jumpToPage(this, BaseTarget(mTarget = target, mTargetType = "page"))
            }

            R.id.backButton -> {
                finish()
            }
            // Targets the visible list. With more than 10 items and the first visible position
            // past 10, it first jumps to position 10, then smooth-scrolls to 0 in a posted
            // runnable, so the animation covers at most about 10 rows. For example, from position
            // 150 it jumps to 10 and animates from there.
            R.id.backToTopButton -> {
                if (currentPageType == luckyPageType) {
                    if (luckyAdapter?.getData()?.size!! > 10) {
                        val first = luckyLayoutManager?.findFirstVisibleItemPosition()!!
                        if (first > 10) luckyRecycler?.scrollToPosition(10)
                    }
                    luckyRecycler?.run {
                        post { luckyRecycler?.smoothScrollToPosition(0) }
                    }
                } else if (currentPageType == exchangePageType) {
                    if (exchangeAdapter?.getData()?.size!! > 10) {
                        val first = exchangeLayoutManager?.findFirstVisibleItemPosition()!!
                        if (first > 10) exchangeRecycler?.scrollToPosition(10)
                    }
                    exchangeRecycler?.run {
                        post { exchangeRecycler?.smoothScrollToPosition(0) }
                    }
                }
            }
        }
    }

    /**
     * Requests the next page of prizes from the current cursor. append is false for the first load
     * and for refresh, and true for scroll, retry and later pages.
     */
    private fun requestForBoonLucky(append: Boolean) {
        luckyHasMore = false
        luckyAppending = append
        mState.loadRewardPrizes(luckyLastId, PAGE_SIZE)
    }

    /**
     * Exchange counterpart of requestForBoonLucky. It clears exchangeHasMore, records the append
     * mode and loads from exchangeLastId.
     */
    fun requestForBoonExchange(append: Boolean) {
        exchangeHasMore = false
        exchangeAppending = append
        mState.loadRewardExchanges(exchangeLastId, PAGE_SIZE)
    }

    /**
     * Treats the TabLayout's first child as the LinearLayout strip holding the tab views. It
     * centres the tabs, lets each tab wrap its content with no minimum width, and gives the first
     * tab a 12dp right margin and every other tab a 12dp left margin. With two tabs that leaves a
     * 24dp gap between them.
     */
    private fun setupTabLayout(tabs: TabLayout) {
        val tabStrip = tabs.getChildAt(0) as LinearLayout
        tabStrip.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        for (i in 0 until tabStrip.childCount) {
            val tab = tabStrip.getChildAt(i)

            tab.minimumWidth = 0

            tab.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            val layoutParams = tab.layoutParams as LinearLayout.LayoutParams

            if (i == 0) {
                layoutParams.setMargins(0, 0, ScreenUtils.dp2px(this, 12f), 0)
            } else {
                layoutParams.setMargins(ScreenUtils.dp2px(this, 12f), 0, 0, 0)
            }

            tab.setLayoutParams(layoutParams)
            tab.invalidate()
        }
    }

    /**
     * Triggers an append request when fewer than PAGE_SIZE / 2 (10) items lie beyond the last
     * visible position. For example, with 40 items and last visible position 31, 40 − 31 = 9 is
     * below 10, so it loads. At position 30 the difference is exactly 10, so it does not. It
     * returns without loading when the list is empty.
     */
    private fun loadMoreIfNeeded() {
        if (currentPageType == luckyPageType) {
            val lastVisible = luckyLayoutManager!!.findLastVisibleItemPosition()
            val d = luckyAdapter!!.getData()
            if (d.size > 0 && d.size - lastVisible < (PAGE_SIZE / 2)) {
                requestForBoonLucky(true)
                // The adapter's loading row is shown right after the request starts. The observer
                // later replaces it with the end, empty or retry state.
                luckyAdapter!!.showLoading()
            }
        } else {
            val lastVisible = exchangeLayoutManager!!.findLastVisibleItemPosition()
            val d = exchangeAdapter!!.getData()
            if (d.size > 0 && d.size - lastVisible < (PAGE_SIZE / 2)) {
                requestForBoonExchange(true)
                exchangeAdapter!!.showLoading()
            }
        }
    }

    /**
     * Rebuilds the two tabs from the item_boon_tab layout with 15sp titles, lucky first and
     * exchange second. This order is what ties tab positions 0 and 1 to hasDataFlags and to the
     * page order in pageViews. setupTabLayout then runs on the newly added tab views.
     */
    private fun setupTabs() {
        tabLayout!!.removeAllTabs()
        var tabItemView = LayoutInflater.from(this).inflate(R.layout.item_boon_tab, null)
        var tabTitle = tabItemView.findViewById<TextView>(R.id.tabTitle)
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tabTitle.text = resources.getString(R.string.boon_lucky)

        tabLayout!!.addTab(tabLayout!!.newTab().setCustomView(tabItemView))

        tabItemView = LayoutInflater.from(this).inflate(R.layout.item_boon_tab, null)
        tabTitle = tabItemView.findViewById(R.id.tabTitle)
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tabTitle.text = resources.getString(R.string.boon_exchange)
        tabLayout!!.addTab(tabLayout!!.newTab().setCustomView(tabItemView))

        setupTabLayout(tabLayout!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Cast to the screen's generated binding type. The cast requires BaseActivity to have
        // created `binding` during super.onCreate.
        boonBinding = binding as ActivityBoonBinding

        // Views and adapters must exist before the observers run, because the observers use
        // adapters with `!!` and touch the page views. Both lists are requested before observing;
        // because LiveData keeps its latest value, a result that arrives early is still delivered
        // once the observer is registered.
        initPageViews()
        loadInitialData()
        observeViewModel()
    }
    
    /**
     * Shows the shared footer text only when the list on the visible tab last returned data.
     * onTabSelected applies the same rule on tab switches.
     */
    private fun updateFooterVisibility() {
        if (currentPageType == luckyPageType) {
            footerText?.visibility = if (hasDataFlags[0]) View.VISIBLE else View.GONE
        } else {
            footerText?.visibility = if (hasDataFlags[1]) View.VISIBLE else View.GONE
        }
    }
    
    /**
     * Used only when a first page fails. It stops the refresh spinner, re-enables pull-to-refresh,
     * clears the list and shows that page's error view with this activity as its listener.
     */
    private fun showError(errorType: Int, pageType: String) {
        stopRefreshing(pageType)
        updateSwipeState(false, pageType)
        if (luckyPageType == pageType) {
            luckyErrorView?.visibility = View.VISIBLE
            luckyErrorView?.setErrorType(errorType)
            luckyErrorView?.setErrorViewClickListener(this)
            luckyAdapter?.clearItems()
        } else {
            exchangeErrorView?.visibility = View.VISIBLE
            exchangeErrorView?.setErrorType(errorType)
            exchangeErrorView?.setErrorViewClickListener(this)
            exchangeAdapter?.clearItems()
        }
    }
    
    /**
     * Any value other than luckyPageType, null included, marks the exchange list.
     */
    private fun markDataComplete(pageType: String?) {
        if (luckyPageType == pageType) {
            luckyDataComplete = true
        } else {
            exchangeDataComplete = true
        }
    }
    
    /**
     * While loading, pull-to-refresh is disabled and the page's footer image is shown. When
     * loading ends, refresh is enabled again and the footer stays visible only if the list is not
     * marked complete. As in markDataComplete, any pageType other than lucky selects the exchange
     * views.
     */
    private fun updateSwipeState(isLoading: Boolean, pageType: String?) {
        if (luckyPageType == pageType) {
            luckySwipeLayout?.setRefreshEnabled(!isLoading)
            if (isLoading) {
                luckyFooter?.visibility = View.VISIBLE
            } else {
                if (luckyDataComplete) {
                    luckyFooter?.visibility = View.GONE
                } else {
                    luckyFooter?.visibility = View.VISIBLE
                }
            }
        } else {
            exchangeSwipeLayout?.setRefreshEnabled(!isLoading)
            if (isLoading) {
                exchangeFooter?.visibility = View.VISIBLE
            } else {
                if (exchangeDataComplete) {
                    exchangeFooter?.visibility = View.GONE
                } else {
                    exchangeFooter?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Finds and wires every view for both pages, inflating each page layout separately. Because of
     * that, the shared ids swipeLayout, emptyLayout and recyclerView resolve within their own
     * page. The pages are then handed to the pager in order lucky, exchange.
     */
    private fun initPageViews() {
        // Find top bar views
        backButton = findViewById(R.id.backButton)
        backButton?.setOnClickListener(this)
        backToTopButton = findViewById(R.id.backToTopButton)
        backToTopButton?.setOnClickListener(this)
        footerText = findViewById(R.id.footerText)
        footerText?.setOnClickListener(this)

        // Inflate pages
        luckyPage = View.inflate(this, R.layout.layout_boon_lucky, null)
        exchangePage = View.inflate(this, R.layout.layout_boon_exchange, null)

        luckySwipeLayout = luckyPage?.findViewById(R.id.swipeLayout)
        luckySwipeLayout?.setOnRefreshListener(this)
        exchangeSwipeLayout = exchangePage?.findViewById(R.id.swipeLayout)
        exchangeSwipeLayout?.setOnRefreshListener(this)

        // Footers
        val luckyFooterView =
            luckyPage?.findViewById<MatchWImageView>(R.id.luckyFooter)
        luckyFooter = luckyFooterView
        val exchangeFooterView =
            exchangePage?.findViewById<MatchWImageView>(R.id.exchangeFooter)
        exchangeFooter = exchangeFooterView

        // Only the lucky page starts in the loading state, with refresh disabled and its footer
        // shown. The exchange page keeps its layout defaults until its first response.
        updateSwipeState(true, luckyPageType)

        // Empty + Error
        luckyEmptyLayout = luckyPage?.findViewById(R.id.emptyLayout)

        // Jump button inside empty view opens the sweepstake page
        luckyActionButton = luckyEmptyLayout?.findViewById(R.id.luckyActionButton)
        luckyActionButton?.setOnClickListener(this)

        exchangeEmptyLayout = exchangePage?.findViewById(R.id.emptyLayout)
        exchangeActionButton = exchangeEmptyLayout?.findViewById(R.id.exchangeActionButton)
        exchangeActionButton?.setOnClickListener(this)

        luckyErrorView = luckyPage?.findViewById(R.id.luckyErrorView)
        exchangeErrorView = exchangePage?.findViewById(R.id.exchangeErrorView)

        // Recyclers
        luckyRecycler = luckyPage?.findViewById(R.id.recyclerView)
        exchangeRecycler = exchangePage?.findViewById<RecyclerView>(R.id.recyclerView)

        // Layout managers
        luckyLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        exchangeLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // Set layout manager for lucky recycler
        luckyRecycler?.layoutManager = luckyLayoutManager

        // Scroll listener for lucky recycler: load more and back-to-top button
        luckyRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (luckyHasMore && currentPageType == luckyPageType) loadMoreIfNeeded()
                if (luckyAdapter!!.getData().size > 0) {
                    val item = (recyclerView.getLayoutManager())!!.findViewByPosition(1)
                    backToTopButton!!.visibility = if ((item == null)) View.VISIBLE else View.GONE
                    showLuckyTop = (item == null)
                } else {
                    backToTopButton!!.visibility = View.GONE
                    showLuckyTop = false
                }
            }
        })

        // Adapters
        luckyAdapter = RewardPrizeAdapter(this)
        // A retry row appears only after a later page fails. Tapping it shows loading again and
        // repeats the append request from the unchanged cursor.
        luckyAdapter!!.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                if (null != luckyAdapter) luckyAdapter!!.showLoading()
                requestForBoonLucky(true)
            }
        })
        luckyRecycler?.adapter = luckyAdapter

        // Set layout manager for exchange recycler
        exchangeRecycler?.layoutManager = exchangeLayoutManager

        // Scroll listener for exchange recycler: load more and back-to-top button
        exchangeRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (exchangeHasMore && currentPageType == exchangePageType) loadMoreIfNeeded()
                if (exchangeAdapter!!.getData().size > 0) {
                    val item = (recyclerView.getLayoutManager())!!.findViewByPosition(1)
                    backToTopButton!!.visibility = if ((item == null)) View.VISIBLE else View.GONE
                    showExchangeTop = (item == null)
                } else {
                    backToTopButton!!.visibility = View.GONE
                    showExchangeTop = false
                }
            }
        })

        exchangeAdapter = RewardExchangeAdapter(this)
        exchangeAdapter!!.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                if (null != exchangeAdapter) exchangeAdapter!!.showLoading()
                requestForBoonExchange(true)
            }
        })
        exchangeRecycler?.adapter = exchangeAdapter

        // Divider for both lists
        val divider = ListDividerDecoration(this)
        divider.setColor(resources.getColor(CommonR.color.divider)).setSize(
            ScreenUtils.dp2px(
                this,
                1f
            )
        )

        luckyRecycler?.addItemDecoration(divider)
        exchangeRecycler?.addItemDecoration(divider)

        // Tab + ViewPager
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        pageViews = mutableListOf<View>()
        pageViews.add(luckyPage!!)
        pageViews.add(exchangePage!!)
        pagerAdapter = ViewListPagerAdapter<View>()
        pagerAdapter!!.setItems(pageViews)
        pagerAdapter!!.notifyDataSetChanged()

        // Setup tabs manually
        setupTabs()

        // Tab selection
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTab = tab.getPosition()

                viewPager!!.setCurrentItem(tab.getPosition(), true)
                if (currentTab == 0) currentPageType = luckyPageType
                else currentPageType = exchangePageType

                if (hasDataFlags[tab.getPosition()]) {
                    footerText?.visibility = View.VISIBLE
                } else {
                    footerText?.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        viewPager!!.setAdapter(pagerAdapter)
        viewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

    }

    /**
     * Starts the first page of both lists at once, each with cursor "0" and no appending.
     */
    private fun loadInitialData() {
        requestForBoonLucky(false)
        requestForBoonExchange(false)
    }

    /**
     * True while the list's cursor is still "0", meaning no non-empty response has arrived since
     * start or the last refresh. Any pageType other than lucky checks the exchange cursor.
     */
    private fun isFirstPage(pageType: String?): Boolean {
        return if (luckyPageType == pageType) luckyLastId == "0" else exchangeLastId == "0"
    }

    fun stopRefreshing(pageType: String) {
        if (luckyPageType == pageType) {
            if (null != luckySwipeLayout) {
                luckySwipeLayout!!.setRefreshing(false)
            }
        } else {
            if (null != exchangeSwipeLayout) {
                exchangeSwipeLayout!!.setRefreshing(false)
            }
        }
    }

    private fun observeViewModel() {

        // Receives each page of prizes. The full-page check, the empty or end state and
        // isFirstPage all run before luckyLastId advances, so the check still refers to the
        // request that produced this list. For example, a first response of 20 items sets hasMore
        // and moves the cursor, while 7 items on a first page calls showEmpty on the adapter.
        mState.rewardPrizes.observe(this) { list ->
            LogUtils.logDebug(TAG, "mRewardListData onSuccess")
            if (list.isNotEmpty()) {
                luckyAdapter?.addItems(list, luckyAppending)
                if (list.size < PAGE_SIZE) {
                    luckyHasMore = false
                    if (isFirstPage(luckyPageType)) {
                        luckyAdapter?.showEmpty()
                    } else {
                        luckyAdapter?.showEnd()
                    }
                    LogUtils.logDebug(
                        TAG,
                        "requestForBoonLucky. mBoonAdapterLucky.dataComplete"
                    )
                } else {
                    luckyHasMore = true
                }

                // The last element may be null, and so may its id. Either way the cursor becomes
                // "-1", which no longer counts as a first page.
                val lastItem = list[list.size - 1]
                luckyLastId = lastItem?.id ?: "-1"


                hasDataFlags[0] = true

            } else {
                luckyHasMore = false
                if (isFirstPage(luckyPageType)) {
                    luckyAdapter?.showEmpty()
                } else {
                    luckyAdapter?.showEnd()
                }
                LogUtils.logDebug(TAG, "requestForBoonLucky. mBoonAdapterLucky.dataComplete")
                luckySwipeLayout?.setLoadingMore(false)

                hasDataFlags[0] = false

            }

            // The empty layout and the list swap visibility based on the adapter's total item
            // count, not on this response alone.
            if (luckyAdapter!!.getData().size > 0) {
                luckyEmptyLayout?.visibility = View.GONE
                luckyRecycler?.visibility = View.VISIBLE
            } else {
                luckyEmptyLayout?.visibility = View.VISIBLE
                luckyRecycler?.visibility = View.GONE
            }
            
            // Update footer visibility after data is loaded
            updateFooterVisibility()

            // The order matters: the list is marked complete before the swipe state is updated, so
            // the footer image is hidden after each successful response, and only then is the
            // spinner stopped.
            markDataComplete(luckyPageType)
            updateSwipeState(false, luckyPageType)
            stopRefreshing(luckyPageType)
            luckyErrorView?.visibility = View.GONE
        }

        // A failure stops further scroll loads. On the first page it hides back-to-top and
        // replaces the list with the error view (type 1). On later pages it keeps the loaded items
        // and shows the adapter's retry row.
        mState.rewardPrizesError.observe(this) { error ->
            LogUtils.logError(TAG, "mRewardListFail onFail : ${error.message}")
            luckyHasMore = false
            if (isFirstPage(luckyPageType)) {
                backToTopButton?.visibility = View.GONE
                showError(1, luckyPageType)
            } else {
                luckyAdapter?.showRetry()
            }
        }


        // Exchange counterpart of the prize observer, with the same page-size test, cursor update,
        // hasDataFlags[1] flag and view switching.
        mState.rewardExchanges.observe(this) { list ->
            LogUtils.logDebug(TAG, "mExchangeListData onSuccess")
            if (list.size > 0) {
                exchangeAdapter?.addItems(list, exchangeAppending)
                if (list.size < PAGE_SIZE) {
                    exchangeHasMore = false
                    if (isFirstPage(exchangePageType)) {
                        exchangeAdapter?.showEmpty()
                    } else {
                        exchangeAdapter?.showEnd()
                    }
                    LogUtils.logDebug(
                        TAG,
                        "requestForBoonExchange. mBoonAdapterExchange.dataComplete"
                    )
                } else {
                    exchangeHasMore = true
                }

                val lastItem = list[list.size - 1]
                exchangeLastId = lastItem?.id ?: "-1"


                hasDataFlags[1] = true

            } else {
                exchangeHasMore = false
                if (isFirstPage(exchangePageType)) {
                    exchangeAdapter?.showEmpty()
                } else {
                    exchangeAdapter?.showEnd()
                }
                LogUtils.logDebug(TAG, "requestForBoonExchange. mBoonAdapterExchange.dataComplete")
                exchangeSwipeLayout?.setLoadingMore(false)

                hasDataFlags[1] = false

            }

            if (exchangeAdapter!!.getData().size > 0) {
                exchangeEmptyLayout?.visibility = View.GONE
                exchangeRecycler?.visibility = View.VISIBLE
            } else {
                exchangeEmptyLayout?.visibility = View.VISIBLE
                exchangeRecycler?.visibility = View.GONE
            }
            
            // Update footer visibility after data is loaded
            updateFooterVisibility()

            markDataComplete(exchangePageType)
            updateSwipeState(false, exchangePageType)
            stopRefreshing(exchangePageType)
            exchangeErrorView?.visibility = View.GONE
        }

        // Exchange counterpart of the prize error handler: showError on a first-page failure,
        // otherwise the retry row.
        mState.rewardExchangesError.observe(this) { error ->
            LogUtils.logError(TAG, "mExchangeListFail onFail : ${error.message}")
            exchangeHasMore = false
            if (isFirstPage(exchangePageType)) {
                backToTopButton?.visibility = View.GONE
                showError(1, exchangePageType)
            } else {
                exchangeAdapter?.showRetry()
            }
        }

    }
}
