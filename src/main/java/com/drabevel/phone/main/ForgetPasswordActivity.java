/*
 * Shows a password-retrieval web page inside an activity, picking the page language from the app
 * locale and the header layout from the "pageType" intent extra. onCreate builds the views and a
 * WebView, then loadPage reads pageType, shows the spinner and loads the URL that getUrl builds
 * from getLocaleCode; the WebViewClient hides the spinner and cover once the page finishes. Page
 * scripts can close the activity through the "Android" JavaScript bridge. Back navigation walks
 * the WebView history before finishing, and onResume and onPause record browse timing for
 * analytics.
 */
package com.drabevel.phone.main;

import com.drabevel.common.network.BaseUrls;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.statistics.bean.BrowseEvent;
import com.drabevel.phone.util.AppInitUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in code by initWebView rather than inflated, added to layoutContainer in onCreate,
     * and torn down in onDestroy.
     */
    private WebView webView;
    private ImageView ivLogo;
    private TextView tvTitle;
    private ProgressBar pbLoading;
    /**
     * Covers the web content while a page is loading; shown in onPageStarted and onNewIntent,
     * hidden in onPageFinished.
     */
    private View view_cover;
    // 2 找回密码页面
    private int pageType;

    private RelativeLayout layoutContainer;
    private ImageView ivBack;

    /**
     * Set in onResume and read in onPause to compute how long the page stayed visible.
     */
    private long pageStartTime = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Required because loadPage reads pageType back through getIntent(); without replacing the
        // intent, the extras from the first launch would be reused.
        setIntent(intent);
        pageType = intent.getIntExtra("pageType", 0);
        // Hides the previous page at once, before the WebViewClient callbacks for the new load
        // arrive.
        view_cover.setVisibility(View.VISIBLE);
        loadPage();
        updatePageVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_password);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        ivLogo = findViewById(R.id.logo_ad_signup);
        tvTitle = findViewById(R.id.title_signup);
        pbLoading = findViewById(R.id.signup_loading_pb);
        view_cover = findViewById(R.id.view_cover);
        layoutContainer = findViewById(R.id.layout_webview_container);
        // Must run before addView and loadPage, since webView stays null until initWebView assigns
        // it.
        initWebView();
        layoutContainer.addView(webView);
        RelativeLayout layoutContainerCover = findViewById(R.id.layout_webview_cover_container);
        ivBack = findViewById(R.id.iv_back_signup);
        ivBack.setOnClickListener(this);
        loadPage();
        updatePageVisibility();
    }

    /**
     * 判断页面类型以及读取参数
     */
    private void readPageType() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);
    }

    /**
     * 根据系统语言返回页面语言代码（1 简体，2 繁体，3 英文）
     *
     * @return int
     */
    private int getLocaleCode() {
        Locale locale = AppInitUtil.getLocale(this);
        String country;
        String language = locale.getLanguage();

        // Examples: en-US gives 3, zh-TW gives 2, zh-CN gives 1; zh-HK or any other language such
        // as fr falls through to the default 1.
        if (language.equals("en")) {
            return 3;
        } else if (language.equals("zh")) {
            country = locale.getCountry();
            if (country.equals("CN")) {
                return 1;
            } else if (country.equals("TW")) {
                return 2;
            }
        }

        return 1;
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        // Runs first because getUrl branches on pageType.
        readPageType();
        pbLoading.setVisibility(View.VISIBLE);
        String url = getUrl(getLocaleCode());
        webView.loadUrl(url);
    }

    private void updatePageVisibility() {

        // pageType 0 hides both logo and title, 2 shows only the logo; any other value leaves both
        // views as the layout set them.
        if (pageType == 0) {
            ivLogo.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else if (2 == pageType) {
            ivLogo.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        //webview的初始化
        webView = new WebView(this);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(rl);
        webView.getSettings().setJavaScriptEnabled(true);

        /****************** 下面是关于缓存的配置 *****************/
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);


        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportZoom(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbLoading.setVisibility(View.GONE);
                view_cover.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view_cover.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.VISIBLE);
            }

        });
        // Exposes this activity's @JavascriptInterface methods, here getLoginMsg, to page scripts
        // as the object "Android".
        webView.addJavascriptInterface(this, "Android");

    }

    private String getUrl(int locale) {

        // Only pageType 2 builds a URL; any other page type gets an empty string. Locale 1 maps to
        // culture zh-chs, 2 to zh-cht, 3 to en, and any other code falls back to zh-chs.
        if (2 == pageType) {
            if (1 == locale) {
                return BaseUrls.local("", "https://webaccount.tvservice.example/") + "oAuthProvider/ultimateLogin/retrieve-password.html?culture=zh-chs&business=tv&source=tv&devicetype=Android";
            } else if (2 == locale) {
                return BaseUrls.local("", "https://webaccount.tvservice.example/") + "oAuthProvider/ultimateLogin/retrieve-password.html?culture=zh-cht&business=tv&source=tv&devicetype=Android";
            } else if (3 == locale) {
                return BaseUrls.local("", "https://webaccount.tvservice.example/") + "oAuthProvider/ultimateLogin/retrieve-password.html?culture=en&business=tv&source=tv&devicetype=Android";
            } else {
                return BaseUrls.local("", "https://webaccount.tvservice.example/") + "oAuthProvider/ultimateLogin/retrieve-password.html?culture=zh-chs&business=tv&source=tv&devicetype=Android";
            }

        }
        return "";
    }

    /**
     * Called by page JavaScript, which the WebView delivers on a background thread rather than the
     * UI thread, and closes the activity.
     */
    @JavascriptInterface
    public void getLoginMsg() {
        Logger.log("ForgetPasswordActivity", "getLoginMsg");
        finish();

    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first, and finishes only when there
        // is no history left.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BrowseEvent event = new BrowseEvent();
        event.setOpenTime(pageStartTime);
        event.setCloseTime(System.currentTimeMillis());
        // Duration is whole seconds, rounded down, with a floor of 1: a visit of 800 ms reports 1,
        // one of 2500 ms reports 2.
        if ((System.currentTimeMillis() - pageStartTime) / 1000 < 1) {
            event.setDuration(1);
        } else {
            event.setDuration((int) ((System.currentTimeMillis() - pageStartTime) / 1000));
        }
        event.setPageName("forgetPassword");
        JSONObject value = event.toJson();
        EventReporter.getInstance().reportEvent(value, pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        PageTracker.browseTracker.open("forgetPassword");
        PageTracker.browseTracker.track(pageName);

    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            // Detaches the WebView from its container before stopping and destroying it, so no
            // view still holds it when destroy runs.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();

        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_signup:
                // Same back behaviour as onBackPressed, so the on-screen back icon and the system
                // back key act alike.
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
