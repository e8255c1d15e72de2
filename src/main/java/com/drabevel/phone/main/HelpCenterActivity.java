/*
 * Shows a help page in a WebView created in code, taking its URL and title from the launch intent.
 * A feedback button switches the same WebView to a fixed feedback page. A cover layout stays
 * visible until load progress reaches 100. Back, from the system or the on-screen button, walks
 * the web history, restoring the help-center title and the feedback button, and closes the screen
 * once history is empty. Resume and pause time the visit for a browse event.
 */
package com.drabevel.phone.main;

import android.content.Intent;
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

import com.drabevel.phone.R;
import com.drabevel.phone.analytics.EventReporter;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.statistics.bean.BrowseEvent;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;
import com.drabevel.phone.util.StringUtil;

import org.json.JSONObject;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private RelativeLayout layoutContainer;
    private RelativeLayout layoutContainerCover;
    private RelativeLayout rlBack;
    /**
     * Starts as the intent's "url" extra and is overwritten with the feedback URL when that page
     * opens.
     */
    private String url;

    private TextView tvTitle;
    private TextView tvFeedBack;

    private long pageStartTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_center);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        layoutContainer =  findViewById(R.id.layout_webview_container_help);
        layoutContainerCover =  findViewById(R.id.layout_webview_cover_container_help);
        rlBack = findViewById(R.id.rl_back);
        // tvTitle must be bound before readIntentExtras sets its text.
        tvTitle = findViewById(R.id.tv_help_center_title);

        tvFeedBack = findViewById(R.id.tv_feedback);
        tvFeedBack.setOnClickListener(this);
        //  url传入参数
        readIntentExtras();

        // Must follow readIntentExtras, because initWebView loads url at its end; a null or empty
        // url loads nothing.
        initWebView();
        layoutContainer.addView(webView);
        rlBack.setOnClickListener(this);

        AppUtil.getPhoneLanguage();

    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // The title comes from the "title" extra after StringUtil.formatTitle.
            tvTitle.setText(StringUtil.formatTitle(intent.getStringExtra("title")));
        }
    }


    /**
     * 初始化webview
     */
    private void initWebView() {
        //webview的初始化
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.log("HelpCenterActivity", "progress : " + newProgress);
                // The cover shows at any progress below 100 and hides at 100, so it reappears on
                // each new navigation.
                if (newProgress != 100) {
                    layoutContainerCover.setVisibility(View.VISIBLE);
                } else {
                    layoutContainerCover.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load on an SSL error; here the error is also
                // logged.
                super.onReceivedSslError(view, handler, error);
                Logger.log("HelpCenterActivity", "error=" + error);
            }
        });


        /****************** 下面是关于缓存的配置 *****************/
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setBuiltInZoomControls(true);

        if (!StringUtil.isEmpty(url)) {
            Logger.log("HelpCenterActivity", "url=" + url);
            webView.loadUrl(url);
        }

    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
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
            case R.id.rl_back:
                doBack();
               break;
            case R.id.tv_feedback:
               getFeedBackData();
               break;
            default:
               break;
        }
    }

    private void getFeedBackData(){
        // The help page stays in the WebView history, so a back step returns to it from the
        // feedback page.
        url = "https://www.tvservice.example/about/us/chs/appfeedback.html";
        webView.loadUrl(url);
        tvTitle.setText(getResources().getString(R.string.feedback));
        tvFeedBack.setVisibility(View.GONE);

    }

    private void doBack(){
        if (null != webView && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            // Any backward step in the history restores the help-center title and the feedback
            // button, whatever page it lands on.
            tvTitle.setText(getResources().getString(R.string.help_center));
            tvFeedBack.setVisibility(View.VISIBLE);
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
        // Same floor as elsewhere: a stay under one second counts as 1.
        if ((System.currentTimeMillis()-pageStartTime)/1000 < 1){
            event.setDuration(1);
        } else{
            event.setDuration((int)((System.currentTimeMillis()-pageStartTime)/1000));
        }

        event.setPageName("helpCenter");
        JSONObject value = event.toJson();
        EventReporter.getInstance().reportEvent(value,pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on each resume makes every pause report only the latest visible stretch.
        pageStartTime = System.currentTimeMillis();
        PageTracker.browseTracker.open("helpCenter");
        PageTracker.browseTracker.track(pageName);

    }
}
