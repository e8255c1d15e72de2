/*
 * Shows a tab indicator above a pager with one page per category, plus a fixed recommend page at
 * position 0. setFragment must run before setData, because setupViewPager inflates the layout and
 * creates pagerAdapter and titleIndicator, which setData uses. setData rebuilds categoryInfos and
 * fragments in step, so the same index refers to the same tab in both lists, and bumps dataVersion
 * so the adapter treats every page as new. Selecting a page updates currentIndex, which
 * getRecyclerView and reportCategoryClick read. Choosing any page but 0 reports a category click
 * and tells the recommend page it lost focus.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabevel.phone.R;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.network.api.CategoryCodeMapper;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.main.bean.CategoryInfo;
import com.drabevel.phone.main.northamerica.DFNAFragment;
import com.drabevel.phone.main.northamerica.NAChildFragment;
import com.drabevel.phone.main.northamerica.NALatestFragment;
import com.drabevel.phone.main.northamerica.widget.NAChildRecyclerView;
import com.drabevel.phone.statistics.bean.CategoryClickEvent;
import com.drabevel.common.widget.SlideViewPager;
import com.drabevel.phone.ui.widget.viewpagerindicator.NATitleIndicator;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DFNorthAmericaCategoryView extends LinearLayout {

    private SlideViewPager viewPager;
    private NATitleIndicator titleIndicator;
    private Context context;
    private FragmentPagerAdapter pagerAdapter;
    private List<Boolean> loadedFlags;
    /**
     * Shared by every NAChildFragment built in setData; each load result is inserted into
     * loadedFlags at whatever page is currently selected.
     */
    NAChildFragment.ChildLoadListener loadListener = new NAChildFragment.ChildLoadListener() {
        @Override
        public void onLoaded(boolean res) {
            loadedFlags.add(currentIndex, res);
        }
    };
    private int currentIndex = 0;
    private List<CategoryInfo> categoryInfos;
    private List<Fragment> fragments;
    private Fragment parentFragment;
    /**
     * Incremented on every setData and used as the high 32 bits of each adapter item id.
     */
    private int dataVersion = 0;

    public DFNorthAmericaCategoryView(Context context) {
        super(context);
        this.context = context;
        // Only the lists are allocated here; the views stay null until setFragment inflates the
        // layout.
        init();
    }

    public DFNorthAmericaCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DFNorthAmericaCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 获取当前Fragment的所处的position.
     *
     * @return position.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<Fragment> getFragmentList() {
        return fragments;
    }

    /**
     * Returns the list of the selected page, or null when there are no pages or the page is of
     * neither fragment type; setData keeps currentIndex inside the fragment list.
     */
    public NAChildRecyclerView getRecyclerView() {
        if (fragments != null && fragments.size() > 0 && fragments.get(currentIndex) != null) {
            if (fragments.get(currentIndex) instanceof NALatestFragment) {
                return ((NALatestFragment) fragments.get(currentIndex)).getRecyclerView();
            } else if (fragments.get(currentIndex) instanceof NAChildFragment) {
                return ((NAChildFragment) fragments.get(currentIndex)).getRecyclerView();
            }
        }
        return null;
    }

    public void setData(List<CategoryInfo> list) {
        // Bumped before the pages are rebuilt so getItemId returns ids that no earlier fragment
        // used.
        dataVersion++;
        categoryInfos.clear();
        fragments.clear();
        // The caller's list is copied; later changes to it do not reach the tabs.
        categoryInfos.addAll(list);
        for (int i = 0; i < categoryInfos.size(); i++) {
            CategoryInfo categoryInfo = categoryInfos.get(i);
            int id = categoryInfo.getId();
            String name = categoryInfo.getName();
            NAChildFragment naChildFragment = NAChildFragment.Companion.newInstance(id, name);
            naChildFragment.setLoadListener(loadListener);
            fragments.add(naChildFragment);
            // One flag per category; the recommend tab adds one more after the adapter refresh.
            loadedFlags.add(true);
        }

        // insert LATEST Tab.
        CategoryInfo latestInfo = new CategoryInfo();
        latestInfo.setName(getContext().getResources().getString(R.string.recommend));
        latestInfo.setId(-1);
        categoryInfos.add(0, latestInfo);
        NALatestFragment latestFragment = NALatestFragment.Companion.newInstance();
        fragments.add(0, latestFragment);
        // Keeps the selection valid when the new data is shorter: if page 5 was selected and 2
        // categories arrive, there are 3 pages and currentIndex becomes 2. With an empty list only
        // the recommend page remains and the index becomes 0.
        if (currentIndex >= fragments.size()) {
            currentIndex = fragments.size() - 1;
        }
        // getItemPosition returns POSITION_NONE, so every page is dropped and requested again;
        // because the item ids changed, FragmentPagerAdapter adds the new fragments instead of
        // reusing the old ones found by tag.
        pagerAdapter.notifyDataSetChanged();
        titleIndicator.setCurrentItem(currentIndex);
        titleIndicator.notifyDataSetChanged();
        loadedFlags.add(true);

        // Every page is either the recommend fragment or an NAChildFragment, so the cast in the
        // else branch holds.
        for (Fragment fragment : fragments) {
            if (fragment instanceof NALatestFragment) {
                ((NALatestFragment) fragment).notifyDataChanged();
            } else {
                ((NAChildFragment) fragment).notifyDataChanged();
            }
        }
    }

    /**
     * The parent's child FragmentManager hosts the pages, so the parent must be attached before
     * this is called.
     */
    public void setFragment(Fragment fragment) {
        parentFragment = fragment;
        setupViewPager();
    }

    private void init() {
        initLists();
    }

    private void initLists() {
        categoryInfos = new ArrayList<>();
        fragments = new ArrayList<>();
        loadedFlags = new ArrayList<>();
    }

    private void setupViewPager() {
        pagerAdapter = new FragmentPagerAdapter(parentFragment.getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public long getItemId(int position) {
                // Example: version 2, position 3 gives (2 << 32) + 3 = 8589934595, so no id from
                // version 1 is repeated.
                return ((long) dataVersion << 32) + position;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page titles come from categoryInfos, so the title at position 0 is the recommend
                // string.
                return categoryInfos.get(position).getName();
            }
        };

        LayoutInflater.from(context).inflate(R.layout.widget_category_view_north_america, this);
        viewPager = (SlideViewPager) findViewById(R.id.na_viewpager);
        titleIndicator = (NATitleIndicator) findViewById(R.id.na_title_indicator);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setSlideEnable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Set before reportCategoryClick runs, because that method reads the category at
                // currentIndex.
                currentIndex = position;
                if (position != 0) {
                    reportCategoryClick();
                    if (fragments.size() > 0 && fragments.get(0) instanceof NALatestFragment) {
                        ((NALatestFragment) fragments.get(0)).onTabUnselected();
                    }
                } else {
                    if (fragments.size() > 0 && fragments.get(0) instanceof NALatestFragment) {
                        ((NALatestFragment) fragments.get(0)).onTabSelected();
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binds the indicator to the pager so a tap on a title switches the page.
        titleIndicator.setViewPager(viewPager, currentIndex);
    }

    /**
     * 类目事件流上报
     **/
    private void reportCategoryClick() {
        // Builds the event from the tracked page name and the category at currentIndex, with its
        // id converted by CategoryCodeMapper.
        CategoryClickEvent mEvent = new CategoryClickEvent();
        // The session id falls back to "" when the main activity has no NA fragment yet.
        String sCurPage = StringUtil.nullToEmpty(PageTracker.BrowseTracker.getPageName(CategoryTypeParser.NORTH_AMERICA));
        mEvent.setPageName(sCurPage);
        mEvent.setTime(System.currentTimeMillis());
        mEvent.setEventName("categoryEvent");
        CategoryClickEvent.ContentBean content = new CategoryClickEvent.ContentBean();
        content.setRootId(CategoryCodeMapper.getRootId(CategoryTypeParser.NORTH_AMERICA));
        content.setRootName(CategoryTypeParser.getRootName(CategoryTypeParser.NORTH_AMERICA));
        content.setCategoryId(CategoryCodeMapper.getCategoryCode(categoryInfos.get(currentIndex).getId()));
        content.setCategoryName(categoryInfos.get(currentIndex).getName());
        mEvent.setContent(content);

        JSONObject jsonObject = mEvent.toJson();
        // The cast requires the view's context to be DFMainActivity; any other context throws
        // ClassCastException.
        DFNAFragment naFragment = ((DFMainActivity) context).getNaFragment();
        String sessionId = "";
        if (naFragment != null) {
            sessionId = naFragment.getSessionId();
        }
        EventReporter.getInstance().report(jsonObject, sessionId);
        Logger.log("DFNorthAmericaCategoryView", "Imetis category jsonObject : " + jsonObject + "sCurPage : " + sessionId);

    }


    /**
     * Scrolls every child list back to its first item.
     */
    public void scrollToTop() {
        // Resets every page, not only the selected one; a page whose list is not yet created is
        // skipped.
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    if (f instanceof NAChildFragment) {
                        RecyclerView rv = ((NAChildFragment) f).getRecyclerView();
                        if (rv != null) {
                            rv.scrollToPosition(0);
                        }
                    } else if (f instanceof NALatestFragment) {
                        RecyclerView rv = ((NALatestFragment) f).getRecyclerView();
                        if (rv != null) {
                            rv.scrollToPosition(0);
                        }
                    }
                }
            }
        }
    }
}
