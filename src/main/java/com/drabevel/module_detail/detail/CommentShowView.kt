/*
 * Hosts a web comment page inside a FrameLayout and connects it to native UI in both directions.
 * requestLogin registers a login observer and then calls initWebView, which creates the WebView,
 * loads the comment base URL and exposes JsObject to the page as "Android". Native code talks to
 * the page by loading javascript: URLs. The page calls back through JsObject, whose methods mostly
 * post work to the view's thread and forward it to listeners set by the host. Start-up data from
 * setInitParams reaches the page only after both that data exists and the page has finished
 * loading, whichever happens last.
 */
package com.drabevel.module_detail.detail

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import app.account.AccountManager
import app.tracking.AdConfigProvider
import app.auth.MissionManager
import app.auth.UserSession
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.res4.StringIds
import app.statistics.ClickTracker
import app.util2.LogUtils
import app.util2.PrefStore
import app.util2.ToastHelper
import app.util2.orEmpty

import com.google.gson.Gson
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.network.BaseUrls
import com.drabevel.common.widget.dialog.MessageDialog
import com.drabevel.phone.play.bean.CommentPopupBean
import com.drabevel.module_detail.page.DetailActivity

import org.json.JSONObject

/**
 * The context is kept as a property. requestLogin casts it to DetailActivity, so it must be one
 * before that call.
 */
class CommentShowView constructor(private val context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        private val TAG: String = CommentShowView::class.java.simpleName
    }

    /**
     * Set to true only in onPageFinished. Together with jsonParams, it gates loadJsonData.
     */
    private var initializedFlag: Boolean = false
    /**
     * Holds the last flag the page passed to onCommentModalShow.
     */
    private var pageLoadState: Boolean = false
    /**
     * Holds the JavaScript object literal built by setInitParams. It stays null until that method
     * runs.
     */
    private var jsonParams: String? = null
    private var webView: WebView? = null

    private var eventCallback: EventCallback? = null
    private var webCallback: WebCallback? = null
    private var hideCallback: HideCallback? = null
    private var cmntCountCallback: CmntCountCallback? = null
    private var pageCallback: PageCallback? = null
    private var editText: CommentInputView? = null

    /**
     * Both buttons call the page function named by bean.cb, differing only in state. For example,
     * cb "onPopup" and event "del" give javascript:onPopup({event:'del',state:true}) on confirm
     * and state:false on cancel.
     */
    private fun showDialog(bean: CommentPopupBean) {
        val dialog = MessageDialog.Builder(context)
            .setTitle(bean.msg)
            .setPositiveText(context.getString(StringIds.dialogConfirm))
            .setNegativeText(context.getString(StringIds.dialogCancel))
            .build()
        dialog.setButtonListener(object : MessageDialog.ButtonListener {
            override fun onPositive() {
                val param = "{event:'${bean.event}',state:true}"
                val call = "javascript:${bean.cb}("
                val url = "$call$param)"

                LogUtils.logDebug(TAG, "showDialog. doConfirm : $url")
                webView?.loadUrl(url)
                dialog.dismiss()
            }

            override fun onNegative() {
                val param = "{event:'${bean.event}',state:false}"
                val call = "javascript:${bean.cb}("
                val url = "$call$param)"

                LogUtils.logDebug(TAG, "showDialog. doCancel : $url")
                webView?.loadUrl(url)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * The JSON text becomes the raw argument of the page's onMsg. A null value goes through
     * orEmpty first.
     */
    fun refreshComment(json: String?) {
        val paramStr = json.orEmpty()
        val url = "javascript:onMsg($paramStr)"

        LogUtils.logDebug(TAG, "onMsg. url : $url")
        webView?.loadUrl(url)
    }

    /**
     * Copying the fields into locals lets the null check smart-cast. The method does nothing until
     * params exist and the page has loaded. Each time it passes, it reruns init and fires
     * pageFinished again, so pageFinished signals that params were delivered, not just that the
     * page loaded.
     */
    private fun loadJsonData() {
        val json = jsonParams
        val webView = webView

        if (!json.isNullOrEmpty() && initializedFlag && webView != null) {
            LogUtils.logDebug(TAG, "setInitParams. init.")

            webView.loadUrl("javascript:init($json)")
            pageCallback?.pageFinished()
        }
    }

    /**
     * Safe to call before or after the page loads, because loadJsonData is also called from
     * onPageFinished.
     */
    fun setInitParams(rootId: String?, seriesId: String?, episodeId: String?, uiMode: String) {
        val token = "Bearer ${AccountManager.accessToken}"
        // Sends an empty accountId when the user is logged out.
        val accountId = if (UserSession.isLoggedIn()) UserSession.getIofDeprecated() else ""

        // Maps the stored preference to a page language. "en" gives "en", and "zh" gives "zh-CN".
        // "default" follows the app locale, so an English locale gives "en" and anything else
        // gives "zh-cn". Any other value, including none, gives "zh-cn".
        val lang = when (PrefStore.getString("language")) {
            "en" -> "en"
            "default" -> {
                val locale = AppContextHolder.sInstance.locale
                if (locale?.language?.startsWith("en") == true) "en" else "zh-cn"
            }
            "zh" -> "zh-CN"
            else -> "zh-cn"
        }

        // Values are interpolated inside quotes. A null rootId therefore arrives as the string
        // 'null', and isMovie arrives as the string 'true' or 'false', not as a boolean.
        jsonParams = "{mode:'master',rootId:'$rootId',seriesId:'$seriesId',episodeId:'$episodeId',token:'$token',accountId:'$accountId',uiMode:'$uiMode',isMovie:'${RootTemplateMapper.getValue(rootId) == "movie"}',lang:'${lang}'}"

        LogUtils.logDebug(TAG, "setInitParams. init webView json params : $jsonParams")
        loadJsonData()
    }

    fun setEditorView(editorView: CommentInputView?) {
        editText = editorView
    }

    fun setOnCommentCountUpdateListener(listener: CmntCountCallback?) {
        cmntCountCallback = listener
    }

    fun setOnCommentViewHideListener(listener: HideCallback?) {
        hideCallback = listener
    }

    fun setOnModalShowListener(listener: EventCallback?) {
        eventCallback = listener
    }

    fun setOnWebPageErrorListener(listener: WebCallback?) {
        webCallback = listener
    }

    fun setOnWebPageFinishListener(listener: PageCallback?) {
        pageCallback = listener
    }

    fun showEditorPage() {
        webView?.loadUrl("javascript:showEditorPage()")
    }

    /**
     * The observer is bound to the activity's lifecycle and acts only on true emissions, pushing
     * the fresh token to the page. Each call adds another observer and builds another WebView
     * through initWebView.
     */
    fun requestLogin() {
        // passes the new token and account to the page whenever the user logs in
        UserSession.getLoginStateLive().observe(context as DetailActivity) { isLoggedIn ->
            if (isLoggedIn) {
                val token = "Bearer ${AccountManager.accessToken}"
                val accountId = if (UserSession.isLoggedIn()) UserSession.getIofDeprecated() else ""
                val url = "javascript:onUserStateChanged({token:'$token',accountId:'$accountId'})"

                LogUtils.logDebug(TAG, "init. onUserStateChanged : $url")
                webView?.loadUrl(url)
            }
        }

        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView() {
        // A new WebView is created and added as a child on every call. The field is repointed to
        // the newest one.
        val webView = WebView(context)
        this.webView = webView
        val webSettings = webView.settings

        webSettings.javaScriptEnabled = true
        // Turning off focus keeps the WebView from taking focus from native views such as the
        // editor.
        webView.isFocusable = false
        webView.isFocusableInTouchMode = false
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                LogUtils.logDebug(TAG, "initWebView. onPageFinished")

                // The flag must be set before loadJsonData, or the gate would still block init.
                initializedFlag = true
                loadJsonData()

                // show the close button of the comment page
                this@CommentShowView.webView?.loadUrl("javascript:showCommentClose(true)")
            }

            // WebView reports this for subresource failures as well as the main page, so onError
            // can fire while the page still displays.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                LogUtils.logDebug(TAG, "initWebView. error = $error")

                webCallback?.onError()
            }

            // This goes through the default handling and then reports the failure to the host like
            // any other error.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                LogUtils.logDebug(TAG, "initWebView. ssl error = $error")

                webCallback?.onError()
            }
        }
        // Turning off the cache makes every load fetch the comment page again.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true

        LogUtils.logDebug(TAG, "initWebView. comment url : ${BaseUrls.getCmntBaseUrl()}")
        webView.loadUrl(BaseUrls.getCmntBaseUrl())
        // The page reaches the JsObject methods as window.Android.
        webView.addJavascriptInterface(JsObject(), "Android")
        addView(webView)
    }

    interface WebCallback {
        fun onError()
    }

    interface EventCallback {
        fun onEventCallback(show: Boolean)
    }

    interface HideCallback {
        fun onHide()
    }

    interface CmntCountCallback {
        fun refreshCount(count: Int)
    }

    interface PageCallback {
        fun pageFinished()
    }

    /**
     * WebView invokes these methods on its own background thread, not the main thread. That is why
     * UI work is wrapped in post.
     */
    inner class JsObject {

        @JavascriptInterface
        fun sendMsg(msg: String) {
            LogUtils.logDebug(TAG, "sendMsg : $msg")
            post {
                editText?.dispatchMsg(msg)
            }
        }

        @JavascriptInterface
        fun toast(message: String?) {
            ToastHelper.showShortToast(message)
        }

        @JavascriptInterface
        fun hideCommentWebview(json: String?) {
            post {
                hideCallback?.onHide()
            }
        }

        @JavascriptInterface
        fun hideEditorWebview(json: String?) {
            post {
                editText?.visibility = View.GONE
                val activity = context
                if (activity is DetailActivity) {
                    activity.hideKeyboard(this@CommentShowView.windowToken)
                }
            }
        }

        @JavascriptInterface
        fun showEditorWebview(json: String?) {
            post {
                editText?.visibility = View.VISIBLE
            }
        }

        @JavascriptInterface
        fun onCommentModalShow(show: Boolean) {
            this@CommentShowView.pageLoadState = show
            this@CommentShowView.eventCallback?.onEventCallback(show)
        }

        @JavascriptInterface
        fun onCommentRefresh(count: Int) {
            post {
                cmntCountCallback?.refreshCount(count)
            }
        }

        @JavascriptInterface
        fun showLoginPage(json: String?) {
            LogUtils.logDebug(TAG, "showLoginPage. user Login on comment view click.")
            this@CommentShowView.post {
                NavigationRouter.openLoginOrSignUp("comment", context = context)
            }
        }

        @JavascriptInterface
        fun onCommentStatistics(json: String?) {
            val data = json.orEmpty()
            try {
                val jsonObj = JSONObject(data)
                val eventName = jsonObj.getString("eventName")
                val buttonName = jsonObj.getString("button")

                if ("buttonClickEvent" == eventName) {
                    ClickTracker.trackClick(buttonName, AdConfigProvider.getTopPageName())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun onMissionCompleted(json: String?) {
            try {
                if (json.isNullOrEmpty()) return

                val jsonObj = JSONObject(json)
                val missionId = jsonObj.getString("missionId")
                MissionManager.updateMissionStatus(this@CommentShowView.getContext(), missionId, "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun popup(data: String) {
            LogUtils.logDebug(TAG, "popup. data : $data")

            val bean = Gson().fromJson(data, CommentPopupBean::class.java) as CommentPopupBean
            this@CommentShowView.post {
                showDialog(bean)
            }
        }
    }
}
