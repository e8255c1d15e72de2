/*
 * Shows one root and category's series as a two-column grid that loads page by page, with a
 * full-width slot at index 2 that holds an ad view. loadData asks the repository for page mPage.
 * The seriesList observer inserts a blank bean at index 2, stores the list in mState.items, hands
 * a copy to the adapter and advances the page. The scroll listener calls loadData again when the
 * user nears the end, and mPreloadFlag limits this to one request per list it receives. The error
 * and finished observers switch between the full-screen error view and the adapter's retry,
 * loading and end rows.
 */
package com.drabevel.module_epg.page

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ErrorListBinding
import app.epg.adapter.SeriesCardAdBinder
import app.intent.RootTemplateMapper
import app.intent.NavigationRouter
import app.resids.LayoutIds
import app.resids.FlagIds
import app.resids.ViewIds
import app.state.BaseBindingAdapter
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import app.util2.LogUtils
import app.util2.orEmpty
import app.list.ListViewModel
import app.viewmodel.ToastViewModel
import ads2.AdDisplayManager
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.SeriesBean
import com.drabevel.common.widget.HXErrorView
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.lib_statistic.bean.PosterEvent

class CategoryLandFragment : BaseFragment() {
    
    /**
     * Assigned in initViews and null until then, so every view access goes through safe calls.
     */
    private var mBinding: ErrorListBinding? = null
    private lateinit var mActivityState: ToastViewModel
    private lateinit var mState: ListViewModel
    
    private var mRootId: String? = null
    private var mCategoryId: String? = null
    private var mCategoryName: String? = null
    
    /**
     * This is the next page to request. It starts at 1 and rises only when a list arrives. While
     * it is 1, loads use the full-screen progress and error views instead of the adapter's rows.
     */
    private var mPage = 1
    /**
     * Set when a list arrives and cleared when scrolling triggers a load, so the scroll events
     * that follow do not fire more requests before data comes back.
     */
    private var mPreloadFlag = false
    /**
     * Set by any vertical scroll and cleared after a toast event scrolls the grid back to the top.
     */
    private var mIsRecyclerViewScrolled = false
    private var isLoading = false
    private var mLayoutManager: GridLayoutManager? = null
    
    private lateinit var mLandAdapter: SeriesCardAdBinder

    companion object {
        const val TAG = "CategoryLandFragment"
        private const val SIZE = 20
        /**
         * Used both as the grid's span count and as the index of the full-width slot.
         */
        const val CARD_SINGLE_NUM = 2
        
        fun newInstance(rootId: String?, categoryId: String?, categoryName: String?): CategoryLandFragment {
            val fragment = CategoryLandFragment()
            val args = android.os.Bundle()
            args.putString("root_id", rootId)
            args.putString("category_id", categoryId)
            args.putString("category_name", categoryName)
            // Arguments are set on the fragment and also read into fields, so the fields hold
            // them as soon as the instance is built and again when the system restores it.
            fragment.arguments = args
            fragment.readArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are filled from the possibly restored arguments before the base class's
        // onCreate runs.
        readArguments(arguments)
        super.onCreate(savedInstanceState)
    }

    override fun onUserVisibleChanged(visible: Boolean) {
        // 可见性变化时重置视图状态,错误视图显示时保留
        if (mBinding?.errorView?.visibility != View.VISIBLE) {
            mBinding?.progressBar?.visibility = View.GONE
            mBinding?.errorView?.visibility = View.GONE
            mBinding?.recyclerView?.visibility = View.VISIBLE
        }
        
        // Fragment 可见时启动广告刷新,不可见时停止广告刷新
        updateAdVisibility(visible)
        super.onUserVisibleChanged(visible)
    }
    
    override fun observeData() {
        // The event carries a root id. Only the fragment for that root returns to the top, and
        // only if it has been scrolled.
        mActivityState.toastEvent.observe(this) { rootId ->
            if (rootId == mRootId && mIsRecyclerViewScrolled && !isLoading) {
                mBinding?.recyclerView?.scrollToPosition(0)
                mIsRecyclerViewScrolled = false
            }
        }

        mState.repository.seriesList.observe(this) { seriesList ->
            mBinding?.progressBar?.visibility = View.GONE
            mBinding?.errorView?.visibility = View.GONE
            mBinding?.recyclerView?.visibility = View.VISIBLE
            
            // Re-arms the preload check in the scroll listener for this new data.
            mPreloadFlag = true
            // 在第三个位置插入空 bean (index = 2)
            if (seriesList!!.size > CARD_SINGLE_NUM && seriesList[CARD_SINGLE_NUM] != SeriesBean()) {
                seriesList.add(CARD_SINGLE_NUM, SeriesBean())
            }
            // This must be set before submitting, because the span lookup and the scroll listener
            // read mState.items, not the adapter.
            mState.items.value = seriesList
            
            // The adapter gets its own copy, separate from the list held in mState.items.
            mLandAdapter.submitList(seriesList.toMutableList<SeriesBean?>())
            // The page only advances on success, so a retry after an error asks for the same page
            // again.
            mPage++
        }
        
        mState.repository.errorData.observe(this) { error ->
            mBinding?.errorView?.setErrorCode(error.code)
            mBinding?.errorView?.setOnErrorClickListener(object : HXErrorView.ErrorClickListener {
                override fun onRetry() {
                    mBinding?.errorView?.visibility = View.GONE
                    loadData()
                }
            })
            // Clears the loading flag that the toast observer checks before scrolling.
            isLoading = false
            if (mPage == 1) {
                mBinding?.progressBar?.visibility = View.GONE
                mBinding?.errorView?.visibility = View.VISIBLE
                mBinding?.recyclerView?.visibility = View.GONE
            } else {
                mLandAdapter.showRetry()
            }
        }
        
        // Hides the first-page progress bar and ends the list with the adapter's end row.
        mState.repository.finishedFlag.observe(this) { _ ->
            mBinding?.progressBar?.visibility = View.GONE
            mLandAdapter.showEndOfList()
        }
    }
    
    override fun initViews() {
        mBinding = getBinding() as ErrorListBinding?
        
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) mIsRecyclerViewScrolled = true
                
                val data = mState.items.value
                if (data == null || data.isEmpty() || !mPreloadFlag) return
                // The grid's GridLayoutManager extends LinearLayoutManager, so this cast reaches
                // findFirstVisibleItemPosition.
                val layoutManager = mBinding?.recyclerView?.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                // Example: with 20 items and the first visible item at 11, 20 - 11 = 9 < 10, so
                // the next page is requested.
                if (data.size - position < 10) {
                    mPreloadFlag = false
                    loadData()
                }
            }
        })
    }
    
    override fun initViewModels() {
        mActivityState = getActivityViewModel(ToastViewModel::class.java)
        mState = getFragmentViewModel(ListViewModel::class.java)
    }
    
    override fun createBindingVariables(): BindingConfig {
        // Built here because it needs mRootId, which readArguments has already set.
        mLandAdapter = SeriesCardAdBinder(requireContext(), mRootId, true)
        mLandAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<SeriesBean> {
            override fun onItemClick(id: Int, item: SeriesBean, position: Int) {
                val innerTarget = InnerTarget(
                    mRootId, mCategoryId, mSeriesId = item.mId
                )
                val baseTarget = BaseTarget(
                    mTarget = innerTarget, mTargetType = "series"
                )
                
                NavigationRouter.jumpToPage(requireContext(), baseTarget)
                
                // 上报 poster 事件
                reportPosterEvent(item)
                
                // Marks "poster" as the play source after the navigation call and the event
                // report.
                PlayCountManager.source = "poster"
            }
        })
        
        mLandAdapter.setOnLoadMoreClickListener(object : BaseBindingAdapter.OnLoadMoreClickListener {
            override fun onLoadMore() {
                loadData()
            }
        })

        mLayoutManager = GridLayoutManager(requireContext(), CARD_SINGLE_NUM)
        mLayoutManager!!.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 数据为空时只占1列
                val currentList = mState.items.value
                // An empty list gives single-span cells. A null list falls through to the rules
                // below.
                if (currentList != null && currentList.size == 0) {
                    return 1
                }
                
                // index=2 的卡片占据整行
                // 列表末尾的加载状态条目也占满整行
                val currentSeriesList = mState.items.value
                // Position == size is the status row after the last item. Example: with 21 items,
                // position 21 spans both columns, as does slot 2. With no list, only position 2
                // spans both.
                if ((currentSeriesList != null && position == currentSeriesList.size) || position == CARD_SINGLE_NUM) {
                    return 2
                }
                // 其他普通卡片占1列
                return 1
            }
        })
        
        return BindingConfig(LayoutIds.epg_fragment_category_land, FlagIds.viewModel, mState)
            .addExtraBinding(FlagIds.itemModel, mLandAdapter)
            .addExtraBinding(FlagIds.layoutManager, mLayoutManager!!)
    }
    
    fun updateAdVisibility(visible: Boolean) {
        if (visible) {
            // 启动第3个位置广告的刷新 (index=2)
            val view = mBinding?.recyclerView?.layoutManager?.findViewByPosition(CARD_SINGLE_NUM)
            if (view is ConstraintLayout) {
                val adView: CommonAdView = view.findViewById(ViewIds.adView)
                adView.setAutoRefresh(true)
                AdDisplayManager.instance.startRefresh(adView, requireContext())
            }
        } else {
            // 停止第3个位置广告的刷新
            val layoutManager = mBinding?.recyclerView?.layoutManager
            // Same lookup as above. If the slot is off screen, nothing is stopped or hidden.
            val view = layoutManager?.findViewByPosition(CARD_SINGLE_NUM)
            if (view is ConstraintLayout) {
                val adView: CommonAdView = view.findViewById(ViewIds.adView)
                adView.setAutoRefresh(false)
                AdDisplayManager.instance.hideAdView(adView.id, adView)
            }
        }
    }
    
    override fun loadData() {
        // 刷新适配器以显示加载状态
        mBinding?.recyclerView?.post { mLandAdapter.showLoading() }
        
        LogUtils.logDebug(TAG, "loadData. page = $mPage")
        // Only the first page shows the full-screen progress bar. Later pages rely on the
        // adapter's loading row.
        if (mPage == 1) {
            mBinding?.progressBar?.visibility = View.VISIBLE
        }
        // Null root or category ids are sent as empty strings.
        mState.repository.loadSeriesList(mRootId.orEmpty(), mCategoryId.orEmpty(), mPage, SIZE)
    }
    
    fun readArguments(args: android.os.Bundle?) {
        mRootId = args?.getString("root_id")
        mCategoryId = args?.getString("category_id")
        mCategoryName = args?.getString("category_name")
    }
    
    fun scrollToTop() {
        // This does not clear mIsRecyclerViewScrolled, unlike the toast observer's scroll to the
        // top.
        mLayoutManager?.scrollToPosition(0)
    }
    
    private fun reportPosterEvent(bean: SeriesBean) {
        val contentBean = PosterEvent.ContentBean().apply {
            setRootId(mRootId)
            setCategoryId(mCategoryId)
            setSeriesId(bean.mId)
            // The root name and the page alias both come from RootTemplateMapper for the same
            // mRootId.
            setRootName(RootTemplateMapper.getType(mRootId))
            setCategoryName(mCategoryName)
            setSeriesName(bean.mName)
        }
        
        val event = PosterEvent().apply {
            setEventName("posterEvent")
            setPageName(RootTemplateMapper.getAlias(mRootId))
            setContent(contentBean)
        }
        
        // The event is serialized to JSON and passed to AdEventSender as a string.
        AdEventSender.send(event.toJson())
    }

}
