/*
 * Bottom-anchored comment editor overlay backed by a WebView, paired with a CommentShowView that
 * hosts the comment list. initViews must run first: it creates the WebView, starts loading the
 * comment page and puts a dimming mask beneath the editor. prepareInitParams builds the page's
 * start-up object. The page's init runs only once both the params exist and the page has finished
 * loading, so whichever of the two happens second triggers it. Messages from the page's sendMsg
 * are relayed to the show view, and the show view sends its own back through sendMessage.
 */
package com.drabevel.phone.play.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevel.common.network.BaseUrls;
import com.drabevel.phone.DFApplication;
import com.drabevel.phone.R;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.account.prefs.PreferenceUtils;
import com.drabevel.phone.analytics.event.EventTracker;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.play.PlayActivity;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.ToastUtil;

import org.json.JSONObject;

public class CommentInputView extends FrameLayout {
    private static final String TAG = CommentInputView.class.getSimpleName();
    private WebView webView;
    private String initParams;
    /**
     * Never cleared, so each later onPageFinished resends init with the current params.
     */
    private boolean pageLoaded;
    /**
     * May stay null, in which case the init event and relayed page messages are dropped.
     */
    private CommentShowView showView;
    private Context context;

    public CommentInputView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CommentInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommentInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d(TAG, "onPageFinished");
                pageLoaded = true;
                sendInitParams();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.d(TAG, "error=" + error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on an SSL error; this
                // override only adds a log line.
                super.onReceivedSslError(view, handler, error);
                Logger.d(TAG, "ssl error=" + error);
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(BaseUrls.local("comment", "https://comments.example"));
        webView.addJavascriptInterface(new CommentInputJsBridge(), "Android");
    }

    private void initEditorLayout() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View maskView = new View(context);
        maskView.setBackgroundResource(R.color.color_6F000000);
        // The mask is added first so the WebView, added after it, draws on top. A tap on the
        // exposed mask closes the editor.
        addView(maskView, layoutParams);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();

            }
        });
        LayoutParams webLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with BOTTOM gravity pins the editor to the bottom edge and leaves the mask
        // visible above it.
        webLayoutParams.gravity = Gravity.BOTTOM;
        addView(webView, webLayoutParams);
    }

    private void sendInitParams() {
        // Before initViews, pageLoaded is still false. An early prepareInitParams call therefore
        // only stores the params and never touches the null WebView.
        if (StringUtil.isEmpty(initParams) || !pageLoaded) {
            return;
        }
        Logger.d(TAG, "init.");
        webView.loadUrl("javascript:init(" + initParams + ")");
        if (showView != null) {
            showView.sendMessage("{event:'init'}");
        }
    }

    public void initViews() {
        initWebView();
        initEditorLayout();
    }

    public void setShowView(CommentShowView showView) {
        this.showView = showView;
    }

    /**
     * accountId stays empty when not logged in, while the token is sent either way. The language
     * preference maps zh to zh-cn and en to en. A value of default gives en only when the app's
     * default locale language is en, and any other value gives zh-cn, so a French device default
     * also yields zh-cn.
     */
    public void prepareInitParams(String rootPlayListId, String seriesPlayListId, String videoId, String sourceId, String uiMode) {
        String token = LoginManager.getToken();
        String accountId = "";
        if (LoginManager.isLoggedIn()) {
            accountId = PreferenceUtils.getAccountId();
        }
        String lang;
        switch (PrefUtil.getString(context, "language")) {
            case "zh":
                lang = "zh-cn";
                break;
            case "en":
                lang = "en";
                break;
            case "default":
                lang = DFApplication.getInstance().mDefault.getLanguage().equals("en") ? "en" : "zh-cn";
                break;
            default:
                lang = "zh-cn";
                break;
        }
        // Every value goes through jsString, so a rootPlayListId of abc becomes "abc" and a null
        // videoId becomes the text "null" rather than a JavaScript null.
        initParams = "{mode:'slave',rootPlayListId:" + jsString(rootPlayListId) + ",seriesPlayListId:" + jsString(seriesPlayListId) + ",videoId:" + jsString(videoId) + ",sourceId:" + jsString(sourceId) + ",token:" + jsString(token) + ",accountId:" + jsString(accountId) + ",uiMode:" + jsString(uiMode) + ",lang:" + jsString(lang) + "}";
        Logger.d(TAG, "init webView json params ready.");
        sendInitParams();
    }

    /**
     * String.valueOf turns null into the text null. JSONObject.quote then wraps the value in
     * double quotes and escapes quotes and backslashes, so it stays a single string literal inside
     * the javascript: URL.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Hands a message relayed from the show view to the editor page's onMsg. Before initViews
     * there is no WebView and the message is dropped.
     */
    public void sendMessage(String message) {
        if (webView == null) {
            return;
        }
        String escapedMessage = StringUtil.escape(message);
        Logger.d(TAG, "onMsg url: " + "javascript:onMsg(" + escapedMessage + ")");
        webView.loadUrl("javascript:onMsg(" + escapedMessage + ")");
    }

    public void hide() {
        setVisibility(GONE);
        if (context instanceof PlayActivity) {
            ((PlayActivity) context).hideSoftKeyboard(getWindowToken());
        }
    }

    /**
     * Exposed to the page as window.Android. The WebView calls these methods on its JavaScript
     * bridge thread, so anything that touches views is posted to the UI thread.
     */
    private final class CommentInputJsBridge {
        /**
         * isCancel is not read: cancelling and submitting both hide the editor exactly as hide()
         * does.
         */
        @JavascriptInterface
        public void hideEditorWebview(boolean isCancel) {
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                    if (context instanceof PlayActivity) {
                        ((PlayActivity) context).hideSoftKeyboard(getWindowToken());
                    }
                }
            });
        }

        @JavascriptInterface
        public void onCommentStatistics(String json) {
            // The JSON must carry both eventName and button. A missing key or unparsable text
            // throws inside the try and is only printed. Only buttonClickEvent is tracked, tagged
            // with the current page's event and name.
            String jsonString = StringUtil.escape(json);
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                String eventName = jsonObj.getString("eventName");
                String clickButtonName = jsonObj.getString("button");
                //Comment  Button click event tracking
                if ("buttonClickEvent".equals(eventName)) {
                    String pageEvent = PageTracker.currentPage.getPageEvent();
                    String pageName = PageTracker.currentPage.getPageName();
                    EventTracker.getInstance().trackButtonClick(clickButtonName, pageEvent, pageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Relays a page message to the show view on the UI thread, or drops it when no show view
         * is set.
         */
        @JavascriptInterface
        public void sendMsg(final String msg) {
            Logger.d(TAG, "send msg : " + msg);
            post(new Runnable() {
                @Override
                public void run() {
                    if (showView != null) {
                        showView.sendMessage(msg);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toast(String message) {
            ToastUtil.show(message);
        }
    }
}
