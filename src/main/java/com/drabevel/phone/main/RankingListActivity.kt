/*
 * Shows a ranked list fetched through ApiClient as a SearchResult, switching between a
 * placeholder, the list, an empty view and a network error view. onCreate inflates the layout,
 * wires the RecyclerView in initViews, starts the request, then sets the back button listener. A
 * non-empty result replaces rankingList and hides the placeholder. An empty result or a failure
 * while online shows the empty view, while no connection shows the error view, whose retry action
 * hides it and requests again. Each onResume starts a timer that onPause reports as a browse event
 * for the page.
 */
package com.drabevel.phone.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.phone.R
import com.drabevel.phone.data.bean.DFResponse
import com.drabevel.phone.data.bean.DFTarget
import com.drabevel.phone.data.bean.FailBean
import com.drabevel.phone.network.ApiClient
import com.drabevel.phone.report.EventReporter
import com.drabevel.phone.report.trace.PageTracker
import com.drabevel.phone.base.mvp.BaseActivity
import com.drabevel.phone.base.mvp.BasePresenter
import com.drabevel.phone.main.view.adapter.RankingAdapter
import com.drabevel.phone.search.bean.SearchResult
import com.drabevel.phone.statistics.bean.BrowseEvent
import com.drabevel.phone.ui.widget.DFErrorView
import com.drabevel.phone.util.ActivityNavigator
import com.drabevel.phone.util.Logger
import com.drabevel.phone.util.NetworkUtil
import com.drabevel.phone.util.StatusBarUtil

class RankingListActivity : BaseActivity<BasePresenter<*>>(), DFErrorView.ErrorViewClickListener,
    View.OnClickListener, RankingAdapter.OnItemClickListener {
    private val tag = "RankingListActivity"
    private var startTime: Long = 0
    /**
     * Refilled in place on each successful non-empty load, after which the adapter is notified.
     */
    private var rankingList: MutableList<SearchResult.ListBean> = ArrayList()

    //controls
    private var backButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RankingAdapter? = null
    private var errorView: DFErrorView? = null
    private var emptyView: RelativeLayout? = null
    /**
     * Visible while waiting for data; hidden once a non-empty list, the empty view or the error
     * view is shown.
     */
    private var placeholderView: RelativeLayout? = null
    private fun hideError() {
        togglePlaceholder(true)
        errorView?.visibility = View.GONE
    }

    private fun requestHotWords() {
        // Without a connection no request is made and error type 0 is shown directly.
        if (!NetworkUtil.isConnected()) {
            showError(0)
            //展示网络错误
            return
        }
        ApiClient.getInstance()
            .request(SearchResult::class.java, object : ApiClient.ApiCallback {
                override fun onSuccess(o: Any?) {
                    Logger.log(tag, "requestHotWords onSuccess :${o!!}")
                    // A response of any other type changes nothing and leaves the placeholder in
                    // place.
                    if (o is DFResponse<*>) {
                        val dataResult = o.getResult() as SearchResult
                        val dataList = dataResult.list
                        // Null and empty lists both count as empty; only a non-empty list replaces
                        // the current contents.
                        if (dataList != null && dataList.size > 0) {
                            rankingList.clear()
                            rankingList.addAll(dataResult.list)
                            adapter?.notifyDataSetChanged()
                            togglePlaceholder(false)
                        } else {
                            showEmpty()
                            //展示空数据
                        }
                    }
                }

                override fun onFail(bean: FailBean?) {
                    // Connectivity is checked again at failure time to choose between the empty
                    // view and the network error view.
                    if (NetworkUtil.isConnected()) {
                        showEmpty()
                        //展示空数据
                    } else {
                        showError(0)
                        //展示网络错误
                    }
                }
            })
    }

    private fun showEmpty() {
        togglePlaceholder(false)
        emptyView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    private fun togglePlaceholder(visible: Boolean) {
        if (placeholderView != null) {
            placeholderView!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun loadData() {
        requestHotWords()
    }

    fun initViews() {
        backButton = findViewById(R.id.back_ranking_list)
        val rankingListRoot: NestedScrollView? = findViewById(R.id.sv_ranking)
        recyclerView = findViewById(R.id.rv_ranking)
        recyclerView?.setNestedScrollingEnabled(false)
        val lm = LinearLayoutManager(this)
        recyclerView?.setLayoutManager(lm)
        adapter = RankingAdapter(this)
        adapter?.setListener(this)
        adapter?.setData(rankingList)
        recyclerView?.setAdapter(adapter)
        errorView = findViewById(R.id.ranking_list_errorview)
        emptyView = findViewById(R.id.ranking_list_emptyview)
        placeholderView = findViewById(R.id.ranking_list_placeholder)
    }

    fun bindListeners() {
        if (backButton != null) {
            backButton!!.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_ranking_list -> finish()
            else -> {
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_ranking_list)
        StatusBarUtil.setColor(this, resources.getColor(R.color.white))
        initViews()
        loadData()
        bindListeners()
    }

    override fun onPause() {
        super.onPause()
        val browseEvent = BrowseEvent()
        // startTime comes from the latest onResume, so each resume-to-pause span produces one
        // report.
        browseEvent.openTime = startTime
        browseEvent.setCloseTime(System.currentTimeMillis())
        // Duration is in whole seconds with a floor of 1. For example, 800 ms gives 0, which is
        // raised to 1, and 65400 ms gives 65. Close time and duration each read the clock
        // separately.
        browseEvent.setDuration(if ((System.currentTimeMillis() - startTime) / 1000 < 1) 1 else ((System.currentTimeMillis() - startTime) / 1000).toInt())
        browseEvent.setPageName("topList")
        EventReporter.getInstance().report(browseEvent.toJson(), mPageTraceId)
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        PageTracker.setPageName("topList")
        PageTracker.setPageTraceId(mPageTraceId)
    }

    override fun onItemClick(target: DFTarget?) {
        ActivityNavigator.navigate(this, target)
    }

    override fun onErrorAction(errorType: Int) {
        // The error type is ignored; retry shows the placeholder again, then repeats the same
        // connectivity check and request.
        hideError()
        requestHotWords()
    }

    private fun showError(errorType: Int) {
        togglePlaceholder(false)
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        // The activity registers itself as retry listener each time an error is shown.
        errorView?.setErrorType(errorType)
        errorView?.setErrorViewClickListener(this)
    }
}
