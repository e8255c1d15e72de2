/*
 * Shows a paged list of orders with pull-to-refresh, loading of further pages while scrolling, an
 * empty state, an error page and a back-to-top button. Every request goes through loadData, which
 * asks OrderListViewModel for the page at pageIndex. Results come back through the two values
 * observed in observeViewModel, which update pageIndex, hasMore and the adapter's footer. hasMore
 * is cleared at each request and set again only when a response shows more rows remain, so
 * scrolling cannot start a second request while one is pending.
 */
package com.drabevel.module_me.page.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AdConfigProvider
import app.me.order.OrderAdapter
import app.res.ResColorIds
import app.res.ResViewIds
import app.res.ResIf
import app.res.ResLayoutIds
import app.state.BaseActivity
import app.state.BindingConfig
import listeners.FooterListener
import listeners.HeaderListener
import app.util2.LogUtils
import app.util2.StatusBarUtils
import app.widgets.LoadMoreAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout
import com.drabevel.lib_ucenter.view.ErrorView
import com.drabevel.module_me.bean.OrderBean

/**
 * 订单记录页
 */
@Route(path = "/me/OrderListActivity")
class OrderListActivity : BaseActivity(), HeaderListener,
    FooterListener, ErrorView.ErrorViewListener {
    private val TAG = OrderListActivity::class.java.simpleName

    private var backView: View? = null
    private var backToTopView: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var loadingView: View? = null
    private var emptyView: RelativeLayout? = null
    private var errorView: ErrorView? = null

    private var layoutManager: LinearLayoutManager? = null
    private var adapter: OrderAdapter? = null
    /**
     * Only read here, when bindViews hands it to the adapter.
     */
    private var orderList = mutableListOf<OrderBean>()

    /**
     * Page the next request asks for, starting at 1; a response replaces it with its own page
     * number and adds one when more rows remain.
     */
    private var pageIndex = 1
    /**
     * True only after a response reports rows beyond the current page; the scroll listener calls
     * checkLoadMore only while it holds.
     */
    private var hasMore = false
    /**
     * Saved by loadData and passed to adapter.addItems when that request's rows arrive.
     */
    private var isRefresh = false
    /**
     * Rows per request; half of it, 25, is also the distance from the end at which checkLoadMore
     * fetches the next page.
     */
    private val pageSize = 50

    /**
     * Set in initViews, and getBindingConfig reads it, so a call before initViews would throw for
     * the uninitialized lateinit property.
     */
    private lateinit var mState: OrderListViewModel

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(
            ResLayoutIds.activityOrderList,
            ResIf.viewModel,
            mState
        )
    }

    override fun initViews() {
        mState = createViewModel(OrderListViewModel::class.java)
    }

    private fun observeViewModel() {
        mState.orderListData.observe(this) {
            LogUtils.logDebug(TAG, "requestData. getOrderList onSuccess")
            val orders = it.orderList
            // With 50 per page, page 2 of 120 gives 100 < 120, so hasMore turns true and pageIndex
            // becomes 3; page 3 then gives 150 >= 120 and the footer shows the end.
            pageIndex = it.page
            if (orders.size > 0) {
                adapter?.addItems(orders, isRefresh)
                if (pageIndex * pageSize >= it.total) {
                    this.hasMore = false
                    updateLoadMoreState(isFirstPage())
                } else {
                    this.hasMore = true
                    pageIndex += 1
                }
            } else {
                this.hasMore = false
                updateLoadMoreState(isFirstPage())
                LogUtils.logDebug(TAG, "requestData. mAdapter.invisibleStatus")
                swipeLayout?.setLoadingMore(false)
            }
            setLoadingVisible(false)
            // 数据加载完成
            if (adapter!!.data.size > 0) {
                hideEmpty()
                recyclerView?.visibility = View.VISIBLE
            } else {
                showEmpty()
                recyclerView?.visibility = View.GONE
            }
            stopRefreshing()
            showContent()
        }
        mState.errorData.observe(this) {
            LogUtils.logError(TAG, "requestData. getOrderList onFail : ${it.message}")
            hasMore = false
            // pageIndex still names the failed page here, since only a success changes it. Failing
            // on page 1 replaces the list with the error view and clears the rows; a later failure
            // shows a failed footer whose retry is wired in bindViews.
            if (isFirstPage()) {
                backToTopView?.visibility = View.GONE
                showError(1)
            } else {
                adapter?.showLoadFailed()
            }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showContent() {
        errorView?.visibility = View.GONE
        swipeLayout?.setLoadMoreEnabled(true)
    }

    private fun findViews() {
        bindViews()
        backView = findViewById(ResViewIds.backButton)
        backView?.setOnClickListener { finish() }
        backToTopView = findViewById(ResViewIds.backToTopButton)
        backToTopView?.setOnClickListener { backToTop() }

        loadingView = findViewById(ResViewIds.loadingLayout)
        emptyView = findViewById(ResViewIds.emptyLayout)
        errorView = findViewById(ResViewIds.errorView)
    }

    private fun isFirstPage(): Boolean {
        return pageIndex == 1
    }

    private fun showEmpty() {
        setLoadingVisible(false)
        emptyView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    private fun showError(errorType: Int) {
        setLoadingVisible(false)
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        errorView?.setErrorType(errorType)
        errorView?.setErrorViewClickListener(this)
        adapter?.clearOrders()
    }

    private fun checkLoadMore() {
        val last = layoutManager!!.findLastVisibleItemPosition()
        val items = adapter?.data
        // Loads once fewer than 25 rows remain past the last visible one: 50 rows with index 30
        // visible leaves 20 and triggers a request. Before bindViews sets layoutManager, the !!
        // would throw.
        if (items != null && items.isNotEmpty() && items.size - last < pageSize / 2) {
            loadData(true)
            adapter?.showLoading()
        }
    }

    fun bindViews() {
        swipeLayout = findViewById(ResViewIds.swipeToLoadLayout)
        recyclerView = findViewById(ResViewIds.recyclerView)

        // 下拉刷新
        swipeLayout?.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        adapter = OrderAdapter(this)
        adapter?.addItems(orderList, false)
        recyclerView?.adapter = adapter

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore) {
                    checkLoadMore()
                }
                // The back-to-top button appears once the first visible row is past index 5.
                val position = layoutManager!!.findFirstVisibleItemPosition()
                backToTopView?.visibility = if (position > 5) View.VISIBLE else View.GONE
            }
        })
        // Retry asks again for pageIndex, which still names the page that failed.
        adapter?.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                adapter?.showLoading()
                loadData(true)
            }
        })
    }

    fun hideEmpty() {
        emptyView?.visibility = View.GONE
    }

    fun stopRefreshing() {
        swipeLayout?.setRefreshing(false)
    }

    fun loadData(refresh: Boolean) {
        // Cleared before the request so further scroll events do not request again until the
        // response sets it.
        hasMore = false
        isRefresh = refresh
        mState.loadOrderList(pageIndex, pageSize)
    }

    fun backToTop() {
        if (adapter != null && recyclerView != null && layoutManager != null) {
            // With more than 10 rows and the view scrolled past row 10, it jumps to row 10 first,
            // so the smooth scroll to the top covers at most ten rows; posting lets the jump take
            // effect first.
            if (adapter!!.data!!.size > 10 && layoutManager!!.findFirstVisibleItemPosition() > 10) {
                recyclerView?.scrollToPosition(10)
            }
            recyclerView?.post { recyclerView?.smoothScrollToPosition(0) }
        }
    }

    fun updateLoadMoreState(isFirst: Boolean) {
        if (isFirst) {
            adapter!!.showEmpty()
        } else {
            adapter?.showEnd()
        }
    }

    fun showLoadMoreFooter() {
        adapter?.showLoading()
    }

    //---- 下拉刷新回调 ---//
    override fun onRefresh() {
        // Restarts from page 1; the response's page number then keeps pageIndex in step.
        pageIndex = 1
        loadData(false)
    }

    //----- 加载更多回调 ---//
    override fun onLoadMore() {
        showLoadMoreFooter()
    }

    //---- 错误页重新加载点击回调--//
    override fun onTypeClick(errorType: Int) {
        // Hides the error view and shows the loading view, then requests pageIndex again.
        showContent()
        setLoadingVisible(true)
        loadData(false)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(ResLayoutIds.activityOrderList)
        StatusBarUtils.setStatusBarStyle(this, ResColorIds.statusBarColor)
        // The views and adapter must exist before the observers are set up and the first request
        // goes out, since the callbacks reach them through the adapter and layout manager.
        findViews()
        observeViewModel()
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        pageIndex = 1
        swipeLayout?.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("order")
    }
}
