/*
 * Shows a live channel's detail panel with two swipeable tabs: a channel list and a program guide
 * with one page per day. Channel posters arrive through setChannelData, which also sets how many
 * day pages to show from the channel's DVR retention hours. Program data arrives through
 * onContentDetail, is split by show time into one list per day, and each day gets its own
 * RecyclerView page under a title indicator. Channel taps go to the presenter's selectChannel and
 * program taps to playProgram. The shared fields channelIndex, isPlayBack, playingPage and
 * playingPosition decide which row in each list is drawn as playing. initData must run before
 * initViews, because initViews fills the lists that initData creates.
 */
package com.drabevel.phone.play.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.common.widget.indicator.DVRTitleIndicator;
import com.drabevel.phone.R;
import com.drabevel.phone.account.login.ConfigManager;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.data.bean.ConfigurationBean;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.main.presenter.MainPlayController;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.manager.PlayBackManager;
import com.drabevel.phone.ui.widget.DFErrorView;
import com.drabevel.phone.ui.widget.DFPlayingIndicatorView;
import com.drabevel.phone.ui.widget.PageAdapter;
import com.drabevel.phone.util.DensityUtil;
import com.drabevel.phone.util.TimeUtil;

import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as its own channel-list click listener and as the retry listener for the error view on the
 * channel page.
 */
public class PlayLiveDetailView extends BaseDetailView
    implements AdapterView.OnItemClickListener, DFErrorView.ErrorViewClickListener {

    /**
     * 频道列表项的视图缓存
     */
    private final class ChannelViewHolder {
        /**
         * Views looked up once when a row is inflated and kept as the row's tag, so recycled rows
         * skip findViewById.
         */
        TextView nameText;
        ImageView imageView;
        RelativeLayout playingLayout;
        DFPlayingIndicatorView playingIndicator;
        TextView iconText;
    }

    /**
     * 频道列表适配器
     */
    private class ChannelListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads channelPosters on every call, so the list follows setChannels as soon as
            // notifyDataSetChanged runs.
            return channelPosters == null ? 0 : channelPosters.size();
        }

        @Override
        public Object getItem(int position) {
            return channelPosters == null ? null : channelPosters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only the row at channelIndex gets the highlight, and its look depends on isPlayBack;
            // every other row is reset in full because the row view may be a recycled highlighted
            // one.
            PosterInfo info = channelPosters.get(position);
            ChannelViewHolder holder;
            if (convertView == null) {
                holder = new ChannelViewHolder();
                convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_play_detail_live_channel_list_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.play_detail_live_channel_list_item_name);
                holder.iconText = (TextView) convertView.findViewById(R.id.play_detail_live_channel_list_item_icon);
                holder.playingLayout =
                    (RelativeLayout) convertView.findViewById(R.id.play_detail_live_channel_list_item_playing);
                holder.imageView = (ImageView) convertView.findViewById(R.id.play_detail_live_channel_list_item_img);
                holder.playingIndicator =
                    (DFPlayingIndicatorView) convertView.findViewById(R.id.play_detail_live_channel_list_item_playing_img);
                convertView.setTag(holder);
            } else {
                holder = (ChannelViewHolder) convertView.getTag();
            }

            if (position == channelIndex) {
                // In playback the current channel keeps its red name but shows the plain icon, and
                // the animated indicator is stopped.
                if (isPlayBack) {
                    holder.iconText.setVisibility(View.VISIBLE);
                    holder.playingLayout.setVisibility(View.GONE);
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.color_red));
                    holder.playingIndicator.setVisibility(View.GONE);
                    holder.playingIndicator.stopIndicator();
                } else {
                    holder.iconText.setVisibility(View.GONE);
                    holder.playingLayout.setVisibility(View.VISIBLE);
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.color_red));
                    holder.playingIndicator.setVisibility(View.VISIBLE);
                    holder.playingIndicator.startIndicator();
                }
            } else {
                // Non-current rows are set back to grey text with the indicator stopped and
                // hidden.
                holder.iconText.setVisibility(View.VISIBLE);
                holder.playingLayout.setVisibility(View.GONE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.playingIndicator.stopIndicator();
                holder.playingIndicator.setVisibility(View.GONE);
            }

            holder.nameText.setText(info.getName());
            ImageLoader.INSTANCE.postLoadImage(info.getPortraitPoster(), R.drawable.placeholder_16to9_small, holder.imageView);
            return convertView;
        }
    }

    /**
     * 节目viewholder
     */
    private static class ProgramViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView nameText;
        TextView iconText;
        LinearLayout playtagLayout;
        DFPlayingIndicatorView playtagIndicator;

        /**
         * ProgramViewHolder
         *
         * @param itemView itemView
         */
        public ProgramViewHolder(View itemView) {
            // Looks up the row's views once per created holder; onBindViewHolder only changes
            // their state.
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.play_detail_live_program_list_item_time);
            nameText = (TextView) itemView.findViewById(R.id.play_detail_live_program_list_item_name);
            iconText = (TextView) itemView.findViewById(R.id.play_detail_live_program_list_item_icon);
            playtagLayout = (LinearLayout) itemView.findViewById(R.id.play_detail_live_program_list_item_playtag);
            playtagIndicator =
                (DFPlayingIndicatorView) itemView.findViewById(R.id.play_detail_live_program_list_item_playtag_img);
        }
    }

    /**
     * 节目列表适配器
     */
    private class ProgramListAdapter extends RecyclerView.Adapter<ProgramViewHolder> {
        /**
         * The day's list taken from subDataGroups; onBindViewHolder compares it by identity to
         * tell which day page this adapter serves.
         */
        private List<SubData> subData;

        /**
         * 新建一个ProgramListAdapter实例
         *
         * @param data data
         */
        ProgramListAdapter(List<SubData> data) {
            subData = data;
        }

        /**
         * onCreateViewHolder
         *
         * @param parent   parent
         * @param viewType viewType
         * @return ProgramViewHolder
         */
        @Override
        public PlayLiveDetailView.ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_play_detail_live_program_list_item, parent, false);
            return new ProgramViewHolder(view);
        }

        /**
         * onBindViewHolder
         *
         * @param holder   holder
         * @param position position
         */
        @Override
        public void onBindViewHolder(ProgramViewHolder holder, final int position) {
            final SubData data = subData.get(position);

            // A row is drawn as playing only when playingPage is a valid day index, that day's
            // list is this adapter's own list, and the row matches playingPosition. playingPage -1
            // turns the highlight off on every page.
            if (playingPage >= 0 && playingPage < subDataGroups.size() && subDataGroups.get(playingPage) == subData
                && position == playingPosition) {
                holder.iconText.setVisibility(View.GONE);
                holder.playtagLayout.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_red));
                holder.playtagIndicator.setVisibility(View.VISIBLE);
                holder.playtagIndicator.startIndicator();
            } else {
                holder.iconText.setVisibility(View.VISIBLE);
                holder.playtagLayout.setVisibility(View.INVISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.playtagIndicator.stopIndicator();
                holder.playtagIndicator.setVisibility(View.GONE);
            }

            // When the presenter needs login and the user is not logged in, the play tag is hidden
            // again and the icon shown, even on the playing row.
            if (presenter.isLoginRequired() && !LoginManager.isLoggedIn()) {
                holder.iconText.setVisibility(View.VISIBLE);
                holder.playtagLayout.setVisibility(View.INVISIBLE);
            }

            // Show times are formatted as long values.
            holder.timeText.setText(TimeUtil.formatTime((long) data.getShowtime()));
            holder.nameText.setText(data.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PlayBackManager can block taps, and a blocked tap changes no state.
                    if (!PlayBackManager.Companion.getInstance().canClick()) {
                        return;
                    }

                    // Playback mode is set before the same-item check, so tapping the program
                    // already playing still switches the channel row to its playback style on its
                    // next redraw.
                    isPlayBack = true;
                    if (playingPage == currentPage && playingPosition == position) {
                        return;
                    }
                    // The tapped list is the visible page, so currentPage is taken as the playing
                    // day.
                    playingPage = currentPage;
                    playingPosition = position;
                    ((MainPlayController) (presenter)).playProgram(subData.get(position).getProgramId());
                    // Rebinds this page's rows so the playing highlight moves to the tapped row.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * getItemCount
         *
         * @return int
         */
        @Override
        public int getItemCount() {
            // A null list counts as an empty day.
            return subData == null ? 0 : subData.size();
        }
    }

    /**
     * Holds the two tabs, channels at position 0 and programs at position 1, matching the pages of
     * contentPager.
     */
    private TabLayout tabLayout;

    /**
     * Pager that switches between the channel page and the program page, kept in step with
     * tabLayout in both directions.
     */
    private ViewPager contentPager;

    /**
     * programPage
     */
    private RelativeLayout programPage;

    /**
     * channelPage
     */
    private RelativeLayout channelPage;

    /**
     * The two pages of contentPager in tab order: channelPage first, then programPage.
     */
    private List<View> pageViews;

    /**
     * Shown instead of programContentView when there is no program data to group.
     */
    private ScrollView programEmptyView;

    private LinearLayout programContentView;

    private ListView channelListView;

    /**
     * Draws the day titles for programPager; populateTabs is called after the day pages or titles
     * change.
     */
    private DVRTitleIndicator titleIndicator;

    /**
     * One page per day group; page 0 is today and higher pages go back one day each.
     */
    private ViewPager programPager;

    private PageAdapter programPagerAdapter;

    /**
     * Looked up on first use by showError, so it stays null until an error is shown.
     */
    private DFErrorView errorView;

    private ChannelListAdapter channelAdapter;

    /**
     * 回放天数（回看多少天）默认为3
     */
    private int dayCount = 3;

    /**
     * True while a past program is playing and false for live; set by program taps and
     * onProgramSelected, cleared by channel taps, and read by the channel row styling.
     */
    private boolean isPlayBack;

    /**
     * 当前频道的下标
     */
    private int channelIndex;

    /**
     * 直播频道数据
     */
    private List<PosterInfo> channelPosters;

    /**
     * 当前页面所显示的节目数据
     */
    private List<SubData> currentSubData;

    /**
     * 所有节目数据
     */
    private List<SubData> allSubData;

    /**
     * 按日期分组的节目数据集合
     */
    private List<List<SubData>> subDataGroups;

    /**
     * 当前选中的页面下标
     */
    private int currentPage;

    /**
     * 正在播放的页面下标
     */
    private int playingPage;

    /**
     * 正在播放的节目位置
     */
    private int playingPosition;

    /**
     * weekdayNames
     */
    private String[] weekdayNames;

    /**
     * One ProgramListView per day group, in the same order as subDataGroups; programPagerAdapter
     * is given this list in initProgramPager.
     */
    private List<ProgramListView> pageHolders;

    /**
     * Program and channel actions cast this to MainPlayController, so those paths need a presenter
     * of that type.
     */
    private PlayPresenter presenter;

    /**
     * Last non-null channel list given to setChannelData; a later null argument reuses it.
     */
    private List<PosterInfo> posterList;

    /**
     * 新建一个PlayLiveDetailView实例
     *
     * @param context 上下文
     */
    public PlayLiveDetailView(Context context) {
        super(context);
    }

    /**
     * 新建一个PlayLiveDetailView实例
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public PlayLiveDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 新建一个PlayLiveDetailView实例
     *
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyleAttr defStyleAttr
     */
    public PlayLiveDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initChannelList
     */
    private void initChannelList() {
        // The list takes its rows from channelPosters, which stays empty until setChannels fills
        // it.
        channelListView = (ListView) channelPage.findViewById(R.id.play_detail_live_info_channel_listview);
        channelAdapter = new ChannelListAdapter();
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(this);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * initProgramPager
     */
    private void initProgramPager() {
        // Builds the day pager; its titles are computed on each request from today's weekday and
        // dayCount.
        programEmptyView = (ScrollView) programPage.findViewById(R.id.play_detail_live_info_program_empty_layout);
        programContentView = (LinearLayout) programPage.findViewById(R.id.play_detail_live_info_program_layout);
        titleIndicator = (DVRTitleIndicator) programPage.findViewById(R.id.play_detail_live_info_program_titleindicator);
        programPager = (ViewPager) programPage.findViewById(R.id.play_detail_live_info_program_viewpager);
        programPagerAdapter = new PageAdapter() {
            @Override
            public CharSequence getPageTitle(int position) {
                // Calendar weekdays run from 1 for Sunday, so subtracting 1 gives 0 for Sunday to
                // 6 for Saturday, taken in GMT+8.
                int weekEnum = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.DAY_OF_WEEK) - 1;
                int index = 0;
                List<String> weekdays = new ArrayList<String>();
                // Counts down from weekEnum + 7 in the doubled weekday array, so going back never
                // needs wrapping. For a Tuesday (weekEnum 2) with dayCount 3 it reads entries 9, 8
                // and 7: Tuesday, Monday, Sunday. With dayCount at most 7 the lowest entry is
                // weekEnum + 1, which stays inside the 14 names.
                for (int i = weekEnum + 7; i > weekEnum + 7 - dayCount; i--) {
                    // index counts 0 for today, 1 for the day before and so on, in the same order
                    // as the day groups.
                    weekdays.add(weekdayNames[i] + "\n" + TimeUtil.getDateLabel(index++));
                }
                // Positions beyond dayCount get an empty title.
                return position >= weekdays.size() ? "" : weekdays.get(position);
            }
        };
        programPagerAdapter.setViews(pageHolders);
        programPager.setAdapter(programPagerAdapter);
        programPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is updated first because refreshPageState picks the day's data by
                // currentPage and the list view by position.
                currentPage = position;
                refreshPageState(position);
            }
        });
        // The indicator is attached after the adapter is set, so it reads the pager's pages from
        // the start.
        titleIndicator.setViewPager(programPager);
    }

    /**
     * initTabLayout
     */
    private void initTabLayout() {
        // Inflates the same tab layout twice; the channel tab starts selected (white text,
        // background shown) and the program tab starts unselected (grey text, background hidden).
        tabLayout = (TabLayout) findViewById(R.id.live_tab);
        View tabChannel = LayoutInflater.from(getContext()).inflate(R.layout.layout_dfplayback_tab, null);
        final TextView channelTabText = (TextView) tabChannel.findViewById(R.id.playback_tab_text);
        channelTabText.setText(R.string.play_channel_list);
        channelTabText.setTextSize(14);
        channelTabText.setTextColor(context.getResources().getColor(R.color.white));
        TabLayout.Tab tabChannelItem = tabLayout.newTab();
        tabChannelItem.setCustomView(tabChannel);
        tabLayout.addTab(tabChannelItem);
        final ImageView channelTabBackground = (ImageView) tabChannel.findViewById(R.id.playback_tab_background);
        channelTabBackground.setVisibility(View.VISIBLE);
        View tabProgram = LayoutInflater.from(getContext()).inflate(R.layout.layout_dfplayback_tab, null);
        final TextView programTabText = (TextView) tabProgram.findViewById(R.id.playback_tab_text);
        programTabText.setTextSize(14);
        programTabText.setText(R.string.play_program_list);
        programTabText.setTextColor(context.getResources().getColor(R.color.color_666666));
        TabLayout.Tab tabProgramItem = tabLayout.newTab();
        tabProgramItem.setCustomView(tabProgram);
        tabLayout.addTab(tabProgramItem);
        final ImageView programTabBackground = (ImageView) tabProgram.findViewById(R.id.playback_tab_background);
        programTabBackground.setVisibility(View.INVISIBLE);
        // Swaps the text colours and background visibility of the two tabs and moves contentPager
        // to the chosen tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map directly onto contentPager pages because pageViews is filled
                // in the same order.
                contentPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    channelTabBackground.setVisibility(VISIBLE);
                    programTabBackground.setVisibility(INVISIBLE);
                    channelTabText.setTextColor(context.getResources().getColor(R.color.white));
                    programTabText.setTextColor(context.getResources().getColor(R.color.color_666666));
                } else {
                    channelTabBackground.setVisibility(INVISIBLE);
                    programTabBackground.setVisibility(VISIBLE);
                    channelTabText.setTextColor(context.getResources().getColor(R.color.color_666666));
                    programTabText.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Runs after both tabs are added, so the layout change reaches each tab view.
        setTabParam(tabLayout);
    }

    /**
     * initContentPager
     */
    private void initContentPager() {
        // Needs tabLayout to exist already, because swipes are passed to it through a
        // TabLayoutOnPageChangeListener; this is why initTabLayout runs first.
        contentPager = (ViewPager) findViewById(R.id.play_detail_live_info_viewpager);
        PageAdapter pageAdapter = new PageAdapter<>();
        pageAdapter.setViews(pageViews);
        contentPager.setAdapter(pageAdapter);
        contentPager.setCurrentItem(0);
        contentPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * 将所有节目按日期进行分组
     */
    private void groupSubDataByDay() {
        // A new group list is made on each call, so groups left from an earlier channel are
        // dropped.
        subDataGroups = new ArrayList<List<SubData>>();
        // With no programs at all, the empty view is shown and no day groups are made, so
        // setProgramData adds no pages.
        if (allSubData == null || allSubData.size() == 0) {
            programEmptyView.setVisibility(View.VISIBLE);
            programContentView.setVisibility(View.GONE);
            return;
        }

        // Builds exactly dayCount groups, today first and then each day before it, using TimeUtil
        // day bounds with offsets 0, -1, -2 and so on. Programs outside these days fall into no
        // group.
        for (int i = 0; i < dayCount; i++) {
            List<SubData> subDatas = new ArrayList<SubData>();
            int start = TimeUtil.getDayStart(-i);
            int end = TimeUtil.getDayEnd(-i);
            for (SubData subData : allSubData) {
                long showTime = subData.getShowtime();
                // The range includes the start and excludes the end, so a program that starts
                // exactly at a day boundary is put only in the later day.
                if (start <= showTime && end > showTime) {
                    subDatas.add(subData);
                }
            }
            subDataGroups.add(subDatas);
        }
        // The group list has dayCount entries, so it is empty here only when dayCount is zero;
        // empty days still count as groups.
        if (subDataGroups.size() == 0) {
            programEmptyView.setVisibility(View.VISIBLE);
            programContentView.setVisibility(View.GONE);
        } else {
            programEmptyView.setVisibility(View.GONE);
            programContentView.setVisibility(View.VISIBLE);
        }
    }

    private void setTabParam(TabLayout mTabLayout) {
        // Takes the first child of the TabLayout as the strip that holds the tab views.
        LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        mTabStrip.setGravity(Gravity.CENTER);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            tabView.setMinimumWidth(0);
            // Removes the minimum tab width and keeps only 2 dp of left and bottom padding, so the
            // two custom tabs sit close together in the centre.
            tabView.setPadding(DensityUtil.dp2px(getContext(),2), 0, 0,
                    DensityUtil.dp2px(getContext(),2));
            tabView.invalidate();
        }
    }

    @Override
    protected void initData() {
        pageViews = new ArrayList<View>();
        // -1 means no program page is playing; the program row highlight checks for a value of 0
        // or more.
        playingPage = -1;
        channelPosters = new ArrayList<PosterInfo>();
        currentSubData = new ArrayList<SubData>();
        allSubData = new ArrayList<SubData>();
        // Sunday to Saturday listed twice, so page titles can count back from any weekday plus 7
        // without wrapping.
        weekdayNames = new String[]{getResources().getString(R.string.play_sunday),
            getResources().getString(R.string.play_monday), getResources().getString(R.string.play_tuesday),
            getResources().getString(R.string.play_wednesday), getResources().getString(R.string.play_thursday),
            getResources().getString(R.string.play_friday), getResources().getString(R.string.play_saturday),
            getResources().getString(R.string.play_sunday), getResources().getString(R.string.play_monday),
            getResources().getString(R.string.play_tuesday), getResources().getString(R.string
            .play_wednesday), getResources().getString(R.string.play_thursday), getResources()
            .getString(R.string.play_friday), getResources().getString(R.string.play_saturday)};
        // Created here so the list already exists when initProgramPager gives it to the pager
        // adapter.
        pageHolders = new ArrayList<ProgramListView>();
    }

    /**
     * initViews
     */
    @Override
    protected void initViews() {
        // The two pages are inflated without a parent and then handed to contentPager through
        // pageViews.
        channelPage = (RelativeLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.layout_play_detail_live_info_channel, null);
        programPage = (RelativeLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.layout_play_detail_live_info_program, null);
        pageViews.add(channelPage);
        pageViews.add(programPage);
        // The order matters: initContentPager needs tabLayout, and the program pager and channel
        // list need the inflated pages.
        initTabLayout();
        initContentPager();
        initProgramPager();
        initChannelList();
    }

    @Override
    protected void getLayout() {
        // Inflates the panel into this view itself; the tab and pager lookups in initViews depend
        // on it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_play_detail_live_info, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the channel list uses this listener, so other sources are ignored.
        switch (parent.getId()) {
            case R.id.play_detail_live_info_channel_listview:
                // A blocked tap changes nothing, including the playback flag.
                if (!PlayBackManager.Companion.getInstance().canClick()) {
                    return;
                }

                // Any accepted channel tap leaves playback mode, and the redraw switches the
                // current row back to its live style.
                isPlayBack = false;
                channelAdapter.notifyDataSetChanged();

                // Tapping the channel already playing live does nothing more; tapping it while it
                // plays back reselects it to return to live.
                if (channelIndex == position && !((MainPlayController) presenter).isPlayingBack()) {
                    break;
                }

                // Clears the program highlight, since the old day lists belong to the previous
                // channel.
                playingPage = -1;
                channelIndex = position;

                channelAdapter.notifyDataSetChanged();

                // Asks the presenter for the new channel; new program data comes back through
                // onContentDetail.
                presenter.selectChannel(position);

                currentPage = 0;
                titleIndicator.setCurrentItem(0);
                programPager.setCurrentItem(0);
                titleIndicator.populateTabs();
                programPagerAdapter.notifyDataSetChanged();
                // Both program views are hidden until groupSubDataByDay shows one of them again
                // for the new data.
                programContentView.setVisibility(View.GONE);
                programEmptyView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setOrientation(boolean isPortrait) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    /**
     * Each day gets a fresh ProgramListView with a vertical list bound to that day's group; a view
     * without a RecyclerView is not added as a page.
     */
    private void addProgramPage(List<SubData> subDataList) {
        ProgramListView programListView = new ProgramListView(context);
        RecyclerView recyclerView = programListView.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new ProgramListAdapter(subDataList));
            pageHolders.add(programListView);
        }
    }

    @Override
    public void setPlayBackTag(boolean isPlayBackTag) {
        // Resets the panel to the channel tab and the first day page and clears the program
        // highlight.
        this.isPlayBack = isPlayBackTag;
        playingPage = -1;
        contentPager.setCurrentItem(0);
        currentPage = 0;
        titleIndicator.setCurrentItem(0);
        programPager.setCurrentItem(0);
        titleIndicator.populateTabs();
        // A null check here because this can run before initProgramPager has created the adapter.
        if (programPagerAdapter != null) {
            programPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setProgramData
     *
     * @param subDataList subDataList
     */
    public void setProgramData(List<SubData> subDataList) {
        // Rebuilds everything from scratch: old data, current day and pages are cleared, then one
        // page is added per day group.
        playingPage = -1;
        allSubData.clear();
        currentSubData.clear();
        // Pages are rebuilt from scratch, so old page views and their adapters are dropped here.
        pageHolders.clear();
        if (subDataList != null) {
            allSubData.addAll(subDataList);
        }

        // Uses the current dayCount, so a change made by applyChannelConfig takes effect on the
        // next call here.
        groupSubDataByDay();
        for (List<SubData> subData : subDataGroups) {
            addProgramPage(subData);
        }
        // Sets the empty or content state of the first page, then notifies the pager and the
        // indicator of the new pages.
        refreshPageState(0);
        programPagerAdapter.notifyDataSetChanged();
        titleIndicator.populateTabs();
    }

    /**
     * 刷新页面状态
     *
     * @param page 当前页面下标
     */
    private void refreshPageState(int page) {

        // The day's data is chosen by currentPage while the list view is chosen by page;
        // onPageSelected sets both to the same value.
        if (null != subDataGroups && !subDataGroups.isEmpty() && subDataGroups.size() > currentPage) {
            currentSubData = subDataGroups.get(currentPage);
        }

        if (pageHolders.size() > 0) {
            ProgramListView programListView = pageHolders.get(page);
            if (programListView == null) {
                return;
            }

            // An empty day stops the page's loading state and shows its empty view.
            if (currentSubData.size() == 0) {
                programListView.setLoading(false);
                programListView.showEmpty();
            } else {
                programListView.hideEmpty();
                programListView.showContent();
            }
        }
    }

    /**
     * 选中正在播放的节目
     *
     * @param index 所选中的下标
     */
    private void selectPlayingSub(int index) {
        // index points into allSubData, the full ungrouped list; an index out of range leaves all
        // state unchanged.
        if (allSubData == null || allSubData.size() <= index) {
            return;
        }
        SubData subData = allSubData.get(index);
        if (subData == null) {
            return;
        }
        // Finds the day group holding the program and makes it both the selected and the playing
        // page, with playingPosition as its place in that day. If no group holds it, nothing
        // changes except that the pager is moved to the current page.
        for (int i = 0; i < subDataGroups.size(); i++) {
            if (subDataGroups.get(i).contains(subData)) {
                currentPage = i;
                playingPage = i;
                currentSubData = subDataGroups.get(i);
                playingPosition = currentSubData.indexOf(subData);
            }
        }
        // Moving the pager fires onPageSelected when the page changes, which refreshes that page's
        // empty or content state.
        programPager.setCurrentItem(currentPage);
    }

    @Override
    public void onStateChanged(boolean isPlaying, int playType) {
    }

    @Override
    public void onChannelChanged(int channelId) {
        // Clears the program highlight and moves the channel highlight to the new index.
        playingPage = -1;
        channelIndex = channelId;
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void setChannelData(int channelId, List<PosterInfo> posterList) {
        // The poster list is copied only when one is given; a null list leaves the previous copy
        // in place.
        this.currentChannel = channelId;
        if (posterList != null) {
            this.posterList = new ArrayList<PosterInfo>();
            this.posterList.addAll(posterList);
        }
        setChannels(this.currentChannel, this.posterList);
    }

    /**
     * 设置频道列表信息
     *
     * @param index    当前下标
     * @param channels 频道列表
     */
    private void setChannels(int index, List<PosterInfo> channels) {
        // channelPosters is cleared and refilled in place, so the adapter keeps reading the same
        // list object.
        this.channelIndex = index;
        this.channelPosters.clear();

        if (channels != null) {
            this.channelPosters.addAll(channels);
        }

        // With no channels, error type 11 is shown on the channel page and the list is hidden.
        if (channelPosters == null || channelPosters.size() == 0) {
            showError(11, null);
            channelListView.setVisibility(View.GONE);
            return;
        }

        hideErrorView();

        channelListView.setVisibility(View.VISIBLE);
        // Scrolls the list so the current channel row is shown.
        channelListView.setSelection(channelIndex);
        channelAdapter.notifyDataSetChanged();
        // Day-count config is applied only when the index points at a real channel.
        if (channelPosters.size() > channelIndex) {
            applyChannelConfig(channelPosters.get(channelIndex));
        }
    }

    // 应用频道配置
    private void applyChannelConfig(PosterInfo info) {
        // Looks up the channel's live config by the poster's programId; a missing config or zero
        // retention leaves dayCount at its previous value, not at the default.
        ConfigurationBean.LiveBean config = ConfigManager.getInstance().liveConfigs.get(info.getProgramId());
        if (config == null || config.getDvrRetainHours() == 0) {
            return;
        }
        // Retention hours become whole days, capped at 7. For example, 72 hours gives 3 day pages,
        // 200 hours gives 8 and then 7, and 12 hours gives 0.
        dayCount = config.getDvrRetainHours() / 24;
        dayCount = dayCount > 7 ? 7 : dayCount;
    }

    @Override
    public void onContentDetail(int programId, ContentDetail contentDetail) {
        // The superclass call comes first because setProgramData reads subDataList right after it.
        super.onContentDetail(programId, contentDetail);
        setProgramData(subDataList);
        contentPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onProgramSelected(int position) {
        // Marks the program at this place in the full list as playing, moves the day pager to its
        // day, scrolls that day's list to it, and switches the channel row to its playback style.
        super.onProgramSelected(position);
        this.selectPlayingSub(position);
        programPagerAdapter.notifyDataSetChanged();
        RecyclerView recyclerView =
            currentPage < pageHolders.size() ? pageHolders.get(currentPage).getRecyclerView() : null;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(playingPosition);
        }
        titleIndicator.populateTabs();
        isPlayBack = true;
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int type, String error) {

        // The error view lives on the channel page and is looked up and given this listener only
        // once.
        if (errorView == null) {
            errorView = (DFErrorView) channelPage.findViewById(R.id.play_detail_live_info_channel_errorview);
            errorView.setErrorViewClickListener(this);
        }
        errorView.setErrorType(type);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Guarded because the error view is null until showError has run.
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onErrorAction(int type) {

        // Every error action hides the error view, and only type 0 reloads the channel list.
        hideErrorView();
        if (type == 0) {
            ((MainPlayController) presenter).reloadChannels();
        }

    }

    @Override
    public void onDataReset() {

    }

    @Override
    public void setPresenter(PlayPresenter presenter) {
        // Stored for channel selection and the program and channel actions that cast it to
        // MainPlayController.
        this.presenter = presenter;
    }

    @Override
    public boolean isPlayBack() {
        // Reports the flag set by program and channel taps, onProgramSelected and setPlayBackTag.
        return isPlayBack;
    }
}
