/*
 * Shows the signed-in user's favorites on two pager pages, each with its own list, adapter, paging
 * counters and status views. The "unoriginal" list supports multi-select and batch delete, while
 * the "original" list supports follow and unfollow toggles on single items. Each request goes
 * through a MeViewModel method, and each result or error comes back through a LiveData observer in
 * observeViewModel. Those observers update the page counters, hasMore flags, empty, error and
 * progress views, and the bottom button bar. A local broadcast receiver, registered in onCreate
 * and removed in onDestroy, reloads both lists after login and removes invalidated items from the
 * normal list.
 */
package com.drabevel.module_me.page.favorite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.widget.HXErrorView
import com.drabevel.common.widget.HXRoundTextView
import com.drabevel.common.widget.dialog.MessageDialog
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout
import com.drabevel.phone.statistics.bean.ButtonClickEvent
import com.drabevel.lib_statistic.bean.FollowEvent
import com.drabevel.module_me.BR
import com.drabevel.module_me.MeViewModel
import com.drabevel.module_me.R
import com.drabevel.module_me.bean.FavoriteBean
import com.drabevel.module_me.bean.FavoriteListBean
import app.binding2.MeTabsBinding as ActivityFavoriteBinding
import com.drabevel.module_me.widgets.HXViewPager

import app.tracking.AdConfigProvider
import app.auth.UserSession
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import listeners.HeaderListener
import app.state.BaseActivity
import app.state.BindingConfig
import app.statistics.AdEventSender as EventSender
import app.statistics.PlayCountManager
import app.toast.ToastMessage
import app.util2.LogUtils
import app.util2.dp2px
import app.util2.showToast
import app.widgets.LoadMoreAdapter
import ui.SpacingItemDecoration
import app.live.ui.ViewListPagerAdapter

/**
 * ARouter path that other modules use to open this activity, so any change must be matched in
 * every caller.
 */
@Route(path = "/me/FavoriteActivity")
class FavoriteActivity : BaseActivity(), View.OnClickListener, HeaderListener,
    FavoriteListAdapter.FavoriteListTargetListener,
    FavoriteAdapter.FavoriteTargetListener, FavoriteAdapter.FavoriteSelectionListener, HXErrorView.ErrorClickListener {

    companion object {
        private val TAG = FavoriteActivity::class.java.simpleName
        /**
         * Name of the intent extra that the receiver reads for "video_invalid_remove_favorite". It
         * is a var, so changing it at runtime changes which extra is read, and senders must use
         * the same key.
         */
        var favoriteIdKey = "favorite_id"
    }

    private lateinit var mSwipeToLoadLayoutNorthAmerica: SwipeToLoadLayout
    private var linearLayoutManagerNormal: LinearLayoutManager? = null
    private var linearLayoutManagerNorthAmerica: LinearLayoutManager? = null

    private var tabLayout : TabLayout? = null
    private lateinit var mViewPager : HXViewPager
    private lateinit var mViewPagerAdpater : ViewListPagerAdapter<View>

    private var pageViews: MutableList<View>? = null
    /**
     * Only onTabSelected writes this; the paging, refresh and click logic key off currentPageType
     * instead.
     */
    var currentTab = 0 // 0: 普通; 1: 原创

    /**
     * Items per page, also used in three derived values: the hasMore test (page * 20 >= total),
     * the load-more threshold (20 / 2 = 10 items left) and the resume page after a local delete.
     */
    private val pageSize: Int = 20

    /**
     * True while the normal list is in multi-select. The value is copied into
     * mMyFavoriteAdapterNormal.editMode, and cancel, back and a successful delete on the normal
     * tab clear it.
     */
    private var editMode = false

    private var editButton : TextView? = null //编辑按钮
    private var deleteButton : TextView? = null //删除按钮
    private var selectAllButton : TextView? = null //全选按钮
    private var cancelButton : TextView? = null //取消按钮

    private var loginLayout : RelativeLayout? = null //登录视图
    private lateinit var mBtnLogin : HXRoundTextView

    /**
     * Set by markLoadFinished after the first response or error for each list. Nothing in this
     * class sets it back to false, so after the first load updateLoadingState(false, …) always
     * hides the progress view.
     */
    private var normalFinished = false
    private var northAmericaFinished = false

    /**
     * The back-to-top button is shared by both pages, so its visibility is stored per list and
     * restored in onTabSelected.
     */
    var backToTopVisibleNormal = false
    var backToTopVisibleNorthAmerica = false

    // 单个关注请求进行中
    private var sentDeleteEvent = false
    /**
     * Each of these flags allows only one single-item delete and one add in flight on the original
     * list. The matching success or error observer clears the flag; until then, further taps only
     * send the follow report.
     */
    private var sentAddEvent = false

    // 一次性删除的id数
    private val maxBatchSize : Int = 40

    // 节目列表
    private var favoritesNormal: List<FavoriteBean> = ArrayList()
    /**
     * Each of these holds only the most recent page from the observer; the accumulated list lives
     * in the adapter's data.
     */
    private var favoritesNorthAmerica: List<FavoriteBean> = ArrayList()

    /**
     * Starts at 1 until a response carries a total. removeFavoriteBatch lowers it by the number of
     * ids deleted, which keeps the page * pageSize >= total test in line with local removals.
     */
    private var totalCountNormal = 1
    private var totalCountNorthAmerica = 1

    // 内容绑定
    private lateinit var mState: MeViewModel
    private lateinit var mBinding: ActivityFavoriteBinding


    /**
     * 我的普通关注，参数（下拉刷新，上拉加载更多）
     */
    private var pageNormal = 0
    /**
     * Stored when the request is sent and read when the response arrives, so addItems knows
     * whether to append the page or replace the list.
     */
    private var appendNormal = false
    /**
     * 我的原创关注，参数（下拉刷新，上拉加载更多）
     */
    private var pageNorthAmerica = 0
    private var appendNorthAmerica = false

    /**
     * These strings are only local keys for choosing a list. The view model receives "classic_tv"
     * and "original" instead.
     */
    private val pageTypeNormal = "unoriginal" //普通{0,"unoriginal"}
    private val pageTypeNorthAmerica = "original" //原创{1,"original"}
    /**
     * Switched only in onTabSelected. It decides which list refresh, load-more, back-to-top,
     * delete and the single-item add and remove act on.
     */
    private var currentPageType = pageTypeNormal //当前页类型

    /**
     * Each request clears these flags before it is sent, so further scroll events cannot start a
     * second request until the observer has set them again from page and total.
     */
    private var hasMoreNormal = false //普通，是否还有更多的数据
    private var hasMoreNorthAmerica = false //原创，是否还有更多的数据

    private lateinit var mFavoriteViewNormal: View
    private lateinit var mFavoriteViewNorthAmerica: View

    private var loginViewContainer: View? = null
    private var backToTopView: ImageView? = null

    /**
     * Despite the name, this holds the progress_normal view, and naEmptyView holds
     * progress_north_america; updateLoadingState toggles both.
     */
    private var normalEmptyView: View? = null
    private var naEmptyView: View? = null

    private lateinit var mNormalErrorView: HXErrorView
    private lateinit var mNorthAmericaErrorView: HXErrorView

    private var recyclerViewNormal: RecyclerView? = null
    private var recyclerViewNorthAmerica: RecyclerView? = null

    /**
     * The two lists use different adapter classes, and only the original one has a selection
     * listener for the follow toggle.
     */
    private lateinit var mMyFavoriteAdapterNormal: FavoriteListAdapter
    private lateinit var mMyFavoriteAdapterNorthAmerica: FavoriteAdapter

    private var emptyLayoutNormal: RelativeLayout? = null
    private var emptyLayoutNorthAmerica: RelativeLayout? = null

    private lateinit var mSwipeToLoadLayoutNormal: SwipeToLoadLayout

    /**
     * ids[i] is the comma-joined seriesIds of groups[i]; both lists have the same length and
     * order, one entry per delete request.
     */
    inner class DeleteBatches {
        var ids: List<String>? = null
        var groups: List<List<FavoriteBean>>? = null
    }

    /**
     * Handles the two actions registered in onCreate; a local broadcast only reaches receivers
     * inside this app process.
     */
    private val favoriteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "login_success" -> {
                    // 登录成功，隐藏登录视图
                    loginLayout!!.visibility = View.GONE
                    // Login replaces both lists (append = false) starting from page counter + 1,
                    // which is page 1 unless a counter was already advanced.
                    requestNormalFavorites(false)
                    requestNorthAmericaFavorites(false)
                }
                "video_invalid_remove_favorite" -> {
                    // A missing or empty extra is ignored. Otherwise every normal-list item whose
                    // seriesId contains the extra is removed through the iterator, so the list can
                    // shrink while it is walked. This happens only while the normal tab is
                    // current.
                    val seriesId = intent.getStringExtra(favoriteIdKey)
                    if(TextUtils.isEmpty(seriesId)) return
                    if(pageTypeNormal == currentPageType) {
                        var iterator = mMyFavoriteAdapterNormal.data.iterator() as MutableIterator<FavoriteBean>
                        while (iterator.hasNext()){
                            val data = iterator.next()
                            if(data.seriesId.orEmpty().contains(seriesId)) {
                                iterator.remove()
                                mMyFavoriteAdapterNormal.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    ////////////////////////////   LifeCycle   ////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The lateinit views must be assigned before the click listeners are
        // set, before updateLoginVisibility may send requests, and before observers touch those
        // views. LiveData hands an observer the latest value when it becomes active, so responses
        // that arrive after the first requests still reach the observers.
        super.onCreate(savedInstanceState)
        // 数据绑定
        mBinding = binding as ActivityFavoriteBinding

        initContentViews()
        setupClickListeners() // 设置事件监听器
        updateLoginVisibility() // 检查登录状态并更新界面

        // 启动数据观察
        observeViewModel()

        val filter = IntentFilter()
        filter.addAction("login_success")
        filter.addAction("video_invalid_remove_favorite")
        LocalBroadcastManager.getInstance(this).registerReceiver(favoriteReceiver, filter)
    }

    /**
     * Clears both page counters, removes the receiver so no broadcast reaches a destroyed
     * activity, and releases both swipe layouts.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageNormal = 0
        pageNorthAmerica = 0
        LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver)
        mSwipeToLoadLayoutNormal.release()
        mSwipeToLoadLayoutNorthAmerica.release()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page name is passed again each time the activity returns to
        // the foreground.
        AdConfigProvider.addPage("favorite")
    }

    // 状态标记方法
    private fun markLoadFinished(type: String) {
        // Any type other than pageTypeNormal is treated as the original list.
        when (type) {
            pageTypeNormal -> normalFinished = true
            else -> northAmericaFinished = true
        }
    }

    // 加载状态更新方法
    private fun updateLoadingState(isLoading: Boolean, type: String) {
        // While loading, refresh is disabled and the progress view is shown. After loading, the
        // progress view is hidden only if that list has finished once, and shown otherwise.
        // Observers call markLoadFinished first, so their call here hides it.
        when (type) {
            pageTypeNormal -> {
                mSwipeToLoadLayoutNormal.isRefreshEnabled = !isLoading
                normalEmptyView?.apply {
                    when {
                        isLoading -> visibility = View.VISIBLE
                        normalFinished -> visibility = View.GONE
                        else -> visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                mSwipeToLoadLayoutNorthAmerica.isRefreshEnabled = !isLoading
                naEmptyView?.apply {
                    when {
                        isLoading -> visibility = View.VISIBLE
                        northAmericaFinished -> visibility = View.GONE
                        else -> visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * A counter of 0 means no page response has set it yet, or that refresh or onDestroy reset it.
     * The error observers use this to choose between the full error view and the adapter's retry
     * footer.
     */
    private fun isFirstPage(type: String): Boolean =
        when (type) {
            pageTypeNormal -> pageNormal == 0
            else -> pageNorthAmerica == 0
        }

    // 标签居中，并设置标签之间的间距
    private fun adjustTabSpacing(tabLayout: TabLayout?) {
        // Assumes the TabLayout's first child is the LinearLayout strip that holds the tab views.
        // Each tab gets wrap_content size, the first a 22dp right margin and the others a 22dp
        // left margin, so two tabs sit 44dp apart and centred.
        val tabStrip = tabLayout!!.getChildAt(0) as LinearLayout
        tabStrip.gravity = Gravity.CENTER
        val childCount = tabStrip.childCount
        for (i in 0 until childCount) {
            val tabView = tabStrip.getChildAt(i)
            // Without a zero minimum width, wrap_content would still be widened to the tab's
            // default minimum.
            tabView.minimumWidth = 0
            tabView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val params = tabView.layoutParams as LinearLayout.LayoutParams
            if (i == 0) {
                params.setMargins(0, 0, dp2px(this, 22f), 0)
            } else {
                params.setMargins(dp2px(this, 22f), 0, 0, 0)
            }
            tabView.layoutParams = params
            tabView.invalidate()
        }
    }

    /**
     * Tabs are added in the same order as pageViews (normal first), because the tab position
     * selects both the pager page and currentPageType.
     */
    private fun setupTabs() {
        tabLayout!!.removeAllTabs() // 先清空现有标签

        // 第一个标签
        // 把 tabitem 布局 inflate 成 View
        val tabView  = LayoutInflater.from(this).inflate(R.layout.fragment_tab_item, null)
        val title = tabView.findViewById<TextView>(R.id.tabTitle)
        title.textSize = 16f
        title.text = resources.getString(R.string.title_favorite_normal)
        tabLayout!!.addTab(tabLayout!!.newTab().setCustomView(tabView))

        // 第二个标签
        // 把 tabitem 布局 inflate 成 View
        val tabView2  = LayoutInflater.from(this).inflate(R.layout.fragment_tab_item, null)
        val title2 = tabView2.findViewById<TextView>(R.id.tabTitle)
        // textSize on the first tab is read as sp, while here the font_16 dimension is already in
        // pixels, so the unit is set to PX to avoid scaling it twice.
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.font_16).toFloat())
        title2.text = resources.getString(R.string.title_favorite_america)
        tabLayout!!.addTab(tabLayout!!.newTab().setCustomView(tabView2))
        // 应用间距设置
        adjustTabSpacing(tabLayout)
    }
    
    /**
     * Binds activity_favorite with mState as the BR.viewModel variable. mState is lateinit and
     * only initViews assigns it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(
            R.layout.activity_favorite,
            BR.viewModel,
            mState
        )
    }

    /**
     * All requests and observers in this class go through this one view model instance.
     */
    override fun initViews() {
        mState = createViewModel(MeViewModel::class.java)
    }

    /**
     * Both page layouts use the same ids (swipe_layout, empty_layout, recycler_view), so those
     * lookups must be made on each inflated page view. The buttons, tabs and pager are found on
     * the activity.
     */
    private fun initContentViews() {
        loginViewContainer = mBinding.divider
        backToTopView = mBinding.backImage
        backToTopView!!.setOnClickListener(this)
        loginLayout = mBinding.headerLayout
        mBtnLogin = mBinding.submitButton

        // Both pages are inflated without a parent and are attached later when the pager adapter
        // displays them.
        mFavoriteViewNormal = View.inflate(this@FavoriteActivity, R.layout.layout_favorite_normal, null)
        mFavoriteViewNorthAmerica = View.inflate(this@FavoriteActivity, R.layout.layout_favorite_north_america, null)

        // 错误视图
        mNormalErrorView = mFavoriteViewNormal.findViewById(R.id.error_view_normal)
        mNorthAmericaErrorView = mFavoriteViewNorthAmerica.findViewById(R.id.error_view_north_america)

        // 设置刷新监听器
        mSwipeToLoadLayoutNormal = mFavoriteViewNormal.findViewById(R.id.swipe_layout)
        // Both swipe layouts share one listener; onRefresh uses currentPageType to decide which
        // list to reload.
        mSwipeToLoadLayoutNormal.setOnRefreshListener(this)

        mSwipeToLoadLayoutNorthAmerica = mFavoriteViewNorthAmerica.findViewById(R.id.swipe_layout)
        mSwipeToLoadLayoutNorthAmerica.setOnRefreshListener(this)

        // 空列表
        emptyLayoutNormal = mFavoriteViewNormal.findViewById(R.id.empty_layout)
        emptyLayoutNorthAmerica = mFavoriteViewNorthAmerica.findViewById(R.id.empty_layout)

        // RecyclerView
        recyclerViewNormal = mFavoriteViewNormal.findViewById(R.id.recycler_view)
        recyclerViewNorthAmerica = mFavoriteViewNorthAmerica.findViewById(R.id.recycler_view)

        linearLayoutManagerNormal = LinearLayoutManager(this@FavoriteActivity)   // 初始化布局管理器
        linearLayoutManagerNormal!!.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManagerNorthAmerica = LinearLayoutManager(this@FavoriteActivity)   // 初始化布局管理器
        linearLayoutManagerNorthAmerica!!.orientation = LinearLayoutManager.VERTICAL

        recyclerViewNormal?.layoutManager = linearLayoutManagerNormal   // 设置布局管理器
        // On every scroll this may start a load-more check and updates back-to-top. The button
        // shows once item 1 is no longer laid out; for example, with the first visible item at
        // position 3, findViewByPosition(1) returns null and the button appears.
        recyclerViewNormal?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 检查是否需要加载更多数据
                if (hasMoreNormal) {
                    // loadMoreIfNeeded chooses its list by currentPageType, not by which
                    // RecyclerView sent this event.
                    loadMoreIfNeeded()
                }

                if (mMyFavoriteAdapterNormal.data.size > 0) {
                    val view = recyclerView.layoutManager!!.findViewByPosition(1)
                    backToTopView!!.visibility = if (view == null) View.VISIBLE else View.GONE
                    // Stored so onTabSelected can restore the button when the user returns to this
                    // tab.
                    backToTopVisibleNormal = view == null
                } else {
                    backToTopView!!.visibility = View.GONE
                    backToTopVisibleNormal = false
                }
            }
        })

        recyclerViewNorthAmerica?.layoutManager = linearLayoutManagerNorthAmerica   // 设置布局管理器
        recyclerViewNorthAmerica?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 检查是否需要加载更多数据
                if (hasMoreNorthAmerica) {
                    loadMoreIfNeeded()
                }

                if (mMyFavoriteAdapterNorthAmerica.data.size > 0) {
                    val view = recyclerView.layoutManager!!.findViewByPosition(1)
                    backToTopView!!.visibility = if (view == null) View.VISIBLE else View.GONE
                    backToTopVisibleNorthAmerica = view == null
                } else {
                    backToTopView!!.visibility = View.GONE
                    backToTopVisibleNorthAmerica = false
                }
            }
        })

        mMyFavoriteAdapterNormal = FavoriteListAdapter(this@FavoriteActivity)
        mMyFavoriteAdapterNormal.targetClickListener = this
        // The footer retry shows the loading footer and requests the next page with append = true,
        // keeping the items already loaded.
        mMyFavoriteAdapterNormal.listener = object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                mMyFavoriteAdapterNormal.showLoading()
                requestNormalFavorites(true)
            }
        }

        recyclerViewNormal?.adapter = mMyFavoriteAdapterNormal

        mMyFavoriteAdapterNorthAmerica = FavoriteAdapter(this@FavoriteActivity)
        mMyFavoriteAdapterNorthAmerica.targetClickListener = this
        // Selection callbacks (onSelect and onDeselect) only come from the original adapter.
        mMyFavoriteAdapterNorthAmerica.selectionListener = this
        mMyFavoriteAdapterNorthAmerica.listener = object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                mMyFavoriteAdapterNorthAmerica.showLoading()
                requestNorthAmericaFavorites(true)
            }
        }

        recyclerViewNorthAmerica?.adapter = mMyFavoriteAdapterNorthAmerica

        // All six spacing values are 0dp, so the decoration only draws a 1dp divider_line rule
        // between rows, and only on the original list.
        val dividerDecoration = SpacingItemDecoration(this@FavoriteActivity, dp2px(this@FavoriteActivity, 0f), dp2px(this@FavoriteActivity, 0f), dp2px(this@FavoriteActivity, 0f),
            dp2px(this@FavoriteActivity, 0f), dp2px(this@FavoriteActivity, 0f), dp2px(this@FavoriteActivity, 0f))

        dividerDecoration.setColor(resources.getColor(R.color.divider_line)).setHeight(dp2px(this@FavoriteActivity, 1f))
        recyclerViewNorthAmerica?.addItemDecoration(dividerDecoration)

        editButton  = findViewById(R.id.tv_edit)
        editButton!!.setOnClickListener(this)

        deleteButton = findViewById(R.id.tv_delete)
        deleteButton!!.setOnClickListener(this)

        selectAllButton  = findViewById(R.id.tv_select_all)
        selectAllButton!!.setOnClickListener(this)

        cancelButton  = findViewById(R.id.tv_cancel)
        cancelButton!!.setOnClickListener(this)

        // All bottom buttons stay hidden until the first normal-list response decides which set to
        // show.
        updateBottomButtons(2)

        // These are the progress views, not the empty layouts, which are found separately above.
        normalEmptyView = mFavoriteViewNormal.findViewById(R.id.progress_normal)
        naEmptyView = mFavoriteViewNorthAmerica.findViewById(R.id.progress_north_america)

        // Only the normal progress view is shown here; the original one keeps whatever visibility
        // its layout gives it.
        updateLoadingState(true, pageTypeNormal)

        tabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.view_pager)

        // 设置适配器
        pageViews = ArrayList<View>().apply { add(mFavoriteViewNormal) }
        // Page index 0 is the normal list and index 1 is the original list, which must match the
        // tab order in setupTabs.
        pageViews?.add(mFavoriteViewNorthAmerica)

        mViewPagerAdpater = ViewListPagerAdapter()
        mViewPagerAdpater.setItems(pageViews)
        mViewPagerAdpater.notifyDataSetChanged()

        // 初始化显示内容
        setupTabs()

        // Bottom buttons appear only on the normal tab: set 0 (delete, select all, cancel) while
        // editing with items, set 1 (edit only) with items outside edit mode, and set 2 (all
        // hidden) otherwise.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTab = tab.position
                mViewPager.setCurrentItem(tab.position, true)
                if(currentTab == 0) {
                    backToTopView!!.visibility = if(backToTopVisibleNormal) View.VISIBLE else View.GONE
                    currentPageType = pageTypeNormal
                    if (mMyFavoriteAdapterNormal.data.size > 0) {
                        if (editMode) {
                            updateBottomButtons(0)
                        } else {
                            updateBottomButtons(1)
                        }
                    } else {
                        updateBottomButtons(2)
                    }
                } else {
                    backToTopView!!.visibility = if(backToTopVisibleNorthAmerica) View.VISIBLE else View.GONE
                    currentPageType = pageTypeNorthAmerica
                    // The original list has no edit mode, so its tab always hides the bar.
                    updateBottomButtons(2)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        mViewPager.adapter = mViewPagerAdpater
        // TabLayout 和 ViewPager的对应
        var listener = TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        // Swiping pages selects the matching tab, which runs onTabSelected and updates
        // currentPageType and the buttons in the same way as a tap.
        mViewPager.addOnPageChangeListener(listener)
    }

    /**
     * For "removeAll" no program list is attached. Otherwise there is one Program per favorite,
     * with its root type from RootTemplateMapper, and the JSON is sent through EventSender.
     */
    private fun reportFollowEvent(action: String, favorites: List<FavoriteBean>) {
        val followEvent = FollowEvent()
        val contentBean = FollowEvent.ContentBean()
        contentBean.action = action
        if(action != "removeAll") {
            val programs = mutableListOf<FollowEvent.Program>()
            for (i in favorites.indices) {
                val p = FollowEvent.Program()
                val favoriteBean = favorites[i]
                p.rootId = favoriteBean.rootId
                p.rootName = RootTemplateMapper.getType(favoriteBean.rootId)
                p.seriesId = favoriteBean.seriesId
                // Uses the first category id, or "" when the list is null or empty; for example,
                // categoryIds ["7", "9"] gives "7".
                p.categoryId = if ((favoriteBean.categoryIds?.size ?: 0) > 0) favoriteBean.categoryIds?.get(0) else ""
                p.seriesName = favoriteBean.seriesName
                programs.add(p)
            }
            contentBean.programs = programs
        }

        followEvent.eventName = "followEvent"
        followEvent.pageName = "favorite"
        followEvent.content = contentBean

        val eventStr = followEvent.toJson()
        EventSender.send(eventStr)
    }

    // UI更新方法
    private fun showLoadedState(isError: Boolean, type: String) {
        // With isError false, as onRetry calls it, refresh and load-more are enabled again and the
        // progress view is shown. With true, as the success observers call it, only the error view
        // is hidden.
        if (pageTypeNormal == type) {
            if (!isError) {
                mSwipeToLoadLayoutNormal.isRefreshEnabled = true
                mSwipeToLoadLayoutNormal.isLoadMoreEnabled = true
                updateLoadingState(true, pageTypeNormal)
            }
            mNormalErrorView.visibility = View.GONE
        }

        if (pageTypeNorthAmerica == type) {
            if (!isError) {
                mSwipeToLoadLayoutNorthAmerica.isRefreshEnabled = true
                mSwipeToLoadLayoutNorthAmerica.isLoadMoreEnabled = true
                updateLoadingState(true, pageTypeNorthAmerica)
            }
            mNorthAmericaErrorView.visibility = View.GONE
        }
    }

    /**
     * Requests are sent only when a session exists. Otherwise the login layout stays visible and
     * the lists remain empty until a "login_success" broadcast arrives.
     */
    private fun updateLoginVisibility() {
        if (UserSession.isLoggedIn()) {
            loginLayout!!.visibility = View.GONE
            requestNormalFavorites(false)
            requestNorthAmericaFavorites(false)
        } else {
            loginLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Any type other than pageTypeNormal stops the original list's refresh spinner.
     */
    fun stopRefreshing(pageType : String) {
        if (pageTypeNormal == pageType) {
            mSwipeToLoadLayoutNormal.isRefreshing = false
        } else {
            mSwipeToLoadLayoutNorthAmerica.isRefreshing = false
        }
    }

    /**
     * pageNormal holds the last page loaded, so this asks for the next one; for example, with
     * pageNormal 2 it asks for page 3 of 20 items.
     */
    private fun requestNormalFavorites(append: Boolean) {
        LogUtils.logDebug(TAG, "requestForMyFavoriteNormal.")
        hasMoreNormal = false
        appendNormal = append
        mState.loadFavoriteList("classic_tv", pageNormal + 1, pageSize)
    }

    private fun requestNorthAmericaFavorites(append: Boolean) {
        LogUtils.logDebug(TAG, "requestForMyFavoriteNorthAmerica")
        hasMoreNorthAmerica = false
        appendNorthAmerica = append
        // pageNorthAmerica works the same way; the response observer reads appendNorthAmerica when
        // the page arrives.
        mState.loadNorthAmericaFavorites("original", pageNorthAmerica + 1, pageSize)
    }

    private fun setupClickListeners() {
        loginViewContainer!!.setOnClickListener(this)
        mBtnLogin.setOnClickListener(this)
    }

    /**
     * 0 is the edit-mode set, 1 is the edit button only and 2 hides all four. Any other value
     * leaves the buttons as they are.
     */
    fun updateBottomButtons(type: Int) {
        when (type) {
            0 -> {
                editButton!!.visibility = View.GONE
                deleteButton!!.visibility = View.VISIBLE
                selectAllButton!!.visibility = View.VISIBLE
                cancelButton!!.visibility = View.VISIBLE
            }

            1 -> {
                editButton!!.visibility = View.VISIBLE
                deleteButton!!.visibility = View.GONE
                selectAllButton!!.visibility = View.GONE
                cancelButton!!.visibility = View.GONE
            }

            2 -> {
                editButton!!.visibility = View.GONE
                deleteButton!!.visibility = View.GONE
                selectAllButton!!.visibility = View.GONE
                cancelButton!!.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when no loaded item is chosen. The batches are built before the dialog opens,
     * so the ids sent are the ones chosen at the time of the tap.
     */
    private fun showDeleteDialog() {
        val list = mMyFavoriteAdapterNormal.data
        val needToDelete: MutableList<FavoriteBean> = ArrayList<FavoriteBean>()
        var hasChoose = false
        for (favoriteBean in list) {
            if (favoriteBean.isChoose) {
                needToDelete.add(favoriteBean)
                hasChoose = true
            }
        }

        if (hasChoose) {
            val deleteGroup = buildDeleteBatches(needToDelete)
            val deleteDialog = MessageDialog.Builder(this@FavoriteActivity)
                .setTitle(resources.getString(R.string.dialog_delete_title2))
                .setPositiveText(resources.getString(R.string.delete))
                .setNegativeText(resources.getString(R.string.cancel))
                .build()


            deleteDialog.setButtonListener(object : MessageDialog.ButtonListener {
                override fun onPositive() {
                    // The count is taken before the local removal; when every loaded item was
                    // chosen (for example 20 of 20), the event is reported as "removeAll". Only
                    // loaded items are counted, not the server total.
                    val sizeAll = mMyFavoriteAdapterNormal.data.size
                    removeFavoriteBatch(deleteGroup)

                    var action = "remove"
                    if (sizeAll == needToDelete.size) {
                        action = "removeAll"
                    }
                    reportFollowEvent(action, needToDelete)

                    deleteDialog.dismiss()
                }

                override fun onNegative() {
                    deleteDialog.dismiss()
                }
            })

            deleteDialog.show()
        }
    }

    /**
     * Splits the chosen items into groups of at most maxBatchSize (40), each with a comma-joined
     * id string. Items that are not chosen are skipped again here. An empty input still yields one
     * batch with an empty id string and an empty group.
     */
    private fun buildDeleteBatches(list: List<FavoriteBean>): DeleteBatches {
        val deleteBatches = DeleteBatches()

        val seriesIdSeparateList = mutableListOf<String>()
        val needToDeleteSeparateList: MutableList<List<FavoriteBean>> = mutableListOf()

        if (list.size <= maxBatchSize) {
            val needToDeleteList: MutableList<FavoriteBean> = mutableListOf()
            val sBuilder = StringBuilder()

            for (favoriteBean in list) {
                if (favoriteBean.isChoose) {
                    sBuilder.append(favoriteBean.seriesId).append(",")
                    needToDeleteList.add(favoriteBean)
                }
            }
            needToDeleteSeparateList.add(needToDeleteList)

            var seriesIdStr = sBuilder.toString()
            // Drops the trailing comma, so "a,b," becomes "a,b".
            if (seriesIdStr.isNotEmpty() && seriesIdStr.endsWith(",")) {
                seriesIdStr = seriesIdStr.substring(0, seriesIdStr.length - 1)
            }

            seriesIdSeparateList.add(seriesIdStr)
        } else {
            // Ceiling of size / 40. For example, 95 items give 2 full groups plus 15 left over, so
            // 3 batches (0–39, 40–79, 80–94); 80 items give exactly 2.
            val step = if (list.size % maxBatchSize == 0) {
                list.size / maxBatchSize
            } else {
                (list.size / maxBatchSize) + 1
            }

            for (i in 0..<step) {
                val needToDeleteList: MutableList<FavoriteBean> = mutableListOf()
                val sBuilder = StringBuilder()
                val listSeparate: MutableList<FavoriteBean> = mutableListOf<FavoriteBean>()
                // The end index is capped at list.size, so the last batch takes only what remains.
                listSeparate.addAll(list.subList(maxBatchSize * i, (maxBatchSize * i + maxBatchSize).coerceAtMost(list.size)))

                for (favoriteBean in listSeparate) {
                    if (favoriteBean.isChoose) {
                        sBuilder.append(favoriteBean.seriesId).append(",")
                        needToDeleteList.add(favoriteBean)
                    }
                }
                needToDeleteSeparateList.add(needToDeleteList)

                var seriesIdStr = sBuilder.toString()
                if (seriesIdStr.isNotEmpty() && seriesIdStr.endsWith(",")) {
                    seriesIdStr = seriesIdStr.substring(0, seriesIdStr.length - 1)
                }
                seriesIdSeparateList.add(seriesIdStr)
            }
        }
        deleteBatches.ids = seriesIdSeparateList
        deleteBatches.groups = needToDeleteSeparateList

        return deleteBatches
    }

    /**
     * For each batch, sends one delete request with the comma-joined ids. The matching items are
     * then removed from the adapter at once, without waiting for the response, and the total is
     * lowered by the number of ids.
     */
    private fun removeFavoriteBatch(deleteBatches: DeleteBatches) {
        val ids = deleteBatches.ids
        if (!ids.isNullOrEmpty()) {
            for (id in ids) {
                mState.deleteFavorite(id)

                //更新数据
                val arr = id.split(",")
                totalCountNormal = totalCountNormal - arr.size

                val iterator = mMyFavoriteAdapterNormal.data.iterator() as MutableIterator<FavoriteBean>
                while (iterator.hasNext()) {
                    val favoriteBean: FavoriteBean  = iterator.next()
                    for (compare in arr) {
                        // An item is removed when its seriesId contains any id in the batch; break
                        // ensures each item is removed only once.
                        if (favoriteBean.seriesId.orEmpty().contains(compare)) {
                            iterator.remove()
                            break
                        }
                    }
                }

                // Recomputes the page to resume from after local removal, as the ceiling of the
                // remaining loaded items / pageSize. Example: 45 left with pageSize 20 gives 3; 40
                // left gives 2. The next load then asks for page pageNormal + 1.
                val loadedCount = mMyFavoriteAdapterNormal.data.size
                pageNormal = if ((loadedCount % pageSize == 0)) (loadedCount / pageSize) else (loadedCount / pageSize) + 1

                // editMode is still true here. It is cleared when deleteFavoriteSuccess reaches
                // updateFollowStateNormal on the normal tab.
                mMyFavoriteAdapterNormal.editMode = editMode
            }
        }
    }

    /**
     * Used only for a first-page failure. It stops the spinner, hides progress, turns off refresh
     * and load-more, shows the error view with the code, and clears the adapter. With
     * pull-to-refresh off, the error view's click (onRetry) is the way to reload.
     */
    private fun showErrorState(errorCode: Int?, type : String) {
        stopRefreshing(type)
        updateLoadingState(false, type)
        if (pageTypeNormal == type) {
            // Both flags are turned back on by showLoadedState(false, …) when onRetry runs.
            mSwipeToLoadLayoutNormal.isRefreshEnabled = false
            mSwipeToLoadLayoutNormal.isLoadMoreEnabled = false
            mNormalErrorView.visibility = View.VISIBLE

            mNormalErrorView.setErrorCode(errorCode)
            mNormalErrorView.setOnErrorClickListener(this)
            mMyFavoriteAdapterNormal.clearItems()
        }
        if (pageTypeNorthAmerica == type) {
            mSwipeToLoadLayoutNorthAmerica.isRefreshEnabled = false
            mSwipeToLoadLayoutNorthAmerica.isLoadMoreEnabled = false
            mNorthAmericaErrorView.visibility = View.VISIBLE

            mNorthAmericaErrorView.setErrorCode(errorCode)
            mNorthAmericaErrorView.setOnErrorClickListener(this)
            mMyFavoriteAdapterNorthAmerica.clearItems()
        }
    }

    /**
     * 加载更多
     */
    private fun loadMoreIfNeeded() {
        // Loads when fewer than pageSize / 2 = 10 items remain after the last visible one. For
        // example, with 40 items, last position 31 leaves 9 and loads, while 30 leaves 10 and does
        // not. The request clears hasMore, so later scrolls skip this until the response arrives.
        if(pageTypeNormal == currentPageType)   {
            val lastPosition = linearLayoutManagerNormal!!.findLastVisibleItemPosition()
            val itemCount = mMyFavoriteAdapterNormal.data.size
            if (itemCount > 0 && (itemCount - lastPosition) < pageSize / 2) {
                requestNormalFavorites(true)
                mMyFavoriteAdapterNormal.showLoading()
            }
        } else {
            val lastPosition = linearLayoutManagerNorthAmerica!!.findLastVisibleItemPosition()
            val itemCount = mMyFavoriteAdapterNorthAmerica.data.size
            // 当剩余项目少于阈值时触发加载
            if (itemCount > 0 && (itemCount - lastPosition) < pageSize / 2) {
                requestNorthAmericaFavorites(true)
                mMyFavoriteAdapterNorthAmerica.showLoading()
            }
        }
    }

    /**
     * 错误视图点击重试
     */
    override fun onRetry() {
        showLoadedState(false, currentPageType)
        // Every list still at page 0 is reloaded, not just the current one, but only the current
        // tab's views are reset first.
        if(isFirstPage(pageTypeNormal)) {
            requestNormalFavorites(false)
        }
        if(isFirstPage(pageTypeNorthAmerica)) {
            requestNorthAmericaFavorites(false)
        }
    }

    /**
     * //下拉刷新
     * OnRefreshListener
     */
    override fun onRefresh() {
        // Resetting the counter makes the request ask for page 1 with append = false, so the list
        // is replaced.
        if(pageTypeNormal == currentPageType)  {
            pageNormal = 0
            requestNormalFavorites(false)
        } else {
            pageNorthAmerica = 0
            requestNorthAmericaFavorites(false)
        }
    }

    /**
     * 点击节目，跳转到对应页面
     */
    override fun onTargetClick(target: BaseTarget) {
        // Every item opened from this screen is attributed to "following" before navigating.
        PlayCountManager.source = "following"
        NavigationRouter.jumpToPage(this@FavoriteActivity, target)
    }

    /**
     * 原创，加入关注
     */
    override fun onDeselect(favoriteBean: FavoriteBean) {
        // Re-follow from the original list. The request is sent only while that tab is current and
        // no add is pending, but the "add" event is reported either way. Null ids are sent as "".
        val favoriteBeanId = favoriteBean.rootId
        val seriesId = favoriteBean.seriesId
        val seriesName = favoriteBean.seriesName
        LogUtils.logDebug(TAG, "$favoriteBeanId, $seriesId, $seriesName")

        // sentAddEvent stays true until the add success or error observer clears it.
        if (pageTypeNorthAmerica == currentPageType && !sentAddEvent) {
            sentAddEvent = true

            mState.addFavorite(favoriteBeanId ?: "", seriesId ?: "", seriesName ?: "")
        }

        val list: MutableList<FavoriteBean> = ArrayList<FavoriteBean>()
        list.add(favoriteBean)
        reportFollowEvent("add", list)
    }

    /**
     * 原创，取消关注
     */
    override fun onSelect(favoriteBean: FavoriteBean) {
        // Unfollow from the original list, guarded by sentDeleteEvent in the same way; the
        // "remove" event is reported even when no request is sent.
        val seriesId = favoriteBean.seriesId
        
        LogUtils.logDebug(TAG, "deleteSingleFavorite, $seriesId")

        if (pageTypeNorthAmerica == currentPageType && !sentDeleteEvent) {
            sentDeleteEvent = true

            mState.deleteFavorite(seriesId ?: "")
        }

        // A single-item list lets reportFollowEvent build one Program entry.
        val list: MutableList<FavoriteBean> = ArrayList<FavoriteBean>()
        list.add(favoriteBean)
        reportFollowEvent("remove", list)
    }

    /**
     * In edit mode, back leaves edit mode, clears every selection and restores set 1 or 2, instead
     * of closing the screen.
     */
    override fun onBackPressed() {
        if(editMode) {
            editMode = false
            if(mMyFavoriteAdapterNormal.data.size > 0) {
                updateBottomButtons(1)
            } else {
                updateBottomButtons(2)
            }
            // Selections live on the beans themselves, so they must be cleared or they would
            // reappear the next time edit mode starts.
            for(favoriteBean in mMyFavoriteAdapterNormal.data) {
                favoriteBean.isChoose = false
            }
            mMyFavoriteAdapterNormal.editMode = false
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dispatches on the clicked view's id; one method serves every view registered with this
     * activity.
     */
    override fun onClick(v: View) {
        val id = v.id
        // Same exit from edit mode as onBackPressed; outside edit mode the screen finishes.
        if (id == R.id.iv_back) {
            if(editMode) {
                editMode = false
                if(mMyFavoriteAdapterNormal.data.size > 0) {
                    updateBottomButtons(1)
                } else {
                    updateBottomButtons(2)
                }
                for(favoriteBean in mMyFavoriteAdapterNormal.data) {
                    favoriteBean.isChoose = false
                }
                mMyFavoriteAdapterNormal.editMode = false
            } else {
                finish()
            }
        } else if (id == R.id.tv_delete) {

            showDeleteDialog()
        } else if (id == R.id.tv_select_all) {

            // Marks each unchosen item as chosen and notifies only those positions; for example,
            // if items 0 and 2 were unchosen, only 0 and 2 are redrawn.
            val list = mMyFavoriteAdapterNormal.data
            val positions: MutableList<Int> = ArrayList<Int>()
            for (i in list.indices) {
                if (list[i] == null || !list[i].isChoose) {
                    positions.add(i)
                    list[i]?.isChoose= true
                }
            }

            LogUtils.logDebug(TAG, positions.toString())
            for (position in positions) {
                mMyFavoriteAdapterNormal.notifyItemChanged(position)
            }
        } else if (id == R.id.tv_edit) {
            // The edit tap is reported as a button click before edit mode starts.
            val contentBean = ButtonClickEvent.ContentBean()
            contentBean.button = "favoritesEdit"
            val buttonClickEvent = ButtonClickEvent()
            buttonClickEvent.eventName = "buttonClickEvent"
            buttonClickEvent.pageName = "favorite"
            buttonClickEvent.content = contentBean
            val eventStr = buttonClickEvent.toJson()
            EventSender.send(eventStr)

            // Edit mode is turned on for the normal adapter only; the original list has no
            // multi-select.
            editMode = true
            updateBottomButtons(0)
            mMyFavoriteAdapterNormal.editMode = true
        } else if (id == R.id.tv_cancel) {
            // Cancel leaves edit mode and clears selections in the same way as back.
            editMode = false
            if(mMyFavoriteAdapterNormal.data.size > 0) {
                updateBottomButtons(1)
            } else {
                updateBottomButtons(2)
            }
            for(favoriteBean in mMyFavoriteAdapterNormal.data) {
                favoriteBean.isChoose = false
            }
            mMyFavoriteAdapterNormal.editMode = false
        } else if (id == R.id.iv_back_to_top) {

            // On long lists scrolled past item 10, a smooth scroll to item 10 starts first. The
            // posted scrollToPosition(0) then runs on a later frame, so the list ends at the top
            // either way.
            if (pageTypeNormal == currentPageType) {
                if (mMyFavoriteAdapterNormal.data.size > 10) {
                    val firstItem = linearLayoutManagerNormal!!.findFirstVisibleItemPosition()
                    if (firstItem > 10) {
                        recyclerViewNormal!!.smoothScrollToPosition(10)
                    }
                }

                recyclerViewNormal!!.post { recyclerViewNormal!!.scrollToPosition(0) }
            } else {
                if (mMyFavoriteAdapterNorthAmerica.data.size > 10) {
                    val firstItem = linearLayoutManagerNorthAmerica!!.findFirstVisibleItemPosition()
                    if (firstItem > 10) {
                        recyclerViewNorthAmerica!!.smoothScrollToPosition(10)
                    }
                }

                recyclerViewNorthAmerica!!.post { recyclerViewNorthAmerica!!.scrollToPosition(0) }
            }
        } else if (id == R.id.btn_login) {
            // Login is opened elsewhere; this screen reloads when the "login_success" broadcast
            // arrives.
            NavigationRouter.openLoginOrSignUp()
        }
    }

    /**
     * 观察 viewModel
     */
    private fun observeViewModel() {
        // 影视节目关注列表
        mState.favoriteList.observe(this@FavoriteActivity) { favoriteListBean: FavoriteListBean ->
            LogUtils.logError(TAG, "影视节目关注列表获取成功")
            // Normal-list result: page and total come from the response when present and otherwise
            // keep their old values. The page is appended or replaces the list according to
            // appendNormal from the request.
            pageNormal = favoriteListBean.page ?: pageNormal
            totalCountNormal = favoriteListBean.total ?: totalCountNormal
            
            favoritesNormal = favoriteListBean.list
            mMyFavoriteAdapterNormal.addItems(favoriteListBean.list, appendNormal)

            // For example, with total 45, page 2 gives 40 < 45, so there is more to load; page 3
            // gives 60 >= 45, so paging stops and the adapter shows its end state.
            if ((pageNormal * pageSize) >= totalCountNormal) {
                hasMoreNormal = false
                mMyFavoriteAdapterNormal.showEmpty()
                LogUtils.logDebug(TAG, "requestForMyFavoriteNormal invisibleStatus")
            } else {
                hasMoreNormal = true
            }

            // The empty layout and the list are shown one at a time, based on the accumulated
            // adapter data, not on this page alone.
            if (mMyFavoriteAdapterNormal.data.size > 0) {
                emptyLayoutNormal!!.visibility = View.GONE
                recyclerViewNormal!!.visibility = View.VISIBLE
            } else {
                emptyLayoutNormal!!.visibility = View.VISIBLE
                recyclerViewNormal!!.visibility = View.GONE
            }

            // markLoadFinished must run before updateLoadingState(false) so that the progress view
            // is hidden rather than shown.
            markLoadFinished(pageTypeNormal)
            updateLoadingState(false, pageTypeNormal)
            // 更新 UI
            stopRefreshing(pageTypeNormal)

            // The bar is recomputed only when the normal tab is on screen; otherwise it stays
            // hidden.
            if (pageTypeNormal == currentPageType) {
                if (editMode) {
                    updateBottomButtons(0)
                } else {
                    if (mMyFavoriteAdapterNormal.data.size > 0) {
                        updateBottomButtons(1)
                    } else {
                        updateBottomButtons(2)
                    }
                }
            } else {
                updateBottomButtons(2)
            }

            // Passing true only hides a leftover error view; refresh settings are left as they
            // are.
            showLoadedState(true, pageTypeNormal)
        }

        // Normal-list failure: hasMore is cleared so scrolling will not retry on its own. A
        // first-page failure shows the full error view; later pages show the adapter's retry
        // footer.
        mState.favoriteListError.observe(this@FavoriteActivity) { errorResponse ->
            LogUtils.logError(TAG, "normal favorite list return failed. ${errorResponse.code}")
            hasMoreNormal = false
            markLoadFinished(pageTypeNormal)
            if(isFirstPage(pageTypeNormal)) {
                backToTopView!!.visibility = View.GONE
                showErrorState(errorResponse.code, pageTypeNormal)
            } else {
                mMyFavoriteAdapterNormal.showRetry()
            }

            // Only the normal tab shows the bottom bar; it depends on whether items are still
            // loaded.
            if (pageTypeNormal == currentPageType) {
                if (mMyFavoriteAdapterNormal.data.size > 0) {
                    updateBottomButtons(1)
                } else {
                    updateBottomButtons(2)
                }
            } else {
                updateBottomButtons(2)
            }
        }

        // 原创节目关注列表
        mState.northAmericaFavorites.observe(this@FavoriteActivity) { favoriteListBean: FavoriteListBean ->
            LogUtils.logError(TAG, "原创节目关注列表获取成功")
            // Original-list result; page and total are updated in the same way as for the normal
            // list.
            pageNorthAmerica = favoriteListBean.page ?: pageNorthAmerica
            totalCountNorthAmerica = favoriteListBean.total ?: totalCountNorthAmerica

            favoritesNorthAmerica = favoriteListBean.list

            // An empty page is not passed to the adapter; paging ends instead.
            if (favoriteListBean.list.isNotEmpty()) {
                mMyFavoriteAdapterNorthAmerica.addItems(favoriteListBean.list, appendNorthAmerica)

                // Same end test as the normal list, using pageNorthAmerica and
                // totalCountNorthAmerica.
                if ((pageNorthAmerica * pageSize) >= totalCountNorthAmerica) {
                    hasMoreNorthAmerica = false
                    mMyFavoriteAdapterNorthAmerica.showEmpty()
                    LogUtils.logDebug(TAG, "America. mMyFavoriteAdapterNorthAmerica.invisibleStatus")
                } else {
                    hasMoreNorthAmerica = true
                }
            } else {
                hasMoreNorthAmerica = false
                mMyFavoriteAdapterNorthAmerica.showEmpty()
                LogUtils.logDebug(TAG, "America. mMyFavoriteAdapterNorthAmerica.invisibleStatus")
                // Also switches off the swipe layout's load-more state, since no further page will
                // follow.
                mSwipeToLoadLayoutNorthAmerica.isLoadingMore = false
            }

            if (mMyFavoriteAdapterNorthAmerica.data.size > 0) {
                emptyLayoutNorthAmerica!!.visibility = View.GONE
                recyclerViewNorthAmerica!!.visibility = View.VISIBLE
            } else {
                emptyLayoutNorthAmerica!!.visibility = View.VISIBLE
                recyclerViewNorthAmerica!!.visibility = View.GONE
            }

            // markLoadFinished must run before updateLoadingState(false) so that the progress view
            // is hidden.
            markLoadFinished(pageTypeNorthAmerica)
            updateLoadingState(false, pageTypeNorthAmerica)
            stopRefreshing(pageTypeNorthAmerica)
            showLoadedState(true, pageTypeNorthAmerica)
        }

        // Original-list failure follows the normal-list rule (full error view on the first page,
        // retry footer later) but leaves the bottom bar unchanged.
        mState.northAmericaFavoritesError.observe(this@FavoriteActivity) { errorResponse ->
            LogUtils.logError(TAG, "original favorite list return failed. ${errorResponse.code}")
            hasMoreNorthAmerica = false
            markLoadFinished(pageTypeNorthAmerica)
            if(isFirstPage(pageTypeNorthAmerica)) {
                backToTopView!!.visibility = View.GONE
                showErrorState(errorResponse.code, pageTypeNorthAmerica)
            } else {
                mMyFavoriteAdapterNorthAmerica.showRetry()
            }
        }

        // 添加收藏
        mState.addFavoriteSuccess.observe(this@FavoriteActivity) { id: String ->
            // 成功添加收藏
            sentAddEvent = false
            // Add succeeded: the pending flag is released. Items whose seriesId contains the
            // returned id are shown as followed again and stop loading, but only while the
            // original tab is current.
            if (pageTypeNormal != currentPageType) {
                // 更新列表的UI状态
                for (item in mMyFavoriteAdapterNorthAmerica.data) {
                    if(item.seriesId.orEmpty().contains(id)) {
                        item.isCancel = false
                        item.isLoading = false
                    }
                }

                mMyFavoriteAdapterNorthAmerica.notifyDataSetChanged()
            }
        }

        // Add failed: a toast is shown, the flag is released so another tap can send again, and
        // only the loading state of matching items is reset.
        mState.addFavoriteError.observe(this@FavoriteActivity) { id: String ->
            // 添加收藏失败
            showToast(ToastMessage.ADD_FAVORITE_FAILED)
            sentAddEvent = false
            // Matching items keep their isCancel value, so the row still shows as unfollowed.
            if (pageTypeNormal != currentPageType) {
                // 更新列表的UI状态
                for (item in mMyFavoriteAdapterNorthAmerica.data) {
                    if(item.seriesId.orEmpty().contains(id)) {
                        item.isLoading = false
                    }
                }

                mMyFavoriteAdapterNorthAmerica.notifyDataSetChanged()
            }
        }

        // 取消收藏
        mState.deleteFavoriteSuccess.observe(this@FavoriteActivity) { id: String ->
            // 成功删除收藏
            sentDeleteEvent = false
            // One success arrives per delete request, so a batch delete on the normal tab runs
            // updateFollowStateNormal once per batch.
            if (pageTypeNormal == currentPageType) {
                updateFollowStateNormal(true, id)
            } else {
                // 更新列表的UI状态
                for (item in mMyFavoriteAdapterNorthAmerica.data) {
                    // On the original list, matching rows are marked unfollowed (isCancel = true)
                    // and stop loading, but stay in the list.
                    if(item.seriesId.orEmpty().contains(id)) {
                        item.isCancel = true
                        item.isLoading = false
                    }
                }

                mMyFavoriteAdapterNorthAmerica.notifyDataSetChanged()
            }
        }

        // Delete failed: a toast is shown and the flag is released. Only the original list's
        // loading flags are reset; on the normal tab, items already removed locally are not put
        // back.
        mState.deleteFavoriteError.observe(this@FavoriteActivity) { id: String ->
            // 删除收藏失败
            showToast(ToastMessage.DELETE_FAVORITE_FAILED)
            sentDeleteEvent = false
            if (pageTypeNormal != currentPageType) {
                // 更新列表的UI状态
                for (item in mMyFavoriteAdapterNorthAmerica.data) {
                    if(item.seriesId.orEmpty().contains(id)) {
                        item.isLoading = false
                    }
                }

                mMyFavoriteAdapterNorthAmerica.notifyDataSetChanged()
            }
        }
    }

    /**
     * 删除关注后更新列表状态
     */
    private fun updateFollowStateNormal(isSuccess: Boolean,seriesId: String) {
        // Does nothing when isSuccess is false; the only caller passes true.
        if (isSuccess) {
            //更新数据
            val favorites = mMyFavoriteAdapterNormal.data
            if (favorites.isNotEmpty()) {
                // Fewer than 8 items left with more pages on the server loads the next page. For
                // example, deleting 15 of 20 leaves 5, pageNormal was recomputed to 1, so page 2
                // is requested and appended.
                if (hasMoreNormal && favorites.size < 8) {
                    //请求下一页
                    requestNormalFavorites(true)
                    mMyFavoriteAdapterNormal.showLoading()
                }

                updateBottomButtons(1)
                emptyLayoutNormal!!.visibility = View.GONE
                recyclerViewNormal!!.visibility = View.VISIBLE
            } else {
                // favorites is empty here, so only hasMoreNormal decides: load the next page, or
                // show the empty layout and hide the bar.
                if (hasMoreNormal && favorites.size < 8) {
                    //请求下一页
                    requestNormalFavorites(true)
                    mMyFavoriteAdapterNormal.showLoading()
                } else {
                    updateBottomButtons(2)
                    emptyLayoutNormal!!.visibility = View.VISIBLE
                    recyclerViewNormal!!.visibility = View.GONE
                }
            }

            // Selections are cleared on every success, even when more items remain.
            for (favoriteBean in favorites) {
                favoriteBean.isChoose = false
            }
            
            // Both the adapter and the activity leave edit mode after a successful delete.
            mMyFavoriteAdapterNormal.editMode = false
            editMode = false
        }
    }
}
