/*
 * Hosts a ViewPager of category pages for the root id mapped from the "original" alias, and drives
 * the player inside whichever page is selected. initViews starts the category load, and
 * observeLiveData copies the result into mState.categories. The categories observer then publishes
 * the list to the shared view model, rebuilds the pager and selects a starting category taken from
 * mBundle or the shared arguments. Page swipes, picture-in-picture changes and the lifecycle
 * callbacks pause, release, reload or restart the current StandardFragment, usually only when
 * picture-in-picture is off. mOriginalAdapter is created in createBindingVariables, so
 * getCurrentFragment and setupPager need that to have run first.
 */
package com.drabevel.module_original.page

import app.original.list.CategoryPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.binding3.OriginalFragmentBindingBase
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.widget.HXErrorView
import app.tracking.AdConfigProvider
import app.intent.RootTemplateMapper
import app.pip.PipController
import app.original.popup.OriginalSeriesPopup
import resources.ControlIds
import resources.IntConstants
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.util2.LogUtils
import com.drabevel.module_original.viewmodel.OriginalViewModel

@Route(path = "/original/OriginalFragment")
class OriginalFragment : BaseFragment() {
    companion object {
        const val TAG = "OriginalFragment"
    }

    /**
     * ARouter fills this in initViewModels; it is read for "category_id" and "episode_id" and
     * cleared once categories exist, so later selections fall back to the shared arguments.
     */
    @Autowired(name = "param")
    @JvmField
    var mBundle: Bundle? = null

    private lateinit var mOriginalAdapter: CategoryPagerAdapter
    private var mBinding: OriginalFragmentBindingBase? = null
    private lateinit var mSeriesListPopView: OriginalSeriesPopup
    /**
     * Index of the selected page. Only onPageSelected changes it, and getCurrentFragment looks up
     * the page by it.
     */
    private var mCurPosition = 0
    private lateinit var mRootId: String

    val mState: OriginalViewModel by lazy { getFragmentViewModel(OriginalViewModel::class.java) }

    /**
     * Set in onDestroy and read in onResume, so a resume after destroy takes the restart branch
     * instead of the normal one.
     */
    private var mIsDestroyed = false

    /**
     * Kept so that the next setupPager call can detach it before adding a new one.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    private fun observeLiveData() {
        // Copying into mState.categories is what triggers the pager rebuild in observeSeriesData.
        mState.categoryListModel.categoryList.observe(
            this
        ) {
            mState.categories.value = it
        }
        mState.categoryListModel.error.observe(
            this,
            Observer { errorResponse ->
                mBinding?.errorView?.visibility = View.VISIBLE
                mBinding?.errorView?.setErrorCode(errorResponse.code)
                // The retry handler hides the error view, shows matchImage as a placeholder and
                // reloads the same root. The categories observer hides the placeholder again when
                // the list arrives.
                mBinding?.errorView?.setOnErrorClickListener(object : HXErrorView.ErrorClickListener {
                    override fun onRetry() {
                        mBinding?.matchImage?.visibility = View.VISIBLE
                        mBinding?.errorView?.visibility = View.GONE
                        mState.categoryListModel.loadCategories(mRootId)
                    }
                })
            }
        )
        // 绑定消息数量
        mState.pageTracker.messageCount.observe(
            this,
            Observer { count ->
                mBinding?.titleBar?.setMessageCount(count)
            }
        )
    }

     private fun observeSeriesData() {
        mState.categories.observe(
            this,
            Observer { list ->
                // 保存分类信息
                val map: MutableMap<String, List<CategoryBean>> = LinkedHashMap()
                // The map holds one entry keyed by the root id and replaces the shared value
                // entirely instead of merging into it.
                map[mRootId] = list
                mSharedViewModel.categoryMap.value = map
                setupPager(list)
                mBinding?.matchImage?.visibility = View.GONE
            }
        )
        mSharedViewModel.visibilityFlag.observe(
            this,
            Observer {
                // The emitted value is ignored. Any emission makes the page under the indicator's
                // current index play its next item.
                val position = mBinding?.indicator?.currentIndex
                if (position != null) {
                    val fragment = mOriginalAdapter.getFragment(position)
                    if (fragment != null) {
                        (fragment as StandardFragment).playNext()
                    }
                }
            }
        )
        // 监听系列弹出层
        mState.seriesPopVisible.observe(
            this,
            Observer { shouldDisplay ->
                if (!shouldDisplay) {
                    // false slides the popup out and true shows it for this root.
                    // ResumeListener.onTrigger is one source of true.
                    mSeriesListPopView.slideOut()
                } else {
                    mSeriesListPopView.show(mRootId)
                }
            }
        )
    }

    fun observePipState() {
        // If the current page is in the middle of a jump, only its jumping flag is cleared.
        // Otherwise autoplay is switched off and the page reloads.
        PipController.pipState.observe(
            this,
            Observer {
                LogUtils.instance.logDebug(TAG, "stop pip play,start to play original item.")
                val fragment = getCurrentFragment()
                if (fragment != null && fragment.isJumping()) {
                    getCurrentFragment()?.setIsJumping(false)
                } else {
                    mSharedViewModel.setAutoPlay(false)
                    getCurrentFragment()?.loadData()
                }
            }
        )
    }

    fun setupPager(list: List<CategoryBean>) {
        mOriginalAdapter.setCategories(mState.categories.value)
        // Setting the limit to the list size keeps every category page retained across swipes. For
        // example, 5 categories give a limit of 5.
        mBinding?.viewPager?.offscreenPageLimit = list.size
        mBinding?.indicator?.populateTabs()
        // Each emission of the category list replaces the previous listener, so onPageSelected
        // runs once per swipe.
        mPageChangeListener?.let { mBinding?.viewPager?.removeOnPageChangeListener(it) }
        mPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // This runs before mCurPosition is updated, so the pause targets the page being
                // left. In picture-in-picture that page keeps playing and only the play-count
                // resume happens.
                if (!PipController.isInPipMode()) {
                    getCurrentFragment()?.pausePlayer()
                    PlayCountManager.onPageDestroy()
                }
                mCurPosition = position
                mState.selectedPosition.value = mCurPosition
                PlayCountManager.onPageResume(requireContext())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }.also { mBinding?.viewPager?.addOnPageChangeListener(it) }
        selectInitialCategory()
    }

    fun selectInitialCategory() {
        val original = mState.categories.value
        if (original != null) {
            // The bundle wins. If its id is null or empty, the id from the shared arguments is
            // used instead. The episode id is resolved the same way.
            var categoryId = mBundle?.getString("category_id")
            if (categoryId.isNullOrEmpty()) {
                val originalBundle = mSharedViewModel.arguments.value
                categoryId = originalBundle?.getString("category_id")
            }
            var episodeId = mBundle?.getString("episode_id")
            if (episodeId.isNullOrEmpty()) {
                val originalBundle = mSharedViewModel.arguments.value
                episodeId = originalBundle?.getString("episode_id")
            }
            if (!categoryId.isNullOrEmpty()) {
                // Only the first category whose id matches is selected.
                for (i in original.indices) {
                    val categoryBean = original[i]
                    // 找到对应的 position 并选中
                    if (categoryBean?.mId == categoryId) {
                        // Selection is posted so it runs on a later main-thread pass, after
                        // populateTabs. If i differs from the current item,
                        // ViewPager.setCurrentItem fires onPageSelected synchronously, which
                        // updates mCurPosition. That is why jumpToEpisode reaches page i.
                        mBinding?.indicator?.post {
                            mBinding?.indicator?.setCurrentItem(i)
                            mBinding?.viewPager?.setCurrentItem(i)
                            mOriginalAdapter.notifyDataSetChanged()
                            if (!episodeId.isNullOrEmpty()) {
                                LogUtils.instance.logDebug(
                                    TAG,
                                    "query target episode , episodeId = $episodeId"
                                )
                                getCurrentFragment()?.jumpToEpisode(episodeId)
                            }
                        }
                        break
                    }
                }
            }
            // This is reached only when categories are non-null. The early call from observeData,
            // made before any list arrives, therefore leaves the bundle in place.
            mBundle = null
        }
    }
    override fun initViews() {
        mBinding = getBinding() as OriginalFragmentBindingBase
        mRootId = RootTemplateMapper.getKeyForAlias("original")
        // Publishes position 0 before any page is selected.
        mState.selectedPosition.value = mCurPosition
        mState.categoryListModel.loadCategories(mRootId)
        mSeriesListPopView = OriginalSeriesPopup(requireContext())
    }

    override fun initViewModels() {
        ARouter.getInstance().inject(this)
    }

    override fun loadData() {
    }

    /**
     * Observers are registered in this order. selectInitialCategory here does nothing until
     * categories hold a value.
     */
    override fun observeData() {
        // 注册生命周期观察者
        lifecycle.addObserver(mState.pageTracker)
        lifecycle.addObserver(mState.pageModel)
        lifecycle.addObserver(mState.categoryListModel)
        lifecycle.addObserver(mState.dataModel)
        selectInitialCategory()
        observePipState()
        observeSeriesData()
        observeLiveData()
        AdConfigProvider.addPage("original")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.instance.logDebug(TAG, "onDestroy")
        // The player is paused only outside picture-in-picture, but the play-count page is always
        // closed.
        if (!PipController.isInPipMode()) {
            getCurrentFragment()?.pausePlayer()
        }
        PlayCountManager.onPageDestroy()

        // 标记已经销毁
        mIsDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        LogUtils.instance.logDebug(TAG, "onPause")
        // onPause releases the player, while a swipe only pauses it. Picture-in-picture keeps it
        // running.
        if (!PipController.isInPipMode()) {
            getCurrentFragment()?.releasePlayer()
        }
        mState.pageTracker.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.instance.logDebug(TAG, "onResume")
        mState.pageTracker.onResume(this)
        // After a destroy, the page restarts at its position and saves progress. On a normal
        // resume, pending episode state is applied first.
        if (mIsDestroyed) {
            mIsDestroyed = false
            if (!PipController.isInPipMode()) {
                mSharedViewModel.setAutoPlay(false)
                getCurrentFragment()?.startPlayAtPosition()
            }
            getCurrentFragment()?.saveProgress()
        } else {
            getCurrentFragment()?.applyPendingEpisodeState()
            if (!PipController.isInPipMode()) {
                LogUtils.instance.logDebug(
                    TAG,
                    "onResume isContinuePlay ${mSharedViewModel.resumeFlag.value}"
                )
                // Priority order: resumeFlag true restarts playback, a pending play reloads data,
                // and anything else releases resources.
                if (mSharedViewModel.resumeFlag.value == true) {
                    mSharedViewModel.setAutoPlay(false)
                    getCurrentFragment()?.startPlayAtPosition()
                } else if (mSharedViewModel.hasPendingPlay()) {
                    mSharedViewModel.setAutoPlay(false)
                    getCurrentFragment()?.loadData()
                } else {
                    getCurrentFragment()?.releaseResources()
                }
            }
            getCurrentFragment()?.onUserVisibleChanged(isVisibleToUser = true)
        }
    }

    /**
     * Returns null when the adapter has no fragment at mCurPosition. The cast is nullable, so null
     * passes through.
     */
    fun getCurrentFragment(): StandardFragment? {
        val fragment = mOriginalAdapter.getFragment(mCurPosition)
        return fragment as StandardFragment?
    }

    /**
     * Bound as the layout's listener variable. onTrigger opens the series popup through
     * seriesPopVisible.
     */
    inner class ResumeListener {
        fun onTrigger() {
            mState.seriesPopVisible.value = true
        }
    }
    override fun createBindingVariables(): BindingConfig {
        // The adapter is created here with this fragment, before the binding receives it as an
        // extra variable.
        mOriginalAdapter = CategoryPagerAdapter(this)
        return BindingConfig(ControlIds.originalFragment, IntConstants.viewModel, mState)
            .addExtraBinding(IntConstants.adapter, mOriginalAdapter)
            .addExtraBinding(IntConstants.listener, ResumeListener())
    }
}
