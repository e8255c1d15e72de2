/*
 * Shows a help page in a WebView built in code, with a toolbar title, a back button, a loading
 * overlay and a retry view. onCreate injects the router arguments, looks up the views, reads the
 * url and title from the injected bundle, then builds the WebView, starts loading and adds it to a
 * container. loadArguments has to run before initWebView because initWebView loads whatever url it
 * finds. The toolbar back button and the system back key both step back through WebView history
 * before closing the screen. onDestroy detaches the WebView and tears it down.
 */
package com.drabevel.module_me.page.help

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import app.tracking.AdConfigProvider
import app.res.ResColorIds
import app.res.ResViewIds
import app.res.ResIf
import app.res.ResLayoutIds
import app.res.ResStringIds
import com.drabevel.phone.R as Res
import com.alibaba.android.arouter.launcher.ARouter
import app.state.BaseActivity
import app.state.BindingConfig
import app.util2.DeviceInfo
import app.util2.LogUtils
import app.util2.StatusBarUtils
import app.util2.isBlank
import app.util2.orEmpty
import card.CardViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/HelpCenterActivity")
class HelpCenterActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set by ARouter injection from the "param" intent extra in onCreate; loadArguments reads it,
     * so injection must happen first or the lateinit access throws.
     */
    @Autowired(name = "param")
    lateinit var mBundle: Bundle
    private var webContainer: RelativeLayout? = null
    private var backLayout: RelativeLayout? = null
    private var retryView: TextView? = null
    private var webView: WebView? = null
    private var url: String? = null
    private lateinit var mState: CardViewModel
    private var sessionKey: String? = null
    private var titleView: TextView? = null
    private var loadingLayout: RelativeLayout? = null

    /**
     * Needs titleView to be looked up already, which is why onCreate calls this after the
     * findViewById calls.
     */
    private fun loadArguments() {
        url = mBundle.getString("url")
        titleView?.text = mBundle.getString("title").orEmpty()
    }

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(ResLayoutIds.layoutId, ResIf.variableId, mState)
    }

    /**
     * getBindingConfig passes mState on, so it relies on this assignment having run first.
     */
    override fun initViews() {
        mState = createViewModel(CardViewModel::class.java)
    }


    /**
     * Steps back through WebView history before closing. Going back resets the title to the
     * generic navigation title, because the bundle title no longer fits the earlier page. For
     * example, help center, then an article, then back shows the help center page under the
     * navigation title; a second back closes the screen.
     */
    fun handleBack() {
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                titleView?.text = resources.getString(ResStringIds.navTitle)
                return
            }
        }
        finish()
    }

    override fun onBackPressed() {
        handleBack()
    }

    private fun initWebView() {
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
        }
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                LogUtils.instance.logVerbose(
                    TAG,
                    "initWebView. progress : $newProgress"
                )
                // Any progress below 100 counts as still loading, so the overlay stays until the
                // page reports 100.
                if (newProgress != 100) { // loading
                    loadingLayout!!.visibility = View.VISIBLE
                } else {
                    loadingLayout!!.visibility = View.GONE
                    // comparison result is not used
                    url == resources.getString(Res.string.url_help_default)
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        // WebClient only adds logging of SSL errors.
        webView!!.webViewClient = WebClient()
        webView!!.settings.apply {
            // With no cache, every load and retry goes to the network. The wide viewport and
            // overview mode together scale the page to the screen width.
            cacheMode = WebSettings.LOAD_NO_CACHE
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            builtInZoomControls = true
        }
        // If the url is blank, the WebView stays empty.
        if (!url.isBlank()) {
            LogUtils.instance.logDebug(TAG, "initWebView. url = $url")
            webView!!.loadUrl(url!!)
        }
    }

    override fun onClick(v: View) {
        if (v.id == ResViewIds.backId) {
            handleBack()
        } else if (v.id == ResViewIds.retryId) {
            // Retry always loads the fixed help center address and title, not the url from the
            // bundle, then hides itself.
            url = resources.getString(Res.string.url_help_center)
            webView!!.loadUrl(url!!)
            titleView?.text = resources.getString(Res.string.help_center)
            retryView!!.visibility = View.GONE
        }
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the activity. Calling
     * super keeps WebViewClient's default response, which cancels the load on an SSL error; the
     * error is logged afterwards.
     */
    class WebClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)
            LogUtils.instance.logError(
                TAG,
                "initWebView. error = $error"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before everything else so that mBundle exists by the time loadArguments
        // runs.
        ARouter.getInstance().inject(this)
        setContentView(ResLayoutIds.layoutId)
        StatusBarUtils.setStatusBarStyle(
            this,
            ResColorIds.statusBarStyle
        )
        webContainer = findViewById(ResViewIds.webContainerId)
        loadingLayout = findViewById<RelativeLayout>(ResViewIds.loadingId)
        backLayout = findViewById(ResViewIds.backId)
        titleView = findViewById(ResViewIds.toolbarTitleId)
        retryView = findViewById(ResViewIds.retryId)
        retryView!!.setOnClickListener(this)

        loadArguments()
        initWebView()
        // The WebView is created in code, so it must be added to the layout container here to
        // become visible.
        webContainer!!.addView(webView)
        backLayout!!.setOnClickListener(this)
        // A new key is generated on every creation, so a recreated activity gets a different one.
        sessionKey =
            DeviceInfo.instance.generateUuid()
    }

    override fun onDestroy() {
        // The WebView is removed from its parent before destroy, and loading and JavaScript are
        // stopped first, so that the destroyed view is not left attached to the window.
        webView?.apply {
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The page name is registered on every resume, not just on first creation.
        AdConfigProvider.addPage("helpCenter")
    }

    companion object {
        private val TAG = HelpCenterActivity::class.java.simpleName
    }
}
