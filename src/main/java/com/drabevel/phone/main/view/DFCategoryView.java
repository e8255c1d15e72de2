/*
 * Shows a tabbed poster wall: a TabLayout over a DFViewPager with one PosterListView per category,
 * each page loading posters from ApiClient one page at a time as the user scrolls. setCategoryData
 * rebuilds everything: it prepends a hot tab when there are at least two categories, then creates
 * the page views. It also builds four parallel per-page lists, pendingLoad, loadingFlags,
 * pageNumbers and posterLists, which share index positions with pageViews and categories. Finally
 * it fills page 0 from the supplied hot posters and rebuilds the tabs. Requests flow
 * loadCurrentPage → loadPage or getAllProgramData → handlePosterData or setPosterWallError, with
 * loadingFlags serving both as the in-flight guard and as the more-pages marker.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.phone.R;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.api.CategoryCodeMapper;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.main.bean.CategoryInfo;
import com.drabevel.phone.main.bean.PosterGroup;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.main.home.CurrentPageProvider;
import com.drabevel.phone.main.northamerica.widget.NAChildRecyclerView;
import com.drabevel.phone.statistics.bean.CategoryClickEvent;
import com.drabevel.phone.ui.widget.DFViewPager;
import com.drabevel.phone.ui.widget.PageAdapter;
import com.drabevel.phone.util.DensityUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.NetworkUtil;
import com.drabevel.phone.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分类控件
 */
public class DFCategoryView extends LinearLayout {

	/**
	 * Must be a DFMainActivity: initViews and reportCategoryEvent cast it to read the content
	 * height and the home fragment, and the cast throws otherwise.
	 */
	private Context context;

	private DFViewPager viewPager;

	private TabLayout tabLayout;

	private RelativeLayout container;

	private PageAdapter pagerAdapter;

	/**
	 * Index of the selected tab; loadCurrentPage, loadMoreIfNeeded, getRecyclerView and the
	 * category event all act on this page.
	 */
	private int currentIndex;//当前所处的的位置

	//当前页面视图
	private PosterListView currentPageView;
	//分类数据（不包括“热门“）
	private List<CategoryInfo> allCategories;
	//当前分类数据
	private List<CategoryInfo> categories;

	// 页面视图集合
	private List<View> pageViews;

	// 是否第一次加载
	private List<Boolean> pendingLoad;

	//当前页数
	private List<Integer> pageNumbers;

	/**
	 * Posters accumulated per page. Its size drives loadMoreIfNeeded, and whether it is empty
	 * decides if a failure shows the error view or a load-more failure.
	 */
	private List<List<PosterInfo>> posterLists;

	/**
	 * 当前的节目加载状态
	 * false 表示全已加载完，true 表示依然可以加载
	 */
	private List<Boolean> loadingFlags;

	//热门数据
	private List<PosterInfo> hotPosters;

	//分类类型
	private int categoryType;

	public DFCategoryView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DFCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public DFCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	/**
	 * initLists must run before initViews, because the pager is given the pagerAdapter created
	 * there.
	 */
	private void init() {
		initLists();
		initViews();
	}

	private void initLists() {
		this.currentIndex = 0;
		this.categories = new ArrayList<>();
		this.allCategories = new ArrayList<>();
		this.pageViews = new ArrayList<>();
		this.pendingLoad = new ArrayList<>();
		this.pageNumbers = new ArrayList<>();
		this.posterLists = new ArrayList<>();
		this.loadingFlags = new ArrayList<>();
		// 初始化页面适配器
		pagerAdapter = new PageAdapter<>();
		pagerAdapter.setViews(pageViews);
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.widget_category_view, this);
		container = findViewById(R.id.widget_category_rl);
		viewPager = findViewById(R.id.widget_category_viewpager);
		tabLayout = findViewById(R.id.widget_category_tablayout);

		// 容器高度为内容高度加45dp
		int conHeight = ((DFMainActivity) context).getContentHeight() + DensityUtil.dp2px(context, 45);
		// The container is the main activity's content height plus 45 dp.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, conHeight);
		container.setLayoutParams(layoutParam);

		// 设置 TabLayout 监听器
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// This also fires when refreshTabs adds the first tab to an empty TabLayout, which
				// selects it. So pendingLoad must already hold an entry for every index by then.
				currentIndex = tab.getPosition();
				viewPager.setCurrentItem(tab.getPosition(), true);
				// Only pages never loaded start a request here; later pages are requested by
				// scrolling.
				if (pendingLoad.get(currentIndex)) {
					loadCurrentPage();
				}
				// Tab 0 is never reported.
				if (currentIndex != 0) {
					reportCategoryEvent();
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// 空实现
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				// 空实现
			}
		});

		// 设置适配器
		viewPager.setAdapter(pagerAdapter);

		// 添加页面改变监听器
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
	}

	/**
	 * Root id and name come from categoryType, and the category id is mapped from the selected
	 * category's id. The page passed to EventReporter is the home fragment's current page, or an
	 * empty string when there is no fragment.
	 */
	private void reportCategoryEvent() {
		CategoryClickEvent categoryClickEvent = new CategoryClickEvent();
		String pageName = StringUtil.nullToEmpty(PageTracker.BrowseTracker.getPageName(categoryType));
		categoryClickEvent.setPageName(pageName);
		categoryClickEvent.setTime(System.currentTimeMillis());
		categoryClickEvent.setEventName("categoryEvent");
		CategoryClickEvent.ContentBean contentBean = new CategoryClickEvent.ContentBean();
		contentBean.setRootId(CategoryCodeMapper.getRootId(categoryType));
		contentBean.setRootName(CategoryTypeParser.getRootName(categoryType));
		contentBean.setCategoryId(CategoryCodeMapper.getCategoryCode(categories.get(currentIndex).getId()));
		contentBean.setCategoryName(categories.get(currentIndex).getName());
		categoryClickEvent.setContent(contentBean);
		JSONObject jsonObject = categoryClickEvent.toJson();
		CurrentPageProvider currentPageProvider = ((DFMainActivity) context).getHomeFragment();
		String sCurPage = "";
		if (null != currentPageProvider) {
			sCurPage = currentPageProvider.getCurrentPage();
		}
		EventReporter.getInstance().reportEvent(jsonObject, sCurPage);
		Logger.debug("DFCategoryView", "Imetis category jsonObject : " + jsonObject + "sCurPage : " + sCurPage);
	}

	/**
	 * 请求所有节目数据
	 */
	private void getAllProgramData() {
		// Always targets page 0; clearing loadingFlags[0] first stops further scroll callbacks
		// from starting a second request until this one returns.
		final int index = 0;
		loadingFlags.set(index, false);
		// Reads currentIndex rather than index; loadCurrentPage calls this only while currentIndex
		// is 0, so both name the same page.
		String pageNum = String.valueOf(pageNumbers.get(currentIndex));
		int type = categoryType;
		// Page size is 21 when categoryType is 16 and 20 otherwise.
		String pageSize = String.valueOf(16 == type ? 21 : 20);
		ApiClient.DataRequest.getInstance().requestAllProgramList(type, categories, pageNum, pageSize, PosterGroup.class, new ApiClient.ApiCallback() {
			@Override
			public void onSuccess(Object o) {
				Logger.debug("DFCategoryView", "requestAllProgramList onSuccess :" + o);
				handlePosterData(o, index);
			}

			@Override
			public void onFail(FailBean failBean) {
				Logger.debug("DFCategoryView", "requestAllProgramList onFail errorCode :" + failBean.getErrorCode());
				setPosterWallError(index);
			}
		});
	}

	/**
	 * 填充热门Page
	 */
	private void fillHotPage() {
		// Skipped when there are no pages or no hot posters. Otherwise page 0 shows the hot
		// posters as its first page, matching the page number 2 that createPages gives it.
		if (pageViews.size() > 0 && hotPosters != null) {
			int index = 0;
			currentPageView = (PosterListView) pageViews.get(index);
			posterLists.get(index).addAll(hotPosters);
			currentPageView.setPosterData(categoryType, categories.get(index), posterLists.get(index), 1);
			pagerAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * 节目填充
	 */
	private void handlePosterData(Object data, int index) {
		// pendingLoad decides between replacing the page's content on a first load and appending a
		// further page.
		boolean isPendingLoad = pendingLoad.get(index);
		currentPageView = (PosterListView) pageViews.get(index);

		// The callback object must be a DFResponse whose result is a PosterGroup, or the casts
		// throw ClassCastException.
		PosterGroup posterGroup = (PosterGroup) ((DFResponse) data).getResult();

		//第一次加载
		if (isPendingLoad) {
			// A first load replaces the list and flips pendingLoad, so later responses for this
			// page take the append branch.
			posterLists.get(index).clear();
			pendingLoad.set(index, false);
		}

		posterLists.get(index).addAll(posterGroup.getList());

		if (isPendingLoad) {
			currentPageView.setPosterData(categoryType, categories.get(index), posterLists.get(index), 1);
		} else {
			// Only the newly received items are passed, together with the page number the request
			// used.
			currentPageView.appendPosterData(posterGroup.getList(), pageNumbers.get(index));
		}

		int pageNumber = pageNumbers.get(index);
		// 加载结束了，通过最大页面数判断
		if (pageNumber == posterGroup.getNumFound()) {
			loadingFlags.set(index, false);
			// 暂不加载更多
			currentPageView.onAllLoaded(isPendingLoad);
		} else {
			pageNumbers.set(index, pageNumber + 1);
			loadingFlags.set(index, true);
		}

		// 更新适配器
		pagerAdapter.notifyDataSetChanged();
		viewPager.requestLayout();
	}


	/**
	 * 设置分类数据（包括"热门"）
	 *
	 * @param hotPosters   热门内容数据
	 * @param allCategories 所有分类数据
	 */
	public void setCategoryData(List<PosterInfo> hotPosters, List<CategoryInfo> allCategories, int categoryType) {
		// hotPosters is kept as given; fillHotPage copies its items into posterLists[0].
		this.hotPosters = hotPosters;
		this.categoryType = categoryType;
		categories.clear();
		this.allCategories.clear();
		if (allCategories != null) {

			CategoryInfo categoryInfo = new CategoryInfo();
			categoryInfo.setName(context.getString(R.string.hot));
			// With a single category no hot tab is added, so that category becomes page 0 and
			// still receives the hot posters and the page-0 request path.
			if (hasMultipleCategories(allCategories)) {
				categories.add(categoryInfo);
			}
			categories.addAll(allCategories);
			this.allCategories.addAll(allCategories);
		}
		// Pages and per-page lists must exist before fillHotPage touches page 0 and before
		// refreshTabs, whose first addTab selects tab 0 and reads pendingLoad.
		createPages();
		fillHotPage();
		refreshTabs();
	}


	/**
	 * 刷新分类Tab
	 */
	private void refreshTabs() {
		// Visibility follows the caller's category count, not the tab count, so a lone category
		// shows no tab bar.
		if (hasMultipleCategories(allCategories)) {
			tabLayout.setVisibility(VISIBLE);
		} else {
			tabLayout.setVisibility(GONE);
		}

		// 清空原有的标签
		tabLayout.removeAllTabs();

		for (int i = 0; i < categories.size(); i++) {

			// 重新设置文本
			View v = LayoutInflater.from(context).inflate(R.layout.layout_dfcategoryview_tab, null);
			TextView tv = v.findViewById(R.id.widget_tab_tv);
			// TextView.setTextSize with one argument uses sp.
			tv.setTextSize(14);
			tv.setText(categories.get(i).getName());

			TabLayout.Tab tab = tabLayout.newTab();
			tab.setCustomView(v);

			tabLayout.addTab(tab);
		}

		// Runs after the tabs exist, because it walks the tab strip's children.
		setTabParam(tabLayout);
	}

	/**
	 * 设置第index页的数据为错误提示页
	 */
	private void setPosterWallError(int index) {
		// Re-arms loadingFlags so the failed page can be requested again, either from the error
		// view's click or by further scrolling.
		currentPageView = (PosterListView) pageViews.get(index);
		loadingFlags.set(index, true);

		// 如果第一页加载失败
		if (posterLists.get(index).isEmpty()) {
			if (NetworkUtil.isNetworkAvailable()) {
				currentPageView.showErrorView(1);
			} else {
				currentPageView.showErrorView(0);
			}
			// 更新页数信息
			pageNumbers.set(index, 1);
			pendingLoad.set(index, false);
		} else {
			// 非空，加载失败
			currentPageView.onLoadMoreFailed();
		}
	}

	/**
	 * 居中TAB并调整其内边距
	 */
	private void setTabParam(TabLayout tabLayout) {
		// Assumes the TabLayout's first child is the LinearLayout that holds the tab views; any
		// other child type fails the cast.
		LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
		if (tabStrip != null) {
			tabStrip.setGravity(Gravity.CENTER);
			int p = DensityUtil.dp2px(context, 2);
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				View tabView = tabStrip.getChildAt(i);
				tabView.setMinimumWidth(0);
				// Zero minimum width plus 2 dp left and bottom padding packs the tabs tightly, and
				// the strip's gravity centres them.
				tabView.setPadding(p, 0, 0, p);
				tabView.invalidate();
			}
		}
	}

	/**
	 * 通过该方法拿到RecyclerView
	 */
	public NAChildRecyclerView getRecyclerView() {
		// Returns null when there are no pages, so callers must check the result.
		if (pageViews != null && pageViews.size() > 0 && pageViews.get(currentIndex) != null
				&& pageViews.get(currentIndex) instanceof PosterListView) {
			PosterListView listview = (PosterListView) pageViews.get(currentIndex);
			return listview.getRecyclerView();
		}
		return null;
	}

	private boolean hasMultipleCategories(List<CategoryInfo> allCategories) {
		// Counts the caller's categories, which exclude the hot entry.
		return allCategories.size() >= 2;
	}

	private void createPages() {
		// All per-page lists are cleared and refilled together, so index i refers to the same
		// category, view, page number and posters in each.
		pageViews.clear();
		pendingLoad.clear();
		loadingFlags.clear();
		pageNumbers.clear();
		posterLists.clear();

		for (int i = 0; i < categories.size(); i++) {
			final PosterListView posterListView = new PosterListView(context, i);
			pageViews.add(posterListView);
			posterListView.setOnErrorClickListener(new PosterListView.ErrorClickListener() {
				@Override
				public void onErrorClick() {
					// Loads the selected page via currentIndex, not necessarily page i.
					loadCurrentPage();
				}
			});
			posterListView.setOnRecyclerViewScrollListener(new PosterListView.PosterScrollListener() {
				@Override
				public void onScrolled(GridLayoutManager layoutManager) {
					loadMoreIfNeeded(layoutManager);
				}
			});

			// Each page starts pending, with loading allowed and page 1 next.
			pendingLoad.add(true);
			loadingFlags.add(true);
			pageNumbers.add(1);
			ArrayList<PosterInfo> data = new ArrayList<>();
			posterLists.add(data);
		}
		// Page 0, when there is one, starts from the hot posters, so its next page is 2.
		if (!pageNumbers.isEmpty()) {
			pageNumbers.set(0, 2);
			// With pendingLoad[0] false, selecting tab 0 does not start a request, and page 0's
			// first response is appended after the hot posters.
			pendingLoad.set(0, false);
		}
		pagerAdapter.notifyDataSetChanged();

		// 预加载所有页面
		if (pagerAdapter.getCount() == pageViews.size()) {
			// With the offscreen limit at least the page count, every page keeps its view and
			// loaded posters when the user switches tabs.
			viewPager.setOffscreenPageLimit(pageViews.size());
		}
	}

	/**
	 * 剩余项少于10时加载下一页
	 */
	private void loadMoreIfNeeded(GridLayoutManager layoutManager) {
		// Example: 40 posters with last visible position 32 give diff 8, below 10, so the next
		// page is requested. An empty list never triggers a load, so an empty page reloads only
		// through tab selection or the error view.
		int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
		List<PosterInfo> list = posterLists.get(currentIndex);
		int size = list.size();
		int diff = size - lastVisibleItemPosition;
		if (size > 0 && diff < 10) {
			loadCurrentPage();
		}

	}

	public void loadCurrentPage() {
		// A false flag means either a request is in flight or the last page was reached, so
		// repeated scroll callbacks are ignored.
		if (loadingFlags.get(currentIndex)) {
			// 非第一页
			if (currentIndex != 0) {
				loadPage(currentIndex);
			} else {
				// 加载所有热门节目
				getAllProgramData();
			}
		}
	}

	private void loadPage(final int index) {
		// Clearing the flag before the request blocks duplicate requests until handlePosterData or
		// setPosterWallError sets it again.
		loadingFlags.set(index, false);
		int categoryId = categories.get(index).getId();
		String categoryName = categories.get(index).getName();
		// pageNum is the next page to fetch; category pages always request 21 items.
		int pageNum = pageNumbers.get(index) ;
		// 请求栏目节目
		ApiClient.DataRequest.getInstance().requestProgramList(categoryId, categoryName, pageNum, 21, PosterGroup.class, new ApiClient.ApiCallback() {
			@Override
			public void onSuccess(Object o) {
				Logger.debug("DFCategoryView", "getProgramList onSuccess :" + o);
				handlePosterData(o, index);
			}

			@Override
			public void onFail(FailBean failBean) {
				Logger.debug("DFCategoryView", "" + failBean.getErrorMessage());
				setPosterWallError(index);
			}
		});
	}

	/**
	 * 将index交给当前页面视图
	 */
	public void refreshPage(int index) {
		// Does nothing unless the adapter's current view is a PosterListView.
		View currentView = pagerAdapter.getCurrentView();
		if (currentView instanceof PosterListView) {
			((PosterListView) currentView).refresh(index);
		}
	}

	//回到顶部
	public void scrollToTop() {
		// Jumps every page, not just the selected one, to position 0 without animation.
		if (pageViews != null) {
			for (View view : pageViews) {
				if (view != null && view instanceof PosterListView) {
					((PosterListView) view).getRecyclerView().scrollToPosition(0);
				}
			}
		}
	}
}
