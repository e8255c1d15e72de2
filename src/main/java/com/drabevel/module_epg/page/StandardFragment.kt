/*
 * Shows a banner carousel above a tabbed pager of categories for one root id. loadData stores the
 * root id as the view model's selectedKey, builds the views and calls refreshContent to ask the
 * repository for data. The repository's LiveData is relayed by handleBanners and
 * handleCategoryList into PageViewModel, and the categoryList observer, handleTabList, fills the
 * tab adapter and applies any pending category selection. A reloadFlag set to true rebuilds the
 * views and reloads, and an error shows a view whose retry reloads. mState and mActivityState are
 * lateinit, so initViewModels must run before any other callback uses them.
 */
package com.drabevel.module_epg.page

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.epg.adapter.CategoryTabAdapter
import app.binding4.BannerPageBinding
import app.guide.GuideManager
import app.intent.RootTemplateMapper
import app.state.BindingConfig
import app.util2.LogUtils
import app.util2.NetworkConfig
import app.util2.orEmpty
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXErrorView
import app.resids.LayoutIds
import app.resids.FlagIds
import com.drabevel.phone.R
import com.drabevel.module_epg.bean.BannerBean
import app.viewmodel.PageViewModel
import app.viewmodel.ToastViewModel

class StandardFragment : BaseFragment() {
    companion object {
        private val TAG = StandardFragment::class.java.simpleName
        
        fun newInstance(rootId: String?): StandardFragment {
            return StandardFragment().apply {
                arguments = Bundle().apply {
                    putString("root_id", rootId)
                    // Arguments are stored on the fragment and also read into fields here, so
                    // mRootId is set at once and can be read back after the fragment is recreated.
                    readArguments(this)
                }
            }
        }
    }

    /**
     * Root key used to pick the template placeholder and to load data; when it is null the
     * repository gets an empty string.
     */
    private var mRootId: String? = null
    private lateinit var mActivityState: ToastViewModel
    private lateinit var mState: PageViewModel
    private var mCategoryList: List<CategoryBean> = emptyList()
    private var mCategoryTabAdapter: CategoryTabAdapter? = null
    private var mBinding: BannerPageBinding? = null
    /**
     * Pending selection; it is kept after use, so every later tab refresh selects it again.
     */
    private var mTargetCategoryId: String? = null

    /**
     * Both observers use the fragment itself as lifecycle owner, and the categoryList observer is
     * what drives handleTabList.
     */
    private fun observeState() {
        mState.apply {
            categoryList.observe(
                this@StandardFragment,
                Observer(::handleTabList)
            )
            reloadFlag.observe(
                this@StandardFragment,
                Observer(::handleReloadFlag)
            )
        }
    }

    /**
     * Forwards repository output into the view model's own LiveData instead of touching tabs
     * directly.
     */
    private fun bindViewModel() {
        mState.apply {
            repository.run {
                bannerListLiveData.observe(
                    this@StandardFragment,
                    Observer(::handleBanners)
                )
                categoryListLiveData.observe(
                    this@StandardFragment,
                    Observer(::handleCategoryList)
                )
                errorLiveData.observe(
                    this@StandardFragment,
                    Observer(::showError)
                )
            }
        }
    }

    /**
     * When NetworkConfig.flag is set, a native-ad placeholder goes second, or last if there are
     * fewer than two banners: [A,B,C] becomes [A,ad,B,C], [A] becomes [A,ad] and [] becomes [ad].
     * A null list leaves banners unchanged.
     */
    private fun handleBanners(list: List<BannerBean>?) {
        list?.toMutableList()?.let {
            if (NetworkConfig.flag) {
                val adBanner = BannerBean(mIsAdNative = true)
                if (it.size < 2) {
                    it.add(adBanner)
                } else {
                    it.add(1, adBanner)
                }
            }
            mState.banners.value = it
        }
    }

    /**
     * Setting categoryList triggers handleTabList; the placeholder image is hidden once categories
     * arrive.
     */
    private fun handleCategoryList(list: List<CategoryBean>?) {
        mState.categoryList.value = list
        mBinding?.matchImage?.visibility = View.GONE
    }

    private fun showError(response: ErrorResponse) {
        // Clearing the flag stops handleReloadFlag from rebuilding while the error is shown; retry
        // shows the placeholder again before reloading.
        mState.reloadFlag.value = false
        mBinding?.errorView?.visibility = View.VISIBLE
        mBinding?.errorView?.setErrorCode(response.code)
        mBinding?.errorView?.setOnErrorClickListener(object : HXErrorView.ErrorClickListener {
            override fun onRetry() {
                mBinding?.matchImage?.visibility = View.VISIBLE
                mBinding?.errorView?.visibility = View.GONE
                refreshContent()
            }
        })
    }

    /**
     * A new adapter is built on each call, so a reload drops the tab fragments held by the
     * previous one.
     */
    fun setupViews() {
        mBinding = getBinding() as BannerPageBinding?
        mCategoryTabAdapter = CategoryTabAdapter(childFragmentManager)
        mBinding?.pager?.adapter = mCategoryTabAdapter
        mBinding?.titleIndicator?.viewPager = mBinding?.pager
        mBinding?.scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 300) {
                    mBinding?.backgroundImage?.visibility = View.VISIBLE
                    mBinding?.bannerView?.setBannerShowing(false)
                } else {
                    mBinding?.backgroundImage?.visibility = View.GONE
                    mBinding?.bannerView?.setBannerShowing(true)
                }
                // Runs on every scroll event, not only when the threshold is crossed.
                mActivityState.activeRoot.value = mRootId //记录当前 Root
            })
    }

    fun selectCategory(categoryId: String) {
        // 记录需要跳转的 id，待分类刷新或当前已有数据时立即生效
        mTargetCategoryId = categoryId
        updateCategorySelection()
    }

    /**
     * Linear search by id that falls back to index 0: with ids [a,b,c], target b gives 1 and
     * target x gives 0. The indicator is moved before the pager, then its tabs are redrawn.
     */
    fun updateCategorySelection() {
        var targetIndex = 0
        for (i in 0 until mCategoryList.size) {
            val category = mCategoryList[i]
            if (category?.mId == mTargetCategoryId) {
                targetIndex = i
                break
            }
        }
        mBinding?.titleIndicator?.setCurrentItem(targetIndex)
        mBinding?.pager?.setCurrentItem(targetIndex)
        mBinding?.titleIndicator?.populateTabs()
    }

    /**
     * Passed into the layout binding as its listener; refreshTabs scrolls back to the top and
     * refreshes the tab the indicator currently shows.
     */
    inner class CategoryScrollSync {
        fun refreshTabs() {
            mBinding?.scrollView?.resetScroll()
            mCategoryTabAdapter?.refreshFragment(mBinding?.titleIndicator?.currentItemIndex)
        }
    }

    override fun observeData() {
        observeState()
        bindViewModel()
        // Banner auto-scroll is paused while the activity-level refreshing flag is true and
        // resumes when it turns false.
        mActivityState.refreshing.observe(this) { refreshing ->
            if (refreshing) {
                mBinding?.bannerView?.setAutoScrollAble(false)
            } else {
                mBinding?.bannerView?.setAutoScrollAble(true)
            }
        }
    }

    /**
     * Reads mState, so the view models must already be set up when the binding is built.
     */
    override fun createBindingVariables(): BindingConfig = BindingConfig(
        LayoutIds.epg_fragment_standard,
        FlagIds.viewModel,
        mState
    ).addExtraBinding(FlagIds.listener, CategoryScrollSync())

    override fun initViews() {
    }

    override fun loadData() {
        // Reads arguments again only when the field was not set by newInstance.
        if (mRootId == null) readArguments(arguments)
        // selectedKey is set before loading so handleTabList can key the shared category map by
        // it.
        mState.selectedKey.value = mRootId
        setupViews()
        refreshContent()
        GuideManager.getInstance().clickAllGuides()
    }

    override fun initViewModels() {
        mActivityState = getActivityViewModel(ToastViewModel::class.java)
        mState = getFragmentViewModel(PageViewModel::class.java)
    }

    fun readArguments(bundle: Bundle?) {
        this.mRootId = bundle?.getString("root_id")
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        // Banner visibility follows the fragment only near the top; further down it stays hidden
        // as the scroll listener set it.
        if ((mBinding?.scrollView?.scrollY ?: 0) < 300) {
            mBinding?.bannerView?.setBannerShowing(isVisibleToUser)
        }
        if (isVisibleToUser) {
            dispatchUserVisibility(true)
        } else {
            dispatchUserVisibility(false)
        }
        super.onUserVisibleChanged(isVisibleToUser)
    }

    /**
     * The shared view model gets a new map holding just this root and its list, replacing any
     * earlier map.
     */
    private fun handleTabList(categoryList: List<CategoryBean>?) {
        categoryList?.let {
            val currentRootId = mState.selectedKey.value
            if (currentRootId != null) {
                val categoryMap = mutableMapOf<String, List<CategoryBean>>()
                categoryMap[currentRootId] = categoryList
                mSharedViewModel.categoryMap.value = categoryMap
            }

            // update ui
            if (categoryList.size == 1) {
                mBinding?.titleIndicator?.visibility = View.GONE
            } else {
                mBinding?.titleIndicator?.visibility = View.VISIBLE
            }
            // update state
            mCategoryList = mState.categoryList.value!!
            // The offscreen limit equals the tab count, so every tab page is kept alive.
            mBinding?.pager?.offscreenPageLimit = it.size
            mCategoryTabAdapter?.setCategories(mState.selectedKey.value!!, categoryList.toMutableList())
            updateCategorySelection()
        }
        // Runs even for a null list, so a pending reload is cleared either way.
        mState.reloadFlag.value = false // 完成后重置
    }

    private fun handleReloadFlag(reload: Boolean) {
        if (reload) {
            // Rebuilding views before reloading gives the new categories a fresh adapter.
            setupViews()  //重要 用来重置 mCategoryTabAdapter
            refreshContent()
        }
    }

    fun dispatchUserVisibility(visible: Boolean) {
        // 通知Tab中的子Fragment展示状态
        val adapter = mCategoryTabAdapter ?: return
        // Only the fragment at the pager's current position is told about visibility changes.
        if (adapter.count == 0) return

        val currentPosition = mBinding?.pager?.currentItem ?: return
        val currentFragment = adapter.getItem(currentPosition)
        if (currentFragment is BaseFragment) {
            (currentFragment as BaseFragment).onUserVisibleChanged(visible)
        }
    }

    fun refreshContent() {
        // movie and shorts templates share the movie placeholder; every other template, including
        // an unmapped one, gets the default.
        if (RootTemplateMapper.getValue(mRootId) == "movie"
            || RootTemplateMapper.getValue(mRootId) == "shorts"
        ) {
            mBinding?.matchImage?.setImageResource(R.drawable.bg_default_movie)   //默认图
        } else {
            mBinding?.matchImage?.setImageResource(R.drawable.bg_default)   //默认图
        }
        mState.repository.loadStandardData(mRootId.orEmpty())
        if ((mBinding?.scrollView?.scrollY ?: 0) < 300) {
            mBinding?.bannerView?.setBannerShowing(true)
        }
        // Checked after the banner is re-enabled, so an active activity refresh still leaves
        // auto-scroll paused.
        if (mActivityState.refreshing.value == true) {
            LogUtils.logError(TAG, "current interstitialAd is showing, can not auto refresh")
            mBinding?.bannerView?.setAutoScrollAble(false)
        }
    }

}
