/*
 * Shows search results as one vertical list of typed rows and pages through the originals section.
 * updateList flattens a SearchAllBean into ResultAllBean rows (type 4 section title, 1 classic TV,
 * 2 live, 3 one original) and hands them to the adapter. It also stores the paging state page,
 * size, total and isPreLoad. Scrolling near the end calls loadNextPage, which asks SearchViewModel
 * for more originals. observeData passes each reply back into updateList with isOriginalsPage set.
 * mState is lateinit, so initViewModels must run before observeData, retry or
 * createBindingVariables touch it.
 */
package com.drabevel.module_epg.page.search.fragment

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.intent.RootTemplateMapper
import app.search.SearchViewModel
import app.search2.ResultAllAdapter
import app.series.ui.VerticalSpaceItemDecoration
import app.state.BindingConfig
import app.util2.LogUtils
import app.widgets.LoadMoreAdapter
import com.drabevel.common.base.BaseFragment
import app.resids.FlagIds
import com.drabevel.module_epg.R
import app.binding4.FragmentResultAllBinding
import com.drabevel.module_epg.page.search.bean.ResultAllBean
import com.drabevel.module_epg.page.search.bean.SearchAllBean

class FragmentResultAll : BaseFragment() {
    private lateinit var mBinding: FragmentResultAllBinding
    private lateinit var mAdapter: ResultAllAdapter
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mKeyWord: String = ""
    private lateinit var mState: SearchViewModel
    private var isPreLoad = false
    private var page: Int = 1
    private var size: Int = 20
    private var total: Int = 100
    private var lastPage: Int = -1

    companion object {
        private val TAG = FragmentResultAll::class.java.simpleName
    }

    override fun initViews() {
        // Uses the binding supplied by BaseFragment when there is one; otherwise it inflates the
        // layout with no parent and binds that view.
        mBinding = if (getBinding() != null) {
            getBinding() as FragmentResultAllBinding
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_result_all, null)
            FragmentResultAllBinding.bind(view)!!
        }
        mAdapter = ResultAllAdapter(requireContext())
        mLinearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.layoutManager = mLinearLayoutManager
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(requireContext(), 5f, 5f))
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Near the end of the list: load the next page, or show the end marker when there is none
                if ((mAdapter.data as List<ResultAllBean?>).isNotEmpty() && mAdapter.data.size - mLinearLayoutManager!!.findLastVisibleItemPosition() < size / 2) {
                    // For example, with size 20, 30 rows and last visible position 21, 30 - 21 = 9
                    // is below 10, so this branch runs.
                    if (isPreLoad) {
                        mAdapter.showLoading()
                        loadNextPage()
                    } else if (mLinearLayoutManager!!.findFirstVisibleItemPosition() != 0) {
                        mAdapter.showEnd()
                    }
                }
            }
        })
        mAdapter.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                // Requests the current page directly, skipping the lastPage guard, which would
                // otherwise block a page already marked as requested by the failed call.
                mState.searchOriginals(mKeyWord, page, size)
            }
        })
    }

    override fun initViewModels() {
        mState = getFragmentViewModel(SearchViewModel::class.java)
    }

    override fun loadData() {
    }

    fun loadNextPage() {
        LogUtils.logDebug(TAG, "lastPage: $lastPage, page: $page")
        // This page was already requested
        if (lastPage == page) {
            return
        }
        mState.searchOriginals(mKeyWord, page, size)
        // Recording the page stops repeated scroll events from sending the same request again
        // until updateList moves page forward.
        lastPage = page
    }

    /**
     * With isOriginalsPage true, only original rows are built, with no section titles; otherwise
     * classic TV, live and originals sections are built in that order.
     */
    fun updateList(bean: SearchAllBean, keyword: String, isOriginalsPage: Boolean = false) {
        mKeyWord = keyword
        val list: MutableList<ResultAllBean?> = mutableListOf()
        if (isOriginalsPage) {
            if (bean.original != null && (bean.original?.list?.size ?: 0) != 0) {
                bean.original!!.list!!.forEach {
                    // Null entries are skipped, so the row count can be lower than the list size.
                    if (it == null) return@forEach
                    val entity = ResultAllBean()
                    entity.type = 3
                    entity.original = it
                    list.add(entity)
                }
            }
        } else {
            if (bean.classictv != null) {
                val titleEntity = ResultAllBean()
                titleEntity.type = 4
                titleEntity.title = context?.resources?.getString(R.string.search_classic_tv)?: ""
                val classic = ResultAllBean()
                classic.type = 1
                classic.classictv = bean.classictv
                // The title and the classic row are added together, and only when the classic list
                // has entries.
                if (bean.classictv?.list?.isNotEmpty() == true) {
                    list.add(titleEntity)
                    list.add(classic)
                }
            }
            if (bean.live != null) {
                val live = ResultAllBean()
                // The live section holds at most two entries: 5 live items give 2 and 1 gives 1.
                val size = if ((bean.live?.list?.size ?: 0) > 2) {
                    2
                } else {
                    bean.live?.list?.size ?: 0
                }
                val livelist = bean.live?.list?.subList(0, size)
                if (livelist != null && livelist.size != 0) {
                    val titleEntity = ResultAllBean()
                    titleEntity.type = 4
                    // The mapped title is used when it is not empty; otherwise the string resource
                    // is used.
                    var liveTitle = RootTemplateMapper.getType(RootTemplateMapper.getKeyForAlias("live"))
                    if (liveTitle == ""){
                        liveTitle = context?.resources?.getString(R.string.search_live)?: ""
                    }
                    titleEntity.title = liveTitle
                    list.add(titleEntity)
                    live.type = 2
                    live.lives = livelist
                    list.add(live)
                }
            }
            if (bean.original != null && (bean.original?.list?.size ?: 0) != 0) {
                val titleEntity = ResultAllBean()
                titleEntity.type = 4
                var originalstitle = RootTemplateMapper.getType(RootTemplateMapper.getKeyForAlias("original"))
                if (originalstitle == ""){
                    originalstitle = context?.resources?.getString(R.string.search_originals)?: ""
                }
                titleEntity.title = originalstitle
                list.add(titleEntity)
                // Each original gets its own row, while classic TV and live each fit into a single
                // row.
                bean.original!!.list!!.forEach {
                    if (it == null) return@forEach
                    val entity = ResultAllBean()
                    entity.type = 3
                    entity.original = it
                    list.add(entity)
                }
            }
        }
        // Paging values change only when an originals block is present; otherwise the previous
        // page, size and total remain.
        if (null != bean.original){
            this.page = if (bean.original?.page != null){
                bean.original?.page?: 1
            }else{1}
            this.size = if (bean.original?.size != null){
                bean.original?.size?: 20
            }else{20}
            this.total = if (bean.original?.total != null){
                bean.original?.total?: 100
            }else{100}
        }
        // For example, total 45 with size 20: at page 2, 45 > 40, so page becomes 3 and more can
        // load; at page 3, 45 > 60 fails and isPreLoad is false.
        isPreLoad = if (total > size * page){
            page ++
            true
        }else{
            false
        }
        mAdapter.addItems(list,isOriginalsPage)
        // A full search result clears lastPage so the first originals page can be requested again,
        // then resets the adapter state and returns to the top.
        if (!isOriginalsPage) {
            lastPage = -1
            mAdapter.showEmpty()
            mAdapter.stopCards()
            mBinding.recyclerView.scrollToPosition(0)
        }
    }

    override fun observeData() {
        mState.searchOriginalsResult.observe(this){
            // The originals-only reply is wrapped in a SearchAllBean with only original set, so
            // updateList can treat it the same way.
            val allBean = SearchAllBean()
            allBean.original = it
            updateList(allBean, mKeyWord, true)
        }
        mState.searchOriginalsError.observe(this) {
            LogUtils.logError(TAG, "getOriginalData error")
            // The retry row's listener, set in initViews, requests the same page again.
            mAdapter.showRetry()
        }
    }

    override fun createBindingVariables(): BindingConfig {
        // Binds mState into the layout's variable, so mState must already be set by
        // initViewModels.
        return BindingConfig(R.layout.fragment_result_all, FlagIds.viewModel, mState)
    }
}
