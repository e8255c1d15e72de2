/*
 * Shows a web page in a WebView whose address comes from the "url" key of the bundle injected
 * under "param". onCreate injects the bundle, finds the views, reads the url, builds and loads the
 * WebView, then wires title updates and back handling. The back key and back button walk the
 * WebView history before closing the screen. onNewIntent injects again and reloads with the new
 * url, and onDestroy tears the WebView down and nulls it.
 */
package com.drabevel.module_me.page.about

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.res.ResColors
import app.res.ResIds
import app.res.ResLayouts
import app.res.ResVariables
import app.state.BaseActivity
import app.state.BindingConfig
import app.util2.ActivityStackManager
import app.util2.LogUtils
import app.util2.StatusBarUtils
import app.util2.isBlank
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.lib_ucenter.view.ErrorView
import error.ErrorViewModel
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 说明 About Us
 */
@Route(path = "/me/AboutActivity")
class AboutActivity : BaseActivity() {
    private val TAG = AboutActivity::class.java.simpleName

    private var titleView: TextView? = null
    private var backButton: View? = null
    private var webContainer: FrameLayout? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    /**
     * Created in initWebView and set to null in onDestroy.
     */
    private var webView: WebView? = null

    /**
     * Stays null until readUrl finds a non-blank value.
     */
    private var url: String? = null

    /**
     * Created in initViews and read by getBindingConfig.
     */
    private lateinit var mState: ErrorViewModel

    /**
     * Filled by ARouter's inject; reading it before inject throws
     * UninitializedPropertyAccessException.
     */
    @Autowired(name = "param")
    lateinit var mBundle: Bundle


    companion object {

    }


    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(ResLayouts.activityAbout, ResVariables.state, mState)
    }

    override fun initViews() {
        mState = createViewModel(ErrorViewModel::class.java)
    }

    private fun bindViews() {
        StatusBarUtils.setStatusBarStyle(this, ResColors.colorWhite)
        titleView = findViewById(ResIds.aboutTitleId)
        backButton = findViewById(ResIds.aboutBackButtonId)
        webContainer = findViewById(ResIds.aboutWebContainerId)
        progressBar = findViewById(ResIds.aboutProgressBarId)
        errorView = findViewById(ResIds.aboutErrorViewId)
    }

    /**
     * A blank or missing value leaves url unchanged: if the first intent carried "a" and a later
     * one carries "", url stays "a".
     */
    fun readUrl() {
        val string = mBundle.getString("url")
        if (!isBlank(string)) {
            url = string
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        LogUtils.logDebug(TAG, "initWebView. onWebViewInit")
        webView = WebView(this)
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            // Hides the progress bar and lets the blocked images load once the page has finished.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                LogUtils.logDebug(TAG, "initWebView. onPageFinished")
                progressBar?.visibility = View.GONE
                webView?.settings?.blockNetworkImage = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                LogUtils.logError(TAG, "initWebView. error = $error")
            }

            // Calling super keeps WebViewClient's default handling, which cancels the load; the
            // error is only logged.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                LogUtils.logError(TAG, "initWebView. ssl error = $error")
            }
        }

        // Every load goes to the network instead of the cache.
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.builtInZoomControls = true
        //先不加载图片
        webView?.settings?.blockNetworkImage = true
        loadUrl()
        webContainer?.addView(webView)
    }

    /**
     * Does nothing while url is null or blank; that check is what keeps url!! from throwing.
     */
    fun loadUrl() {
        if (!isBlank(url)) {
            LogUtils.logDebug(TAG, "loadUrl. tp url : $url")
            webView?.loadUrl(url!!)
        }
    }

    /**
     * Takes the title from the current history entry; with no entry the title text is left as it
     * was.
     */
    private fun updateTitle() {
        val item = webView?.copyBackForwardList()?.currentItem
        if (item != null) {
            titleView?.text = item.title
        }
    }

    fun setupListeners() {
        webView?.webChromeClient = object : WebChromeClient() {
            // The title passed in as s is ignored; updateTitle reads it from the history instead.
            override fun onReceivedTitle(view: WebView?, s: String?) {
                updateTitle()
            }
        }
        backButton?.setOnClickListener {
            // Steps back through the page history while possible and closes only when none is
            // left.
            if (webView?.canGoBack()!!) {
                goBack()
            } else {
                finish()
            }
        }
    }

    fun goBack() {
        webView?.goBack()
        updateTitle()
    }

    override fun finish() {
        // With only this activity on the stack, isEnabled = true runs before closing.
        if (ActivityStackManager.activityCount == 1) {
            isEnabled = true
        }
        super.finish()
    }

    /**
     * The order matters: inject must fill mBundle before readUrl, bindViews must find webContainer
     * before initWebView adds to it, and initWebView must create webView before setupListeners
     * attaches to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(ResLayouts.activityAbout)
        bindViews()
        readUrl()
        initWebView()
        setupListeners()
    }

    /**
     * The WebView leaves the container first, then stops, loses its history and is destroyed,
     * before super.onDestroy runs.
     */
    override fun onDestroy() {
        //移除webView
        webContainer?.removeView(webView)
        //停止加载
        webView?.stopLoading()
        //关闭js
        webView?.settings?.javaScriptEnabled = false
        //把浏览器历史记录清空
        webView?.clearHistory()
        webView?.clearView()
        webView?.removeAllViews()
        //销毁webview
        webView?.destroy()
        //将webview置为空,释放内存
        webView = null

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Going back returns without calling super, so the back key does not close the
            // activity while history remains.
            if (webView?.canGoBack()!!) {
                goBack()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's bundle replaces the old one, so readUrl reads the url it carries.
        setIntent(intent)
        // Injecting again refills mBundle from the new intent. The progress bar shows until
        // onPageFinished hides it. If the new url is blank, readUrl keeps the old one and loadUrl
        // reloads that page.
        ARouter.getInstance().inject(this)
        progressBar?.visibility = View.VISIBLE
        readUrl()
        loadUrl()
    }
}
