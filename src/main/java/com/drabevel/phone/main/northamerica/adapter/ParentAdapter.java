/*
 * Builds the North America tab's outer list of exactly two rows: a horizontal recommended-series
 * row at position 0 and one category view at position 1. The recommend row uses a
 * RecommendSeriesAdapter created in the constructor, so setRecommendSeries works before or after
 * the row exists. The category view is created in onCreateViewHolder at the fixed height given to
 * the constructor and is kept in a field. Until then, category lists are only stored, and the
 * getters for its fragments and inner list return null. getFragment returns the first category
 * fragment when it is an NALatestFragment.
 */
package com.drabevel.phone.main.northamerica.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;
import com.drabevel.phone.main.bean.CategoryInfo;
import com.drabevel.phone.main.bean.RecommendSeriesPlaylists;
import com.drabevel.phone.main.northamerica.NALatestFragment;
import com.drabevel.phone.main.northamerica.widget.NAChildRecyclerView;
import com.drabevel.phone.main.view.DFNorthAmericaCategoryView;
import com.drabevel.phone.ui.widget.dialog.DialogController;

import java.util.ArrayList;
import java.util.List;

/**
 * The North America tab's outer list: the recommended series row, then the category pages
 * (DFNorthAmericaCategoryView, as tall as the tab) whose lists scroll once this list is at its bottom.
 */
public class ParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_RECOMMEND = 0;
    private static final int TYPE_CATEGORY = 1;
    private final Context context;
    private final Fragment fragment;
    /**
     * The pixel height given to the category row.
     */
    private final int viewHeight;
    private final RecommendSeriesAdapter recommendAdapter;
    /**
     * Null until the category row is created; a later creation replaces it.
     */
    private DFNorthAmericaCategoryView categoryView;
    /**
     * Kept so that a category row created after setCategoryList still receives the list.
     */
    private List<CategoryInfo> categories = new ArrayList<>();

    public ParentAdapter(Context context, Fragment fragment, int viewHeight) {
        this.context = context;
        this.fragment = fragment;
        this.viewHeight = viewHeight;
        recommendAdapter = new RecommendSeriesAdapter(context);
    }

    public List<Fragment> getFragmentList() {
        // Returns null, not an empty list, while the category row does not exist.
        return categoryView == null ? null : categoryView.getFragmentList();
    }

    public void setCategoryList(List<CategoryInfo> list) {
        categories = list;
        if (categoryView != null) {
            categoryView.setData(list);
        }
    }

    public void setRecommendSeries(List<RecommendSeriesPlaylists.RecommendSeriesPlaylistsBean> list) {
        recommendAdapter.setSeries(list);
    }

    /** The outer list moved: pop-ups over it close. */
    public void onParentScrolled() {
        DialogController.getInstance().dismiss();
    }

    public NALatestFragment getFragment() {
        List<Fragment> fragments = getFragmentList();
        // Null when there are no fragments or the first one is another type; for example,
        // [NALatestFragment, NAChildFragment] yields the first.
        return fragments != null && !fragments.isEmpty() && fragments.get(0) instanceof NALatestFragment ? (NALatestFragment) fragments.get(0) : null;
    }

    public NAChildRecyclerView getChildRecyclerView() {
        return categoryView == null ? null : categoryView.getRecyclerView();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the recommend row and every other position is a category row; with
        // getItemCount() at 2, that means exactly one of each.
        return position == 0 ? TYPE_RECOMMEND : TYPE_CATEGORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RECOMMEND) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_na_recommend, parent, false);
            RecyclerView list = row.findViewById(R.id.rv_recommend_series);
            list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            list.setAdapter(recommendAdapter);
            // An anonymous subclass, because ViewHolder is abstract and this row needs no fields.
            return new RecyclerView.ViewHolder(row) {
            };
        }
        categoryView = new DFNorthAmericaCategoryView(context);
        // RecyclerView.LayoutParams are used because this view is a direct child of the list.
        categoryView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        categoryView.setFragment(fragment);
        categoryView.setData(categories);
        return new RecyclerView.ViewHolder(categoryView) {
        };
    }

    /**
     * Nothing to bind: both rows get their data through their own adapter or setData, not by
     * position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
