/*
 * Shows two paged inbox lists, user messages and system messages, as tabs on one screen, each with
 * its own pull-to-refresh container, RecyclerView, adapter, empty layout and error view. Loading
 * starts in onCreate through initTabState. requestUserMessages and requestSystemMessages call
 * MeRepository with the tab's page index; on a response they update the tab label's unread count,
 * the adapter footer, the page index and whether more pages remain. currentTabType decides which
 * tab's views the shared helpers (stopRefreshing, updateRefreshState, showErrorState,
 * loadMoreIfNeeded, isFirstPage) act on. Item clicks navigate to the message's target, deletes and
 * the popup menu call the repository, and several actions also send an inbox analytics event.
 */
package com.drabevel.module_me.page.message

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.common.widget.MatchWImageView
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout
import com.drabevel.lib_statistic.bean.MessageEvent
import com.drabevel.lib_ucenter.view.ErrorView
import com.drabevel.module_me.BR
import com.drabevel.module_me.R
import com.drabevel.module_me.bean.Data
import com.drabevel.module_me.bean.MessageDataBean
import com.drabevel.module_me.bean.MessageListBean
import okhttp3.ResponseBody
import app.me.request.MeRepository
import app.intent.NavigationRouter
import app.state.BaseActivity
import app.state.BindingConfig
import app.statistics.AdEventSender as EventSender
import app.statistics.PlayCountManager
import listeners.HeaderListener as OnRefreshListener
import app.tracking.AdConfigProvider
import app.util2.LogUtils
import app.util2.NetworkStatus
import app.util2.ScreenUtils
import app.viewmodel.compat.CaseViewModel as MessageViewModel
import app.widgets.LoadMoreAdapter

/**
 * Registered with ARouter under /me/MessageActivity. The class itself implements the click,
 * pull-refresh, error-view and both adapters' item listeners, so all of those callbacks come back
 * into this one object and branch on currentTabType.
 */
@Route(path = "/me/MessageActivity")
class MessageActivity : BaseActivity(), View.OnClickListener, OnRefreshListener, ErrorView.ErrorViewListener, UserMessageAdapter.Listener, SystemMessageAdapter.Listener {

    /**
     * Used both as the log tag and as the request tag passed to every MeRepository call.
     */
    private val TAG = MessageActivity::class.java.simpleName
    /**
     * These two strings serve as tab keys for currentTabType and markNewMessage; every check
     * compares against MESSAGE_TYPE_USER, so any other value is handled as the system tab.
     */
    private val MESSAGE_TYPE_USER = "message"
    private val MESSAGE_TYPE_SYSTEM = "message_system"
    /**
     * Sent to MeRepository as string flags: "true" with an empty id means all messages (mark all
     * read, delete all), and "false" goes with a single message id.
     */
    private val VALUE_TRUE = "true"
    private val VALUE_FALSE = "false"
    /**
     * Written into a message's status once it is read locally; onItemClick treats status 0 as
     * unread.
     */
    private val MESSAGE_READ_STATUS = 1

    private var popupMarkReadView: TextView? = null
    private var popupClearView: TextView? = null
    /**
     * Unread counts from the latest list response for each tab, shown as a "(n)" suffix on the tab
     * label.
     */
    private var unreadUserCount = 0
    private var unreadSystemCount = 0
    private var backButtonView: View? = null
    private var moreButton: ImageView? = null
    private var emptyView: View? = null
    /**
     * Set to true by markNewMessage after a tab's response is handled, or when the user tab is
     * skipped for a logged-out user; nothing in this class sets them back to false.
     * updateRefreshState reads them.
     */
    private var userHasNoData = false
    private var systemHasNoData = false
    /**
     * moreButton is one view shared by both tabs, so each tab stores its last computed visibility
     * here and onClick restores it when switching tabs.
     */
    private var userMoreVisible = false
    private var systemMoreVisible = false
    /**
     * Gates scroll-triggered loading. Each request clears it at the start, and only a successful
     * response with pages remaining sets it true again, so scroll events during an in-flight
     * request do not start a second one.
     */
    private var userHasMore = false
    private var systemHasMore = false
    private var userErrorView: ErrorView? = null
    private var systemErrorView: ErrorView? = null
    /**
     * lateinit, assigned in initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mState: MessageViewModel

    private var userTabLayout: LinearLayout? = null
    private var systemTabLayout: LinearLayout? = null
    private var userTabText: TextView? = null
    private var systemTabText: TextView? = null
    private var clearIcon: ImageView? = null

    private var userListContainer: View? = null
    private var systemListContainer: View? = null
    private var userRefreshLayout: SwipeToLoadLayout? = null
    private var systemRefreshLayout: SwipeToLoadLayout? = null
    private var userRecyclerView: RecyclerView? = null
    private var systemRecyclerView: RecyclerView? = null
    private var userAdapter: UserMessageAdapter? = null
    private var systemAdapter: SystemMessageAdapter? = null
    private var userEmptyLayout: RelativeLayout? = null
    private var systemEmptyLayout: RelativeLayout? = null
    private var userLayoutManager: LinearLayoutManager? = null
    private var systemLayoutManager: LinearLayoutManager? = null

    private var moreMenuPopup: PopupWindow? = null
    /**
     * Starts on the user tab, which matches initView making the user container visible and the
     * system container gone.
     */
    private var currentTabType = MESSAGE_TYPE_USER
    /**
     * 1-based index of the next page to request for each tab. It advances only after a non-empty
     * successful page and is reset to 1 by pull-to-refresh.
     */
    private var userPageIndex = 1
    private var systemPageIndex = 1
    /**
     * Page size sent with each request. loadMoreIfNeeded also derives its prefetch threshold from
     * it: pageSize / 2 = 10 items.
     */
    private val pageSize = 20

    /**
     * Finds the header views, builds the two list containers inside list_swipe, wires a layout
     * manager, a scroll listener and an adapter to each RecyclerView, and builds the popup. It
     * must run before initTabState, because the request callbacks dereference the adapters with
     * !!.
     */
    private fun initView() {
        backButtonView = findViewById<View>(R.id.headleft_btn)
        backButtonView?.setOnClickListener(this)
        moreButton = findViewById<View>(R.id.right_btn1) as ImageView
        moreButton?.setOnClickListener(this)
        emptyView = findViewById<View>(R.id.empty) as MatchWImageView
        userTabLayout = findViewById<LinearLayout>(R.id.tab_user)
        userTabLayout?.setOnClickListener(this)
        systemTabLayout = findViewById<LinearLayout>(R.id.tab_sys)
        systemTabLayout?.setOnClickListener(this)
        userTabText = findViewById<TextView>(R.id.tab_user_txt)
        userTabText?.setTextColor(getResources().getColor(R.color.textColor))
        userTabText?.setOnClickListener(this)
        systemTabText = findViewById<TextView>(R.id.tab_sys_txt)
        systemTabText?.setOnClickListener(this)
        clearIcon = findViewById<ImageView>(R.id.clear)

        val swipeContent = findViewById<RelativeLayout>(R.id.list_swipe)
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so both containers fill list_swipe and only
        // visibility decides which one shows.
        val lp = ViewGroup.LayoutParams(-1, -1)
        userListContainer = View.inflate(this, R.layout.header, null)
        systemListContainer = View.inflate(this, R.layout.swipe_refresh_layout, null)
        // Both containers are inserted at index 0, so the system container ends up first in child
        // order. Both fill the parent and one is always GONE, so the order does not affect what is
        // seen.
        swipeContent?.addView(userListContainer, 0, lp)
        swipeContent?.addView(systemListContainer, 0, lp)
        userListContainer?.setVisibility(View.VISIBLE)
        systemListContainer?.setVisibility(View.GONE)

        // Both containers reuse the ids swipeToLoadLayout, empty_lay and swipe_target, so each
        // lookup goes through its own container rather than the activity, which gives two separate
        // sets of views.
        userRefreshLayout = userListContainer?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
        userRefreshLayout?.setOnRefreshListener(this)
        systemRefreshLayout = (systemListContainer?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout))
        systemRefreshLayout?.setOnRefreshListener(this)
        userEmptyLayout = userListContainer?.findViewById<RelativeLayout>(R.id.empty_lay)
        systemEmptyLayout = systemListContainer?.findViewById<RelativeLayout>(R.id.empty_lay)
        userErrorView = userListContainer?.findViewById<ErrorView>(R.id.error)
        systemErrorView = systemListContainer?.findViewById<ErrorView>(R.id.system_error)
        userRecyclerView = userListContainer?.findViewById<RecyclerView>(R.id.swipe_target)
        systemRecyclerView = systemListContainer?.findViewById<RecyclerView>(R.id.swipe_target)
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        userLayoutManager = LinearLayoutManager(this).apply { orientation = 1 }
        systemLayoutManager = LinearLayoutManager(this).apply { orientation = 1 }
        userRecyclerView?.setLayoutManager(userLayoutManager)
        userRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // loadMoreIfNeeded checks currentTabType itself, so this listener only starts a
                // request when the user tab is current and the last response reported more pages.
                if (userHasMore) {
                    loadMoreIfNeeded()
                }
                // With two or fewer items the top button stays hidden. userMoreVisible keeps the
                // result so that switching back to this tab restores the same state.
                if (userAdapter!!.getData().size > 2) {
                    // the top button shows once the second item has scrolled out
                    if (recyclerView.getLayoutManager()!!.findViewByPosition(1) != null) {
                        moreButton?.setVisibility(View.GONE)
                        userMoreVisible = false
                    } else {
                        moreButton?.setVisibility(View.VISIBLE)
                        userMoreVisible = true
                    }
                } else {
                    moreButton?.setVisibility(View.GONE)
                    userMoreVisible = false
                }
            }
        })
        systemRecyclerView?.setLayoutManager(systemLayoutManager)
        systemRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Mirrors the user list listener, using systemHasMore and systemMoreVisible, so
                // each tab keeps its own load-more gate and top-button state.
                if (systemHasMore) {
                    loadMoreIfNeeded()
                }
                if (systemAdapter!!.getData().size > 2) {
                    if (recyclerView.getLayoutManager()!!.findViewByPosition(1) != null) {
                        moreButton?.setVisibility(View.GONE)
                        systemMoreVisible = false
                    } else {
                        moreButton?.setVisibility(View.VISIBLE)
                        systemMoreVisible = true
                    }
                } else {
                    moreButton?.setVisibility(View.GONE)
                    systemMoreVisible = false
                }
            }
        })

        userAdapter = UserMessageAdapter(this)
        userAdapter?.attach(this)
        // The retry footer requests the same page again, because userPageIndex is only incremented
        // after a successful non-empty page.
        userAdapter?.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                userAdapter?.showLoading()
                requestUserMessages(true)
            }
        })
        userRecyclerView?.setAdapter(userAdapter)
        systemAdapter = SystemMessageAdapter(this)
        systemAdapter?.attach(this)
        systemAdapter?.setListener(object : LoadMoreAdapter.OnRetryListener {
            override fun onRetry() {
                systemAdapter?.showLoading()
                requestSystemMessages(true)
            }
        })
        systemRecyclerView?.setAdapter(systemAdapter)
        initPopupWindow()
    }

    /**
     * Creates the view model. It must run before getBindingConfig reads mState.
     */
    override fun initViews() {
        mState = createViewModel<MessageViewModel>(MessageViewModel::class.java)
    }

    /**
     * Binds me_activity_message to mState under the BR.viewModel variable.
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.me_activity_message, BR.viewModel, mState)
    }

    /**
     * initView runs first so the views and adapters exist, then initTabState starts the first
     * requests, then bindClickListeners attaches the clear icon's listener.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTabState()
        bindClickListeners()
    }

    /**
     * Any type other than MESSAGE_TYPE_USER sets the system flag.
     */
    private fun markNewMessage(type: String) {
        if (MESSAGE_TYPE_USER == type) {
            userHasNoData = true
        } else {
            systemHasNoData = true
        }
    }

    /**
     * Pull-to-refresh on the current tab resets its page index to 1 and requests with isLoadMore
     * false. A logged-out user tab makes no request; it shows the empty layout and stops the
     * spinner at once so the refresh gesture does not stay active.
     */
    override fun onRefresh() {
        if (MESSAGE_TYPE_USER == currentTabType) {
            if (UserSession.isLoggedIn()) {
                userPageIndex = 1
                requestUserMessages(false)
            } else {
                userEmptyLayout?.setVisibility(View.VISIBLE)
                userRecyclerView?.setVisibility(View.GONE)
                markNewMessage(MESSAGE_TYPE_USER)
                stopRefreshing()
            }
        } else {
            systemPageIndex = 1
            requestSystemMessages(false)
        }
    }

    /**
     * While loading, pull-to-refresh is disabled and emptyView is shown. After loading, emptyView
     * is hidden once the current tab's flag has been set by markNewMessage, and shown otherwise.
     * Example: on the user tab after a successful response, userHasNoData is true, so
     * updateRefreshState(false) hides emptyView.
     */
    private fun updateRefreshState(loading: Boolean) {
        if (MESSAGE_TYPE_USER == currentTabType) {
            userRefreshLayout?.setRefreshEnabled(!loading)
            val emptyView = emptyView
            if (emptyView != null) {
                if (loading) {
                    emptyView.setVisibility(View.VISIBLE)
                } else if (userHasNoData) {
                    emptyView.setVisibility(View.GONE)
                } else {
                    emptyView.setVisibility(View.VISIBLE)
                }
            }
        } else {
            systemRefreshLayout?.setRefreshEnabled(!loading)
            val emptyView = emptyView
            if (emptyView != null) {
                if (loading) {
                    emptyView.setVisibility(View.VISIBLE)
                } else if (systemHasNoData) {
                    emptyView.setVisibility(View.GONE)
                } else {
                    emptyView.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Puts the current tab back into loading state before a retry: refresh and load-more are
     * re-enabled, the error view is hidden, and updateRefreshState(true) then disables refresh
     * again until the response arrives.
     */
    private fun resetRefreshState() {
        if (MESSAGE_TYPE_USER == currentTabType) {
            userRefreshLayout?.setRefreshEnabled(true)
            userRefreshLayout?.setLoadMoreEnabled(true)
            userErrorView?.setVisibility(View.GONE)
        } else {
            systemRefreshLayout?.setRefreshEnabled(true)
            systemRefreshLayout?.setLoadMoreEnabled(true)
            systemErrorView?.setVisibility(View.GONE)
        }
        updateRefreshState(true)
    }

    /**
     * Called by the current tab's ErrorView. It retries from the current page index without
     * resetting it; that index is still 1 when the first page failed.
     */
    override fun onTypeClick(errorType: Int) {
        resetRefreshState()
        if (MESSAGE_TYPE_USER == currentTabType) {
            requestUserMessages(false)
        } else {
            requestSystemMessages(false)
        }
    }

    /**
     * Reads the page index of whichever tab is current, and is true only before that tab's first
     * page has loaded successfully.
     */
    private fun isFirstPage(): Boolean {
        if (MESSAGE_TYPE_USER == currentTabType) {
            return userPageIndex == 1
        }
        return systemPageIndex == 1
    }

    /**
     * Replaces the current tab's list with its ErrorView: the spinner stops, the adapter data is
     * cleared, and this activity is registered for the retry click. Callers pass 1 when
     * NetworkStatus reports a connection and 0 when it does not.
     */
    private fun showErrorState(state: Int) {
        stopRefreshing()
        updateRefreshState(false)
        if (MESSAGE_TYPE_USER == currentTabType) {
            userErrorView?.setVisibility(View.VISIBLE)
            userErrorView?.setErrorType(state)
            userErrorView?.setErrorViewClickListener(this)
            userAdapter?.clearData()
        } else {
            systemErrorView?.setVisibility(View.VISIBLE)
            systemErrorView?.setErrorType(state)
            systemErrorView?.setErrorViewClickListener(this)
            systemAdapter?.clearData()
        }
    }

    /**
     * Prefetches when fewer than pageSize / 2 items remain below the last visible position.
     * Example: 20 loaded items with the last visible at index 11 gives 20 - 11 = 9 < 10, so the
     * next page is requested and the loading footer is shown. An empty list never triggers a
     * request.
     */
    private fun loadMoreIfNeeded() {
        if (MESSAGE_TYPE_USER == currentTabType) {
            val lastVisibleItem = userLayoutManager?.findLastVisibleItemPosition()
            val messageDataBeens = userAdapter?.getData()
            if (!messageDataBeens!!.isEmpty() && messageDataBeens.size - lastVisibleItem!! < pageSize / 2) {
                requestUserMessages(true)
                userAdapter?.showLoading()
            }
        } else {
            val lastVisibleItem = systemLayoutManager?.findLastVisibleItemPosition()
            val messageDataBeens = systemAdapter?.getData()
            if (!messageDataBeens!!.isEmpty() && messageDataBeens.size - lastVisibleItem!! < pageSize / 2) {
                requestSystemMessages(true)
                systemAdapter?.showLoading()
            }
        }
    }

    /**
     * The tab text listeners repeat those set in initView. clearIcon gets its listener only here,
     * so the popup cannot open unless this runs after initView.
     */
    fun bindClickListeners() {
        userTabText?.setOnClickListener(this)
        systemTabText?.setOnClickListener(this)
        clearIcon?.setOnClickListener(this)
    }

    /**
     * Stops only the current tab's spinner.
     */
    fun stopRefreshing() {
        if (MESSAGE_TYPE_USER == currentTabType) {
            userRefreshLayout?.setRefreshing(false)
        } else {
            systemRefreshLayout?.setRefreshing(false)
        }
    }

    /**
     * Builds an inbox MessageEvent with eventName typeEvent and a content block carrying action,
     * isAll and type, plus one Content entry holding the title and body of each message. An empty
     * list sends an event with no message entries.
     */
    fun postInboxEvent(typeEvent: String, eventAction: String, isAll: Boolean, messages: List<MessageDataBean>, type: String) {
        val messageEvent = MessageEvent().apply {
            pageName = "inbox"
            eventName = typeEvent
        }
        val contentBean = MessageEvent.ContentBean().apply {
            action = eventAction
            this.isAll = isAll
            this.type = type
        }
        val contents = ArrayList<MessageEvent.Content>()
        for (i in 0 until messages.size) {
            val content = MessageEvent.Content().apply {
                title = (messages[i].message.title)
                body = messages[i].message.body
            }
            contents.add(content)
        }
        contentBean.messages = contents
        messageEvent.content = contentBean
        // The event is serialized once, and the same JSON is both sent through EventSender and
        // written to the debug log.
        val jsonObject = messageEvent.toJson()
        EventSender.send(jsonObject)

        LogUtils.logDebug(TAG, "postData2Imetis. message jsonObject : $jsonObject")
    }

    /**
     * The user list loads only for a logged-in session; otherwise its empty layout shows and its
     * flag is marked so updateRefreshState treats the tab as settled. The system list always
     * loads.
     */
    fun initTabState() {
        if (UserSession.isLoggedIn()) {
            requestUserMessages(false)
        } else {
            userEmptyLayout?.setVisibility(View.VISIBLE)
            userRecyclerView?.setVisibility(View.GONE)
            markNewMessage(MESSAGE_TYPE_USER)
        }
        requestSystemMessages(false)
    }

    /**
     * The system tab label drops its unread suffix before the request is made, whatever the
     * result. Both callbacks only log.
     */
    fun setMomentReaded() {
        systemTabText?.setText(getResources().getString(R.string.sys_message))
        val callback = object : HXDataCallback<ResponseBody> {
            override fun onSuccess(response: ResponseBody?) {
                LogUtils.logDebug(TAG, "setMomentReaded onSuccess")
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG, "setMomentReaded onFailed")
            }
        }
        MeRepository.markMomentRead(
            callback = callback,
            tag = TAG
        )
    }

    /**
     * Fetches userPageIndex with pageSize items. On success it updates the label, appends through
     * addItems with isLoadMore, decides from total whether more pages remain, advances the page
     * index and toggles the empty layout. On failure it shows the error state for a first page, or
     * a retry footer for a later page.
     */
    fun requestUserMessages(isLoadMore: Boolean) {
        LogUtils.logDebug(TAG, "requestForMessage. mMessageAdapter.dataLoading")
        // Cleared before the request so that scroll events cannot start a duplicate load while
        // this one is pending.
        userHasMore = false
        val callback = object : HXDataCallback<MessageListBean> {

            override fun onSuccess(bean: MessageListBean?) {
                if (bean != null) {
                    val total = bean.total
                    unreadUserCount = bean.usr_msg_unread_count
                    // Counts above 99 are capped in the label. Example: 150 shows "(99)", 5 shows
                    // "(5)", and 0 or below shows the bare label.
                    if (unreadUserCount > 99) {
                        userTabText?.setText(
                            getResources().getString(R.string.util_message) + "(99)"
                        )
                    } else {
                        userTabText?.setText(
                            getResources().getString(R.string.util_message) + if (unreadUserCount > 0) {
                                "($unreadUserCount)"
                            } else {
                                ""
                            }
                        )
                    }
                    val list = bean.list
                    if (list != null && !list.isEmpty()) {
                        userAdapter?.addItems(list, isLoadMore)
                        // Pages remain while the pages fetched so far cover less than total.
                        // Example with total 35: page 1 gives 20 < 35, so more remain and the
                        // index becomes 2; page 2 gives 40 >= 35, so the end footer shows, because
                        // isFirstPage is false while the index is still 2. When page 1 already
                        // covers the total, showEmpty is used instead of showEnd.
                        if (userPageIndex * pageSize >= total) {
                            userHasMore = false
                            if (isFirstPage()) {
                                userAdapter?.showEmpty()
                            } else {
                                userAdapter?.showEnd()
                            }
                            LogUtils.logDebug(
                                TAG,
                                "requestForMessage. mMessageAdapter.dataComplete"
                            )
                        } else {
                            userHasMore = true
                        }
                        // The index advances only after a non-empty page, so a retry or an empty
                        // response requests the same page again.
                        userPageIndex++
                    } else {
                        // An empty page ends paging. setLoadingMore(false) is called only on this
                        // path.
                        userHasMore = false
                        if (isFirstPage()) {
                            userAdapter?.showEmpty()
                        } else {
                            userAdapter?.showEnd()
                        }
                        LogUtils.logDebug(
                            TAG,
                            "requestForMessage. mMessageAdapter.dataComplete"
                        )
                        userRefreshLayout?.setLoadingMore(false)
                    }
                    // The empty layout is chosen from the whole adapter content, not from this
                    // page, so an empty later page keeps the earlier items visible.
                    if (userAdapter!!.getData().size > 0) {
                        userEmptyLayout?.setVisibility(View.GONE)
                        userRecyclerView?.setVisibility(View.VISIBLE)
                    } else {
                        userEmptyLayout?.setVisibility(View.VISIBLE)
                        userRecyclerView?.setVisibility(View.GONE)
                    }
                } else {
                    userTabText?.setText(getResources().getString(R.string.util_message))
                    userHasMore = false
                    if (isFirstPage()) {
                        userAdapter?.showEmpty()
                    } else {
                        userAdapter?.showEnd()
                    }
                }
                // These three steps run on every success, including a null body, but not on
                // failure; the failure path stops the spinner through showErrorState only for a
                // first page.
                markNewMessage(MESSAGE_TYPE_USER)
                updateRefreshState(false)
                stopRefreshing()
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                userTabText?.setText(getResources().getString(R.string.util_message))
                userHasMore = false
                // isFirstPage reads the current tab, so on a first-page failure the error view
                // replaces the list and the top button is hidden. A later page keeps its items and
                // gets a retry footer instead.
                if (isFirstPage()) {
                    moreButton?.setVisibility(View.GONE)
                    if (NetworkStatus.isConnected()) {
                        showErrorState(1)
                    } else {
                        showErrorState(0)
                    }
                } else {
                    userAdapter?.showRetry()
                }
            }
        }
        // The request is tagged with TAG.
        MeRepository.getMessageList(userPageIndex, pageSize, callback, TAG)
    }

    /**
     * Same flow as requestUserMessages, except that the first-page checks read systemPageIndex
     * directly instead of isFirstPage, so they hold whichever tab is current.
     */
    fun requestSystemMessages(isLoadMore: Boolean) {
        LogUtils.logDebug(TAG, "requestForSystemMessage. mSystemMessageAdapter.dataLoading")
        systemHasMore = false
        val callback = object : HXDataCallback<MessageListBean> {
            override fun onSuccess(bean: MessageListBean?) {
                if (bean != null) {
                    unreadSystemCount = bean.sys_msg_unread_count
                    if (unreadSystemCount > 99) {
                        systemTabText?.setText(
                            getResources().getString(R.string.sys_message) + "(99)"
                        )
                    } else {
                        systemTabText?.setText(
                            getResources().getString(R.string.sys_message) + if (unreadSystemCount > 0) {
                                "($unreadSystemCount)"
                            } else {
                                ""
                            }
                        )
                    }
                    val list = bean.list
                    if (list != null && !list.isEmpty()) {
                        systemAdapter?.addItems(list, isLoadMore)
                        // Uses the same rule as the user list: systemPageIndex * pageSize >= total
                        // means the last page has been reached.
                        if (systemPageIndex * pageSize >= bean.total) {
                            systemHasMore = false
                            if (systemPageIndex == 1) {
                                systemAdapter?.showEmpty()
                            } else {
                                systemAdapter?.showEnd()
                            }
                            LogUtils.logDebug(
                                TAG,
                                "requestForSystemMessage. mSystemMessageAdapter.dataComplete"
                            )
                        } else {
                            systemHasMore = true
                        }
                        systemPageIndex++
                    } else {
                        systemHasMore = false
                        if (systemPageIndex == 1) {
                            systemAdapter?.showEmpty()
                        } else {
                            systemAdapter?.showEnd()
                        }
                        LogUtils.logDebug(
                            TAG,
                            "requestForSystemMessage. mSystemMessageAdapter.dataComplete"
                        )
                        systemRefreshLayout?.setLoadingMore(false)
                    }
                    if (systemAdapter!!.getData().size > 0) {
                        systemEmptyLayout?.setVisibility(View.GONE)
                        systemRecyclerView?.setVisibility(View.VISIBLE)
                    } else {
                        systemEmptyLayout?.setVisibility(View.VISIBLE)
                        systemRecyclerView?.setVisibility(View.GONE)
                    }
                } else {
                    systemHasMore = false
                    if (systemPageIndex == 1) {
                        systemAdapter?.showEmpty()
                    } else {
                        systemAdapter?.showEnd()
                    }
                }
                markNewMessage(MESSAGE_TYPE_SYSTEM)
                updateRefreshState(false)
                stopRefreshing()
            }

            // A first-page failure always clears the system list and shows its error view.
            // showErrorState acts on the current tab, so when the user tab is showing, the system
            // views are updated directly instead, leaving the user tab's refresh state and
            // emptyView alone.
            override fun onFailed(errorResponse: ErrorResponse) {
                systemHasMore = false
                if (systemPageIndex == 1) {
                    if (MESSAGE_TYPE_SYSTEM == currentTabType) {
                        moreButton?.setVisibility(View.GONE)
                        if (NetworkStatus.isConnected()) {
                            showErrorState(1)
                        } else {
                            showErrorState(0)
                        }
                    } else {
                        systemRefreshLayout?.setRefreshing(false)
                        systemErrorView?.setVisibility(View.VISIBLE)
                        systemErrorView?.setErrorType(if (NetworkStatus.isConnected()) 1 else 0)
                        systemErrorView?.setErrorViewClickListener(this@MessageActivity)
                        systemAdapter?.clearData()
                    }
                } else {
                    systemAdapter?.showRetry()
                }
            }
        }
        MeRepository.getSystemMessages(systemPageIndex, pageSize, callback, TAG)
    }

    /**
     * Deletes on the server, and changes the local list only on success. With type "true" the
     * whole user list is cleared; otherwise the item at position is removed, where position is
     * resolved against the adapter's list when the response arrives.
     */
    fun deleteUserMessage(type: String, messageId: String, position: Int) {
        val callback = object : HXDataCallback<ResponseBody> {
            override fun onSuccess(response: ResponseBody?) {
                if (VALUE_TRUE == type) {
                    // everything was deleted
                    userAdapter!!.clearData()
                    userAdapter!!.notifyDataSetChanged()
                    userTabText?.setText(getResources().getString(R.string.util_message))
                    userRecyclerView?.setVisibility(View.GONE)
                    userEmptyLayout?.setVisibility(View.VISIBLE)
                } else {
                    // Every entry whose id equals the one at position is removed through the
                    // iterator, so duplicates of the same id go too. The empty layout is then
                    // chosen from what remains.
                    val list = userAdapter!!.getData()
                    val deletedBean = list[position]
                    val deletedId = deletedBean?.id
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item?.id == deletedId) {
                            iterator.remove()
                        }
                    }
                    userAdapter?.notifyDataSetChanged()
                    if (userAdapter!!.getData().size == 0) {
                        userRecyclerView?.setVisibility(View.GONE)
                        userEmptyLayout?.setVisibility(View.VISIBLE)
                    } else {
                        userRecyclerView?.setVisibility(View.VISIBLE)
                        userEmptyLayout?.setVisibility(View.GONE)
                    }
                    // The label shows one less than unreadUserCount without changing the stored
                    // count. Example: 3 shows "(2)", 1 shows the bare label, and above 99 it stays
                    // "(99)".
                    if (unreadUserCount > 99) {
                        userTabText?.setText(getResources().getString(R.string.util_message) + "(99)")
                    } else {
                        userTabText?.setText(
                            if (unreadUserCount > 1) {
                                getResources().getString(R.string.util_message) + "(" + (unreadUserCount - 1) + ")"
                            } else {
                                getResources().getString(R.string.util_message)
                            }
                        )
                    }
                }
            }

            // On failure the list is left unchanged and nothing is shown to the user.
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG, "deleteUserMessage onFailed")
            }
        }
        MeRepository.deleteMessages(type, arrayOf(messageId), callback, TAG)
    }

    fun initPopupWindow() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false)
        moreMenuPopup?.setContentView(contentView)
        moreMenuPopup = PopupWindow(
            contentView,
            ScreenUtils.dp2px(this, 246f),
            ScreenUtils.dp2px(this, 122f)
        )
        // A transparent background with outside touch and focus enabled lets a tap outside the 246
        // x 122 dp popup dismiss it. Both menu entries route their clicks to onClick.
        moreMenuPopup?.setBackgroundDrawable(ColorDrawable(0))
        moreMenuPopup?.setOutsideTouchable(true)
        moreMenuPopup?.setTouchable(true)
        moreMenuPopup?.setFocusable(true)
        popupMarkReadView = contentView.findViewById<TextView>(R.id.popup_mark_read)
        popupMarkReadView?.setOnClickListener(this)
        popupClearView = contentView.findViewById<TextView>(R.id.popup_clear)
        popupClearView?.setOnClickListener(this)
    }

    /**
     * The server call only logs its result. Callers update item status and labels locally before
     * any response arrives.
     */
    fun setMessageReaded(readFlag: String, messageId: String) {
        val callback = object : HXDataCallback<ResponseBody> {
            override fun onSuccess(response: ResponseBody?) {
                LogUtils.logDebug(TAG, "setMessageReaded onSuccess")
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug(TAG, "setMessageReaded onFailed")
            }
        }
        MeRepository.markMessagesRead(readFlag, arrayOf(messageId), callback, TAG)
    }

    /**
     * On the user tab, an unread item decrements unreadUserCount and refreshes the label, the
     * server is told it was read, and the local copy is marked read. On either tab an inbox click
     * event is sent, then navigation uses the message's mData target. A null mData gives a target
     * whose fields are all null.
     */
    override fun onItemClick(position: Int) {
        val relDataBean: MessageDataBean?
        val data: Data?
        val messageEventType: String
        if (MESSAGE_TYPE_USER == currentTabType) {
            relDataBean = userAdapter?.getData()?.get(position)
            data = relDataBean?.mData
            // Only status 0 counts as unread, so clicking an already read item leaves the count
            // unchanged.
            if (userAdapter!!.getData().get(position)?.status == 0) {
                unreadUserCount--
                if (unreadUserCount > 99) {
                    getResources().getString(R.string.util_message)
                } else {
                    userTabText?.setText(
                        getResources().getString(R.string.util_message) + if (unreadUserCount > 0) {
                            "($unreadUserCount)"
                        } else {
                            ""
                        }
                    )
                }
            }
            // The first entry with the same id gets MESSAGE_READ_STATUS, and the whole list is
            // redrawn with notifyDataSetChanged.
            val messageId = userAdapter!!.getData()[position]?.id
            setMessageReaded(VALUE_FALSE, messageId.toString())
            for (i in 0 until userAdapter!!.getData().size) {
                if (userAdapter!!.getData()[i]?.id == messageId) {
                    userAdapter!!.getData().get(i)?.status = MESSAGE_READ_STATUS
                    break
                }
            }
            userAdapter!!.notifyDataSetChanged()
            messageEventType = "user"
        } else {
            relDataBean = systemAdapter!!.getData().get(position)
            data = relDataBean?.mData
            messageEventType = "system"
        }
        postInboxEvent("inboxEvent", "click", false, mutableListOf(relDataBean!!), messageEventType)
        // Copies each target field into an InnerTarget and wraps it with target_type in a
        // BaseTarget for NavigationRouter.
        val targetType = data?.target_type
        val targetRootId = data?.target?.mRootId
        val targetSeriesId = data?.target?.mSeriesId
        val targetEpisodeId = data?.target?.mEpisodeId
        val targetPageId = data?.target?.mPageId
        val targetUrl = data?.target?.mUrl
        val innerT = InnerTarget(
            mRootId = targetRootId,
            mSeriesId = targetSeriesId,
            mEpisodeId = targetEpisodeId,
            mUrl = targetUrl,
            mPageId = targetPageId
        )
        val baseTarget = BaseTarget(mTargetType = targetType, mTarget = innerT)
        // PlayCountManager.source is set before the jump so the opened page sees "message" as its
        // source.
        PlayCountManager.source = "message"
        NavigationRouter.jumpToPage(this, baseTarget)
    }

    /**
     * Takes the id from the current tab's adapter and always deletes a single message
     * (VALUE_FALSE). The local list only changes when the server confirms the delete.
     */
    override fun onItemDelete(position: Int) {
        val messageId: String
        if (MESSAGE_TYPE_USER == currentTabType) {
            messageId = userAdapter!!.getData().get(position)?.id.toString()
        } else {
            messageId = systemAdapter!!.getData().get(position)?.id.toString()
        }
        deleteUserMessage(VALUE_FALSE, messageId, position)
        postInboxEvent(
            "inboxEvent",
            "remove",
            false,
            mutableListOf(
                userAdapter!!.getData().get(position)!!
            ),
            "user"
        )
    }

    /**
     * Handles the back button, both tab switches, the top button, the clear icon and both popup
     * entries.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.headleft_btn -> finish()
            R.id.tab_user, R.id.tab_user_txt -> {
                this@MessageActivity.userTabText?.setTextColor(
                    getResources().getColor(
                        R.color.textColor
                    )
                )
                this@MessageActivity.systemTabText?.setTextColor(
                    getResources().getColor(
                        R.color.tab_bg_default
                    )
                )
                // currentTabType changes before updateRefreshState, so emptyView and refresh state
                // are computed for the newly selected tab.
                this@MessageActivity.currentTabType = MESSAGE_TYPE_USER
                this@MessageActivity.userListContainer?.setVisibility(View.VISIBLE)
                this@MessageActivity.systemListContainer?.setVisibility(View.GONE)
                this@MessageActivity.updateRefreshState(false)
                // The clear icon shows only on the user tab, since its popup actions operate on
                // user messages.
                this@MessageActivity.clearIcon?.setVisibility(View.VISIBLE)
                this@MessageActivity.moreButton?.setVisibility(if (userMoreVisible) View.VISIBLE else View.GONE)
            }
            R.id.tab_sys, R.id.tab_sys_txt -> {
                // Switching to the system tab sends an event with isAll true and no messages, and
                // setMomentReaded also resets the system label.
                postInboxEvent("inboxEvent", "click", true, ArrayList(), "system")
                this@MessageActivity.userTabText?.setTextColor(
                    getResources().getColor(
                        R.color.tab_bg_default
                    )
                )
                this@MessageActivity.systemTabText?.setTextColor(
                    getResources().getColor(
                        R.color.textColor
                    )
                )
                this@MessageActivity.currentTabType = MESSAGE_TYPE_SYSTEM
                this@MessageActivity.userListContainer?.setVisibility(View.GONE)
                this@MessageActivity.systemListContainer?.setVisibility(View.VISIBLE)
                this@MessageActivity.updateRefreshState(false)
                this@MessageActivity.setMomentReaded()
                this@MessageActivity.clearIcon?.setVisibility(View.GONE)
                this@MessageActivity.moreButton?.setVisibility(if (systemMoreVisible) View.VISIBLE else View.GONE)
            }
            R.id.right_btn1 -> {
                // jump near the top first so the smooth scroll back stays short
                if (MESSAGE_TYPE_USER == currentTabType) {
                    val messages = userAdapter?.getData()
                    // Long jumps are shortened before the smooth scroll. Example: with the first
                    // visible item at 40, the list snaps to 10 and then smooth-scrolls 10 items to
                    // the top. With 10 or fewer items, or the first visible at 10 or less, it
                    // smooth-scrolls directly.
                    if (messages!!.size > 10) {
                        val lastVisibleItem = userLayoutManager?.findFirstVisibleItemPosition()
                        if (lastVisibleItem!! > 10) {
                            userRecyclerView?.scrollToPosition(10)
                        }
                    }
                    // Posting the smooth scroll lets the list finish laying out after
                    // scrollToPosition before the animation starts.
                    userRecyclerView?.post { userRecyclerView?.smoothScrollToPosition(0) }
                } else {
                    val messages = systemAdapter?.getData()
                    if (messages!!.size > 10) {
                        val lastVisibleItem = systemLayoutManager?.findFirstVisibleItemPosition()
                        if (lastVisibleItem!! > 10) {
                            systemRecyclerView?.scrollToPosition(10)
                        }
                    }
                    systemRecyclerView?.post { systemRecyclerView?.smoothScrollToPosition(0) }
                }
            }
            R.id.clear -> {
                // The -203 dp x offset shifts the 246 dp popup left of the icon's left edge, so
                // the popup's right edge sits 43 dp right of that edge.
                moreMenuPopup?.showAsDropDown(clearIcon, -ScreenUtils.dp2px(this, 203f), 0)
            }
            // Marks all messages read on the server, then marks every loaded user item read and
            // resets the user label. unreadUserCount itself is not changed here.
            R.id.popup_mark_read -> {
                setMessageReaded(VALUE_TRUE, "")
                postInboxEvent("inboxEvent", "click", true, ArrayList(), "user")
                for (i in 0 until userAdapter!!.getData().size) {
                    userAdapter!!.getData().get(i)?.status = MESSAGE_READ_STATUS
                }
                userAdapter?.notifyDataSetChanged()
                userTabText?.setText(getResources().getString(R.string.util_message))
                moreMenuPopup?.dismiss()
            }
            R.id.popup_clear -> {
                // Position -1 is never read, because the "true" branch of deleteUserMessage clears
                // the whole list.
                deleteUserMessage(VALUE_TRUE, "", -1)
                postInboxEvent("inboxEvent", "remove", true, ArrayList(), "user")
                moreMenuPopup?.dismiss()
            }
        }
    }

    /**
     * Registers the "inbox" page with AdConfigProvider on every resume, not only on the first.
     */
    public override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("inbox")
    }
}
