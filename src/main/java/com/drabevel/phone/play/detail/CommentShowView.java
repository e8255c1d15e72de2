/*
 * Comment list screen: a ScrollWebView nested in an outer DFInterceptScrollerView, acting as the
 * master page opposite the CommentInputView editor. registerLoginReceiver must be called first,
 * because it both listens for login broadcasts and creates and attaches the WebView. setScrollView
 * links the outer scroller only if the WebView already exists. As in the editor, init runs only
 * once the params are prepared and the page has loaded, and only then is the page-finish listener
 * told. Bridge callbacks from the page show or hide the editor, relay messages to it, raise login
 * and confirm dialogs, and record whether the comment modal is open, which decides how scroll
 * gestures are shared.
 */
package com.drabevel.phone.play.detail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.util.AttributeSet;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.drabevel.common.network.BaseUrls;
import com.drabevel.phone.DFApplication;
import com.drabevel.phone.R;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.account.prefs.PreferenceUtils;
import com.drabevel.phone.analytics.event.EventTracker;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.play.PlayActivity;
import com.drabevel.phone.play.bean.CommentPopupBean;
import com.drabevel.phone.ui.widget.DFConfirmDialog;
import com.drabevel.phone.ui.widget.DFInterceptScrollerView;
import com.drabevel.phone.ui.widget.ScrollWebView;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.ToastUtil;

import org.json.JSONObject;

public class CommentShowView extends FrameLayout {
    private static final String TAG = CommentShowView.class.getSimpleName();
    private ScrollWebView webView;
    private Context context;
    private DFInterceptScrollerView scrollView;
    private CommentInputView editorView;
    private boolean pageLoaded;
    /**
     * Written from the JavaScript bridge thread and read in the scroll listener; while true, the
     * outer scroller is always told to intercept.
     */
    private boolean commentModalShown;
    private String initParams;
    private OnPageFinishListener pageFinishListener;
    private BroadcastReceiver loginReceiver;
    private OnModalShowListener modalShowListener;


    public CommentShowView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CommentShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommentShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void sendInitParams() {
        // webView is null until registerLoginReceiver runs, and pageLoaded stays false until the
        // page finishes. A call arriving before either condition holds simply waits for the other
        // path to trigger init.
        if (StringUtil.isEmpty(initParams) || !pageLoaded || webView == null) {
            return;
        }
        Logger.d(TAG, "init.");
        webView.loadUrl("javascript:init(" + initParams + ")");
        // The listener fires only after init has been sent, not on the raw page-finished event,
        // and it fires again whenever init is resent.
        if (pageFinishListener != null) {
            pageFinishListener.onPageFinish();
        }
    }

    public void setEditorView(CommentInputView editorView) {
        this.editorView = editorView;
    }

    public void setOnModalShowListener(OnModalShowListener modalShowListener) {
        this.modalShowListener = modalShowListener;
    }

    public void setOnWebPageFinishListener(OnPageFinishListener listener) {
        this.pageFinishListener = listener;
    }

    /**
     * Registers for the local login_success broadcast and then builds the WebView; pair this with
     * unregisterLoginReceiver. On each login, the page's onUserStateChanged gets the current token
     * and, if logged in, the account id, otherwise an empty accountId.
     */
    public void registerLoginReceiver() {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String token = LoginManager.getToken();
                String accountId = "";
                if (LoginManager.isLoggedIn()) {
                    accountId = PreferenceUtils.getAccountId();
                }
                // Token t1 and account 42 give {token:"t1",accountId:"42"}, while a null token
                // becomes "null" through jsString.
                String userState = "{token:" + jsString(token) + ",accountId:" + jsString(accountId) + "}";
                String js = "javascript:onUserStateChanged(" + userState + ")";
                Logger.d(TAG, "onUserStateChanged");
                if (webView != null) {
                    webView.loadUrl(js);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, intentFilter);
        initWebView();
    }

    /**
     * Clearing the field makes a second call a no-op.
     */
    public void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    /**
     * The outer scroller learns about the WebView only here, so this must follow
     * registerLoginReceiver. If called earlier, the scroller is never given the WebView.
     */
    public void setScrollView(DFInterceptScrollerView scrollView) {
        this.scrollView = scrollView;
        if (webView != null) {
            this.scrollView.setWebView(webView);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        webView = new ScrollWebView(context);
        webView.setParentView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Not focusable, so touching the list never takes input focus.
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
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
                super.onReceivedSslError(view, handler, error);
                Logger.d(TAG, "ssl error=" + error);
            }
        });
        // Passes isAtTop straight to setIntercept, true at the page top and false once the page
        // has scrolled down, unless the comment modal is open.
        webView.setOnWebViewScrollStateListener(new ScrollWebView.ScrollStateListener() {
            @Override
            public void onScrollStateChanged(boolean isAtTop) {
                if (scrollView != null) {
                    // While the comment modal is shown the outer scroll view keeps intercepting.
                    if (commentModalShown) {
                        scrollView.setIntercept(true);
                    } else {
                        scrollView.setIntercept(isAtTop);
                    }
                }
            }
        });

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(BaseUrls.local("comment", "https://comments.example"));
        webView.addJavascriptInterface(new CommentShowJsBridge(), "Android");
        // Added with default layout params, so the WebView fills this frame.
        addView(webView);
    }

    /**
     * True only when a scroller is set and it cannot move further down, direction 1 meaning
     * downward.
     */
    public boolean isAtBottom() {
        return scrollView != null && (!scrollView.canScrollVertically(1));
    }

    public void scrollToComment() {
        if (scrollView != null) {
            scrollView.fullScroll(FOCUS_DOWN);
        }
    }

    /**
     * Requires that registerLoginReceiver has already run, since this calls the WebView directly.
     */
    public void showEditor() {
        webView.loadUrl("javascript:showEditorPage()");
    }

    /**
     * Same as the editor's version but with mode master. The language mapping is identical: zh
     * gives zh-cn, en gives en, and default follows the app's default locale.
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
        initParams = "{mode:'master',rootPlayListId:" + jsString(rootPlayListId) + ",seriesPlayListId:" + jsString(seriesPlayListId) + ",videoId:" + jsString(videoId) + ",sourceId:" + jsString(sourceId) + ",token:" + jsString(token) + ",accountId:" + jsString(accountId) + ",uiMode:" + jsString(uiMode) + ",lang:" + jsString(lang) + "}";
        Logger.d(TAG, "init webView json params ready.");
        sendInitParams();
    }

    /**
     * Null becomes the quoted text "null", and quotes and backslashes are escaped so the value
     * stays one JavaScript string literal.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Shows a two-button dialog with the page's message. Confirming opens the login screen, and
     * both buttons dismiss the dialog. A successful login then reaches the page through the
     * broadcast receiver.
     */
    private void showLoginDialog(String message) {
        final DFConfirmDialog dialog = new DFConfirmDialog(context, false,
                message,
                context.getString(R.string.login), context.getString(R.string.cancel));
        dialog.setConfirmDialogListener(new DFConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                ActivityNavigator.startLoginActivity(context, false);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Tells the page whether to scroll internally. When enabling while the page still has content
     * below, the outer scroller's intercept is switched off.
     */
    public void setScrollEnabled(boolean isEnabled) {
        if (webView != null) {
            webView.loadUrl("javascript:enableScroll(" + isEnabled + ")");
            if (isEnabled && scrollView != null && webView.canScrollVertically(1)) {
                scrollView.setIntercept(false);
            }
        }
    }


    /**
     * Hands messages relayed from the editor to the page's onMsg, and drops them before the
     * WebView exists.
     */
    public void sendMessage(String message) {
        if (webView == null) {
            return;
        }
        String escapedMessage = StringUtil.escape(message);
        Logger.d(TAG, "onMsg url: " + "javascript:onMsg(" + escapedMessage + ")");
        webView.loadUrl("javascript:onMsg(" + escapedMessage + ")");
    }

    /**
     * Exposed to the page as window.Android and called on the WebView's bridge thread. View
     * changes are posted to the UI thread, while onCommentModalShow and toast run directly on the
     * bridge thread.
     */
    private final class CommentShowJsBridge {
        /**
         * The cb argument is not read. This hides the editor view, not this one, and drops the
         * keyboard when the host is a PlayActivity.
         */
        @JavascriptInterface
        public void hideEditorWebview(String cb) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (editorView != null) {
                        editorView.setVisibility(GONE);
                        if (context instanceof PlayActivity) {
                            ((PlayActivity) context).hideSoftKeyboard(getWindowToken());
                        }
                    }
                }
            });
        }

        /**
         * Not posted: the flag and the modal listener are updated on the bridge thread, so a
         * listener that touches views must post to the UI thread itself.
         */
        @JavascriptInterface
        public void onCommentModalShow(boolean modalShow) {
            commentModalShown = modalShow;
            if (modalShowListener != null) {
                modalShowListener.onModalShow(modalShow);
            }
        }

        @JavascriptInterface
        public void onCommentStatistics(String json) {
            // Same contract as in the editor: eventName and button are both required, failures are
            // only printed, and only buttonClickEvent is tracked.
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

        @JavascriptInterface
        public void popup(final String json) {
            Logger.d(TAG, json);

            // Parsed with Gson on the bridge thread before posting, so malformed JSON throws here
            // rather than on the UI thread.
            final CommentPopupBean popup = new Gson().fromJson(json, CommentPopupBean.class);
            post(new Runnable() {
                @Override
                public void run() {
                    showPopup(popup);
                }
            });
        }

        @JavascriptInterface
        public void sendMsg(final String msg) {
            Logger.d(TAG, "send msg : " + msg);
            post(new Runnable() {
                @Override
                public void run() {
                    if (editorView != null) {
                        editorView.sendMessage(msg);
                    }
                }
            });
        }

        /**
         * Only makes the editor visible; cb is not read and nothing is sent back to the page.
         */
        @JavascriptInterface
        public void showEditorWebview(String cb) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (editorView != null) {
                        editorView.setVisibility(VISIBLE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void showLoginPage(final String title) {
            Logger.d(TAG, "user Login on comment view click.");
            post(new Runnable() {
                @Override
                public void run() {
                    showLoginDialog(title);
                }
            });
        }

        @JavascriptInterface
        public void toast(String message) {
            ToastUtil.show(message);
        }
    }

    /**
     * Confirm and cancel each call the page function named by the popup's cb, passing its event
     * and a state flag, and then dismiss. For cb onPop and event del, confirming runs
     * javascript:onPop({event:"del",state:true}) and cancelling runs the same call with
     * state:false.
     */
    private void showPopup(final CommentPopupBean popup) {
        final DFConfirmDialog dialog = new DFConfirmDialog(context, false,
                popup.getMsg(),
                context.getString(R.string.sure), context.getString(R.string.cancel));
        dialog.setConfirmDialogListener(new DFConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                String stringBuilder = "{" +
                        "event:" +
                        jsString(popup.getEvent()) +
                        ",state:" +
                        true +
                        '}';
                // The cb name goes into the URL as is, without quoting, so it must be a bare
                // function name.
                String js = "javascript:" + popup.getCb() + "(" + stringBuilder + ")";
                Logger.d(TAG, "doConfirm : " + js);
                webView.loadUrl(js);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                String stringBuilder = "{" +
                        "event:" +
                        jsString(popup.getEvent()) +
                        ",state:" +
                        false +
                        '}';
                String js = "javascript:" + popup.getCb() + "(" + stringBuilder + ")";
                Logger.d(TAG, "doCancel : " + js);
                webView.loadUrl(js);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnModalShowListener {
        void onModalShow(boolean modalShow);
    }

    /**
     * Called each time init is sent to the page.
     */
    public interface OnPageFinishListener {
        void onPageFinish();
    }
}
