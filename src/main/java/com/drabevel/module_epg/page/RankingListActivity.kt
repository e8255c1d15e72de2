/*
 * Shows a ranked list of popular search targets under an ad banner, fetching the list through a
 * view model and switching between loading, content and empty states. onCreate sets the layout,
 * finds the views, builds the adapter over a shared mutable list, sends the request and then
 * registers observers on the view model's result and error LiveData. The result observer refills
 * that same list in place and notifies the adapter. Tapping an entry records the play-count source
 * and navigates to the entry's target, while the back control finishes the activity.
 */
package com.drabevel.module_epg.page

import app.tracking.AdConfigProvider
import ads2.AdDisplayManager
import ads.listener.PairAdCallback
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalrirex.ZalriRex
import app.epg.adapter.TopSearchAdapter
import app.intent.NavigationRouter
import app.search.SearchViewModel
import app.state.BaseActivity
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.dp2px
import app.util2.StatusBarUtils
import app.decoration.ListDividerDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.bean.BaseTarget
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import com.drabevel.lib_ucenter.view.ErrorView
import app.resids.FlagIds
import com.drabevel.module_epg.R
import com.drabevel.module_epg.bean.TopSearchBean

@Route(path = "/epg/RankingListActivity")
class RankingListActivity : BaseActivity(), View.OnClickListener,
    TopSearchAdapter.OnTargetClickListener {
    private var scrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var adView: CommonAdView? = null
    private var adapter: TopSearchAdapter? = null
    private var errorView: ErrorView? = null
    private var emptyView: RelativeLayout? = null
    private lateinit var mState:SearchViewModel
    private val TAG = RankingListActivity::class.java.simpleName
    private var backButton: ImageView? = null
    private var loadingView:RelativeLayout? =null
    /**
     * The adapter receives this exact instance in setupViews, and the result observer clears and
     * refills it in place, so assigning a new list here would leave the adapter showing stale
     * rows.
     */
    private var topSearchList: MutableList<TopSearchBean?> = mutableListOf()

    // Reports Google ad events shown on this page to the statistics service.
    private class AdEventListener : PairAdCallback {
        // Builds a GoogleAdEvent carrying the provider's current top page name, the image ad type,
        // the ad unit and the action, then sends it serialized as JSON.
        override fun onAdEvent(adUnitId: String, actionType: String) {
            val adEvent = GoogleAdEvent()
            adEvent.eventName = "googleAdEvent"
            adEvent.pageName = AdConfigProvider.getTopPageName()

            val content = GoogleAdEvent.Content()
            content.type = ZalriRex.imageType
            content.adUnit = adUnitId
            content.action = actionType

            adEvent.content = content
            AdEventSender.sendEvent(adEvent.toJson())
        }
    }

    /**
     * Reads mState, so initViews must have assigned it first, because reading an unassigned
     * lateinit property throws.
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_ranking_list_epg, FlagIds.viewModel, mState)
    }

    override fun initViews() {
        mState=createViewModel(SearchViewModel::class.java)
    }

    private fun setupViews() {
        backButton = findViewById(R.id.top_nav)
        scrollView = findViewById(R.id.hot_search_scroll_view)
        recyclerView = findViewById(R.id.rank_list)
        adView = findViewById(R.id.activity_ranking_list_ad_view)

        // The !! throws if the layout has no view with this id.
        AdDisplayManager.instance
            .showAdViewSimple(
                this,
                adView!!,
                ZalriRex.detailImagePath,
                AdEventListener()
            )

        // The list sits inside the NestedScrollView, so disabling its own nested scrolling lets
        // the outer view handle scrolling.
        recyclerView?.setNestedScrollingEnabled(false)
        val layoutManager = LinearLayoutManager(this)
        recyclerView?.setLayoutManager(layoutManager)
        adapter = TopSearchAdapter(this)
        adapter?.setClickListener(this)
        adapter?.setRankList(topSearchList)

        val itemDecoration = ListDividerDecoration(this)
        itemDecoration.setColor(resources.getColor(app.res.R.color.search_frm_color5))
            .setSize(dp2px(this, 1f))
        recyclerView?.addItemDecoration(itemDecoration)

        recyclerView?.setAdapter(adapter)
        errorView = findViewById(R.id.ranking_error_view)
        emptyView = findViewById(R.id.ranking_list_empty)
        loadingView = findViewById(R.id.ranking_list_loading)
    }

    private fun loadData() {
        requestData()

    }

    override fun onResume() {
        AdConfigProvider.addPage("topList")
        super.onResume()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.top_nav -> finish()
        }
    }

    private fun bindClickListeners() {
        backButton?.setOnClickListener(this)
    }

    private fun observeData() {
        mState.topSearchResult.observe(this, Observer {
            LogUtils.instance.logDebug(TAG, "mTopSearchData success")
            // A null list gives a null size, which is outside the range, so a null list and an
            // empty one both reach showEmptyView. For example, size 0 shows the empty view and
            // size 3 replaces the rows.
            if (it.list?.size in 1..Int.MAX_VALUE) {
                topSearchList.clear()
                topSearchList.addAll(it.list!!)
                adapter?.notifyDataSetChanged()
                setLoadingVisible(false)
            } else {
                showEmptyView()
            }
        })
        // Any error shows the empty view, and the error view stays hidden.
        mState.topSearchError.observe(this, Observer{
            LogUtils.instance.logError(TAG, "mTopSearchDataFail fail")
            showEmptyView()
        })
    }

    override fun onTargetClick(target: BaseTarget) {
        // The source is set before navigating so the next screen reads "popular".
        PlayCountManager.source = "popular"
        NavigationRouter.instance.jumpToPage(this, target)
    }

    fun showEmptyView() {
        setLoadingVisible(false)
        emptyView?.setVisibility(View.VISIBLE)
        errorView?.setVisibility(View.GONE)
    }

    /**
     * The apply block runs only when loadingView is non-null, which means the inner null check
     * always passes.
     */
    private fun setLoadingVisible(b: Boolean) {
        loadingView?.apply {
            if (this != null) {
                visibility = if (b) View.VISIBLE else View.GONE
            }
        }
    }

    fun requestData() {
        mState.topSearchWords()
    }

    /**
     * Shows the loading view, hides the error view and requests again. The outcome arrives through
     * the observers registered in observeData.
     */
    fun onRetry(code: Int) {
        showContent()
        requestData()
    }
    private fun showContent() {
        setLoadingVisible(true)
        errorView?.setVisibility(View.GONE)
    }

    /**
     * setupViews has to run before the observers fire, because they update the adapter and the
     * state views it assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ranking_list_epg)
        StatusBarUtils.setStatusBarStyle(this, app.res.R.color.common_bg_color)
        setupViews()
        loadData()
        bindClickListeners()
        observeData()
    }
}
