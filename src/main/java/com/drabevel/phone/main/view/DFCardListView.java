/*
 * Shows a vertical list of card groups in a one-column grid, plus three shortcut views in the
 * inflated layout that open the favorites, recent and ranking screens. Callers push data through
 * setData, which stores the list and display mode in this view. The inner CardAdapter is
 * non-static and reads both fields when binding, so each CardView is drawn with the mode from the
 * latest setData call. Scroll movement is forwarded to an optional CardScrollListener. Each
 * shortcut click both navigates and reports a quickEntranceClickEvent tagged with the pageId from
 * setPageId.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.main.bean.CardGroup;
import com.drabevel.phone.main.northamerica.widget.NAChildRecyclerView;
import com.drabevel.phone.statistics.bean.QuickEntranceClickEvent;
import com.drabevel.phone.ui.widget.BaseListAdapter;
import com.drabevel.module_epg.page.RankingListActivity;
import com.drabevel.module_me.page.favorite.FavoriteActivity;
import com.drabevel.module_me.page.history.RecentActivity;
import com.drabevel.phone.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 卡片列表控件
 */
public class DFCardListView extends FrameLayout implements View.OnClickListener {

	private NAChildRecyclerView recyclerView;

	/**
	 * Kept from the constructor and used for the adapter, the smooth scroller and activity
	 * navigation.
	 */
	private Context context;

	//卡片数据
	private List<CardGroup> cardGroups;

	//卡片Adapter
	private CardAdapter adapter;

	/**
	 * Handed to EventReporter with every shortcut click; it is null until setPageId is called.
	 */
	private String pageId;

	private CardScrollListener scrollListener;

	//显示模式
	private int displayMode;

	public DFCardListView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DFCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public DFCardListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	/**
	 * initData must run first, because initViews attaches the adapter it creates to the
	 * RecyclerView.
	 */
	private void init() {
		initData();
		initViews();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		cardGroups = new ArrayList<>();
		adapter = new CardAdapter(context);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_card_list_view, this);
		recyclerView = findViewById(R.id.card_list_view_recyclerview);
		// A single span makes the grid behave as a plain vertical list; the subclass only changes
		// how smooth scrolling is timed.
		GridLayoutManager manager = new GridLayoutManager(getContext(), 1) {
			@Override
			public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
				RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
					@Override
					protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
						return 0.002f;
					}
				};
				smoothScroller.setTargetPosition(position);
				startSmoothScroll(smoothScroller);
			}
		};

		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The listener is checked on every scroll delta, so it may be set or cleared at
				// any time without a crash.
				if (scrollListener != null) {
					scrollListener.onListScrolled();
				}
			}
		});
		bindWaistClickListeners();
	}

	/**
	 * All three ids must exist in widget_card_list_view; findViewById would return null for a
	 * missing one and setOnClickListener would then throw.
	 */
	private void bindWaistClickListeners() {
		final View topListView = this.findViewById(R.id.view_cardlist_waist_top);
		final View recentView = this.findViewById(R.id.view_cardlist_waist_history);
		final View favoriteView = this.findViewById(R.id.view_cardlist_waist_favorite);
		topListView.setOnClickListener(this);
		recentView.setOnClickListener(this);
		favoriteView.setOnClickListener(this);
	}

	public CardAdapter getAdapter() {
		return adapter;
	}

	public NAChildRecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public void onClick(View v) {
		// Each case opens its screen first and then reports the same event shape, differing only
		// in the entrance value (favorite, history or topList); the page name is always recommend,
		// whichever page hosts this view.
		switch (v.getId()) {
			case R.id.view_cardlist_waist_favorite:
				ActivityNavigator.startActivity(context, FavoriteActivity.class, null);

				QuickEntranceClickEvent quickEntranceClickEvent = new QuickEntranceClickEvent();
				QuickEntranceClickEvent.Content content = new QuickEntranceClickEvent.Content();
				content.setEntrance("favorite");
				quickEntranceClickEvent.setEventName("quickEntranceClickEvent");
				quickEntranceClickEvent.setPageName("recommend");
				quickEntranceClickEvent.setTime(System.currentTimeMillis());
				quickEntranceClickEvent.setContent(content);
				JSONObject jsonObject = quickEntranceClickEvent.toJson();
				EventReporter.getInstance().reportEvent(jsonObject, pageId);
				break;
			case R.id.view_cardlist_waist_history:
				ActivityNavigator.startActivity(context, RecentActivity.class, null);
				QuickEntranceClickEvent quickEntranceClickEvent1 = new QuickEntranceClickEvent();
				QuickEntranceClickEvent.Content content1 = new QuickEntranceClickEvent.Content();
				content1.setEntrance("history");
				quickEntranceClickEvent1.setEventName("quickEntranceClickEvent");
				quickEntranceClickEvent1.setPageName("recommend");
				quickEntranceClickEvent1.setTime(System.currentTimeMillis());
				quickEntranceClickEvent1.setContent(content1);
				JSONObject jsonObject1 = quickEntranceClickEvent1.toJson();
				EventReporter.getInstance().reportEvent(jsonObject1, pageId);
				break;
			case R.id.view_cardlist_waist_top:
				ActivityNavigator.startActivity(context, RankingListActivity.class, null);
				QuickEntranceClickEvent quickEntranceClickEvent2 = new QuickEntranceClickEvent();
				QuickEntranceClickEvent.Content content2 = new QuickEntranceClickEvent.Content();
				content2.setEntrance("topList");
				quickEntranceClickEvent2.setEventName("quickEntranceClickEvent");
				quickEntranceClickEvent2.setPageName("recommend");
				quickEntranceClickEvent2.setTime(System.currentTimeMillis());
				quickEntranceClickEvent2.setContent(content2);
				JSONObject jsonObject2 = quickEntranceClickEvent2.toJson();
				EventReporter.getInstance().reportEvent(jsonObject2, pageId);
				break;
			default:
				break;
		}
	}

	/**
	 * The CardView id must exist in layout_card_group_item, or binding fails on the null field.
	 */
	private static class CardViewHolder extends RecyclerView.ViewHolder {

		private CardView cardView;

		private CardViewHolder(View itemView) {
			super(itemView);
			this.cardView = itemView.findViewById(R.id.layout_card_group_cardview);
		}
	}

	/**
	 * Non-static so binding can read the outer cardGroups and displayMode; a column count of 1
	 * matches the single-span grid.
	 */
	public class CardAdapter extends BaseListAdapter<CardGroup, CardViewHolder> {

		public CardAdapter(Context context) {
			super(context);
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public void bindItemViewHolder(CardViewHolder holder, int position) {
			// Reads the outer cardGroups; positions line up because setData passes this same list
			// to the adapter.
			CardGroup cardGroup = cardGroups.get(position);
			holder.cardView.setData(cardGroup, displayMode);
		}

		@Override
		public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			// attachToRoot is false because RecyclerView adds the item view to the parent itself.
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_group_item, parent, false);
			CardViewHolder holder = new CardViewHolder(view);
			return holder;
		}
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public interface CardScrollListener {
		void onListScrolled();
	}

	public void setScrollListener(CardScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * A null list keeps the previous cards but still applies the new viewStyle and rebinds.
	 * displayMode is assigned before adapter.setData so that rebinding cards already see the new
	 * mode. cardGroups therefore starts empty and never becomes null.
	 */
	public void setData(List<CardGroup> cardGroupList, int viewStyle) {
		if (cardGroupList != null) {
			cardGroups = cardGroupList;
		}
		this.displayMode = viewStyle;
		if (adapter != null) {
			adapter.setData(cardGroups, false);
		}
	}
}
