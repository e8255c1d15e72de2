/*
 * Lists paged search results in a vertical RecyclerView and asks the view model for the next page
 * as scrolling nears the end. A new search comes in through updateResults with isAddAtLast false,
 * which resets the duplicate-request guard, shows the empty state and returns to the top. Pages
 * fetched later come back through the result LiveData and are appended by the same method. Page
 * bookkeeping is shared by updateResults, loadPage, the scroll listener and the retry listener,
 * and errors put the adapter into its retry state.
 */
package com.drabevel.module_epg.page.search.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.common.base.BaseFragment
import com.drabevel.module_epg.page.search.bean.LiveBean
import com.drabevel.module_epg.page.search.bean.SearchLivesBean
import app.binding4.FragmentResultAllBinding
import app.series.ui.VerticalSpaceItemDecoration
import app.resids.FlagIds
import com.drabevel.module_epg.R
import app.search2.SearchResultAdapter
import app.search.SearchViewModel
import app.state.BindingConfig
import app.util2.LogUtils
import app.widgets.LoadMoreAdapter

class FragmentResultLive : BaseFragment() {
    /**
     * Set in initViews; updateResults reads it without a null check, so it must not run before
     * initViews.
     */
    private lateinit var mBinding: FragmentResultAllBinding
    private var mAdapter: SearchResultAdapter<LiveBean>? = null
    private lateinit var mState: SearchViewModel
    private var mLinearLayoutManager: LinearLayoutManager? = null

    private var mKeyWord: String = ""
    /**
     * Holds the page to fetch next once a response has been applied; stays at the returned page
     * when it was the last.
     */
    private var page: Int = 1
    /**
     * Guard against sending one page twice while scroll callbacks keep firing; reset to -1 for
     * each new search.
     */
    private var lastPage: Int = -1
    private var size: Int = 20
    private var total: Int = 100
    private var isPreLoad: Boolean = false

    override fun initViewModels() {
        mState = getFragmentViewModel(SearchViewModel::class.java)
    }

    override fun initViews() {
        // Reuse the page binding when present, otherwise inflate the layout directly
        mBinding = if (getBinding() != null) {
            getBinding() as FragmentResultAllBinding
        } else {
            val layout: View = LayoutInflater.from(context).inflate(R.layout.fragment_result_all, null)
            FragmentResultAllBinding.bind(layout)!!
        }
        mLinearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.layoutManager = mLinearLayoutManager
        mAdapter = SearchResultAdapter(requireContext(), 2)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(requireContext(), 5f, 5f))
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if ((mAdapter?.data as List<LiveBean?>).isEmpty()) return
                val itemCount = mAdapter?.data?.size ?: 0
                // Near the end of the list: load the next page or show the end marker
                if (itemCount - mLinearLayoutManager!!.findLastVisibleItemPosition() < size / 2) {
                    if (isPreLoad) {
                        mAdapter?.showLoading()
                        loadPage()
                    } else {
                        // When position 0 is still on screen the end marker is not shown.
                        if(mLinearLayoutManager!!.findFirstVisibleItemPosition() != 0)
                            mAdapter?.showEnd()
                    }
                }
            }
        })
        mAdapter?.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                // Resends the current page directly, without loadPage's duplicate check, so a
                // failed request can be retried.
                mState?.searchLives(mKeyWord, page, size)
            }
        })
    }

    override fun loadData() {

    }

    fun loadPage() {
        LogUtils.logDebug(TAG, "lastPage: $lastPage, page: $page")
        if (lastPage == page) return
        mState?.searchLives(mKeyWord, page, size)
        lastPage = page
    }

    fun updateResults(bean: SearchLivesBean?, keyword: String, isAddAtLast: Boolean = false) {
        page = bean?.page ?: 1
        size = bean?.size ?: 20
        total = bean?.total ?: 100
        mKeyWord = keyword
        mAdapter?.addItems(bean?.list, isAddAtLast)
        // Example: total 30, size 20: after page 1, 30 > 20, so page 2 is next. After page 2, 30 >
        // 40 is false, so isPreLoad ends.
        if (total > size * page) {
            isPreLoad = true
            page++
        } else {
            isPreLoad = false
        }
        // Only a fresh search reaches here; appended pages keep the scroll position and the guard.
        if (!isAddAtLast) {
            lastPage = -1
            mAdapter?.showEmpty()
            mBinding.recyclerView.scrollToPosition(0)
        }
    }

    override fun observeData() {
        mState.searchLivesResult.observe(this) { bean ->
            updateResults(bean, mKeyWord, true)
        }
        mState.searchLivesError.observe(this) {
            LogUtils.logError(TAG, "getLiveData error")
            mAdapter?.showRetry()
        }
    }

    override fun createBindingVariables(): BindingConfig {
        return BindingConfig(R.layout.fragment_result_all, FlagIds.viewModel, mState)
    }

    companion object {
        private val TAG = FragmentResultLive::class.java.simpleName
    }
}
