/*
 * Shows a landscape side panel that slides in from the right, with two swipeable pages: a channel
 * list and a program list split into one page per day, both kept in step with a TabLayout.
 * setChannels reads how many DVR days the chosen channel keeps, then builds the program pager, the
 * channel list and touch handling. setProgramData then groups programs by day and makes one page
 * each. Taps on a channel or a program go to the presenter, cast to MainPlayController, so
 * setPresent must come before any tap. The shared fields for selected channel, day page, selected
 * program and playing drive the highlighting in both adapters.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util2.ImageLoader;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.common.widget.indicator.DVRTitleIndicator;
import com.drabevel.phone.R;
import com.drabevel.phone.account.login.ConfigManager;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.data.bean.ConfigurationBean;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.main.presenter.MainPlayController;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.detail.ProgramListView;
import com.drabevel.phone.ui.widget.PageAdapter;
import com.drabevel.phone.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Doubles as the channel list's item-click handler and its own touch handler, so a touch on the
 * panel background closes it.
 */
public class PlayChannelListLandView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnTouchListener {

    private RelativeLayout channelLayout;
    private RelativeLayout playbackLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<View> pageViews;

    private ListView channelListView;
    private List<PosterInfo> channels;
    private BaseAdapter channelAdapter;
    /**
     * Highlighted row in the channel list; a tap does not move it, only setChannels and setIndex
     * do.
     */
    private int selectedChannelIndex;


    private LinearLayout emptyLayout, contentLayout;
    private DVRTitleIndicator titleIndicator;
    private ViewPager playbackPager;
    private PageAdapter dateAdapter;
    private List<ProgramListView> programViews;
    private String[] weekDayNames;
    /**
     * Number of day pages, 3 until applyChannelConfig reads a DVR retention; capped at 7 so the
     * week-name lookup stays in range.
     */
    private int dayCount = 3;
    /**
     * One list per day offset, with index 0 matching TimeUtil.getDayStart(0); rebuilt on every
     * grouping.
     */
    private List<List<SubData>> groupedPrograms;
    private List<SubData> allPrograms;
    private List<SubData> currentPrograms;
    /**
     * Day page of the program last tapped, or -1 when none is chosen; paired with
     * selectedProgramIndex.
     */
    private int selectedProgramPosfition;
    /**
     * Position of the tapped program inside its day's list; it only counts while
     * selectedProgramPosfition equals the current day page.
     */
    private int selectedProgramIndex;
    /**
     * Set true once a program from the list is played and reset by a channel tap; while false the
     * selected channel row shows its playing label.
     */
    private boolean playing;
    private PlayPresenter presenter;

    /**
     * Day page now shown in playbackPager; it picks which grouped list updateProgramSelection and
     * the program highlight use.
     */
    private int selectedDayIndex;

    /**
     * Shared by show and hide, so a slide that is still running blocks the other from starting.
     */
    private ObjectAnimator slideAnimator;

    public PlayChannelListLandView(Context context) {
        super(context);
        init();
    }

    public PlayChannelListLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayChannelListLandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initData must run first, because initLayouts adds the two pages to pageViews.
     */
    private void init() {
        initData();
        initLayouts();
    }

    /**
     * Runs on each setChannels call, so each call installs a fresh adapter.
     */
    private void initChannelList() {
        channelListView = channelLayout.findViewById(R.id.playview_landscape_channel_listview);
        channelAdapter = new ChannelListAdapter();
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(PlayChannelListLandView.this);

        channelAdapter.notifyDataSetChanged();
    }

    private void initData() {
        pageViews = new ArrayList<>();
        selectedProgramPosfition = -1;
        channels = new ArrayList<>();
        currentPrograms = new ArrayList<>();
        allPrograms = new ArrayList<>();
        // Holds the week twice so getPageTitle can count back from today plus 7 without a negative
        // index.
        weekDayNames = new String[]{getResources().getString(R.string.play_sunday),
                getResources().getString(R.string.play_monday),
                getResources().getString(R.string.play_tuesday),
                getResources().getString(R.string.play_wednesday),
                getResources().getString(R.string.play_thursday),
                getResources().getString(R.string.play_friday),
                getResources().getString(R.string.play_saturday),
                getResources().getString(R.string.play_sunday),
                getResources().getString(R.string.play_monday),
                getResources().getString(R.string.play_tuesday),
                getResources().getString(R.string.play_wednesday),
                getResources().getString(R.string.play_thursday),
                getResources().getString(R.string.play_friday),
                getResources().getString(R.string.play_saturday),
        };
        programViews = new ArrayList<>();
    }

    private void initPlaybackViews() {
        emptyLayout = playbackLayout.findViewById(R.id.playview_landscape_live_playback_empty_layout);
        contentLayout = playbackLayout.findViewById(R.id.playview_landscape_live_playback_layout);
        titleIndicator = playbackLayout.findViewById(
                R.id.playview_landscape_live_playback_titleindicator);
        playbackPager = playbackLayout.findViewById(R.id.playview_landscape_live_playback_viewpager);

        // Page titles pair a weekday name with a date label, counting backwards from today, one
        // per day page.
        dateAdapter = new PageAdapter() {
            @Override
            public CharSequence getPageTitle(final int position) {
                // DAY_OF_WEEK runs from 1 for Sunday, so day falls in 7..13 in a fixed GMT+8 zone;
                // on a Wednesday (4) day is 10.
                final int day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.DAY_OF_WEEK) - 1
                        + 7;
                final List<String> title = new ArrayList<>();
                // With day 10 and dayCount 3 this takes indexes 10, 9, 8, giving Wednesday,
                // Tuesday, Monday; with the cap of 7 the lowest index is 1.
                for (int i = day, count = 0; i > day - dayCount; i--, count++) {
                    final String dayName = PlayChannelListLandView.this.weekDayNames[i];
                    // The count passed to getDateLabel is the day offset of this page (0, 1, 2...),
                    // matching the offset used when grouping programs.
                    title.add(dayName + "\n" + TimeUtil.getDateLabel(count));
                }
                // position must be below dayCount, or the list lookup throws.
                return title.get(position);
            }
        };
        // Keeps the programViews list itself, so clearing and refilling it in setProgramData
        // changes the pages after a notifyDataSetChanged.
        dateAdapter.setViews(programViews);
        playbackPager.setAdapter(dateAdapter);
        playbackPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // The new page becomes the current day before updateProgramSelection reads it.
                PlayChannelListLandView.this.selectedDayIndex = position;
                updateProgramSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(final int arg0) {
            }

            @Override
            public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
            }
        });
        titleIndicator.setViewPager(playbackPager);
    }

    /**
     * Both tabs inflate the same layout, and the selected tab's text is coloured red while the
     * other stays white.
     */
    private void initTabs() {
        tabLayout = findViewById(R.id.playview_landscape_live_tablayout);

        final View channelTabView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_dfplayback_tab, null);
        final TextView channelTabText = (TextView) channelTabView.findViewById(R.id.playback_tab_text);
        channelTabText.setText(R.string.play_channel_list);
        channelTabText.setTextSize(14);
        channelTabText.setTextColor(getContext().getResources().getColor(R.color.color_red));
        final TabLayout.Tab channelTab = tabLayout.newTab();
        channelTab.setCustomView(channelTabView);
        tabLayout.addTab(channelTab);

        final View programTabView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_dfplayback_tab, null);
        final TextView programTabText = (TextView) programTabView.findViewById(R.id.playback_tab_text);
        programTabText.setText(R.string.play_program_list);
        programTabText.setTextSize(14);
        programTabText.setTextColor(getContext().getResources().getColor(R.color.white));
        final TabLayout.Tab programTab = tabLayout.newTab();
        programTab.setCustomView(programTabView);
        tabLayout.addTab(programTab);

        // Registered after both tabs are added; viewPager is only read when a tab is selected
        // later, after initViewPager has set it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Selecting a tab moves the page, and TabLayoutOnPageChangeListener covers the
                // other way when the user swipes.
                PlayChannelListLandView.this.viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    channelTabText.setTextColor(
                            PlayChannelListLandView.this.getContext().getResources().getColor(R.color.color_red));
                    programTabText.setTextColor(
                            PlayChannelListLandView.this.getContext().getResources().getColor(R.color.white));
                } else {
                    channelTabText.setTextColor(
                            PlayChannelListLandView.this.getContext().getResources().getColor(R.color.white));
                    programTabText.setTextColor(
                            PlayChannelListLandView.this.getContext().getResources().getColor(R.color.color_red));
                }

            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The panel layout is inflated into this view, while the two pages are inflated unattached so
     * the outer pager can host them.
     */
    private void initLayouts() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.widget_playview_landscape_live, this);

        channelLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.widget_playview_landscape_channellist, null);
        playbackLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.widget_playview_landscape_playbacklist, null);
        pageViews.add(channelLayout);
        pageViews.add(playbackLayout);

        initTabs();
        // Must follow initTabs, because the page listener wraps tabLayout.
        initViewPager();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.playview_landscape_live_viewpager);
        final PageAdapter pageAdapter = new PageAdapter();
        pageAdapter.setViews(pageViews);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Splits allPrograms into dayCount lists and switches between the empty and content layouts.
     */
    private void groupProgramsByDay() {
        this.groupedPrograms = new ArrayList<>();
        // emptyLayout and contentLayout stay null until initPlaybackViews has run, which
        // happens only in setChannels.
        if (this.allPrograms == null || this.allPrograms.size() == 0) {
            // The layouts are null before setChannels, so only the data is reset then.
            if (emptyLayout != null && contentLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
            return;
        }

        // Day 0 uses the bounds of TimeUtil day offset 0, day 1 offset -1, and so on; a program
        // outside every window is left out.
        for (int day = 0; day < this.dayCount; day++) {
            final List<SubData> dayProgramsList = new ArrayList<>();
            final int lowerBound = TimeUtil.getDayStart(-day);
            final int upperBound = TimeUtil.getDayEnd(-day);
            for (final SubData program : this.allPrograms) {
                final long showTime = program.getShowtime();
                // Each window includes its start and excludes its end, so a show time exactly on
                // the end bound belongs to the next window.
                if (lowerBound <= showTime && upperBound > showTime) {
                    dayProgramsList.add(program);
                }
            }
            this.groupedPrograms.add(dayProgramsList);
        }
        if (this.emptyLayout != null && this.contentLayout != null) {
            // The loop always adds dayCount lists, even empty ones, so this branch is taken only
            // when dayCount is 0.
            if (this.groupedPrograms.size() == 0) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
            } else {
                this.emptyLayout.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Slides the panel right by its own width over 200 ms; it does nothing while an animation runs
     * or when the panel is already moved off.
     */
    public void hide() {
        if (slideAnimator != null && slideAnimator.isRunning()) {
            return;
        }
        if (getTranslationX() != 0) {
            return;
        }

        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, getWidth()).setDuration(
                200);
        slideAnimator.start();
    }

    /**
     * The channel rows redraw right away with playing cleared, even when the tap turns out to be a
     * no-op.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playing = false;
        channelAdapter.notifyDataSetChanged();

        // Tapping the current channel does nothing while it plays live; only during playback does
        // it switch back through changeChannel.
        if (selectedChannelIndex == position) {
            if (!((MainPlayController) presenter).isPlayingPlayback()) {
                return;
            }
        }

        presenter.changeChannel(position);
        // A channel change returns the program pager and its title strip to the first day page and
        // rebuilds the titles.
        this.selectedDayIndex = 0;
        this.titleIndicator.setCurrentItem(0);
        this.playbackPager.setCurrentItem(0);
        this.titleIndicator.populateTabs();
        this.dateAdapter.notifyDataSetChanged();

        hide();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on the panel, so it does not reach views behind it.
        hide();
        return true;
    }

    /**
     * Before setChannels the adapter and list are null, so only the index is stored.
     */
    public void setIndex(final int currentIndex) {
        this.selectedChannelIndex = currentIndex;
        if (channelAdapter != null && channelListView != null) { // 选中状态修改
            channelAdapter.notifyDataSetChanged();
            channelListView.setSelection(selectedChannelIndex);
        }
    }

    public void setPresent(PlayPresenter playPresent) {
        this.presenter = playPresent;
    }

    /**
     * Replaces all program data; a null list is treated as empty, and the selected program is
     * cleared.
     */
    public void setProgramData(final List<SubData> data) {
        this.selectedProgramPosfition = -1;
        this.allPrograms.clear();
        this.currentPrograms.clear();
        // The old pages are dropped here and rebuilt below, one per grouped day.
        this.programViews.clear();
        if (data != null) {
            this.allPrograms.addAll(data);
        }

        groupProgramsByDay();

        // A page is added only when its ProgramListView has a RecyclerView, so programViews can
        // hold fewer pages than groupedPrograms.
        for (final List<SubData> dayPrograms : this.groupedPrograms) {
            addProgramPage(dayPrograms);
        }

        // Refreshes the empty or content state of page 0, using whichever day selectedDayIndex
        // points at.
        updateProgramSelection(0);

        // dateAdapter exists only after setChannels; before that the pages are built but not
        // shown.
        if (dateAdapter != null) {
            dateAdapter.notifyDataSetChanged();
            titleIndicator.populateTabs();
        }
    }


    /**
     * Drops the listeners and the presenter; a program tap after this would have no presenter.
     */
    public void release() {
        setOnTouchListener(null);
        setOnClickListener(null);
        if (channelListView != null) {
            channelListView.setOnItemClickListener(null);
        }

        if (presenter != null) {
            presenter = null;
        }
    }

    /**
     * Everything past the data copy happens only when currentIndex is a valid position; otherwise
     * the lists keep whatever they showed before.
     */
    public void setChannels(final int currentIndex, final List<PosterInfo> data) {
        selectedChannelIndex = currentIndex;
        channels.clear();
        if (data != null) {
            channels.addAll(data);
        }
        if (channels.size() > selectedChannelIndex) {
            // Reads the DVR retention before initPlaybackViews, so the page count and titles use
            // the new dayCount.
            applyChannelConfig(channels.get(selectedChannelIndex));

            initPlaybackViews();
            initChannelList();
            setOnTouchListener(PlayChannelListLandView.this);
            channelListView.setSelection(selectedChannelIndex); // 更新选中节目

            channelAdapter.notifyDataSetChanged();
        }
    }

    private final class ChannelViewHolder {
        TextView nameView;
        ImageView iconView;
        TextView playingView;
    }

    /**
     * Reads the shared channels list and the selection fields, so notifyDataSetChanged is enough
     * to redraw the highlight.
     */
    private class ChannelListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels == null ? null : channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PosterInfo programInfo = channels.get(position);
            ChannelViewHolder holder;
            // Rows are reused through the holder stored in the view tag, so each bind must reset
            // colour and visibility.
            if (convertView == null) {
                holder = new ChannelViewHolder();
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_playview_live_channel_list_item, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.playview_live_channel_list_item_name);
                holder.iconView = (ImageView) convertView
                        .findViewById(R.id.playview_live_channel_list_item_icon);
                holder.playingView = (TextView) convertView
                        .findViewById(R.id.playview_live_channel_list_item_playing);
                convertView.setTag(holder);
            } else {
                holder = (ChannelViewHolder) convertView.getTag();
            }
            // The selected row is always red; its playing label shows only while playing is false.
            if (position == selectedChannelIndex) {
                if (playing) {
                    holder.nameView
                            .setTextColor(getResources().getColor(R.color.color_red));
                    holder.playingView.setVisibility(View.GONE);
                } else {
                    holder.nameView
                            .setTextColor(getResources().getColor(R.color.color_red));
                    holder.playingView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.white));
                holder.playingView.setVisibility(View.GONE);
            }
            holder.nameView.setText(programInfo.getName());
            // Image loading is left to ImageLoader, with df_placeholder as the placeholder image.
            ImageLoader.INSTANCE.postLoadImage(programInfo.getLandscapePoster(), R.drawable.df_placeholder, holder.iconView);

            return convertView;
        }
    }

    /**
     * Turns the channel's DVR retention in hours into whole days, for example 72 hours gives 3 and
     * 200 hours gives 8, capped to 7.
     */
    private void applyChannelConfig(PosterInfo programInfo) {
        ConfigurationBean.LiveBean liveBean = ConfigManager.getInstance().liveConfigs.get(programInfo.getProgramId());
        if (liveBean != null) {
            int dvrRetainHour = liveBean.getDvrRetainHours();
            // With no config entry or a zero retention, dayCount keeps its current value.
            if (dvrRetainHour != 0) {
                dayCount = dvrRetainHour / 24;
                if (dayCount > 7) {
                    dayCount = 7;
                }
            }
        }
    }

    /**
     * The list is picked by selectedDayIndex, but the page is picked by index; the two match when
     * called from onPageSelected.
     */
    private void updateProgramSelection(final int index) {
        if (this.groupedPrograms != null && !this.groupedPrograms.isEmpty()) {
            if (this.groupedPrograms.size() > this.selectedDayIndex) {
                currentPrograms = this.groupedPrograms.get(this.selectedDayIndex);
            }
        }

        if (this.programViews.size() > 0) {
            // index must be a valid page, or get throws.
            final ProgramListView pList = this.programViews.get(index);
            if (pList != null) {
                if (currentPrograms.size() == 0) {
                    pList.setShowEmpty(true);
                    pList.showEmpty();
                } else {
                    pList.hideEmpty();
                    pList.showContent();
                }
            }
        }
    }

    /**
     * Wraps one day's programs in a new ProgramListView with a vertical list.
     */
    private void addProgramPage(final List<SubData> data) {
        final ProgramListView programList = new ProgramListView(getContext());
        final RecyclerView recyclerView = programList.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            final ProgramListAdapter adapter = new ProgramListAdapter(data);
            recyclerView.setAdapter(adapter);
            programViews.add(programList);
        }
    }

    private static class ProgramViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView nameView;
        TextView playTagView;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.playview_live_program_list_item_time);
            nameView = (TextView) itemView.findViewById(R.id.playview_live_program_list_item_name);
            playTagView = (TextView) itemView.findViewById(R.id.playview_live_program_list_item_playtag);
        }
    }

    /**
     * Keeps the day list it was given, so it shows that list's current contents.
     */
    private class ProgramListAdapter extends RecyclerView.Adapter<ProgramViewHolder> {
        private List<SubData> programs;

        ProgramListAdapter(final List<SubData> data) {
            this.programs = data;
        }

        @Override
        public ProgramViewHolder onCreateViewHolder(final ViewGroup parent,
                                   final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_playview_live_program_list_item, parent,
                            false);
            return new ProgramViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ProgramViewHolder holder,
                      final int position) {
            final SubData data = programs.get(position);
            // Only the tapped program on its own day gets the play tag and the red name.
            if (selectedProgramPosfition == selectedDayIndex && position == selectedProgramIndex) {
                holder.playTagView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_red));
            } else {
                holder.playTagView.setVisibility(View.GONE);
                holder.nameView.setTextColor(getContext().getResources().getColor(R.color.white));
            }

            // 列表中隐藏“播放”标签
            if (presenter.needLogin() && !LoginManager.isLoggedIn()) {
                // When the presenter needs login and the user is not logged in, the play tag stays
                // hidden even on the selected row.
                holder.playTagView.setVisibility(View.GONE);
            }

            //设置时间
            holder.timeView.setText(TimeUtil.formatTime((long) data.getShowtime()));
            // The show time is formatted as a long by TimeUtil.formatTime.
            holder.nameView.setText(data.getName());
            // The listener captures the position at bind time, and the rebind after each refresh
            // keeps it current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View arg0) {
                    // Tapping the program that is already selected does nothing, so it is not
                    // restarted.
                    if (selectedProgramPosfition == selectedDayIndex && selectedProgramIndex == position) {
                        return;
                    }
                    // The day and position are stored before playback starts, so the next bind
                    // already highlights the new row.
                    selectedProgramPosfition = selectedDayIndex;
                    selectedProgramIndex = position;
                    ((MainPlayController) presenter).playProgram(programs.get(position).getProgramId());
                    playing = true;

                    // Only this day's adapter is refreshed.
                    ProgramListAdapter.this.notifyDataSetChanged();


                }
            });
        }

        @Override
        public int getItemCount() {
            return this.programs == null ? 0
                    : this.programs.size();
        }
    }

    /**
     * true opens the second page (program list) and false the first (channel list); the panel is
     * made visible before the slide starts.
     */
    public void show(boolean isChannel) {
        if (isChannel) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

        this.setVisibility(View.VISIBLE);

        if (slideAnimator != null && slideAnimator.isRunning()) {
            return;
        }

        // Slides in from one width to the right back to 0 over 200 ms, unless a slide is already
        // running.
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", getWidth(), 0).setDuration(
                200);
        slideAnimator.start();
    }
}
