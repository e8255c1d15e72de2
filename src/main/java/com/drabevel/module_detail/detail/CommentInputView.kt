/*
 * Hosts a web-based comment editor as an overlay: a dimmed background fills the view and a WebView
 * at the bottom loads the comment page. The page is initialised only after two things have
 * happened: the page has finished loading, and setInitParams has built the JSON parameters.
 * applyInitParams is called from both places, so whichever happens second triggers init. Native
 * code pushes messages into the page through dispatchMsg, and the page calls back through the
 * JsBridge object registered as "Android" to hide the editor, forward messages to the linked
 * CommentShowView, show toasts and record clicks. initialize must run first, because it creates
 * the WebView that addViews attaches.
 */
package com.drabevel.module_detail.detail

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.tracking.AdConfigProvider
import app.account.AccountManager
import app.auth.UserSession
import app.intent.RootTemplateMapper
import com.drabevel.phone.R.color as R_color
import app.statistics.ClickTracker
import app.util2.LogUtils
import app.util2.PrefStore
import app.util2.ToastHelper
import app.util2.orEmpty
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.network.BaseUrls
import com.drabevel.module_detail.page.DetailActivity
import org.json.JSONObject

class CommentInputView (private val context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs){

    companion object{
        private val TAG = CommentInputView::class.java.simpleName
    }

    /**
     * Null until initialize creates it, so calls that reach the WebView before then do nothing.
     */
    private var webView: WebView? = null
    /**
     * JSON text passed to the page's init call; null until setInitParams runs.
     */
    private var initParams: String? = null
    /**
     * Set by onPageFinished; together with initParams it gates applyInitParams.
     */
    private var webViewReady = false
    private var commentShowView:CommentShowView? = null


    fun initialize(){
        createWebView()
        addViews()
    }

    fun setShowView(commentShowView: CommentShowView?){
        this.commentShowView = commentShowView
    }

    /**
     * Calls the page's global onMsg with msg spliced into the JavaScript URL unchanged, so msg
     * must already be a valid JS expression such as a JSON object; a null msg goes through
     * orEmpty.
     */
    fun dispatchMsg(msg:String?){
        if (webView!=null){
            val str = msg.orEmpty()
            LogUtils.logDebug(TAG, "onMsg. url : javascript:onMsg($str)")
            webView?.loadUrl("javascript:onMsg($str)")
        }
    }

    /**
     * The background is added first, so the WebView added second draws above it and takes touches
     * in its own area; taps anywhere else hit the background and close the overlay.
     */
    private fun addViews(){
        val params = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        val contentBackground = View(context)
        contentBackground.setBackgroundResource(R_color.overlayBackground)
        addView(contentBackground,params)
        contentBackground.setOnClickListener {
            hideView()
        }
        val param = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
        param.gravity = Gravity.BOTTOM
        addView(webView,param)
    }

    /**
     * Besides hiding the overlay, it dismisses the soft keyboard for this window when hosted in a
     * DetailActivity.
     */
    fun hideView(){
        this.visibility = View.GONE
        if (context is DetailActivity){
            (context as DetailActivity).hideKeyboard(windowToken)
        }
    }


    fun setInitParams(rootId: String?, seriesId: String?, episodeId: String?, uiMode: String) {
        val token = "Bearer " + AccountManager.accessToken
        // Guests get an empty accountId.
        val accountId = if (UserSession.isLoggedIn()) UserSession.getIofDeprecated() else ""
        var lang: String
        val localized: String? = PrefStore.getString("language")
        // A stored "en" gives "en" and "zh" gives "zh-CN"; "default" follows the app locale ("en",
        // otherwise "zh-cn"); any other value, including none, falls back to "zh-cn".
        lang = when (localized) {
            "en" -> "en"
            "zh" -> "zh-CN"
            "default" -> {
                val locale = AppContextHolder.sInstance.locale
                if (locale?.language.equals("en")) "en" else "zh-cn"
            }
            else -> "zh-cn"
        }
        // A null id becomes the text "null" through toString; isMovie is sent as the string "true"
        // or "false", taken from RootTemplateMapper's value for rootId.
        initParams = JSONObject()
            .put("mode", "slave")
            .put("rootId", rootId.toString())
            .put("seriesId", seriesId.toString())
            .put("episodeId", episodeId.toString())
            .put("token", token)
            .put("accountId", accountId.toString())
            .put("uiMode", uiMode)
            .put("isMovie", (RootTemplateMapper.getValue(rootId) == "movie").toString())
            .put("lang", lang)
            .toString()
        LogUtils.logDebug(TAG, "setInitParams. init webView json params : $initParams")

        // If the page has not loaded yet, this does nothing and onPageFinished repeats it later.
        applyInitParams()
    }

    private fun applyInitParams() {
        // Runs only once both inputs exist; calling setInitParams again after load re-sends init
        // with the new values.
        if (!initParams.isNullOrEmpty() && webViewReady) {
            LogUtils.logDebug(TAG, "setInitParams. init.")
            webView?.evaluateJavascript("init($initParams)", null)
            // Also tells the show view that the editor was initialised, using the same string form
            // the page sends through sendMsg.
            commentShowView?.refreshComment("{event:'init'}")
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun createWebView() {
        webView = WebView(context)
        webView?.let { webView->
            val ws: WebSettings = webView.settings
            ws.javaScriptEnabled = true
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    LogUtils.logDebug(TAG, "initWebView. onPageFinished")
                    webViewReady = true
                    applyInitParams()
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    LogUtils.logDebug(TAG, "initWebView. error = $error")
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    super.onReceivedSslError(view, handler, error)
                    LogUtils.logDebug(TAG, "initWebView. ssl error = $error")
                }
            }
            // Caching is off, so each load fetches the comment page fresh.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.domStorageEnabled = true
            webView.settings.builtInZoomControls = true
            webView.loadUrl(BaseUrls.getCmntBaseUrl())
            //添加H5和原生的交互接口
            webView.addJavascriptInterface(JsBridge(), "Android")
        }

    }

    /**
     * The page calls these methods on a WebView background thread, so anything that touches views
     * is posted to the UI thread.
     */
    private inner class JsBridge{
        @JavascriptInterface
        fun hideEditorWebview(hide: Boolean) {
            // Posted because visibility and the keyboard may only be changed on the main thread;
            // the effect matches hideView.
            post {
                this@CommentInputView.visibility = View.GONE
                if (context is DetailActivity){
                    (context as DetailActivity).hideKeyboard(windowToken)
                }
            }
        }

        @JavascriptInterface
        fun sendMsg(msg: String) {
            LogUtils.logDebug(TAG, "send msg : $msg")
            post{
               commentShowView?.refreshComment(msg)
            }
        }

        @JavascriptInterface
        fun toast(message: String?) {
            ToastHelper.showShortToast(message)
        }

        /**
         * Expects JSON with string fields eventName and button; only "buttonClickEvent" is
         * tracked, together with the current top page name. Bad JSON or a missing field throws, is
         * caught and printed, and the event is dropped.
         */
        @JavascriptInterface
        fun onCommentStatistics(str: String?) {
            val bundle = str.orEmpty()
            try {
                val jsonObject = JSONObject(bundle)
                val eventName =jsonObject.getString("eventName")
                val buttonName =jsonObject.getString("button")
                if ("buttonClickEvent" == eventName){
                    ClickTracker.trackClick(buttonName, AdConfigProvider.getTopPageName())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



}
