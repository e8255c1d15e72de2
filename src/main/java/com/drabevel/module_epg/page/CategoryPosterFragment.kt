/*
 * Shows a paged three-column grid of series posters for one root and category, with a full-width
 * ad row at position 3. loadData asks the view model's repository for page mPage. The seriesList,
 * errorData and finishedFlag observers then switch between the progress, error and list views,
 * hand the list to the adapter and advance the page. mPosterAdapter is lateinit and is created
 * only in createBindingVariables, so that call must happen before loadData or any list observer
 * runs. Scrolling near the end loads the next page, and a click opens the series and records a
 * poster event.
 */
package com.drabevel.module_epg.page

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ListBindingBase
import app.epg.adapter.SeriesLandAdBinder
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.state.BaseBindingAdapter
import app.resids.LayoutIds
import app.resids.FlagIds
import app.resids.ViewIds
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
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXErrorView
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.lib_statistic.bean.PosterEvent

class CategoryPosterFragment : BaseFragment() {
    /**
     * Holds the repository and, in items, the last delivered list including the inserted
     * placeholder.
     */
    private lateinit var mState : ListViewModel
    private lateinit var mActivityState: ToastViewModel
    private lateinit var mPosterAdapter : SeriesLandAdBinder
    /**
     * One-based page number; it advances only when a list arrives, so a failed page is requested
     * again on retry.
     */
    private var mPage = 1
    private var mRootId : String ?= null
    private var mCategoryId : String ?= null
    private var mBinding : ListBindingBase ?= null
    /**
     * Set when a page arrives and cleared when a preload starts, so scrolling triggers at most one
     * loadData per delivered page.
     */
    private var mPreloadFlag = false
    private var mLayoutManager : GridLayoutManager?= null
    private var mCategoryName : String?= null

    /**
     * Records any vertical scroll so the toast event only resets a list that has actually moved.
     */
    private var mIsRecyclerViewScrolled = false
    companion object {
        /**
         * Number of items requested per page.
         */
        private const val SIZE = 21
        const val TAG = "CategoryPosterFragment"
        /**
         * Column count of the grid, and also the adapter position of the full-width ad row.
         */
        const val POSTER_SINGLE_NUM = 3
        fun newInstance(rootId : String?, categoryId: String?, categoryName: String?) : CategoryPosterFragment {
            val fragment = CategoryPosterFragment()
            val bundle = Bundle()
            bundle.putString("root_id", rootId)
            bundle.putString("category_id", categoryId)
            bundle.putString("category_name", categoryName)
            // The arguments are kept with setArguments so they survive recreation, and are
            // also read into these fields.
            fragment.arguments = bundle
            fragment.readArguments(bundle)
            return fragment
        }
    }

    /**
     * 发送事件统计
     */
    private fun sendPosterEvent(seriesItem: SeriesBean){
        // Fills the content with root, category and series ids and names, takes the root name from
        // RootTemplateMapper.getType and the page name from getAlias, then queues the JSON through
        // AdEventSender.addClickInfo.
        val contentBean = PosterEvent.ContentBean()
        contentBean.setRootId(mRootId)
        contentBean.setCategoryId(mCategoryId)
        contentBean.setSeriesId(seriesItem.mId)

        val rootName = RootTemplateMapper.getType(mRootId)
        contentBean.setRootName(rootName)
        contentBean.setCategoryName(mCategoryName)
        contentBean.setSeriesName(seriesItem.mName)

        val posterEvent = PosterEvent()
        posterEvent.setEventName("posterEvent")
        val postPageName = RootTemplateMapper.getAlias(mRootId)
        posterEvent.setPageName(postPageName)

        posterEvent.setContent(contentBean)
        val json = posterEvent.toJson()
        AdEventSender.addClickInfo(json)
    }
    override fun initViews() {
        mBinding = getBinding() as ListBindingBase?
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Horizontal-only movement (dy == 0) does not count as scrolled.
                if(dy != 0){
                    mIsRecyclerViewScrolled = true
                }
                if(mState.items.value.isNullOrEmpty()){
                } else {
                    if(mState.items.value!!.isNotEmpty() && mPreloadFlag){
                        // GridLayoutManager extends LinearLayoutManager, so this cast holds for
                        // the grid set up in createBindingVariables.
                        val layoutManager =
                            mBinding?.recyclerView?.layoutManager as LinearLayoutManager
                        val currentItem = layoutManager.findFirstVisibleItemPosition()
                        // Preload the next page when fewer than 10 items remain
                        if (mState.items.value!!.size - currentItem < 10) {
                            mPreloadFlag = false
                            loadData()
                        }
                    }
                }
            }
        })
    }

    override fun initViewModels() {
        // Fills the fields from arguments again, since a recreated fragment is not built through
        // newInstance.
        readArguments(arguments)
        mActivityState = getActivityViewModel(ToastViewModel::class.java)
        mState = getFragmentViewModel(ListViewModel::class.java)
    }


    fun updateAdVisibility(show: Boolean) {
        // Takes the fourth attached child view, which is the ad row at adapter position 3 while
        // the list is at the top. If it is not a ConstraintLayout, nothing changes.
        val adViewHolder = mBinding?.recyclerView?.layoutManager?.getChildAt(3)
        if(adViewHolder is ConstraintLayout){
            val adView = adViewHolder.findViewById<View>(ViewIds.adView) as CommonAdView
            adView.setAutoRefresh(show)
            if(show){
                AdDisplayManager.instance.startRefresh(adView, requireContext())
            }else{
                AdDisplayManager.instance.hideAdView(adView.id, adView)

            }

        }
    }
    override fun loadData() {
        LogUtils.logDebug(TAG, "loadData. page = " + mPage)
        // Posted, as CategoryLandFragment does: the scroll callback that loads may run inside a layout pass.
        mBinding?.recyclerView?.post { mPosterAdapter.showLoading() }
        // Only the first page shows the full-screen progress bar; later pages rely on the
        // adapter's loading footer.
        if(mPage == 1){
            mBinding?.progressBar?.visibility = View.VISIBLE
        }
        mState.repository.loadSeriesList(mRootId.orEmpty(), mCategoryId.orEmpty(), mPage, SIZE)
    }

    fun readArguments(bundle: Bundle?) {
        mRootId = bundle?.getString("root_id")
        mCategoryId = bundle?.getString("category_id")
        mCategoryName = bundle?.getString("category_name")
    }

    fun scrollToTop(){
        mLayoutManager?.scrollToPosition(0)
    }

    override fun onUserVisibleChanged(visibility: Boolean) {
        // A visible error view is left in place; otherwise the list is shown again.
        if (mBinding?.errorView?.visibility != View.VISIBLE) {
            mBinding?.progressBar?.visibility = View.GONE
            mBinding?.errorView?.visibility = View.GONE
            mBinding?.recyclerView?.visibility = View.VISIBLE
        }
        if (visibility) {
            updateAdVisibility(true)
        }else{
            updateAdVisibility(false)
        }
        super.onUserVisibleChanged(visibility)
    }
    override fun observeData() {
        mActivityState.toastEvent.observe(this){
            // Reacts only when the event value equals this fragment's root id and the list was
            // scrolled. It then jumps to the top if the fragment is not user-visible.
            if(it == mRootId && mIsRecyclerViewScrolled){
                if(!this.userVisibleHint){
                    mBinding?.recyclerView?.scrollToPosition(0)
                    mIsRecyclerViewScrolled = false
                }
            }
        }
        mState.repository.seriesList.observe(this) {
            mBinding?.progressBar?.visibility = View.GONE
            mBinding?.errorView?.visibility = View.GONE
            mBinding?.recyclerView?.visibility = View.VISIBLE
            mPreloadFlag = true
            // Insert an empty placeholder item at position 3
            if(it.size > 3 && it[3]!=SeriesBean()){
                it.add(3, SeriesBean())
            }
            mState.items.value = it
            // The adapter gets a new list copy, separate from the one stored in items.
            mPosterAdapter.submitList(it.toMutableList<SeriesBean?>())
            mPage++

        }

        mState.repository.errorData.observe(this) {
            // The retry listener is set again on every error. Retry reloads the same mPage,
            // because the page number was not advanced.
            mBinding?.errorView?.setErrorCode(it.code)
            mBinding?.errorView?.setOnErrorClickListener(object : HXErrorView.ErrorClickListener{
                override fun onRetry() {
                    mBinding?.errorView?.visibility = View.GONE
                    loadData()
                }
            })
            // A first-page failure replaces the whole list with the error view; later pages show a
            // retry footer instead.
            if (mPage == 1) {
                mBinding?.progressBar?.visibility = View.GONE
                mBinding?.errorView?.visibility = View.VISIBLE
                mBinding?.recyclerView?.visibility = View.GONE
            }else{
                mPosterAdapter.showRetry()
            }
        }

        mState.repository.finishedFlag.observe(this){
            // mPreloadFlag is not set here, so scrolling starts no further loads until another
            // list arrives.
            mBinding?.progressBar?.visibility = View.GONE
            mPosterAdapter.showEndOfList()
        }
    }

    override fun createBindingVariables(): BindingConfig {
        // The adapter keeps the root id it has at this point; later changes to mRootId do not
        // reach it.
        mPosterAdapter = SeriesLandAdBinder(mActivity, mRootId, true)
        mPosterAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<SeriesBean> {
            override fun onItemClick(position: Int, item: SeriesBean, type: Int) {
                val bean = InnerTarget(mRootId = mRootId, mCategoryId = mCategoryId, mSeriesId = item.mId)
                val target = BaseTarget(mTarget = bean, mTargetType = "series")
                NavigationRouter.jumpToPage(requireContext(), target)
                sendPosterEvent(item)
                PlayCountManager.source = "poster"
            }
        })
        // The adapter's load-more action requests the current page again.
        mPosterAdapter.setOnLoadMoreClickListener(object : BaseBindingAdapter.OnLoadMoreClickListener{
            override fun onLoadMore() {
                loadData()
            }
        })

        mLayoutManager = GridLayoutManager(context, POSTER_SINGLE_NUM)
        mLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // An empty list gives every cell one column. Otherwise the footer (position == size)
            // and position 3 span all three columns. For example, with 22 items, positions 3 and
            // 22 are full width. While items is null, only position 3 is.
            override fun getSpanSize(position: Int): Int {
                if(mState.items.value != null && mState.items.value!!.size == 0){
                    return 1
                }
                if(mState.items.value != null && position == mState.items.value!!.size ||
                    position == POSTER_SINGLE_NUM){
                    return POSTER_SINGLE_NUM
                }
                return 1
            }
        }
        // Binds the poster layout to the view model and exposes the adapter and grid layout
        // manager to it.
        return BindingConfig(LayoutIds.epg_fragment_category_poster, FlagIds.viewModel, mState)
            .addExtraBinding(FlagIds.adBinder, mPosterAdapter)
            .addExtraBinding(FlagIds.layoutManager, mLayoutManager)
    }

}
