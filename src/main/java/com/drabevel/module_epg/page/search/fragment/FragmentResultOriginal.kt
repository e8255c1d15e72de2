/*
 * Shows paged search results for originals in a vertical list and loads later pages on scroll. A
 * caller passes the first result to updateResults with newLoad false, which resets paging.
 * Scrolling near the end calls loadNextPage, whose searchOriginals response returns through the
 * observer to onSearchSuccess and then updateResults with newLoad true. The fields page, size,
 * total, lastPage and isPreLoad carry the paging state between these calls. initViewModels must
 * set mState before observeData or createBindingVariables, and initViews must set mBinding before
 * updateResults.
 */
package com.drabevel.module_epg.page.search.fragment

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.FragmentResultAllBinding
import app.resids.LayoutIds
import app.resids.FlagIds
import app.search.SearchViewModel
import app.search2.SearchResultAdapter
import app.series.ui.VerticalSpaceItemDecoration
import app.state.BindingConfig
import app.util2.LogUtils
import app.widgets.LoadMoreAdapter
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.network.ErrorResponse
import com.drabevel.module_epg.page.search.bean.OriginalBean
import com.drabevel.module_epg.page.search.bean.SearchOriginalsBean

class FragmentResultOriginal : BaseFragment() {
    
    companion object {
        private val TAG = FragmentResultOriginal::class.java.simpleName
    }
    
    private lateinit var mBinding: FragmentResultAllBinding
    private lateinit var mState: SearchViewModel
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mAdapter: SearchResultAdapter<OriginalBean>? = null
    
    private var mKeyWord: String = ""
    /**
     * True while the last response reports more items than the pages loaded so far; only then does
     * scrolling request another page.
     */
    private var isPreLoad: Boolean = false
    private var page = 1
    private var size = 20
    private var total = 100
    /**
     * Page number of the last request sent by loadNextPage, so repeated scroll events don't ask
     * for the same page twice; -1 means none yet.
     */
    private var lastPage = -1
    
    override fun observeData() {
        mState.searchOriginalsResult.observe(this) { onSearchSuccess(it) }
        mState.searchOriginalsError.observe(this) { onSearchError(it) }
    }
    
    override fun loadData() {
    }
    
    override fun initViews() {
        mBinding = if (getBinding() != null) getBinding() as FragmentResultAllBinding
            else FragmentResultAllBinding.bind(LayoutInflater.from(requireActivity()).inflate(LayoutIds.fragment_result_all, null))!!
        mLinearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.recyclerView.layoutManager = mLinearLayoutManager
        mAdapter = SearchResultAdapter(requireContext(), 3)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(requireContext(), 5f, 5f))
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mAdapter?.data!!.isNotEmpty()) {
                    // Close to the end of the list: load the next page or show the end marker
                    if ((mAdapter?.data?.size ?: 0) - (mLinearLayoutManager!!.findLastVisibleItemPosition()) < size / 2) {
                        if (isPreLoad) {
                            mAdapter?.showLoading()
                            loadNextPage()
                        } else if (mLinearLayoutManager!!.findFirstVisibleItemPosition() != 0) {
                            mAdapter?.showEnd()
                        }
                    }
                }
            }
        })
        mAdapter?.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                // Resends the current page directly, without the lastPage check that loadNextPage
                // applies.
                mState.searchOriginals(mKeyWord, page, size)
            }
        })
    }
    
    override fun initViewModels() {
        mState = getFragmentViewModel(SearchViewModel::class.java)
    }
    
    private fun onSearchError(it: ErrorResponse?) {
        LogUtils.instance.logError(TAG, "getOriginalData error")
        (mAdapter?.showRetry())
    }
    
    private fun onSearchSuccess(data: SearchOriginalsBean) {
        updateResults(data, mKeyWord, true)
    }
    
    fun loadNextPage() {
        LogUtils.instance.logDebug(
            TAG, "lastPage: " + lastPage + ", page: " + page
        )
        // page only moves on in updateResults, so this blocks a second request until the response
        // for page arrives.
        if (lastPage == page) return
        mState.searchOriginals(mKeyWord, page, size)
        lastPage = page
    }
    
    fun updateResults(data: SearchOriginalsBean?, keyword: String, newLoad: Boolean = false) {
        // When data is absent, the values fall back to page 1, size 20 and total 100.
        page = if (data != null) data.page else 1
        size = if (data != null) data.size else 20
        total = if (data != null) data.total else 100
        mKeyWord = keyword
        mAdapter?.addItems((if (data != null) data.list else null), newLoad)
        // With total 45 and size 20, page 2 gives 45 > 40, so page becomes 3 and preload stays on;
        // the page 3 response gives 45 > 60, which is false, and preload stops.
        if (total > size * page) {
            isPreLoad = true
            page++
        } else {
            isPreLoad = false
        }
        // A fresh result clears lastPage so page 2 can be requested again, then scrolls back to
        // the top.
        if (!newLoad) {
            lastPage = -1
            mAdapter?.showEmpty()
            mBinding.recyclerView.scrollToPosition(0)
        }
    }
    
    override fun createBindingVariables(): BindingConfig {
        return BindingConfig(LayoutIds.fragment_result_all, FlagIds.viewModel, mState)
    }
}
