/*
 * Shows the signed-in user's viewing history as a paged list with pull-to-refresh, and an edit
 * mode for selecting and deleting entries. loadHistory requests pages by offset, page size and a
 * server cursor, hands each page to the RecordAdapter, then requests scores for the new items.
 * Scroll events and the adapter's load-more hook ask for the next page while hasMore is true. A
 * delete joins the selected ids into comma-separated batches, sends one request per batch, and
 * prunes the list only after every batch has answered. Local broadcasts for login and new play
 * history trigger reloads, and browse and history events go to the statistics reporter.
 */
package com.drabevel.phone.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;
import com.drabevel.phone.common.account.LoginManager;
import com.drabevel.phone.common.adapter.RecordAdapter;
import com.drabevel.phone.common.base.BaseActivity;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.network.RequestManager;
import com.drabevel.phone.network.category.CategoryTypeParser;
import com.drabevel.phone.network.code.CategoryCodeMapper;
import com.drabevel.phone.network.request.ApiCallback;
import com.drabevel.phone.network.request.DataRequest;
import com.drabevel.phone.play.bean.DFDoubanScoresBean;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.report.page.PageTracker;
import com.drabevel.phone.statistics.bean.BrowseEvent;
import com.drabevel.phone.statistics.bean.HistoryEvent;
import com.drabevel.phone.ui.widget.BaseListAdapter;
import com.drabevel.phone.ui.widget.DFConfirmDialog;
import com.drabevel.phone.ui.widget.DFErrorView;
import com.drabevel.phone.ui.widget.swipetoload.SwipeRefreshListener;
import com.drabevel.phone.ui.widget.swipetoload.SwipeToLoadLayout;
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView;
import com.drabevel.phone.user.bean.RecentRecord;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.NetworkUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click, refresh, adapter and error-view listener, so every callback reads and
 * writes the fields of this one instance.
 */
public class RecentActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshListener, RecordAdapter.RecordAdapterListener, DFErrorView.ErrorViewClickListener {
    private View contentView;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private TextView deleteButton;
    private TextView editButton;
    private TextView cancelAllButton;
    private TextView checkAllButton;
    private RelativeLayout unloginLayout;
    private View backTapView;
    private ImageView backToTopView;
    private RelativeLayout emptyLayout;
    private DFRoundTextView loginButton;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onResume and read in onPause to work out how many whole seconds the page was visible.
     */
    private long browseStartTime = 0;
    /**
     * Grows by pageSize after each non-empty page and shrinks by the number of ids deleted; reset
     * to 0 on retry, on a new-history broadcast and in onDestroy.
     */
    private int offset = 0; // 记录下一次加载更多的offset
    private int pageSize = 20;
    /**
     * -1 asks the server to start from the beginning; replaced by the cursor returned with each
     * page.
     */
    private long cursor = -1; // 记录下一次加载更多游标值
    /**
     * Cleared at the start of every loadHistory call and set true only when a page leaves records
     * beyond offset + pageSize, so scroll events that arrive while a request is pending do not
     * start another.
     */
    private boolean hasMore;
    /**
     * Counts delete callbacks received in the current round; compared with total, the number of
     * batches sent, to find the last callback.
     */
    private int cnt = 0;
    private int total = 0;
    private SwipeToLoadLayout swipeLayout;
    private boolean editMode;
    /**
     * At most 40 records go into one delete request; for example, 85 selected records become three
     * requests of 40, 40 and 5.
     */
    private int maxBatchSize = 40;
    private View placeholderView;
    private DFErrorView errorView;

    /**
     * Individual ids confirmed deleted in the current round; cleared by deleteBatch and matched
     * against the adapter items once every batch has answered.
     */
    List<String> removedIds = new ArrayList<>();

    /**
     * Holds parallel lists: ids.get(i) is the comma-joined id string for the records in
     * groups.get(i), and deleteBatch relies on the shared index to report the right group for each
     * request.
     */
    private class DeleteBatch {
        private List<String> ids;
        private List<List<RecentRecord.ListBean>> groups;

        public List<List<RecentRecord.ListBean>> getGroups() {
            return groups;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setGroups(List<List<RecentRecord.ListBean>> groups) {
            this.groups = groups;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * 判断是否加载第一页
     */
    private boolean isFirstPage() {
        // Checked in loadHistory before offset is advanced, so it is true when the page just
        // received or just failed was the first one.
        return offset == 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent;
    }

    @Override
    public void initViews() {
        // Back-to-top gets its click listener here, while back and login get theirs in
        // bindListeners.
        backTapView = findViewById(R.id.v_back_tap);
        backToTopView = findViewById(R.id.recent_back2top_iv);
        backToTopView.setOnClickListener(this);

        unloginLayout = findViewById(R.id.rl_unlogin);
        loginButton = findViewById(R.id.btn_login_recent);

        // The inflated list layout is inserted at index 0, so it is drawn beneath the container's
        // other children.
        RelativeLayout contentLayout = findViewById(R.id.my_recent_content_rl);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = View.inflate(this, R.layout.layout_recent, null);
        contentLayout.addView(contentView, 0, params);

        swipeLayout = contentView.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnRefreshListener(this);  // 为SwipeToLoadLayout添加监听器

        emptyLayout = contentView.findViewById(R.id.recent_empty_rl);
        recyclerView = contentView.findViewById(R.id.swipe_target);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.k(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Runs on every scroll: first the load-more check, then the back-to-top visibility.
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 上拉加载更多
                if (hasMore) {
                    loadMoreIfNeeded();
                }

                // 置顶
                if (adapter.getItems().size() > 0) {
                    View childAt = recyclerView.getLayoutManager().c(1);
                    if (childAt == null) {
                        backToTopView.setVisibility(View.VISIBLE);
                    } else {
                        backToTopView.setVisibility(View.GONE);
                    }
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        adapter = new RecordAdapter(this);
        adapter.setListener(this);
        // This hook and loadMoreIfNeeded both pair adapter.loadMore with loadHistory(true), which
        // adds the next page instead of reloading from the start.
        adapter.setLoadMoreListener(new BaseListAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                adapter.loadMore();
                loadHistory(true);
            }
        }); // 设置加载监听器

        recyclerView.setAdapter(adapter);

        editButton = findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        checkAllButton = findViewById(R.id.tv_check_all);
        checkAllButton.setOnClickListener(this);
        cancelAllButton = findViewById(R.id.tv_cancel_all);
        cancelAllButton.setOnClickListener(this);

        // State 2 hides every edit control until a successful load shows that records exist.
        setEditState(2);

        placeholderView = findViewById(R.id.placeholder);
        errorView = findViewById(R.id.recent_errorview);

        // The placeholder starts visible, which also turns off swipe refresh and load-more until
        // the first response hides it.
        setPlaceholderVisible(true);

    }

    @Override
    public void updateLoginState() {
        // When logged in, hides the login prompt and loads with the current offset and cursor;
        // when logged out, only the prompt is shown and nothing is requested.
        if (LoginManager.isLoggedIn()) {
            unloginLayout.setVisibility(View.GONE);
            loadHistory(false);
        } else {
            unloginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindListeners() {
        backTapView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * Ends the swipe layout's refresh indicator; called after every successful load and before
     * showing the error view.
     */
    public void hideRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRetry() {
        // Resetting both offset and cursor makes the retry fetch the first page again.
        offset = 0;
        cursor = -1;
        loadHistory(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_back_tap:
                // While editing, back leaves edit mode and clears every selection; only a press
                // outside edit mode finishes the activity.
                if (editMode == true) {
                    editMode = false;
                    editButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    checkAllButton.setVisibility(View.GONE);
                    cancelAllButton.setVisibility(View.GONE);
                    for (RecentRecord.ListBean bean : adapter.getItems()) {
                        bean.setSelected(false);
                    }
                    adapter.setEditMode(false);
                } else {
                    finish();
                }
                break;

            // Entering edit mode gives the same control visibility as setEditState(0).
            case R.id.tv_edit:
                editMode = true;
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                checkAllButton.setVisibility(View.VISIBLE);
                cancelAllButton.setVisibility(View.VISIBLE);

                adapter.setEditMode(true);
                break;

            case R.id.tv_check_all:
                // Flags are set on the beans as well as through adapter.selectAll, because
                // showDeleteConfirm collects items by bean.isSelected.
                for (RecentRecord.ListBean bean : adapter.getItems()) {
                    bean.setSelected(true);
                }
                adapter.selectAll();
                break;

            case R.id.tv_cancel_all:
                // Same reset as back in edit mode, but this button never finishes the activity.
                editMode = false;

                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                checkAllButton.setVisibility(View.GONE);
                cancelAllButton.setVisibility(View.GONE);

                for (RecentRecord.ListBean bean : adapter.getItems()) {
                    bean.setSelected(false);
                }
                adapter.setEditMode(false);

                break;

            case R.id.tv_delete:
                showDeleteConfirm();
                break;

            case R.id.btn_login_recent:
                ActivityNavigator.toLogin(this, false);
                break;

            case R.id.recent_back2top_iv:
                // When both the item count and H() exceed 10, g(10) runs first; h(0) is posted to
                // the view's queue, so it runs after this click handler returns.
                if (adapter.getItems().size() > 10 && layoutManager.H() > 10) {
                    recyclerView.g(10);
                }
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.h(0);
                    }
                });
                break;
        }
    }

    /**
     * Collects the selected beans in list order and does nothing if none are selected. The batch
     * is built before the dialog opens, so confirm deletes the selection as it was when delete was
     * tapped. Cancel only dismisses the dialog, leaving the selection and edit mode as they were.
     */
    private void showDeleteConfirm() {
        List<RecentRecord.ListBean> list = adapter.getItems();
        List<RecentRecord.ListBean> selectedList = new ArrayList<>();

        boolean flag = false;
        for (RecentRecord.ListBean bean : list) {
            if (bean.isSelected()) {
                flag = true;
                selectedList.add(bean);
            }
        }

        // flag is true exactly when selectedList is non-empty.
        if (flag) {
            // 先拼接
            final DeleteBatch deleteBatch = buildDeleteBatch(selectedList);
            // 再显示
            final DFConfirmDialog dialog = new DFConfirmDialog(
                    this,
                    false,
                    getString(R.string.delete_history_comfirm),
                    getString(R.string.history_delete_confirm),
                    getString(R.string.cancel)
            );
            dialog.setListener(new DFConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    deleteBatch(deleteBatch);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Starts the next page when fewer than pageSize / 2 = 10 items lie past the position from I();
     * for example, 40 items and position 31 leave 9, so a load starts. An empty list never
     * triggers it.
     */
    private void loadMoreIfNeeded() {
        int pos = layoutManager.I();
        List<RecentRecord.ListBean> list = adapter.getItems();
        // 剩余未显示的条目少于一页的一半时，开始下一次加载
        if (list.size() > 0 && (list.size() - pos < pageSize / 2)) {
            loadHistory(true);
            adapter.loadMore();
        }
    }

    /**
     * For a full reload, shows the placeholder, which through setPlaceholderVisible turns swipe
     * refresh and load-more off again. In every case it hides the error view; loadHistory passes
     * TRUE after each success, so there only the error view changes.
     */
    private void setLoadingState(boolean isLoadMore) {
        if (!isLoadMore) { // 真正刷新时才进行状态的切换
            swipeLayout.setRefreshEnabled(true);
            swipeLayout.setLoadMoreEnabled(true);

            setPlaceholderVisible(true);
        }
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends every batch request at once without waiting between them. total is the batch count and
     * cnt counts replies, so onDeleteBatchResult can tell when the last one arrives. index is
     * captured per iteration so each callback reports its own group.
     */
    private void deleteBatch(DeleteBatch deleteBatch) {
        final List<String> ids = deleteBatch.getIds();
        final List<List<RecentRecord.ListBean>> groups = deleteBatch.getGroups();
        removedIds.clear();
        cnt = 0;
        total = ids.size();

        for (int i = 0; i < total; i++) {
            final String id = ids.get(i);
            final int index = i;
            // The "RecentActivity" tag lets onDestroy cancel this request through RequestManager
            // along with the others.
            DataRequest.getInstance().deleteHistory(String.valueOf(id), Object.class,new ApiCallback() {
                @Override
                public void onSuccess(Object tag) {
                    onDeleteBatchResult(true, id, groups.get(index));
                }

                @Override
                public void onFail(FailBean failBean) {
                    onDeleteBatchResult(false, id, groups.get(index));
                }
            }).setTag("RecentActivity");
        }
    }

    /**
     * Runs once per batch reply, in whatever order replies arrive. A success splits the comma
     * string back into single ids, records them, and moves offset back by their count; for
     * example, offset 40 with 3 deleted becomes 37, so the next page starts 3 records earlier.
     */
    private void onDeleteBatchResult(
            boolean success,
            String idStr,
            List<RecentRecord.ListBean> recentList) {
        boolean allSucc = true;
        cnt++;
        if (success) {
            List<String> deleteIdList = Arrays.asList(idStr.split(","));
            removedIds.addAll(deleteIdList);
            offset -= deleteIdList.size();
            reportHistoryEvent("remove", recentList);
        } else {
            // allSucc is local, so the failure toast depends only on the batch whose reply
            // completes the round.
            allSucc = Boolean.FALSE;
        }

        // The list is pruned only after the last reply; it removes, through the iterator on the
        // adapter's own list, each item whose id matches any confirmed id.
        if (cnt == total) {
            Iterator<RecentRecord.ListBean> it = adapter.getItems().iterator();
            while (it.hasNext()) {
                RecentRecord.ListBean recentRecord = it.next();
                for (String id : removedIds) {
                    if (recentRecord.getId().equals(id)) {
                        it.remove();
                    }
                }
            }

            adapter.setEditMode(editMode);
            List<RecentRecord.ListBean> list = adapter.getItems();
            if (list.size() > 0) {
                // When fewer than 8 items remain and the server has more, the next page is fetched
                // at once; an empty list with nothing more shows the empty view and hides the edit
                // controls.
                if (hasMore && list.size() < 8) {
                    loadHistory(true);
                    adapter.loadMore();
                }
                setEditState(1);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                if (hasMore && list.size() < 8) {
                    loadHistory(true);
                    adapter.loadMore();
                } else {
                    setEditState(2);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            // 其他item都需要取消选中状态
            for (RecentRecord.ListBean recentRecord : list) {
                recentRecord.setSelected(false);
            }
            // Edit mode always ends after a delete round, whether or not every batch succeeded.
            adapter.setEditMode(false);
            editMode = false;
            // 最后一批删除失败时提示
            if (!allSucc) {
                ToastUtil.showShort(this, R.string.history_delete_failed);
            }
        }
    }

    /**
     * Sets which edit controls are shown: 0 while editing, 1 when records exist and 2 when there
     * are none; any other value changes nothing.
     */
    private void setEditState(int state) {
        switch (state) {
            case 0:// 操作观看记录
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                checkAllButton.setVisibility(View.VISIBLE);
                cancelAllButton.setVisibility(View.VISIBLE);
                break;
            case 1:// 非操作记录 有记录
                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                checkAllButton.setVisibility(View.GONE);
                cancelAllButton.setVisibility(View.GONE);
                break;
            case 2://无记录
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                checkAllButton.setVisibility(View.GONE);
                cancelAllButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver registered here is unregistered in onDestroy; both actions lead to a
        // reload.
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("action.add_playhistory_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(historyReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver, releases the swipe layout and cancels every pending request
        // tagged "RecentActivity".
        super.onDestroy();
        offset = 0;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(historyReceiver);
        swipeLayout.release();
        RequestManager.Instance.getInstance().cancelRequests("RecentActivity");
    }

    @Override
    protected void onPause() {
        // Reports one browse event covering the span since onResume, in whole seconds with a
        // minimum of 1; for example, 600 ms gives 1 and 2500 ms gives 2.
        super.onPause();
        BrowseEvent browseEvent = new BrowseEvent();
        browseEvent.setOpenTime(browseStartTime);
        browseEvent.setCloseTime(System.currentTimeMillis());
        if ((System.currentTimeMillis() - browseStartTime) / 1000 < 1) {
            browseEvent.setDuration(1);
        } else {
            browseEvent.setDuration((int) ((System.currentTimeMillis() - browseStartTime) / 1000));
        }
        browseEvent.setPageName("history");
        JSONObject json = browseEvent.toJson();
        EventReporter.getInstance().reportBrowse(json, pageSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the browse timer each time the page becomes visible, so each pause reports only
        // the latest visible span.
        this.browseStartTime = System.currentTimeMillis();
        PageTracker.BrowseTracker.start("history");
        PageTracker.BrowseTracker.attach(pageSource);
    }

    /**
     * Swipe refresh and load-more are enabled exactly when the placeholder is hidden; nothing
     * changes if placeholderView is null.
     */
    private void setPlaceholderVisible(boolean visible) {
        if (placeholderView != null) {
            placeholderView.setVisibility(visible ? View.VISIBLE : View.GONE);
            swipeLayout.setRefreshEnabled(visible == false);
            swipeLayout.setLoadMoreEnabled(visible == false);
        }
    }

    @Override
    public void onItemPlay(DFTarget dfTarget, RecentRecord.ListBean recentRecord) {
        // Reports a single-item "play" history event before opening the player.
        List<RecentRecord.ListBean> list = new ArrayList<>();
        list.add(recentRecord);
        reportHistoryEvent("play", list);

        ActivityNavigator.toPlay(this, dfTarget);
    }

    @Override
    public void onErrorAction(int errorType) {
        // Reloads with the current offset and cursor, unlike onRetry, which resets both first.
        setLoadingState(false);
        loadHistory(false);
    }

    /**
     * Builds one content entry per record. The root id and name come from the record type through
     * CategoryCodeMapper and CategoryTypeParser. Records of type 16 carry only root and episode
     * fields, with no series name or id.
     */
    private void reportHistoryEvent(String action, List<RecentRecord.ListBean> list) {
        HistoryEvent event = new HistoryEvent();
        HistoryEvent.ContentBean cdBean = new HistoryEvent.ContentBean();
        cdBean.setAction(action);

        List<HistoryEvent.Content> contentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RecentRecord.ListBean recentRecord = list.get(i);
            HistoryEvent.Content content = new HistoryEvent.Content();
            content.setRootId(CategoryCodeMapper.toRootCode(recentRecord.getType()));
            content.setRootName(CategoryTypeParser.parseName(recentRecord.getType()));
            if (recentRecord.getType() != 16) {
                content.setSeriesName(recentRecord.getSeriesName());
                content.setSeriesId(CategoryCodeMapper.toCode(recentRecord.getSeriesId()));
            }
            content.setEpisodeId(recentRecord.getEpisodeId());
            content.setEpisodeName(recentRecord.getEpisodeName());
            contentList.add(content);
        }
        cdBean.setProgramInfos(contentList);

        event.setEventName("historyEvent");
        event.setPageName("history");
        event.setTime(System.currentTimeMillis());
        event.setContent(cdBean);

        JSONObject json = event.toJson();
        EventReporter.getInstance().reportEvent(json, pageSource);
    }

    private BroadcastReceiver historyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // New play history resets paging and reloads from the start; login only hides the
            // prompt and loads with the current offset and cursor.
            String action = intent.getAction();
            if (action.equals("action.add_playhistory_success")) {
                offset = 0;
                cursor = -1;
                loadHistory(false);
            } else if (action.equals("login_success")) {
                unloginLayout.setVisibility(View.GONE);
                loadHistory(false);
            }
        }
    };

    /**
     * Types 3, 102 and 4 contribute the mapped series id, type 16 the episode id, and other types
     * nothing; for example, records of types 3, 16 and 7 give two ids.
     */
    private List<String> extractIds(List<RecentRecord.ListBean> list) {
        List<String> ids = new ArrayList<>();
        for (RecentRecord.ListBean bean : list) {
            switch (bean.getType()) {
                case 3:
                case 102:
                case 4:
                    ids.add(String.valueOf(CategoryCodeMapper.toCode(bean.getSeriesId())));
                    break;
                case 16:
                    ids.add(String.valueOf(bean.getEpisodeId()));
                    break;
                default:
                    break;
            }
        }
        return ids;
    }

    /**
     * Clears hasMore before sending, and passes isLoadMore to adapter.addItems. Success updates
     * the cursor, offset, footers, empty view and edit controls; failure shows the error view on
     * the first page and a load-failed footer on later pages.
     */
    private void loadHistory(final boolean isLoadMore) {
        Logger.d("RecentActivity", "mRecentRecordAdapter.dataLoading");
        hasMore = Boolean.FALSE;
        DataRequest.getInstance().getHistory(
                RecentRecord.class,
                offset,
                pageSize,
                cursor,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof DFResponse) {
                            RecentRecord recentRecord = (RecentRecord) ((DFResponse) response).getResult();
                            if (recentRecord != null) {
                                // The returned cursor is kept for the next page request.
                                cursor = recentRecord.getCursor();

                                // This local total is the server's record count and shadows the
                                // delete-counter field of the same name.
                                int total = recentRecord.getTotal();
                                List<RecentRecord.ListBean> list = recentRecord.getList();
                                if (null != list && list.size() > 0) {
                                    // 添加数据
                                    adapter.addItems(list, isLoadMore);
                                    // 开始加载豆瓣评分
                                    loadDoubanScores(list);

                                    // 没有更多数据
                                    if (offset + pageSize >= total) {
                                        // For example, offset 20 and pageSize 20 against a total
                                        // of 35 gives 40 ≥ 35, so paging stops; with a total of
                                        // 60, hasMore becomes true.
                                        hasMore = false;
                                        if (isFirstPage()) {
                                            adapter.showEmptyFooter();
                                        } else {
                                            adapter.showNoMoreFooter();
                                        }
                                        Logger.d("RecentActivity", "mRecentRecordAdapter.invisibleStatus");
                                    } else {
                                        hasMore = true;
                                    }
                                    // offset advances by a full pageSize even when the page held
                                    // fewer items.
                                    offset = offset + pageSize;
                                } else {
                                    hasMore = false;
                                    if (isFirstPage()) {
                                        adapter.showEmptyFooter();
                                    } else {
                                        adapter.showNoMoreFooter();
                                    }
                                    Logger.d("RecentActivity", "mRecentRecordAdapter.invisibleStatus");
                                    swipeLayout.setLoadingMore(Boolean.FALSE);
                                }
                            } else {
                                hasMore = false;
                                if (isFirstPage()) {
                                    adapter.showEmptyFooter();
                                } else {
                                    adapter.showNoMoreFooter();
                                }
                            }
                            // For any DFResponse, hiding the placeholder re-enables swiping, and
                            // the empty view or the list is chosen by the adapter's total item
                            // count, not by this page.
                            setPlaceholderVisible(Boolean.FALSE);
                            if (adapter.getItems().size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }

                        // Runs for every success, including a response that is not a DFResponse.
                        hideRefreshing();
                        if (editMode) {
                            setEditState(0);
                        } else {
                            if (adapter.getItems().size() > 0) {
                                setEditState(1);
                            } else {
                                setEditState(2);
                            }
                        }
                        setLoadingState(Boolean.TRUE);
                    }

                    @Override
                    public void onFail(FailBean failure) {
                        // A first-page failure shows error type 1 when the network is connected
                        // and 0 when it is not, and clears the list; a later-page failure keeps
                        // the loaded items and shows a load-failed footer.
                        hasMore = false;
                        if (isFirstPage()) {
                            backToTopView.setVisibility(View.GONE);
                            if (NetworkUtil.isConnected()) {
                                showErrorView(1);
                            } else {
                                showErrorView(0);
                            }
                        } else {
                            adapter.showLoadFailed();
                        }
                    }
                }).setTag("RecentActivity");
    }

    /**
     * Shows the error view and wires its retry back to this activity.
     */
    private void showErrorView(int type) {
        hideRefreshing();
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);

        // Runs last, so when the placeholder view exists it re-enables swipe refresh and load-more
        // after the two lines above turned them off.
        setPlaceholderVisible(false);

        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(type);
        errorView.setErrorViewClickListener(this);
        // The adapter is emptied, so the error view appears without list items behind it.
        adapter.clearItems();
    }

    /**
     * Splits the selection into consecutive groups of at most maxBatchSize and builds one
     * comma-joined id string per group. Each record's isSelected flag is checked again, so every
     * group holds only selected records.
     */
    private DeleteBatch buildDeleteBatch(List<RecentRecord.ListBean> selectedList) {
        DeleteBatch deleteBatch = new DeleteBatch();
        List<String> ids = new ArrayList<>();
        List<List<RecentRecord.ListBean>> groups = new ArrayList<>();

        if (selectedList.size() <= maxBatchSize) {
            List<RecentRecord.ListBean> group = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            for (RecentRecord.ListBean recentRecord : selectedList) {
                if (recentRecord.isSelected()) {
                    sb.append(recentRecord.getId());
                    sb.append(",");
                    group.add(recentRecord);
                }
            }
            groups.add(group);
            String idStr = sb.toString();
            if (idStr.length() > 0 && idStr.endsWith(",")) {
                idStr = idStr.substring(0, idStr.length() - 1);
            }
            ids.add(idStr);
        } else {
            // The group count is the ceiling of size / 40: 85 gives 85 % 40 = 5, so 85 / 40 + 1 =
            // 3, with groups covering [0,40), [40,80) and [80,85).
            int loop = selectedList.size() % maxBatchSize == 0 ? selectedList.size() / maxBatchSize : (selectedList.size() / maxBatchSize + 1);
            for (int i = 0; i < loop; i++) {
                List<RecentRecord.ListBean> group = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                List<RecentRecord.ListBean> list = new ArrayList<>();
                list.addAll(selectedList.subList(i * maxBatchSize, Math.min(i * maxBatchSize + maxBatchSize, selectedList.size())));

                for (RecentRecord.ListBean recentRecord : list) {
                    if (recentRecord.isSelected()) {
                        sb.append(recentRecord.getId());
                        sb.append(",");
                        group.add(recentRecord);
                    }
                }
                groups.add(group);
                String idStr = sb.toString();
                if (idStr.length() > 0 && idStr.endsWith(",")) {
                    // Trims the trailing comma, so "a,b," becomes "a,b"; an empty string stays as
                    // it is.
                    idStr = idStr.substring(0, idStr.length() - 1);
                }
                ids.add(idStr);
            }
        }

        deleteBatch.setIds(ids);
        deleteBatch.setGroups(groups);
        return deleteBatch;
    }

    /**
     * Requests scores for the ids taken from a newly added page; a non-empty result goes to the
     * adapter, and a failure is only logged, leaving the list unchanged.
     */
    private void loadDoubanScores(List<RecentRecord.ListBean> dfVideoList) {
        List<String> pvIds = extractIds(dfVideoList);
        String ids = StringUtil.join(",", pvIds);
        Logger.d("RecentActivity", "getDoubanScores pv_id :" + ids);

        DataRequest.getInstance().getDoubanScores(ids, DFDoubanScoresBean.class, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                Logger.d("RecentActivity", "getDoubanScores response :" + response);
                if (response instanceof DFResponse) {
                    DFDoubanScoresBean reponseScores = (DFDoubanScoresBean) ((DFResponse) response).getResult();
                    if (null != reponseScores) {
                        List<DFDoubanScoresBean.ListBean> list = reponseScores.getList();
                        if (list != null && list.size() > 0) {
                            adapter.setDoubanScores(list);
                        }
                    }
                }
            }

            @Override
            public void onFail(FailBean failBean) {
                Logger.e("RecentActivity", "getDoubanScores onFail errorCode :" + failBean.getErrorCode());
            }
        }).setTag("RecentActivity");
    }
}
