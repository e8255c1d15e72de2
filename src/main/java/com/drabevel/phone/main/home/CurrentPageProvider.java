package com.drabevel.phone.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseFragment;

/**
 * The DF Home tab, written from its callers (DFMainActivity, DFCategoryView): the page to open, the
 * category to scroll to, the height of its top bar, the current page's name.
 */
public class CurrentPageProvider extends BaseFragment {
    public int topOffset;
    private String targetPage = "home";
    private int categoryType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_df_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.df_tab_title)).setText(R.string.home);
        view.post(() -> topOffset = view.findViewById(R.id.df_tab_title).getHeight());
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public void scrollToCategory(int type) {
        categoryType = type;
    }

    public String getCurrentPage() {
        return targetPage;
    }

    /** Shows the page again after the main screen comes back. */
    public void refresh() {
        if (rootView != null) {
            rootView.invalidate();
        }
    }
}
