/*
 * Hosts the home screen's tab pager. HomeViewModel loads the root list. Once both the
 * configuration's bannerRollEnabled and that list have emitted, notifyIfLoaded publishes the list
 * to the activity-wide StateViewModel. The StateViewModel's rootList observer then rebuilds the
 * pager about 50 ms later and applies any category selection carried in the route bundle.
 * initViewModels must run before createBindingVariables and initViews, because mState is lateinit.
 * The resume and pause hooks forward visibility to the current page, time page visits for browse
 * events, and may show a rating dialog.
 */
package com.drabevel.module_epg.page

import app.tracking.AdConfigProvider
import app.epg.adapter.HomePagerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.RootBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXErrorView
import com.drabevel.lib_statistic.bean.BrowseEvent
import app.binding4.HomeBinding
import ui.dialog.ChoiceDialog
import app.guide.GuideManager
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.resids.LayoutIds
import app.resids.FlagIds
import app.resids.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.resources.StringResIds
import app.util2.DeviceInfo
import app.util2.LogUtils
import app.util2.PrefStore
import viewmodel.HomeViewModel
import app.state.StateViewModel

@Route(path = "/epg/HomeFragment")
class HomeFragment : BaseFragment() {
    /**
     * This is shared with the host activity and holds the published tab list and the ready flag.
     * Every access is a safe call, so nothing happens while it is null.
     */
    private var mActivityState: StateViewModel? = null
    /**
     * This is set in initViewModels. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mState: HomeViewModel

    //使用注解通用处理传递过来的参数
    @JvmField
    @Autowired(name = "param")
    var mBundle: Bundle? = null

    /**
     * This is set in setupAdapter. onPause and onResume read it, so they rely on initViews having
     * run first.
     */
    private lateinit var mHomeTabAdapter: HomePagerAdapter

    /**
     * notifyIfLoaded publishes only once both flags are true. Neither flag is ever reset, so after
     * the first publish every later emission from either source publishes again.
     */
    private var mConfigCallBack = false
    private var mRootListCallBack = false

    /**
     * onStop sets this when the activity was not yet ready. onCreateView then reloads the list,
     * and notifyIfLoaded clears the flag.
     */
    private var mReQueryRootList = false

    /**
     * This holds the start of the current page visit in milliseconds. It is reset on resume and on
     * each page selection.
     */
    private var enterTime = 0L

    /**
     * This is the page alias registered with AdConfigProvider. It stays "home" until a page is
     * selected.
     */
    private var mCurPageName: String = "home"

    private var mBinding: HomeBinding? = null

    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun initViews() {
        mBinding = getBinding() as HomeBinding?
        setupAdapter()
        // Results arrive through rootListLiveData and errorLiveData, which observeViewModels
        // watches.
        mState.homeData.loadRootList()
    }

    //设置adapter
    fun setupAdapter() {
        mHomeTabAdapter = HomePagerAdapter(this)
        mBinding?.viewPager?.adapter = mHomeTabAdapter
        // The indicator is attached while the pager is still empty. Its tabs are filled later by
        // populateTabs in bindTabList.
        mBinding?.titleIndicator?.setViewPager(mBinding?.viewPager)
    }

    override fun initViewModels() {
        // Injection runs first so mBundle already holds the route's arguments by the time
        // bindTabList reads them.
        ARouter.getInstance().inject(this)
        mActivityState =
            getActivityViewModel<StateViewModel>(StateViewModel::class.java)
        mState = getFragmentViewModel<HomeViewModel>(HomeViewModel::class.java)
        // The configuration's bannerRollEnabled is one of the two signals that notifyIfLoaded
        // waits for.
        mActivityState?.configurationModel?.initConfiguration()
    }

    override fun createBindingVariables(): BindingConfig {
        // This reads mState, so it only works after initViewModels.
        return BindingConfig(LayoutIds.homeLayout, FlagIds.viewModel, mState)
    }

    override fun loadData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        GuideManager.getInstance().clickAllGuides()

        // This only reloads when the view is recreated after a stop that came before any list was
        // published.
        if (mReQueryRootList) {
            mState.homeData.loadRootList()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // A ready activity already holds a published list, so no reload is needed.
        if (mActivityState?.getReady() == true) {
            return
        }

        mReQueryRootList = true
    }


    fun reportBrowseEvent() {
        val event = BrowseEvent()
        event.openTime = enterTime
        event.closeTime = System.currentTimeMillis()
        // The duration is in whole seconds, rounded down, with a minimum of 1. For example, 400 ms
        // gives 0, which becomes 1, and 2500 ms gives 2.
        event.duration = when {
            (System.currentTimeMillis() - enterTime) / 1000 < 1 -> 1
            else -> ((System.currentTimeMillis() - enterTime) / 1000).toInt()
        }
        // The name comes from AdConfigProvider's top page rather than from mCurPageName.
        event.pageName = AdConfigProvider.getTopPageName()
        val json = event.toJson()
        AdEventSender.addBrowseInfo(json)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logDebug(TAG, "onPause")

        // Only the current page is told it is hidden. The other pages stay alive because
        // offscreenPageLimit equals the tab count.
        val adapter = mHomeTabAdapter
        mBinding?.viewPager?.let { vp ->
            val frag = adapter.getFragment(vp.currentItem)
            if (frag is BaseFragment) {
                frag.onUserVisibleChanged(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The dialog check runs before enterTime is reset.
        checkWatchCount()

        enterTime = System.currentTimeMillis()
        AdConfigProvider.addPage(mCurPageName)
        mState.messageCount.clear()

        val value2 = mActivityState?.configurationModel?.interstitialReady?.value
        // A value that is not yet set counts as false. The observer on interstitialReady handles
        // later changes.
        val value = if (value2 == null) false else value2
        if (value) {
            mActivityState?.refreshing?.value = true
        }

        LogUtils.logDebug(TAG, "onResume")

        val adapter = mHomeTabAdapter
        mBinding?.viewPager?.let { vp ->
            val frag = adapter.getFragment(vp.currentItem)
            if (frag is BaseFragment) {
                frag.onUserVisibleChanged(true)
            }
        }
    }

    fun checkWatchCount() {


        // A missing key counts as 0. Any count of 50 or more, such as 50 or 73, is reset to 0
        // before the dialog opens, so it reappears only after another 50.
        val watchCount: Int = PrefStore
            .getInt("sp_watch_count") ?: 0
        LogUtils.logDebug(TAG, "onResume. watchCount = $watchCount")
        if (watchCount >= 50) {

            PrefStore.putInt("sp_watch_count", 0)
            showRatingDialog()
        }
    }




    private fun showRatingDialog() {
        // Button 1 only closes the dialog. Button 2 opens the feedback page as a webview target.
        // Button 3 records the rating and opens the store.
        val dialog = ChoiceDialog(requireContext())
        //设置Dialog对外的回调事件
        dialog.listener = object : ChoiceDialog.ChoiceListener {
            override fun onButton1Click() {
                dialog.dismiss()
            }

            override fun onButton2Click() {
                val target = InnerTarget(
                    mUrl = resources.getString(StringResIds.feedbackPage)
                )
                val baseTarget = BaseTarget(
                    mTarget = target,
                    mTargetType = "webview"
                )
                NavigationRouter.jumpToPage(
                    dialog.context,
                    baseTarget
                )
                dialog.dismiss()
            }

            override fun onButton3Click() {
                // The rated flag is written before any store launch is tried, whether or not the
                // store actually opens.
                PrefStore
                    .putBoolean("sp_has_rated", true)

                if (DeviceInfo.isPlayServicesAvailable(dialog.context)) {
                    if (DeviceInfo.isAppInstalled(dialog.context, "com.android.vending")) {
                        val uri = Uri.parse("market://details?id=com.drabevel.phone")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.android.vending")
                        // NEW_TASK lets the start work even when dialog.context is not an Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        NavigationRouter.startActivityIfAllowed(dialog.context, intent)
                    } else {
                        LogUtils.logError(TAG, "doBtn3. 未安装google play app")
                        jumpToGooglePlay()
                    }
                } else {
                    LogUtils.logError(TAG, "doBtn3. 缺少google service")
                    jumpToGooglePlay()
                }

                dialog.dismiss()
            }
        }
        //显示自定义Dialog
        dialog.show()
    }

    private fun jumpToGooglePlay() {
        LogUtils.logError(TAG, "JumpToGoogleWeb. 跳转google play app失败")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.drabevel.phone")
        intent.data = uri
        val context = context
        // The launch is skipped when the fragment is detached or when no installed app handles the
        // web URL.
        if (context != null && intent.resolveActivity(context.packageManager) != null) {
            NavigationRouter.startActivityIfAllowed(context, intent)
        }
    }

    fun getTitleImageView(): ImageView? {
        // This returns null before initViews has bound the layout.
        return mBinding?.titleBar?.findViewById(ViewIds.titleIcon)
    }

    override fun observeData() {
        observeTabList()
        observeViewModels()

        // The current page is registered here at observe time, and again in onResume.
        AdConfigProvider.addPage(mCurPageName)
    }

    private fun observeViewModels() {
        mActivityState?.configurationModel?.bannerRollEnabled?.observe(this, Observer<Boolean?> {
            mConfigCallBack = true
            notifyIfLoaded()
        })

        mState.homeData.rootListLiveData.observe(this, Observer<List<RootBean>> {
            mRootListCallBack = true
            notifyIfLoaded()
        })

        // An error shows the error view. Retry hides it, shows the cover image again and reloads;
        // bindTabList later hides the cover.
        mState.homeData.errorLiveData.observe(this, Observer<ErrorResponse> { errorResponse: ErrorResponse ->
            mBinding?.errorView?.visibility = View.VISIBLE
            mBinding?.errorView?.setErrorCode(errorResponse.code)
            mBinding?.errorView?.setOnErrorClickListener(object : HXErrorView.ErrorClickListener {
                override fun onRetry() {
                    mBinding?.errorView?.visibility = View.GONE
                    mBinding?.coverImage?.visibility = View.VISIBLE
                    mState.homeData.loadRootList()
                }
            })
        })

        mState.messageCount.count.observe(this, Observer<Int> {
            mBinding?.titleBar?.setMessageCount(it)
        })

        mActivityState?.configurationModel?.interstitialReady?.observe(this, Observer<Boolean?> {
            if (it == true) {
                mActivityState?.refreshing?.value = true
            }
        })
    }

    private fun observeTabList() {
        // Null lists are ignored. Each non-null emission posts its own bind 50 ms later on the
        // main thread.
        mActivityState?.rootList?.observe(this, Observer<List<RootBean>?> { win ->
            win?.let { list ->
                Handler(Looper.getMainLooper()).postDelayed({
                    bindTabList(list)
                }, 50)
            }
        })
    }



    private fun bindTabList(list: List<RootBean>) {

        mBinding?.coverImage?.visibility = View.GONE
        // Each bind starts from no pages, so two lists within the delay (a shown-again page's kept
        // list, then its own answer) each show their pages once.
        mHomeTabAdapter.resetPages()
        // The adapter takes the activity's current list at bind time. offscreenPageLimit and the
        // page listener below use the list captured when the bind was posted.
        mHomeTabAdapter.updateData(mActivityState?.rootList?.value)

        mBinding?.viewPager?.offscreenPageLimit = list.size
        mBinding?.titleIndicator?.populateTabs()
        // Each rebind replaces the previous listener, so every selection reports once.
        mPageChangeListener?.let { mBinding?.viewPager?.removeOnPageChangeListener(it) }
        mPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The page being left is reported before enterTime restarts for the newly selected
                // page.
                reportBrowseEvent()
                enterTime = System.currentTimeMillis()

                list[position].let {
                    // List elements are treated as nullable, so a null element passes a null id to
                    // getAlias.
                    mCurPageName = RootTemplateMapper.getAlias(it?.mId)
                    AdConfigProvider.addPage(mCurPageName)
                }
            }

        }.also { mBinding?.viewPager?.addOnPageChangeListener(it) }

        // The route's selection is applied again after every bind. If there is still no list,
        // selectCategory stores it back into mBundle.
        val template = mBundle?.getString("template")
        val rootId = mBundle?.getString("root_id")
        val categoryId = mBundle?.getString("category_id")
        selectCategory(template, rootId, categoryId)
    }

    /**
     * 检查所有导航页面配置完成后，通知主页面UI进行刷新。
     */
    fun notifyIfLoaded() {
        // Publishing to the activity's rootList triggers observeTabList and then bindTabList.
        // Marking the activity ready makes onStop skip the reload.
        if (mConfigCallBack && mRootListCallBack) {
            mActivityState?.rootList?.value = mState.homeData.rootListLiveData.value
            mActivityState?.setReady(true)
            mReQueryRootList = false
        }
    }



    /**
     * 跳转指定的模板页面
     * @param template String 模板名称
     * @param categoryId String 分类Id
     */
    fun selectCategory(template: String?, rootID: String?, categoryId: String?) {
        // Until the activity holds a tab list, the selection waits in the bundle that bindTabList reads.
        val rootList = mActivityState?.rootList?.value ?: run {
            mBundle = Bundle().apply { putString("template", template); putString("root_id", rootID); putString("category_id", categoryId) }
            return
        }
        // An explicit template wins. Otherwise the template is derived from rootID; for example, a
        // null template with rootID "r1" matches tabs whose ids map to getValue("r1").
        val root = template ?: RootTemplateMapper.getValue(rootID)


        rootList.size.let {
            // The first pass compares mapped templates, and the first match wins. It is posted
            // through the indicator and then the main handler, so it runs after the indicator's
            // pending work.
            for (index in 0 until it) {
                val it = rootList[index]
                val rId = it?.mId
                val tem = RootTemplateMapper.getValue(rId)
                if (tem == root) {
                    mBinding?.titleIndicator?.post {
                        Handler(Looper.getMainLooper()).post {
                            applyTabSelection(index, categoryId)
                        }
                    }
                    return
                }
            }
        }
        // This pass only runs when no template matched, and it compares raw ids. If neither pass
        // matches, no tab changes.
        rootList.size?.let {
            for (index in 0 until it) {
                val it = rootList[index]
                if (it?.mId == rootID) {
                    Handler(Looper.getMainLooper()).post {
                        applyTabSelectionByRoot(index, categoryId)
                    }
                    break
                }
            }
        }
    }

    /**
     * This sets the indicator and the pager to the index, then refreshes the adapter. categoryId
     * is forwarded only when that page is a StandardFragment.
     */
    private fun applyTabSelectionByRoot(index: Int, categoryId: String?) {
        mBinding?.titleIndicator?.setCurrentItem(index)
        mBinding?.viewPager?.currentItem = index
        mHomeTabAdapter.notifyDataSetChanged()
        if (categoryId != null) {
            val fragment = mHomeTabAdapter.getFragment(index)
            if (fragment is StandardFragment) {
                fragment.selectCategory(categoryId)
            }
        }
    }

    /**
     * The steps are the same as in applyTabSelectionByRoot. Only the first, template-matched pass
     * of selectCategory calls this method.
     */
    fun applyTabSelection(index: Int, categoryId: String?) {
        mBinding?.titleIndicator?.setCurrentItem(index)
        mBinding?.viewPager?.currentItem = index
        mHomeTabAdapter.notifyDataSetChanged()
        if (categoryId != null) {
            val fragment = mHomeTabAdapter.getFragment(index)
            if (fragment is StandardFragment) {
                fragment.selectCategory(categoryId)
            }
        }
    }

    companion object {
        private val TAG = HomeFragment::class.java.simpleName
    }

}
