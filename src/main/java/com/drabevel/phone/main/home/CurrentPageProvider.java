/*
 * Hosts the home tab: a title, then below it either a card list for the home category or a
 * category view for any other category type. onViewCreated waits for layout so the title height is
 * known, stores it in topOffset, and then builds the page. scrollToCategory swaps the page when
 * the category type changes. Each page replaces the previous one's view and starts its own network
 * load, whose callbacks fill a view only while one of that kind is still attached. targetPage is
 * handed to the card list as its page id and is returned by getCurrentPage.
 */
package com.drabevel.phone.main.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseFragment;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.main.bean.CategoryInfo;
import com.drabevel.phone.main.bean.PosterGroup;
import com.drabevel.phone.main.bean.CardGroup;
import com.drabevel.phone.main.view.DFCardListView;
import com.drabevel.phone.main.view.DFCategoryView;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.util.Logger;

import java.util.List;

/**
 * The DF Home tab, written from its callers (DFMainActivity, DFCategoryView): the page to open, the
 * category to scroll to, the height of its top bar, the current page's name. Under its title the
 * home page ("recommend") shows its card groups in a DFCardListView; a root that the main screen
 * asks for (movie, series, ...) shows its categories in a DFCategoryView: the root's hot posters,
 * then a page for each category.
 */
public class CurrentPageProvider extends BaseFragment {
    private static final String TAG = "CurrentPageProvider";
    /**
     * Height of the title bar in pixels; it stays 0 until the first posted layout callback has
     * run.
     */
    public int topOffset;
    private String targetPage = "home";
    /**
     * Starts as HOME, so the first page built is the card list.
     */
    private int categoryType = CategoryTypeParser.HOME;
    private DFCategoryView categoryView;
    private DFCardListView cardListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_df_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.df_tab_title)).setText(R.string.home);
        // Posted so that it runs after layout; before layout, getHeight() returns 0.
        view.post(() -> {
            topOffset = view.findViewById(R.id.df_tab_title).getHeight();
            showPage();
        });
    }

    /** The page of categoryType in place of the one shown. */
    private void showPage() {
        // Both old pages are removed and their fields cleared first, so at most one page is
        // attached at a time.
        ViewGroup page = (ViewGroup) rootView;
        page.removeView(categoryView);
        page.removeView(cardListView);
        categoryView = null;
        cardListView = null;
        if (categoryType == CategoryTypeParser.HOME) {
            cardListView = new DFCardListView(requireActivity());
            page.addView(cardListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The list view is attached before its data is requested, so the callback below has a
            // view to fill.
            loadCards();
        } else {
            // Made once the bars are measured: its height follows the main screen's content height.
            categoryView = new DFCategoryView(requireActivity());
            page.addView(categoryView);
            loadCategories();
        }
    }

    private void loadCards() {
        ApiClient.getInstance().getCardGroups(categoryType, CardGroup.class, new ApiClient.ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                // The page may have been swapped out before the response arrived.
                if (cardListView != null) {
                    cardListView.setPageId(targetPage);
                    cardListView.setData((List<CardGroup>) ((DFResponse) data).getResult(), 0);
                }
            }

            @Override
            public void onFail(FailBean failBean) {
                // Failures are only logged, and the page stays empty.
                Logger.debug(TAG, "getCardGroups onFail " + failBean.getErrorMessage());
            }
        });
    }

    /** The root's categories, then the first page of its posters, which fill the "hot" page. */
    private void loadCategories() {
        // Captured so that the nested request and setCategoryData use the type this load started
        // with, even if categoryType changes meanwhile.
        final int type = categoryType;
        ApiClient.getInstance().getCategoryList(type, CategoryInfo.class, new ApiClient.ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                final List<CategoryInfo> categories = (List<CategoryInfo>) ((DFResponse) data).getResult();
                // The third and fourth arguments are "1" and a count that depends on the type: for
                // example, type 16 sends "21" and any other type sends "20".
                ApiClient.getInstance().requestAllProgramList(type, categories, "1", String.valueOf(16 == type ? 21 : 20), PosterGroup.class, new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // An empty category list leaves the view blank.
                        if (categoryView != null && !categories.isEmpty()) {
                            categoryView.setCategoryData(((PosterGroup) ((DFResponse) o).getResult()).getList(), categories, type);
                        }
                    }

                    @Override
                    public void onFail(FailBean failBean) {
                        // Only the second request's failure is logged here; the categories from
                        // the first request are dropped.
                        Logger.debug(TAG, "requestAllProgramList onFail " + failBean.getErrorMessage());
                    }
                });
            }

            @Override
            public void onFail(FailBean failBean) {
                Logger.debug(TAG, "getCategoryList onFail " + failBean.getErrorMessage());
            }
        });
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public void scrollToCategory(int type) {
        // When the type is unchanged, nothing is rebuilt. Before the first build, while neither
        // page view exists yet, only the field changes, and the posted first showPage() then picks
        // up the new type.
        if (type != categoryType) {
            categoryType = type;
            if (rootView != null && (categoryView != null || cardListView != null)) {
                showPage();
            }
        }
    }

    public String getCurrentPage() {
        return targetPage;
    }

    /** Shows the page again after the main screen comes back. */
    public void refresh() {
        // This only requests a redraw of the root; no data is reloaded.
        if (rootView != null) {
            rootView.invalidate();
        }
    }
}
