/*
 * Shows paged search results in a vertical list and fetches more pages as the user nears the
 * bottom. A caller starts a search with updateResults and isAddAtLast false, which clears the
 * request guard and scrolls to the top. Later pages arrive through the view model's result
 * LiveData and are appended through the same method. updateResults moves page on to the next one
 * to fetch, and loadPage sends each page number once. The scroll listener chooses between loading
 * more and showing the end marker, and view model errors switch the adapter to a retry state.
 */
package com.drabevel.module_epg.page.search.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.common.base.BaseFragment
import com.drabevel.module_epg.page.search.bean.ClassicTvBean
import com.drabevel.module_epg.page.search.bean.SearchClassicTvBean
import app.binding4.FragmentResultAllBinding
import app.series.ui.VerticalSpaceItemDecoration
import app.resids.FlagIds
import com.drabevel.module_epg.R
import app.search2.SearchResultAdapter
import app.search.SearchViewModel
import app.state.BindingConfig
import app.util2.LogUtils
import app.widgets.LoadMoreAdapter

class FragmentResultClassicTv : BaseFragment() {
    private var mBinding: FragmentResultAllBinding? = null
    private var mAdapter: SearchResultAdapter<ClassicTvBean>? = null
    private lateinit var mState: SearchViewModel
    private var mLinearLayoutManager: LinearLayoutManager? = null

    private var mKeyWord: String = ""
    /**
     * Next page to request: updateResults sets it from the response, then steps it forward while
     * more pages remain.
     */
    private var page: Int = 1
    /**
     * Page last sent by loadPage, so repeated scroll events for one page make one request; -1
     * means none sent since the last new search.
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
            FragmentResultAllBinding.bind(layout)
        }
        mLinearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding?.recyclerView?.layoutManager = mLinearLayoutManager
        mAdapter = SearchResultAdapter(requireContext(), 1)
        mBinding?.recyclerView?.adapter = mAdapter
        mBinding?.recyclerView?.addItemDecoration(VerticalSpaceItemDecoration(requireContext(), 8f, 8f))
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if ((mAdapter?.data as List<ClassicTvBean?>).isEmpty()) return
                val itemCount = mAdapter?.data?.size ?: 0
                // Near the end of the list: load the next page or show the end marker
                if (itemCount - mLinearLayoutManager!!.findLastVisibleItemPosition() < size / 2) {
                    if (isPreLoad) {
                        mAdapter?.showLoading()
                        loadPage()
                    } else {
                        // Skipped while the first item is still visible, so a list showing its top
                        // gets no end marker.
                        if(mLinearLayoutManager!!.findFirstVisibleItemPosition() != 0)
                            mAdapter?.showEnd()
                    }
                }
            }
        })
        mAdapter?.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                // Goes straight to the view model and skips the lastPage check in loadPage, so a
                // failed page can be asked for again.
                mState?.searchClassicTv(mKeyWord, page, size)
            }
        })
    }

    override fun loadData() {

    }

    fun loadPage() {
        LogUtils.logDebug(TAG, "lastPage: $lastPage, page: $page")
        if (lastPage == page) return
        mState?.searchClassicTv(mKeyWord, page, size)
        lastPage = page
    }

    fun updateResults(bean: SearchClassicTvBean?, keyword: String, isAddAtLast: Boolean = false) {
        page = bean?.page ?: 1
        size = bean?.size ?: 20
        total = bean?.total ?: 100
        mKeyWord = keyword
        mAdapter?.addItems(bean?.list, isAddAtLast)
        // Example: page 1, size 20, total 45 gives 45 > 20, so page becomes 2. Page 3 gives 45 >
        // 60, which is false, so loading more stops.
        if (total > size * page) {
            isPreLoad = true
            page++
        } else {
            isPreLoad = false
        }
        if (!isAddAtLast) {
            lastPage = -1
            mAdapter?.showEmpty()
            mBinding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun observeData() {
        // Each response is appended, and the keyword stored by the last updateResults call is
        // kept.
        mState.searchClassicTvResult.observe(this) { bean ->
            updateResults(bean, mKeyWord, true)
        }
        mState.searchClassicTvError.observe(this) {
            LogUtils.logError(TAG, "getClassicTvData error")
            mAdapter?.showRetry()
        }
    }

    override fun createBindingVariables(): BindingConfig {
        return BindingConfig(R.layout.fragment_result_all, FlagIds.viewModel, mState)
    }

    companion object {
        private val TAG = FragmentResultClassicTv::class.java.simpleName
    }
}
