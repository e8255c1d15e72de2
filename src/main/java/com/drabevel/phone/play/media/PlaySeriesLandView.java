/*
 * A landscape side panel for picking an episode or a program. It shows a grid, a list or a
 * three-day program schedule, chosen by setRootId, which also builds the matching adapter.
 * updateItems feeds it data; in schedule mode the data is split by show time into today, yesterday
 * and two days back, and the tab buttons switch which of those lists the schedule adapter shows.
 * Taps on rows go to the presenter, and the panel slides in and out horizontally. setRootId has to
 * run before updateItems, because each adapter reads either items or currentList, not both.
 */
package com.drabevel.phone.play.media;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.main.presenter.MainPlayController;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.PlayPresenterImpl;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance listens to the panel, both episode lists, the three tab buttons and the schedule
 * list, and tells them apart by view id.
 */
public class PlaySeriesLandView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener {
    
    /**
     * Display mode: 5 is the schedule, 3 the grid, and any other value the list; construction sets
     * 0, so the list is the default.
     */
    private int rootId;
    private GridView gridView;
    private ListView listView;
    /**
     * Position of the playing entry; in grid and list modes it indexes items, in schedule mode it
     * indexes allData.
     */
    private int index;
    private List<SubData> items;
    private BaseAdapter adapter;
    private RelativeLayout programLayout;
    private LinearLayout programEmptyLayout;
    private RelativeLayout programContentLayout;
    private TextView dbyButton;
    private TextView yesterdayButton;
    private TextView todayButton;
    /**
     * Position of the playing row inside the list for playingGroup, not inside allData.
     */
    private int programIndex;
    /**
     * Day list holding the playing program, coded like tab; -1 means no row is marked as playing.
     */
    private int playingGroup;
    /**
     * The panel's own list, cleared and refilled by updateItems rather than replaced.
     */
    private List<SubData> allData;
    /**
     * Points at one of the three day lists; splitPrograms builds new lists, so this must be
     * reassigned after it runs, as updateItems does.
     */
    private List<SubData> currentList;
    private List<SubData> dbyList;
    private List<SubData> yesterdayList;
    private List<SubData> todayList;
    /**
     * Selected schedule tab: 0 today, 1 yesterday, 2 two days back; updateItems keeps it.
     */
    private int tab;
    private ListView programListView;
    private PlayPresenter presenter;
    
    /**
     * Shared by slideIn and slideOut so that each can see whether the other's animation is still
     * running.
     */
    private ObjectAnimator slideAnimator;
    
    public PlaySeriesLandView(Context context) {
        super(context);
        init();
    }
    
    public PlaySeriesLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public PlaySeriesLandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void initData() {
        this.items = new ArrayList<>();
        this.allData = new ArrayList<>();
        this.tab = 0;
        // -1 here keeps any schedule row from showing as playing before a program is found or
        // tapped.
        this.playingGroup = -1;
    }
    
    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.widget_playview_landscape_series, this);
        
        // Touches that reach the panel itself close it, and the click listener consumes clicks on
        // empty panel area, whose onClick case does nothing.
        this.setOnTouchListener(this);
        this.setOnClickListener(this);
        
        this.gridView = findViewById(R.id.playview_landscape_series_gridview);
        this.gridView.setOnItemClickListener(this);
        
        this.listView = findViewById(R.id.playview_landscape_series_listview);
        this.listView.setOnItemClickListener(this);
        
        this.programLayout = findViewById(R.id.playview_landscape_series_program_layout);
        this.programEmptyLayout = findViewById(R.id.playview_landscape_series_program_empty_layout);
        this.programContentLayout = findViewById(R.id.playview_landscape_series_program_content_layout);
        
        this.dbyButton = this.programLayout.findViewById(R.id.playview_landscape_series_live_info_program_bt_dby);
        this.dbyButton.setOnClickListener(this);
        this.yesterdayButton = this.programLayout.findViewById(R.id.playview_landscape_series_live_info_program_bt_yesterday);
        this.yesterdayButton.setOnClickListener(this);
        this.todayButton = this.programLayout.findViewById(R.id.playview_landscape_series_live_info_program_bt_today);
        this.todayButton.setOnClickListener(this);
        this.tab = 0;
        
        this.programListView = this.programLayout.findViewById(R.id.playview_landscape_series_live_info_program_listview);
        this.programListView.setOnItemClickListener(this);
        
        // Attaches the list adapter at once, so adapter is never null in the notify calls later
        // on.
        setRootId(0);
    }
    
    private void init() {
        initData();
        initViews();
    }
    
    private void resetPlaying() {
        // Called when schedule data is replaced, since old positions no longer point at the same
        // rows.
        this.playingGroup = -1;
    }
    
    private void resetTabColors() {
        // Whitens only the button of the current tab; callers run this before changing tab and
        // then color the new button red, so only one button is red. Example: tab 1 whitens the
        // yesterday button.
        TextView textView = tab == 0 ? todayButton : (tab == 1 ? yesterdayButton : dbyButton);
        textView.setTextColor(getResources().getColor(R.color.white));
    }
    
    private void scrollToSelection() {
        // In schedule mode the playing program is located first, so programIndex and tab match
        // index before scrolling.
        if (rootId == 3) {
            gridView.setSelection(index);
        } else if (rootId == 5) {
            selectCurrentProgram();
            programListView.setSelection(programIndex);
        } else {
            listView.setSelection(index);
        }
    }
    
    private void splitPrograms() {
        this.dbyList = new ArrayList<>();
        this.yesterdayList = new ArrayList<>();
        this.todayList = new ArrayList<>();
        
        // Empty or null data shows the empty layout and leaves three empty lists, not null ones.
        if (this.allData == null || this.allData.size() == 0) {
            this.programEmptyLayout.setVisibility(VISIBLE);
            this.programContentLayout.setVisibility(GONE);
            
            return;
        }
        
        // Each day is taken as a half-open range from its start up to, but not including, its end.
        int dBYStart = TimeUtil.getDayStart(-2);
        int dBYEnd = TimeUtil.getDayEnd(-2);
        int yesterdayStart = TimeUtil.getDayStart(-1);
        int yesterdayEnd = TimeUtil.getDayEnd(-1);
        int todayStart = TimeUtil.getDayStart(0);
        int todayEnd = TimeUtil.getDayEnd(0);
        
        SubData subData = null;
        // Entries outside all three days are dropped and show in no tab; a show time equal to
        // todayEnd also lands in none.
        for (int i = 0; i < allData.size(); i++) {
            subData = allData.get(i);
            long showTime = subData.getShowtime();
            if (dBYStart <= showTime && showTime < dBYEnd) {
                dbyList.add(subData);
            } else if (yesterdayStart <= showTime && showTime < yesterdayEnd) {
                yesterdayList.add(subData);
            } else if (todayStart <= showTime && showTime < todayEnd) {
                todayList.add(subData);
            }
        }
        
        // Content is shown when any day has entries, even if the selected tab's list is empty.
        if (this.dbyList.size() == 0 && this.yesterdayList.size() == 0 && this.todayList.size() == 0) {
            this.programEmptyLayout.setVisibility(VISIBLE);
            this.programContentLayout.setVisibility(GONE);
        } else {
            this.programEmptyLayout.setVisibility(GONE);
            this.programContentLayout.setVisibility(VISIBLE);
        }
    }
    
    /**
     * Finds which day list holds allData[index], checking today first, and selects that tab.
     * Example: index 5 whose entry is second in yesterdayList gives tab 1, playingGroup 1 and
     * programIndex 1. If no list holds it, nothing changes.
     */
    private void selectCurrentProgram() {
        // An index past the end, as before any data arrives, leaves the selection as it was.
        if (this.allData == null || this.allData.size() <= this.index) {
            return;
        }
        SubData subData = this.allData.get(this.index);
        if (subData == null) {
            return;
        }
        if (this.todayList != null && todayList.contains(subData)) {
            resetTabColors();
            tab = 0;
            playingGroup = 0;
            todayButton.setTextColor(getResources().getColor(R.color.color_red));
            currentList = todayList;
            programIndex = currentList.indexOf(subData);
        } else if (this.yesterdayList != null && yesterdayList.contains(subData)) {
            resetTabColors();
            tab = 1;
            playingGroup = 1;
            yesterdayButton.setTextColor(getResources().getColor(R.color.color_red));
            currentList = yesterdayList;
            programIndex = currentList.indexOf(subData);
        } else if (this.dbyList != null && dbyList.contains(subData)) {
            resetTabColors();
            tab = 2;
            playingGroup = 2;
            dbyButton.setTextColor(getResources().getColor(R.color.color_red));
            currentList = dbyList;
            programIndex = currentList.indexOf(subData);
        }
    }
    
    public void release() {
        // Detaches every listener and the presenter; the views stay and can still slide.
        this.setOnTouchListener(null);
        this.setOnClickListener(null);
        this.gridView.setOnItemClickListener(null);
        this.listView.setOnItemClickListener(null);
        this.dbyButton.setOnClickListener(null);
        this.yesterdayButton.setOnClickListener(null);
        this.todayButton.setOnClickListener(null);
        this.programListView.setOnItemClickListener(null);
        presenter = null;
    }
    
    /**
     * 向右滑动
     */
    public void slideOut() {
        // 滑动动画正在执行,返回
        if (this.slideAnimator != null && this.slideAnimator.isRunning()) {
            return;
        }
        // 视图已移出,返回
        if (this.getTranslationX() != 0) {
            return;
        }
        // Moves the panel right by its full width over 200 ms; it stays VISIBLE and is only
        // translated. Example: width 600 ends at translationX 600.
        this.slideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, this.getWidth());
        this.slideAnimator.setDuration(200);
        this.slideAnimator.start();
    }
    
    /**
     * 向左滑动
     */
    public void slideIn() {
        // Visibility is set before the running check, so the panel becomes visible even when a
        // running animation makes this call return early.
        this.setVisibility(VISIBLE);
        if (this.slideAnimator != null && this.slideAnimator.isRunning()) {
            return;
        }
        // Always starts from full width, so a call while the panel is already shown makes it jump
        // out and slide back.
        this.slideAnimator = ObjectAnimator.ofFloat(this, "translationX", this.getWidth(), 0);
        this.slideAnimator.setDuration(200);
        this.slideAnimator.start();
    }
    
    @Override
    public void onClick(final View v) {
        // Tab buttons only change the shown list; the playing marker stays with playingGroup.
        switch (v.getId()) {
            case R.id.playview_landscape_series_view:
                break;
            
            case R.id.playview_landscape_series_live_info_program_bt_dby:
                resetTabColors();
                tab = 2;
                dbyButton.setTextColor(getResources().getColor(R.color.color_red));
                currentList = dbyList;
                // The playing row is marked again only when the shown tab equals playingGroup.
                adapter.notifyDataSetChanged();
                break;
            
            case R.id.playview_landscape_series_live_info_program_bt_yesterday:
                resetTabColors();
                tab = 1;
                yesterdayButton.setTextColor(getResources().getColor(R.color.color_red));
                currentList = yesterdayList;
                adapter.notifyDataSetChanged();
                break;
            
            case R.id.playview_landscape_series_live_info_program_bt_today:
                resetTabColors();
                tab = 0;
                todayButton.setTextColor(getResources().getColor(R.color.color_red));
                currentList = todayList;
                adapter.notifyDataSetChanged();
                break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Redraws before the checks, so it runs even when the tap is ignored.
        adapter.notifyDataSetChanged();
        if (parent.getId() == R.id.playview_landscape_series_live_info_program_listview) {
            // Tapping the row that is already playing does nothing.
            if (this.playingGroup == tab && this.programIndex == position) {
                return;
            }
            this.playingGroup = tab;
            this.programIndex = position;
            SubData program = currentList.get(position);
            ((MainPlayController) presenter).playProgram(program.getProgramId());
            slideOut();
        } else {
            // index is not changed here; the new row is highlighted only after setIndex or
            // updateItems supplies it.
            if (this.index == position) {
                return;
            }
            presenter.selectEpisode(position);
        }
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.slideOut();
        // Returning true consumes the touch, so every touch reaching the panel closes it.
        return true;
    }
    
    /**
     * Moves the highlight, scrolls to it and closes the panel, in that order.
     */
    public void setIndex(int index) {
        this.index = index;
        adapter.notifyDataSetChanged();
        scrollToSelection();
        slideOut();
    }
    
    public void setPresent(PlayPresenter presenter) {
        this.presenter = presenter;
    }
    
    public void setRootId(int rootId) {
        // Each call builds a fresh adapter and attaches it to the one view made visible.
        this.rootId = rootId;
        if (this.rootId == 5) {
            this.adapter = new ProgramAdapter();
            this.programListView.setAdapter(adapter);
            this.programLayout.setVisibility(VISIBLE);
            this.gridView.setVisibility(GONE);
            this.listView.setVisibility(GONE);
        } else if (this.rootId == 3) {
            this.adapter = new GridAdapter();
            this.gridView.setAdapter(adapter);
            this.gridView.setVisibility(VISIBLE);
            this.listView.setVisibility(GONE);
            this.programLayout.setVisibility(GONE);
        } else {
            this.adapter = new ListAdapter();
            this.listView.setAdapter(adapter);
            this.gridView.setVisibility(GONE);
            this.listView.setVisibility(VISIBLE);
            this.programLayout.setVisibility(GONE);
        }
    }
    
    public void updateItems(int index, List<SubData> dataList) {
        if (this.rootId == 5) {
            // The index argument is ignored here; the schedule keeps its own index.
            resetPlaying();
            this.allData.clear();
            if (dataList != null) {
                this.allData.addAll(dataList);
            }
            splitPrograms();
            // The tab survives the refresh, so the same day stays shown with its new list.
            if (this.tab == 0) {
                this.currentList = todayList;
            } else if (this.tab == 1) {
                this.currentList = yesterdayList;
            } else {
                this.currentList = dbyList;
            }
            this.adapter.notifyDataSetChanged();
        } else {
            this.index = index;
            // Held by reference, so later changes by the caller show up at the next notify; null
            // gives an empty list.
            this.items = dataList;
            scrollToSelection();
            this.adapter.notifyDataSetChanged();
        }
    }
    
    private final class GridViewHolder {
        
        TextView nameText;
    }
    
    private class GridAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
        
        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubData subData = items.get(position);
            
            GridViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new GridViewHolder();
                // Inflated with no parent, so the layout's root layout parameters are not applied.
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_playview_landscape_series_gridview_item, null);
                holder.nameText = view.findViewById(R.id.playview_landscape_series_gridview_item_textview);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GridViewHolder) view.getTag();
            }
            // Priority: the current index first, then entries the presenter reports as played,
            // then the rest; the text is white in all three.
            if (position == index) {
                holder.nameText.setBackgroundResource(R.drawable.play_series_selected);
                holder.nameText.setTextColor(getResources().getColor(R.color.white));
            } else if (presenter != null &&
                    ((PlayPresenterImpl) presenter).hasPlayed(subData.getProgramId())) {
                holder.nameText.setBackgroundResource(R.drawable.play_series_played);
                holder.nameText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.nameText.setBackgroundResource(R.drawable.play_series_unselected);
                holder.nameText.setTextColor(getResources().getColor(R.color.white));
            }
            holder.nameText.setText(subData.getMark());
            
            return view;
        }
    }
    
    private final class ListViewHolder {
        
        TextView nameText;
    }
    
    private class ListAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
        
        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubData subData = items.get(position);
            
            ListViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ListViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_playview_landscape_series_listview_item, null);
                holder.nameText = view.findViewById(R.id.playview_landscape_series_listview_item_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ListViewHolder) view.getTag();
            }
            // Only the current entry is red, so the caller must notify after index changes.
            if (position == index) {
                holder.nameText.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                holder.nameText.setTextColor(getResources().getColor(R.color.white));
            }
            holder.nameText.setText(subData.getName());
            
            return view;
        }
    }
    
    private final class ProgramViewHolder {
        
        TextView timeText;
        
        TextView nameText;
        
        ImageView iconView;
        
        TextView playingText;
    }
    
    private class ProgramAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return currentList == null ? 0 : currentList.size();
        }
        
        @Override
        public Object getItem(int position) {
            return currentList == null ? null : currentList.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubData program = currentList.get(position);
            
            ProgramViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ProgramViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_playview_landscape_series_live_program_list_item, null);
                holder.timeText = view.findViewById(R.id.playview_landscape_series_live_program_list_item_time);
                holder.nameText = view.findViewById(R.id.playview_landscape_series_live_program_list_item_name);
                holder.iconView = view.findViewById(R.id.playview_landscape_series_live_program_list_item_icon);
                holder.playingText = view.findViewById(R.id.playview_landscape_series_live_program_list_item_playing_text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ProgramViewHolder) view.getTag();
            }
            // Both checks are needed because positions repeat across day lists. Example: with
            // playingGroup 1 and programIndex 3, row 3 on the today tab stays white.
            if (tab == playingGroup && position == programIndex) {
                holder.nameText.setTextColor(getResources().getColor(R.color.color_red));
                holder.iconView.setVisibility(View.GONE);
                holder.playingText.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setTextColor(getResources().getColor(R.color.white));
                holder.iconView.setVisibility(View.VISIBLE);
                holder.playingText.setVisibility(View.GONE);
            }
            holder.timeText.setText(TimeUtil.formatTime((long) program.getShowtime()));
            holder.nameText.setText(program.getName());
            
            return view;
        }
    }
}
