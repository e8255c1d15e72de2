/*
 * Shows a web page in a WebView built in code, under a title bar with a back button, and reports
 * how long the user stays on it. The URL and title come from intent extras, or from a VIEW link
 * whose ptag parameter packs both. handleIntent runs before initWebView, so ptag values replace
 * the extras before anything loads. isOwnPage gates loading. Each onResume starts a timer and each
 * onPause sends a browse event tagged with a pageId made once in onCreate. The title-bar back
 * button and system back both step through WebView history before finishing.
 */
package com.drabevel.phone.main;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevel.common.network.BaseUrls;
import com.drabevel.phone.R;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.statistics.bean.BrowseEvent;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;
import com.drabevel.phone.util.StringUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class RecommendWebActivity extends BaseActivity {

    private RelativeLayout webViewContainer;
    private RelativeLayout recommendBack;
    private TextView recommendTitle;
    /**
     * Overlay shown while the page is loading and hidden once progress reaches 100.
     */
    private RelativeLayout coverContainer;

    private WebView webView;
    /**
     * Set from intent extras first, then possibly replaced by parsePTag.
     */
    private String url, title;
    /**
     * Generated once per activity instance and sent with every browse event, so all visible spans
     * of one page share it.
     */
    private String pageId;

    /**
     * Milliseconds; openTime is reset on every onResume, and endBrowse derives browseDuration from
     * it.
     */
    private long openTime;
    private long closeTime;
    private long browseDuration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_web);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        webViewContainer = (RelativeLayout) findViewById(R.id.layout_webview_container);
        coverContainer = (RelativeLayout) findViewById(R.id.layout_webview_cover_container);
        recommendBack = (RelativeLayout) findViewById(R.id.recommend_back);
        recommendTitle = (TextView) findViewById(R.id.recommend_title);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Must come after reading the extras so a link's ptag overrides them, and before
        // initWebView, which loads url.
        handleIntent(getIntent());

        // title can still be null when there was neither an extra nor a usable ptag.
        recommendTitle.setText(StringUtil.nullToEmpty(title));
        initWebView();
        // The WebView is created in code rather than inflated, so it has to be attached to the
        // container here.
        webViewContainer.addView(webView);
        recommendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        // onResume runs after onCreate, so this is set before the first endBrowse reads it.
        pageId = AppUtil.generateSessionId();
    }

    private void initWebView() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.debug("RecommendWebActivity", "progress : " + newProgress);
                // Any progress below 100 shows the cover, e.g. 40 shows it and 100 hides it;
                // navigating to another page inside the WebView shows it again.
                if (newProgress != 100) {
                    coverContainer.setVisibility(View.VISIBLE);
                } else {
                    coverContainer.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);

                Logger.debug("RecommendWebActivity", "error=" + sslError);

            }
        });
        // Pages are fetched from the network each time instead of from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);//让webview读取网页设置的viewport，pc版的网页，手机上打开的时候显示的是pc网页的样子
        webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // 加载URL: only the app's own pages (see isOwnPage)
        if (!StringUtil.isEmpty(url) && isOwnPage(url)) {
            Logger.debug("RecommendWebActivity", "url=" + url);
            // Otherwise nothing is loaded and the WebView stays empty.
            webView.loadUrl(url);
        }
    }

    /**
     * The pages the app sends here: its sites over https (tv-portal.example, tvportal.example and
     * their subdomains), or pages of the server that hx.server.url names.
     */
    private static boolean isOwnPage(String url) {
        // A null server base skips the prefix check, leaving only the https host rule.
        String server = BaseUrls.local("", null);
        if (server != null && url.startsWith(server)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        return "https".equalsIgnoreCase(uri.getScheme())
                && (host.equals("tv-portal.example") || host.endsWith(".tv-portal.example")
                || host.equals("tvportal.example") || host.endsWith(".tvportal.example"));
    }

    private void startBrowse() {
        openTime = System.currentTimeMillis();
        Logger.debug("RecommendWebActivity", "startBrowse : mOpenTime = " + openTime);
    }

    private void endBrowse() {
        closeTime = System.currentTimeMillis();
        // onPause always follows an onResume, so this measures the latest visible span.
        browseDuration = closeTime - openTime;
        Logger.debug("RecommendWebActivity", "endBrowse : mCloseTime = " + closeTime + "mDuration = " + browseDuration);

        BrowseEvent event = new BrowseEvent();
        event.setOpenTime(openTime);
        event.setCloseTime(closeTime);
        // Whole seconds, truncated and at least 1: 450 ms gives 0, which becomes 1, and 2999 ms
        // gives 2.
        if (browseDuration / 1000 < 1) {
            event.setDuration(1);
        } else {
            event.setDuration((int) (browseDuration / 1000));
        }
        JSONObject browseJsonData = event.toJson();
        Logger.debug("RecommendWebActivity", "Imetis browse jsonObject : " + browseJsonData + " pageId : " + pageId);
        EventReporter.getInstance().reportBrowseEvent(browseJsonData, pageId);
    }

    private void goBack() {
        // Steps back through the page history first, and closes the activity only when there is no
        // history or no WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endBrowse in onPause, so each visible span is reported as its own event.
        startBrowse();
        // Tags: Promotion
        PageTracker.BrowseTracker.setPageType("promotion");
        PageTracker.BrowseTracker.setTrackSource(trackSource);
    }

    @Override
    protected void onPause() {
        super.onPause();
        endBrowse();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent and stopped before destroy(), which must be the
        // last call on it.
        if (webView != null) {
            ViewParent vp = webView.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(webView);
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

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        Logger.debug("RecommendWebActivity", "handlerIntent action :" + action + ", data :" + data);
        // Only VIEW intents carrying data are parsed; a launch with extras alone skips this.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // The decoded string is used only to test for "ptag" anywhere in the URI, including
            // the path or host.
            String url = URLDecoder.decode(data.toString());
            openedByLink = true;
            if (url.contains("ptag")) {
                // Null when "ptag" appears only outside the query; parsePTag returns early on
                // that.
                String ptag = data.getQueryParameter("ptag");
                parsePTag(ptag);
            } else {
                handleUri(data);
            }
        }
    }

    private void handleUri(Uri uri) {
    }

    private void parsePTag(String ptag) {
        if (StringUtil.isEmpty(ptag)) return;
        try {
            url = URLDecoder.decode(ptag);
            String[] array = url.split("\\.\\.");
            url = array[0];
            title = array[1].equals("null") ? "" : array[1];
        } catch (Exception e) {
            Logger.error("RecommendWebActivity", "parsePTag error.");
            e.printStackTrace();
        }
    }
}
