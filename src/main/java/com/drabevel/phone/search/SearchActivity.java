/*
 * Hosts the search screen. It inflates the layout, tints the status bar white and reads from the
 * launching intent whether the search bar should take input focus. It then hands the
 * SearchMainView to a new SearchActivityPresenter. onResume starts the presenter and records the
 * page name and trace id for browse tracking. onDestroy tears down the view and then the
 * presenter.
 */
package com.drabevel.phone.search;

import android.os.Bundle;

import com.drabevel.phone.R;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.util.StatusBarUtil;

/**
 * @Description: 搜索界面;
 */
public class SearchActivity extends BaseActivity {
    private SearchMainView searchMainView;
    private boolean autoFocus;

    private void readAutoFocusFlag() {
        // When the caller passes no extra, the default is true, so the search bar takes focus
        // unless the launcher asks otherwise.
        autoFocus = getIntent().getBooleanExtra("autoFocusFlag", true);
    }

    private void initViews() {
        searchMainView = (SearchMainView) findViewById(R.id.search_main_view);
        searchMainView.setPageTraceId(pageTraceId);
        if (autoFocus) {
            searchMainView.setSearchBarFocus(true);
        } else {
            searchMainView.setSearchBarFocus(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.df_activity_search);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The flag must be read before initViews, which uses it to set focus, and the presenter is
        // built only after searchMainView has been assigned, since it receives that view.
        readAutoFocusFlag();
        initViews();
        presenter = new SearchActivityPresenter(searchMainView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view drops its listeners before the presenter is destroyed and released.
        searchMainView.destroy();
        presenter.destroy();
        presenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SearchActivityPresenter) presenter).start();
        PageTracker.BrowseTracker.setPageName("search");
        PageTracker.BrowseTracker.setPageTraceId(pageTraceId);
    }
}
