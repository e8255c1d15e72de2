/*
 * Shows an episode picker panel that slides up over the player and lets the user choose an entry
 * from subDataList. setRootId picks one adapter: a grid adapter on gridView when the root id is 3
 * or 9, and a list adapter on listView for any other id. Only the chosen view is made visible.
 * Both adapters read the outer fields subDataList, selectedIndex, presenter and rootId, so
 * changing those fields needs a notifyDataSetChanged call on the current adapter before the rows
 * redraw. Item taps update selectedIndex, scroll, redraw and then notify OnSeriesClickListener,
 * while show and hide animate translationY through one shared ObjectAnimator.
 */
package com.drabevel.phone.play.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.PlayPresenterImpl;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.manager.PlayManager;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集视图
 */
public class PlaySeriesView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {
    /** 关闭按钮 */
    private TextView closeButton;
    /** 网格视图布局 */
    private GridView gridView;
    /** 列表视图布局 */
    private ListView listView;
    /** 视图适配器 */
    private BaseAdapter adapter;
    /** 当前选中的索引 */
    private int selectedIndex;
    /** 点击事件监听器 */
    private OnSeriesClickListener seriesClickListener;
    /** 入口Id */
    private int rootId;
    /** 分集列表数据 */
    private List<SubData> subDataList;
    /** 分集展示动画 */
    private ObjectAnimator animator;
    /** 播放器设置Present实现 */
    private PlayPresenter presenter;

    /**
     * Every constructor runs init, so the layout, the listeners and the default list adapter exist
     * before any setter can be called.
     */
    public PlaySeriesView(Context context) {
        super(context);
        init();
    }

    public PlaySeriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaySeriesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 滚动到选中项
     */
    private void scrollToSelected() {
        // Uses the same 3-or-9 test as setRootId, so the scroll goes to whichever view is
        // currently visible.
        if (rootId == 3 || rootId == 9) {
            gridView.setSelection(selectedIndex);
        } else {
            listView.setSelection(selectedIndex);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // initData has to run first because initViews ends in setRootId, which builds an adapter
        // over subDataList; the empty list makes getCount return 0 at first.
        initData();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        subDataList = new ArrayList<>();
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_play_series, this);
        // Touches on the panel go to onTouch, which consumes them, so they do not reach views
        // underneath.
        setOnTouchListener(this);
        // 关闭点击事件
        closeButton = (TextView) findViewById(R.id.play_detail_intro_close);
        closeButton.setOnClickListener(this);
        // 网格布局
        gridView = (GridView) findViewById(R.id.play_series_gridview);
        gridView.setOnItemClickListener(this);
        // 列表布局
        listView = (ListView) findViewById(R.id.play_series_listview);
        listView.setOnItemClickListener(this);

        // 初始化默认布局为ListView
        setRootId(0);
    }


    /**
     * The index passed is the adapter position, which is also the index into subDataList.
     */
    public interface OnSeriesClickListener {
        /**
         * 分集点击事件
         *
         * @param index 选中的索引
         */
        void onSeriesSelected(int index);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Cancelling stops a running show or hide animation so it no longer moves this view.
        if (animator != null) {
            animator.cancel();
        }
        setOnTouchListener(null);
        closeButton.setOnClickListener(null);
        gridView.setOnItemClickListener(null);
        listView.setOnItemClickListener(null);
        // With presenter null, both adapters skip the played or unselected styling for rows that
        // are not selected.
        presenter = null;
    }

    /**
     * 显示选集视图
     */
    public void show() {
        setVisibility(VISIBLE);
        // 防止重复展示
        if (animator != null && animator.isRunning()) {
            // Visibility is already set above, so a call during a running animation still makes
            // the panel visible without restarting the slide.
            return;
        }
        // 展示动画
        animator = ObjectAnimator.ofFloat(this, "translationY",
                getHeight(), 0);
        // The slide starts at the view's own height below its laid-out position and ends at 0. If
        // getHeight is 0 before layout, both ends are 0 and the panel simply appears.
        animator.setDuration(200);
        animator.start();
    }

    /**
     * 隐藏选集视图
     */
    public void hide(int duration) {
        // 动画执行中则不再执行
        if (animator != null && animator.isRunning()) {
            // A running show or hide is never interrupted, so a hide requested mid-animation is
            // dropped rather than queued.
            return;
        }
        // 已经隐藏则不再执行
        if (getTranslationY() != 0) {
            // Any nonzero offset counts as hidden. For example, after hide(200) ends at
            // getHeight(), a second hide returns here.
            return;
        }
        // 隐藏动画
        animator = ObjectAnimator.ofFloat(this, "translationY",
                0, getHeight());
        // setIndex passes 0, which moves the panel off screen at once.
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.play_detail_intro_close:
                // Only the close button registers this listener; 200 matches the duration used by
                // show.
                hide(200);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Until the playback manager reports ready, taps change neither selectedIndex nor the
        // listener.
        if (!PlayManager.PlayBackManager.getInstance().isReady()) {
            return;
        }
        selectedIndex = position;
        // Both views share this listener, so the parent id tells which one was tapped.
        int viewId = parent.getId();
        switch (viewId) {
            case R.id.play_series_gridview:
                gridView.smoothScrollToPositionFromTop(position, 0);
                break;
            case R.id.play_series_listview:
                listView.smoothScrollToPositionFromTop(position, 0);
                break;
        }
        // The redraw removes the highlight from the old row and applies it to the tapped one.
        adapter.notifyDataSetChanged();
        // 选集点击事件通知
        if (seriesClickListener != null) {
            // The listener runs after the local state changes, so a callback that reads this view
            // sees the new index.
            seriesClickListener.onSeriesSelected(position);
        }

    }

    /**
     * Unlike onItemClick, setIndex skips the readiness check and the listener. It redraws only
     * when a presenter is set, then hides the panel with no animation.
     */
    public void setIndex(int index) {
        selectedIndex = index;
        scrollToSelected();
        if (presenter != null) {
            adapter.notifyDataSetChanged();
        }
        hide(0);
    }

    /**
     * Both adapters cast this to PlayPresenterImpl to ask whether an item was played, so any
     * non-null value must be of that type.
     */
    public void setPresent(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call builds a fresh adapter. rootId becomes the list adapter's layoutType, so
     * setRootId(9) shows the grid and setRootId(102) shows the list with the 102 row layout.
     */
    public void setRootId(int rootId) {
        this.rootId = rootId;
        if (this.rootId == 3 || this.rootId == 9) {
            adapter = new SeriesGridAdapter();
            gridView.setAdapter(adapter);
            gridView.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        } else {
            adapter = new SeriesListAdapter(rootId);
            listView.setAdapter(adapter);
            gridView.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }
    }

    public void setSeriesClickListener(OnSeriesClickListener listener) {
        this.seriesClickListener = listener;
    }

    /**
     * The list reference is stored as given, and a null list makes both adapters report 0 rows.
     */
    public void updateSeries(int index, List<SubData> datas) {
        this.selectedIndex = index;
        this.subDataList = datas;
        scrollToSelected();
        adapter.notifyDataSetChanged();
    }

    /**
     * Returning true consumes every touch delivered to this view, including those that fall
     * between its children.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 屏蔽掉事件
        return true;
    }

    /**
     * 网格布局适配器
     */
    private class SeriesGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subDataList == null ? 0 : subDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return subDataList == null ? null : subDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // No null check is needed here because getView runs only for positions below getCount,
            // which is 0 for a null list.
            SubData data = subDataList.get(position);
            View retView = convertView;
            GridItemHolder holder = null;
            // A row is inflated only when no recycled view is offered. A recycled row carries its
            // holder in its tag, so the TextView lookup runs once per row.
            if (retView == null) {
                holder = new GridItemHolder();
                retView = LayoutInflater.from(PlaySeriesView.this.getContext()).inflate(R.layout.layout_play_series_gridview_item, null);
                holder.title = (TextView) retView.findViewById(R.id.play_series_gridview_item_textview);
                retView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            // The selected cell always gets the selected style. Other cells are restyled only when
            // a presenter is set, so without one a recycled cell keeps its last style.
            if (position == selectedIndex) {
                holder.title.setBackgroundResource(R.drawable.play_series_selected);
                holder.title.setTextColor(getResources().getColor(R.color.white));
            } else if (presenter != null) {
                // The presenter is asked with the item's program id. Played items get the played
                // background, the rest get the unselected one, and both use gray text.
                if (((PlayPresenterImpl) presenter).isPlayed(data.getProgramId())) {
                    holder.title.setBackgroundResource(R.drawable.play_series_played);
                    holder.title.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    holder.title.setBackgroundResource(R.drawable.play_series_unselected);
                    holder.title.setTextColor(getResources().getColor(R.color.color_gray));
                }
            }
            if (rootId == 3 || rootId == 9) {
                holder.title.setText(data.getMark());
            } else {
                holder.title.setText(data.getName());
            }
            return retView;
        }
    }

    private final class GridItemHolder {
        TextView title;
    }

    /**
     * 列表布局适配器
     */
    private class SeriesListAdapter extends BaseAdapter {
        /**
         * Fixed at construction from rootId: 102 selects one row layout and any other value
         * selects the other.
         */
        private int layoutType;

        public SeriesListAdapter(int layoutType) {
            this.layoutType = layoutType;

        }

        @Override
        public int getCount() {
            return subDataList == null ? 0 : subDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return subDataList == null ? null : subDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubData data = subDataList.get(position);
            View retView = convertView;
            ListItemHolder holder = null;
            if (retView == null) {
                holder = new ListItemHolder();
                // The 102 row has only a title, so holder.icon stays null for it, and only the
                // other branch below uses the icon.
                if (layoutType == 102) {
                    retView = LayoutInflater.from(PlaySeriesView.this.getContext()).inflate(R.layout.layout_play_series_listview_item_carton, null);
                    holder.title = (TextView) retView.findViewById(R.id.play_series_listview_item_textview_carton);
                } else {
                    retView = LayoutInflater.from(PlaySeriesView.this.getContext()).inflate(R.layout.layout_play_series_listview_item, null);
                    holder.title = (TextView) retView.findViewById(R.id.play_series_listview_item_textview);
                    holder.icon = (ImageView) retView.findViewById(R.id.iv_play_detail_listview_item_variety);
                }

                retView.setTag(holder);
            } else {
                holder = (ListItemHolder) convertView.getTag();
            }
            // 102 rows follow the grid's background and color rules. Other rows change only the
            // text color and load a poster.
            if (layoutType == 102) {
                if (position == selectedIndex) {
                    holder.title.setTextColor(getResources().getColor(R.color.white));
                    holder.title.setBackgroundResource(R.drawable.play_series_selected);
                } else if (presenter != null) {
                    if (((PlayPresenterImpl) presenter).isPlayed(data.getProgramId())) {
                        holder.title.setBackgroundResource(R.drawable.play_series_played);
                        holder.title.setTextColor(getResources().getColor(R.color.color_gray));
                    } else {
                        holder.title.setBackgroundResource(R.drawable.play_series_unselected);
                        holder.title.setTextColor(getResources().getColor(R.color.color_gray));
                    }

                }
            } else {
                if (position == selectedIndex) {
                    // The color is set for every position here, so a recycled row never keeps a
                    // stale highlight, even without a presenter.
                    holder.title.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.title.setTextColor(getResources().getColor(R.color.color_gray));
                }
                ImageLoader.INSTANCE.postLoadImage(subDataList.get(position).getPosterLandscape(), R.drawable.placeholder_16to9_small,
                        holder.icon);
            }

            // Both list layouts show getName, while the grid shows getMark when rootId is 3 or 9.
            holder.title.setText(data.getName());

            return retView;
        }
    }

    private final class ListItemHolder {
        TextView title;
        ImageView icon;
    }
}
