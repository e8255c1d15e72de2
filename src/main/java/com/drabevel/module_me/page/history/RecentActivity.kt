/*
 * Shows the signed-in user's watch history as a paged list with pull-to-refresh, loading on
 * scroll, and an edit mode for choosing and deleting entries. Each request goes through
 * mState.loadHistories with pageNumber and pageSize. The history observer appends the page, works
 * out hasMore from totalCount, and sets the empty, end, bottom-bar and list visibility. Deleting
 * splits the chosen rows into groups of at most maxBatchSize and sends one deleteHistory call per
 * group; the rows leave the adapter at once and pageNumber is recomputed from the rows left. Local
 * broadcasts for login and newly added play history reload the list, and the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.drabevel.module_me.page.history

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AdConfigProvider
import app.binding2.MeFragmentBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.res.BR
import app.res.R
import app.state.BaseActivity
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import listeners.HeaderListener
import app.auth.UserSession
import app.util2.LogUtils
import app.util2.ToastHelper
import app.widgets.LoadMoreAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.widget.HXErrorView
import com.drabevel.common.widget.dialog.MessageDialog
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout
import com.drabevel.phone.statistics.bean.ButtonClickEvent
import com.drabevel.lib_statistic.bean.HistoryEvent
import com.drabevel.module_me.MeViewModel
import com.drabevel.module_me.bean.History
import kotlin.math.min

/**
 * 观看记录页面。
 *
 */
@Route(path = "/me/RecentActivity")
class RecentActivity : BaseActivity(), View.OnClickListener, HeaderListener,
    RecentRecordAdapter.ItemClickListener, HXErrorView.ErrorClickListener {

    /**
     * Cast from the base class binding in onCreate; every click handler and observer reads it, so
     * none of them may run before that cast.
     */
    lateinit var mBinding: MeFragmentBinding
    /**
     * Inflated from activity_recent_content and inserted as the first child of myRecentContentRl;
     * the swipe layout, list, empty view and error view are all looked up inside it.
     */
    @JvmField var contentView: View? = null
    var swipeLayout: SwipeToLoadLayout? = null
    var emptyLayout: RelativeLayout? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    var errorView: HXErrorView? = null
    /**
     * Created in initViews and handed to the layout as its BR.vm variable by getBindingConfig.
     */
    lateinit var mState: MeViewModel

    /**
     * True while the select-all, delete and cancel buttons are shown; the history observer reads
     * it so a reload keeps bar state 0.
     */
    var editMode = false
    val pageSize = 20
    /**
     * Page to request next, starting at 1; the history observer overwrites it with the page the
     * server reports and adds one while more records remain.
     */
    var pageNumber = 1
    /**
     * Server-reported total; compared with pageSize * pageNumber to decide hasMore, and lowered by
     * removeHistories for each deleted id.
     */
    var totalCount = 0
    /**
     * Cleared before every request and set again only when a page arrives with more remaining, so
     * the scroll listener cannot start a second request while one is pending.
     */
    var hasMore = false
    /**
     * Holds the isLoadMore argument of the latest request and is passed unchanged to
     * adapter.addItems.
     */
    var isRefresh = false
    var adapter: RecentRecordAdapter? = null

    // 批量删除每批最大数量（单次 API 调用上限）
    val maxBatchSize = 40

    companion object {
        val TAG = RecentActivity::class.java.simpleName
    }

    /**
     * Binds activity_recent with mState as the layout's vm variable.
     */
    override fun getBindingConfig(): BindingConfig =
        BindingConfig(R.layout.activity_recent, BR.vm, mState)

    override fun initViews() {
        mState = createViewModel(MeViewModel::class.java)
    }

    /**
     * One handler for every button registered in initContentView and initListeners, dispatched by
     * view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                // Leaving edit mode restores the edit button, clears every isChoose flag and turns
                // selection off in the adapter.
                editMode = false
                mBinding.edit.visibility = View.VISIBLE
                mBinding.delete.visibility = View.GONE
                mBinding.selectAll.visibility = View.GONE
                mBinding.cancel.visibility = View.GONE
                for (bean in adapter!!.data) {
                    bean?.isChoose = false
                }
                adapter?.setSelectionMode(false)
            }
            R.id.edit -> {
                // Reports a buttonClickEvent with button historyEdit on page history before
                // switching selection on.
                val event = ButtonClickEvent()
                val contentBean = ButtonClickEvent.ContentBean()
                contentBean.setButton("historyEdit")
                event.setEventName("buttonClickEvent")
                event.setPageName("history")
                event.setContent(contentBean)
                val json = event.toJson()
                AdEventSender.send(json)
                editMode = true
                mBinding.edit.visibility = View.GONE
                mBinding.delete.visibility = View.VISIBLE
                mBinding.selectAll.visibility = View.VISIBLE
                mBinding.cancel.visibility = View.VISIBLE
                adapter?.setSelectionMode(true)
            }
            R.id.delete -> showDeleteDialog()
            R.id.select_all -> {
                // Only rows not yet chosen (or null) have their index collected, so only they are
                // redrawn; with 4 rows where 0 and 2 are already chosen, only rows 1 and 3 are
                // notified.
                val data = adapter!!.data
                val tempIndex: MutableList<Int> = mutableListOf()
                for (j in data.indices) {
                    if (data[j] == null || !data[j]!!.isChoose) {
                        tempIndex.add(j)
                        data[j]?.isChoose = true
                    }
                }
                LogUtils.instance.d(TAG, tempIndex.toString())
                for (i in tempIndex) {
                    adapter?.notifyItemChanged(i)
                }
            }
            R.id.mine_btn -> {
                // Acts as back: in edit mode it only leaves edit mode, otherwise it closes the
                // screen.
                if (editMode) {
                    editMode = false
                    mBinding.edit.visibility = View.VISIBLE
                    mBinding.delete.visibility = View.GONE
                    mBinding.selectAll.visibility = View.GONE
                    mBinding.cancel.visibility = View.GONE
                    for (bean in adapter!!.data) {
                        bean?.isChoose = false
                    }
                    adapter?.setSelectionMode(false)
                } else {
                    finish()
                }
            }
            R.id.go_to_top -> {
                // With more than 10 rows and the first visible row past 10, it first jumps to row
                // 10 so the smooth scroll to 0 only covers about ten rows; posting queues the
                // smooth scroll behind that jump.
                if (adapter!!.data.size > 10) {
                    if (layoutManager!!.findFirstVisibleItemPosition() > 10) {
                        recyclerView!!.scrollToPosition(10)
                    }
                }
                recyclerView!!.post { recyclerView!!.smoothScrollToPosition(0) }
            }
            // Opens login or sign-up; the list itself is loaded when the receiver gets
            // login_success.
            R.id.round_text_view -> NavigationRouter.instance.openLoginOrSignUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = binding as MeFragmentBinding
        // initContentView creates the adapter and views that later steps use with !!, so it must
        // run before setViews and observeViewModel.
        initContentView()
        initListeners()
        setViews()
        observeViewModel()

        // 注册广播接收器，监听登录成功和播放历史添加成功事件
        val intentFilter = IntentFilter()
        intentFilter.addAction("login_success")
        intentFilter.addAction("action.add_playhistory_success")
        // Local broadcasts reach this screen only between this registration and the unregister
        // call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 每次重新进来下拉加载更多请求第一页的数据
        pageNumber = 1
        // 解除广播注册
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)

        swipeLayout?.release()
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("history")
    }

    /**
     * Pull-to-refresh starts again from page 1.
     */
    override fun onRefresh() {
        pageNumber = 1
        loadRecordsPage(false)
    }

    /**
     * Adapter点击列表
     */
    override fun onHistoryClicked(target: BaseTarget, history: History) {
        // Marks history as the play source before routing to the item's target.
        PlayCountManager.source = "history"
        NavigationRouter.instance.jumpToPage(this@RecentActivity, target)
    }

    /**
     * showContent(false) hides the error view and ends with setSwipeEnabled(true), which shows
     * fourthImg and turns both gestures off again; they return through setSwipeEnabled(false) once
     * a page arrives.
     */
    override fun onRetry() {
        showContent(false)
        loadRecordsPage(false)
    }

    private fun observeViewModel() {
        // By the time a delete response arrives, removeHistories has already taken the rows out of
        // the adapter; finishDelete only decides whether to refill.
        mState.deleteHistorySuccess.observe(this) {
            LogUtils.instance.i(TAG, "删除成功")
            finishDelete(true, mState.deleteHistorySuccess.value)
        }
        mState.deleteHistoryError.observe(this) {
            LogUtils.instance.i(TAG, "删除失败")
            // finishDelete does nothing when isSuccess is false, so a failed delete only produces
            // a toast.
            ToastHelper.showShortToast(R.string.delete_failed)
            finishDelete(false, null)
        }
        mState.history.observe(this) { bean ->
            LogUtils.instance.i(TAG, "mHistoriesData 返回")
            // Server page and total replace the local values only when present.
            bean.page?.let { pageNumber = it }
            bean.total?.let { totalCount = it }
            if (bean.list.size > 0) {
                adapter!!.addItems(bean.list, isRefresh)
                // Last-page test: with pageSize 20, page 2 and total 45, 40 < 45 gives hasMore and
                // pageNumber 3; with total 40 it is the last page and the adapter shows the end
                // footer, or the empty footer while pageNumber is still 1.
                if (pageSize * pageNumber >= totalCount) {
                    hasMore = false
                    if (isFirstPage()) adapter!!.showEmpty() else adapter!!.showEnd()
                    LogUtils.instance.d(TAG, "requestForRecentRecord. mRecentRecordAdapter.invisibleStatus")
                } else {
                    hasMore = true
                    pageNumber++
                }
            } else {
                hasMore = false
                if (isFirstPage()) adapter!!.showEmpty() else adapter!!.showEnd()
                LogUtils.instance.d(TAG, "requestForRecentRecord. mRecentRecordAdapter.invisibleStatus")
                swipeLayout!!.setLoadingMore(false)
            }
            // Hides fourthImg and turns the refresh and load-more gestures on now that a response
            // arrived.
            setSwipeEnabled(false)
            if (adapter!!.data.size > 0) {
                emptyLayout!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
            } else {
                emptyLayout!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
            }
            stopRefreshing()
            // Bar state 0 keeps the edit controls while editing; otherwise 1 shows the edit button
            // when rows exist and 2 hides everything.
            if (editMode) {
                setBottomBarState(0)
            } else {
                if (adapter!!.data.size > 0) setBottomBarState(1) else setBottomBarState(2)
            }
            // With true, showContent only hides the error view.
            showContent(true)
        }
        // A first-page error replaces the list with the error view and hides fifthImg; a later
        // page shows a retry footer whose listener requests again as load-more.
        mState.historyError.observe(this) {
            LogUtils.instance.i(TAG, "mHistoriesDataFail return failed. ${it.code}")
            hasMore = false
            if (isFirstPage()) {
                mBinding.fifthImg.visibility = View.GONE
                showErrorView(it.code)
            } else {
                adapter!!.showRetry()
            }
        }
    }

    /**
     * Runs after a delete response. When more records exist on the server and fewer than 8 rows
     * remain, the next page is requested with a loading footer; otherwise an empty list shows the
     * empty layout. Success always ends edit mode with every choice flag cleared.
     */
    private fun finishDelete(isSuccess: Boolean, seriesId: String?) {
        if (isSuccess) {
            val data = adapter!!.data
            if (data.size > 0) {
                if (hasMore && data.size < 8) {
                    loadRecordsPage(true)
                    adapter?.showLoading()
                }
                // Any remaining row brings back the edit button.
                setBottomBarState(1)
                emptyLayout!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
            } else {
                if (hasMore && data.size < 8) {
                    loadRecordsPage(true)
                    adapter?.showLoading()
                } else {
                    setBottomBarState(2)
                    emptyLayout!!.visibility = View.VISIBLE
                    recyclerView!!.visibility = View.GONE
                }
            }
            for (bean in data) {
                bean?.isChoose = false
            }
            adapter?.setSelectionMode(false)
            editMode = false
        }
    }

    /**
     * true shows fourthImg and turns both swipe gestures off; false hides it and turns them on.
     * Nothing changes when fourthImg is null.
     */
    private fun setSwipeEnabled(enable: Boolean) {
        if (mBinding.fourthImg != null) {
            mBinding.fourthImg.visibility = if (enable) View.VISIBLE else View.GONE
            swipeLayout?.setRefreshEnabled(!enable)
            swipeLayout?.setLoadMoreEnabled(!enable)
        }
    }

    /**
     * Builds the list inside the content container and wires all edit buttons here; it starts with
     * the bottom bar hidden and swipe gestures off until the first page arrives.
     */
    private fun initContentView() {
        mBinding.fifthImg.setOnClickListener(this)
        val containerLayout = mBinding.myRecentContentRl
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentView = View.inflate(this, R.layout.activity_recent_content, null)
        containerLayout.addView(contentView, 0, layoutParams)
        swipeLayout = contentView!!.findViewById<View>(R.id.swipe_layout) as SwipeToLoadLayout
        swipeLayout!!.setOnRefreshListener(this)
        emptyLayout = contentView!!.findViewById(R.id.empty_layout)
        recyclerView = contentView!!.findViewById(R.id.swipe_target)
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.setOrientation(RecyclerView.VERTICAL)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // hasMore is false while a request is pending, so only the first qualifying scroll
                // starts a load.
                if (hasMore) {
                    triggerLoadMoreIfNeeded()
                }
                if ((adapter?.data?.size ?: 0) > 0) {
                    // fifthImg is shown only when the row at position 1 has no laid-out view, that
                    // is, once the list has scrolled past its top rows.
                    val viewByPosition = recyclerView.layoutManager!!.findViewByPosition(1)
                    mBinding.fifthImg.visibility =
                        if (viewByPosition != null) View.GONE else View.VISIBLE
                } else {
                    mBinding.fifthImg.visibility = View.GONE
                }
            }
        })
        adapter = RecentRecordAdapter(this)
        adapter!!.setOnItemClickListener(this)
        // The footer retry shows the loading footer and requests the current pageNumber as
        // load-more.
        adapter!!.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                adapter!!.showLoading()
                loadRecordsPage(true)
            }
        })
        recyclerView!!.adapter = adapter
        mBinding.edit.setOnClickListener(this)
        mBinding.delete.setOnClickListener(this)
        mBinding.selectAll.setOnClickListener(this)
        mBinding.cancel.setOnClickListener(this)
        setBottomBarState(2)
        errorView = contentView!!.findViewById<View>(R.id.error_view) as HXErrorView
        setSwipeEnabled(true)
    }

    /**
     * New play history resets to page 1; a login hides the login prompt and requests the current
     * pageNumber.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                "action.add_playhistory_success" -> {
                    pageNumber = 1
                    loadRecordsPage(false)
                }
                "login_success" -> {
                    mBinding.layoutNoLogin.visibility = View.GONE
                    loadRecordsPage(false)
                }
            }
        }
    }

    /**
     * 设置各个控件的初始状态
     */
    private fun setViews() {
        // Only a logged-in user loads at start; others see layoutNoLogin until login_success
        // arrives.
        val isLogin = UserSession.isLoggedIn()
        if (isLogin) {
            mBinding.layoutNoLogin.visibility = View.GONE
            loadRecordsPage(false)
        } else {
            mBinding.layoutNoLogin.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        mBinding.mineBtn.setOnClickListener(this)
        mBinding.roundTextView.setOnClickListener(this)
    }

    /**
     * 底部编辑栏显示哪个
     *
     * @param state 0:全选和删除；1：编辑；2：什么都不显示
     */
    private fun setBottomBarState(state: Int) {
        // Any value other than 0, 1 or 2 leaves every button as it was.
        when (state) {
            0 -> {
                mBinding.edit.visibility = View.GONE
                mBinding.delete.visibility = View.VISIBLE
                mBinding.selectAll.visibility = View.VISIBLE
                mBinding.cancel.visibility = View.VISIBLE
            }
            1 -> {
                mBinding.edit.visibility = View.VISIBLE
                mBinding.delete.visibility = View.GONE
                mBinding.selectAll.visibility = View.GONE
                mBinding.cancel.visibility = View.GONE
            }
            2 -> {
                mBinding.edit.visibility = View.GONE
                mBinding.delete.visibility = View.GONE
                mBinding.selectAll.visibility = View.GONE
                mBinding.cancel.visibility = View.GONE
            }
        }
    }

    /**
     * 删除对话框
     */
    private fun showDeleteDialog() {
        // Selection is read from the isChoose flags when the dialog opens, and the batches are
        // built then, not on confirm.
        val i = adapter!!.data
        var hasSelect = false
        val selected: MutableList<History> = mutableListOf()
        i.forEach {
            if (it!!.isChoose) {
                hasSelect = true
                selected.add(it)
            }
        }
        // Nothing chosen means no dialog.
        if (!hasSelect) return
        val deleteBatch = buildDeleteBatches(selected)
        val dialog = MessageDialog.Builder(this)
            .setTitle(resources.getString(R.string.delete_title))
            .setPositiveText(resources.getString(R.string.confirm))
            .setNegativeText(resources.getString(R.string.cancel))
            .build()
        dialog.setButtonListener(object : MessageDialog.ButtonListener {
            override fun onPositive() {
                // Size is taken before removal: if every loaded row was chosen (5 rows, 5 chosen)
                // the report action is removeAll, otherwise remove.
                val oriSize = adapter!!.data.size
                // Rows leave the list here, before the server answers.
                removeHistories(deleteBatch)
                val action = if (oriSize == selected.size) "removeAll" else "remove"
                reportHistoryDeletion(action, selected)
                dialog.dismiss()
            }

            override fun onNegative() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    // 请求更多
    private fun triggerLoadMoreIfNeeded() {
        // Loads more once fewer than pageSize / 2 = 10 rows lie past the last visible one; with 40
        // rows and last visible position 31, 40 - 31 = 9 < 10 triggers it.
        val lastVisiblePositions = layoutManager!!.findLastVisibleItemPosition()
        val data = adapter!!.data
        if (data.size > 0 && data.size - lastVisiblePositions < pageSize / 2) {
            loadRecordsPage(true)
            adapter?.showLoading()
        }
    }

    /**
     * 批量删除单元
     */
    inner class DeleteBatch {
        /**
         * batches[k] and ids[k] describe the same group: the chosen rows and their seriesIds
         * joined by commas with no trailing comma.
         */
        var batches: List<List<History>>? = null
        var ids: List<String>? = null
    }

    /**
     * 构建批量删除
     */
    fun buildDeleteBatches(temp: List<History>): DeleteBatch {
        // Only rows whose isChoose is still set go into a group, so a group can hold fewer than
        // maxBatchSize rows even though the split is by position.
        val deleteBatch = DeleteBatch()
        val ids: MutableList<String> = mutableListOf()
        val batches: MutableList<List<History>> = mutableListOf()
        // Up to maxBatchSize rows make a single group and a single id string.
        if (temp.size <= maxBatchSize) {
            val resultBatch: MutableList<History> = mutableListOf()
            val sb = StringBuilder()
            for (bean in temp) {
                if (bean.isChoose) {
                    sb.append(bean.seriesId).append(",")
                    resultBatch.add(bean)
                }
            }
            batches.add(resultBatch)
            var str = sb.toString()
            if (str.isNotEmpty() && str.endsWith(",")) {
                str = str.substring(0, str.length - 1)
            }
            ids.add(str)
        }
        // 超过40则需要分组
        else {
            // Ceiling division: 85 rows gives 85 / 40 = 2 with remainder 5, so 3 groups covering
            // 0–39, 40–79 and 80–84; min stops the last group at the list size.
            val size =
                if (temp.size % maxBatchSize == 0) temp.size / maxBatchSize else temp.size / maxBatchSize + 1
            for (i in 0 until size) {
                val batch: MutableList<History> = mutableListOf()
                val sb = StringBuilder()
                val oneGroup: MutableList<History> = mutableListOf()
                oneGroup.addAll(
                    temp.subList(
                        i * maxBatchSize,
                        min(i * maxBatchSize + maxBatchSize, temp.size)
                    )
                )
                for (bean in oneGroup) {
                    if (bean.isChoose) {
                        sb.append(bean.seriesId).append(",")
                        batch.add(bean)
                    }
                }
                batches.add(batch)
                var idStr = sb.toString()
                if (idStr.isNotEmpty() && idStr.endsWith(",")) {
                    idStr = idStr.substring(0, idStr.length - 1)
                }
                ids.add(idStr)
            }
        }
        deleteBatch.ids = ids
        deleteBatch.batches = batches
        return deleteBatch
    }

    /**
     * 删除观看历史
     */
    fun removeHistories(deleteBatch: DeleteBatch) {
        // For each id string, one deleteHistory call is sent, totalCount drops by the number of
        // ids in it, and every adapter row whose seriesId matches is removed through the list's
        // iterator, which the cast requires to be mutable.
        val idList = deleteBatch.ids
        if (!idList.isNullOrEmpty()) {
            for (ids in idList) {
                mState.deleteHistory(ids)
                val seriesIds = ids.split(",")
                totalCount -= seriesIds.size
                val it = adapter!!.data.iterator() as MutableIterator<History?>
                while (it.hasNext()) {
                    val next = it.next()
                    for (id in seriesIds) {
                        if (next?.seriesId.equals(id)) {
                            it.remove()
                        }
                    }
                }
                // pageNumber becomes the page after those the rows still loaded fill, rounded up,
                // so no loaded row is asked for again. Example: 35 rows left gives 2 + 1 = 3.
                val loadedCount = adapter!!.data.size
                pageNumber = (if (loadedCount % pageSize == 0) loadedCount / pageSize else loadedCount / pageSize + 1) + 1
                // editMode is still true here, so the adapter stays in selection mode until
                // finishDelete turns it off.
                adapter?.setSelectionMode(editMode)
            }
        }
    }

    /**
     * Always hides the error view; with false it first enables both gestures, then
     * setSwipeEnabled(true) shows fourthImg and turns them off again.
     */
    fun showContent(isEmpty: Boolean) {
        if (!isEmpty) {
            swipeLayout?.setRefreshEnabled(true)
            swipeLayout?.setLoadMoreEnabled(true)
            setSwipeEnabled(true)
        }
        errorView?.visibility = View.GONE
    }

    /**
     * 上报历史记录删除事件
     *
     * @param action             removeAll remove
     * @param recentRecordBeanes 被删除的记录
     */
    fun reportHistoryDeletion(action: String, recentRecordBeanes: List<History>) {
        val event = HistoryEvent()
        val contentBean = HistoryEvent.ContentBean()
        contentBean.action = action
        val programList: MutableList<HistoryEvent.Program> = mutableListOf()

        if (action != "removeAll") {
            for (i in recentRecordBeanes.indices) {
                val recentRecordBean = recentRecordBeanes[i]
                val program = HistoryEvent.Program()
                program.rootId = recentRecordBean.rootId
                program.rootName = RootTemplateMapper.instance.getType(recentRecordBean.rootId)
                program.seriesId = recentRecordBean.seriesId
                program.seriesName = recentRecordBean.seriesName
                program.episodeId = recentRecordBean.episodeId
                program.episodeName = recentRecordBean.episodeName
                programList.add(program)
            }
            contentBean.programs = programList
        }

        event.eventName = "historyEvent"
        event.pageName = "history"
        event.content = contentBean
        val json = event.toJson()
        AdEventSender.send(json)
    }

    /**
     * True only while pageNumber is 1, which the observers use to choose between the empty and end
     * footers and between the error view and the retry footer.
     */
    fun isFirstPage() = pageNumber == 1

    fun stopRefreshing() {
        swipeLayout?.setRefreshing(false)
    }

    /**
     * Leaves pageNumber as callers set it; it only records isLoadMore and clears hasMore until the
     * response arrives.
     */
    fun loadRecordsPage(isLoadMore: Boolean) {
        LogUtils.instance.d(TAG, "requestForRecentRecord. mRecentRecordAdapter.dataLoading")
        isRefresh = isLoadMore
        hasMore = false
        mState.loadHistories(pageNumber, pageSize)
    }

    /**
     * Gestures are first turned off directly, but the final setSwipeEnabled(false) hides fourthImg
     * and, when fourthImg exists, turns them back on. The adapter's data is cleared, and the error
     * view's retry goes to onRetry.
     */
    fun showErrorView(errCode: Int?) {
        stopRefreshing()
        swipeLayout?.setRefreshEnabled(false)
        swipeLayout?.setLoadMoreEnabled(false)
        setSwipeEnabled(false)
        errorView?.visibility = View.VISIBLE
        errorView?.setErrorCode(errCode)
        errorView?.setOnErrorClickListener(this)
        adapter?.clearData()
    }
}
