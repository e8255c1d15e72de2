/*
 * Wraps an Android WebView inside an inflated data-binding layout that holds a title text, a back
 * icon, a progress bar and a frame container. Callers chain setters: inflate or
 * inflateFromFragment first, then setUrl and loadUrl, and optionally setHeaderVisible,
 * setLoadingState and attachTo. The nested WebClient and the chrome client send page events back
 * into the controller's shared flags. urlLoaded makes the first history update wipe earlier
 * history, loadingVisible pins the back icon, and headerVisible gates the progress bar. destroy
 * tears down the WebView and the binding, after which safe calls on them skip the work.
 */
package com.drabevel.common.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding5.WebViewBinding
import app.res4.StyleAndLayoutIds
import app.util2.LogUtils

/**
 * WebViewController
 * 可複用的 WebView 控制器，支援標題、進度、返回、URL 攔截等功能
 */
class WebViewController {

    companion object {
        private const val LOG_TAG = "HXWebView"
    }

    /**
     * Assigned by inflate and null before inflation and after destroy, so every UI update goes
     * through safe calls.
     */
    private var binding: WebViewBinding? = null
    private var webView: WebView? = null
    /**
     * Replaced only by a non-null setUrl argument, and read by loadUrl.
     */
    private var url = ""
    /**
     * Raised by loadUrl and lowered by WebClient once it has cleared history for the first
     * navigation.
     */
    private var urlLoaded = false
    /**
     * While false, onProgressChanged leaves the progress bar untouched.
     */
    private var headerVisible = false
    /**
     * Mirrors setLoadingState's requireCompanyProfile flag; while true, history updates stop
     * toggling the back icon.
     */
    private var loadingVisible = false

    private var pageFinishedListener: PageFinishedListener? = null
    private var urlOverrideListener: UrlOverrideListener? = null
    private var backPressedListener: BackPressedListener? = null

    /**
     * Replaces any earlier listener and returns this so configuration calls can be chained.
     */
    fun setUrlOverrideListener(listener: UrlOverrideListener): WebViewController {
        urlOverrideListener = listener
        return this
    }

    fun setPageFinishedListener(listener: PageFinishedListener): WebViewController {
        pageFinishedListener = listener
        return this
    }

    fun setBackPressedListener(listener: BackPressedListener): WebViewController {
        backPressedListener = listener
        return this
    }

    /**
     * Inflate WebView UI
     */
    @SuppressLint("JavascriptInterface")
    fun inflate(context: Context): WebViewController {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding must exist before createWebView, because createWebView adds the WebView into
        // the binding's frameLayout.
        binding = DataBindingUtil.inflate(inflater, StyleAndLayoutIds.webView, null, false)

        createWebView(context)
        // Must run after createWebView, because setupWebViewClient force-unwraps webView.
        setupWebViewClient()
        setupListeners()
        // Exposes the passed Context object to page JavaScript under the name Android.
        webView?.addJavascriptInterface(context, "Android")
        return this
    }

    /**
     * Inflate from Fragment: 自動使用 Fragment 的 context
     */
    @SuppressLint("JavascriptInterface")
    fun inflateFromFragment(fragment: Fragment): WebViewController {
        val inflater = fragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, StyleAndLayoutIds.webView, null, false)

        val context = fragment.requireContext()
        createWebView(context)
        setupWebViewClient()
        setupListeners()

        // Follows the same sequence as inflate, but exposes the Fragment itself to JavaScript.
        webView?.addJavascriptInterface(fragment, "Android")
        return this
    }

    private fun setupListeners() {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress appears only while the header is on; for example, 40 shows the bar at
                // 40, and 100 hides it again.
                if (headerVisible) {
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.progressBar?.setProgress(newProgress)
                    if (newProgress == 100) {
                        binding?.progressBar?.visibility = View.GONE
                    }
                }
            }

            // Ignores the incoming title; updateTitle reads the current back-forward entry
            // instead.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                updateTitle()
            }
        }

        // 綁定返回按鈕點擊事件
        binding?.imageView?.setOnClickListener {
            handleBack()
        }
    }

    fun createWebView(context: Context) {
        webView = WebView(context).apply {
            settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                builtInZoomControls = true
                // Network images stay blocked until WebClient.onPageFinished clears this flag.
                blockNetworkImage = true
            }
        }
        // If there is no binding yet, the WebView is created but never placed in the layout.
        binding?.frameLayout?.addView(webView)
    }

    private fun setupWebViewClient() {
        // WebClient gets both the WebView and this controller so it can read the listeners and
        // flags.
        webView?.webViewClient = WebClient(webView!!, this)
    }

    fun setUrl(url: String?): WebViewController {
        // A null argument keeps the previous URL.
        url?.let { this.url = it }
        return this
    }

    fun loadUrl(): WebViewController {
        // Set before loading so that the first doUpdateVisitedHistory callback for this URL wipes
        // older history.
        urlLoaded = true
        webView?.loadUrl(url)
        LogUtils.logDebug(LOG_TAG, "url = $url")
        return this
    }

    fun getWebView(): WebView? {
        return webView
    }

    fun destroy() {
        webView?.apply {
            // Stops loading and turns off JavaScript before clearing history and child views and
            // destroying the WebView; both fields are then nulled.
            stopLoading()
            settings?.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }
        webView = null
        binding?.unbind()
        binding = null
    }

    internal class WebClient(val webView: WebView, val controller: WebViewController) : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // The first page after loadUrl() starts a fresh history
            if (controller.isUrlLoaded()) {
                controller.webView?.clearHistory()
                // Resetting the flag lets later navigations keep their history.
                controller.setUrlLoaded(false)
            }
            // When not pinned, the back icon and view1 show only if there is a page to return to;
            // for example, on the first page canGoBack is false, so both become invisible.
            if (!controller.loadingVisible) {
                if (controller.webView?.canGoBack() == true) {
                    controller.setLoadingState(true)
                } else {
                    controller.setLoadingState(false)
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            LogUtils.logDebug(LOG_TAG, "onPageFinished")
            // Runs on every finished page and undoes the image block set in createWebView.
            webView.settings.blockNetworkImage = false
            controller.pageFinishedListener?.onPageFinished()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // With a listener, its answer alone decides; without one, the default WebViewClient
            // behaviour applies.
            controller.urlOverrideListener?.let {
                return it.shouldOverrideUrl(url)
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    fun handleBack(): Boolean {
        // Returns true when the WebView handled back itself; otherwise it notifies the listener
        // and returns false so the caller can handle back.
        return if (webView?.canGoBack() == true) {
            webView?.goBack()
            updateTitle()
            true
        } else {
            backPressedListener?.onBackPressed()
            false
        }
    }

    private fun updateTitle() {
        // Takes the title from the current history entry; if there is none, the old text stays.
        val history = webView?.copyBackForwardList()
        val currentItem = history?.currentItem
        if (currentItem != null) {
            binding?.textView?.text = currentItem.title
        }
    }

    fun setHeaderVisible(visible: Boolean): WebViewController {
        headerVisible = visible
        // Only showing is forced here; passing false leaves the bar as it is, and
        // onProgressChanged stops updating it.
        if (visible) {
            binding?.progressBar?.visibility = View.VISIBLE
        }
        return this
    }

    fun setLoadingState(loading: Boolean, requireCompanyProfile: Boolean = false): WebViewController {
        // requireCompanyProfile forces the back icon and view1 visible whatever loading says, and
        // through loadingVisible it stops WebClient from changing them later.
        loadingVisible = requireCompanyProfile
        if (requireCompanyProfile) {
            binding?.imageView?.visibility = View.VISIBLE
            binding?.view1?.visibility = View.VISIBLE
        } else {
            if (loading) {
                binding?.imageView?.visibility = View.VISIBLE
                binding?.view1?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the space these views take in the layout.
                binding?.imageView?.visibility = View.INVISIBLE
                binding?.view1?.visibility = View.INVISIBLE
            }
        }
        return this
    }

    fun setGroupVisible(visible: Boolean): WebViewController {
        // Only hides; passing true does not show a group that was hidden before.
        if (!visible) {
            binding?.group?.visibility = View.GONE
        }
        return this
    }

    fun attachTo(parent: ViewGroup): WebViewController {
        // Needs inflate first so that the binding supplies a root, which then fills the parent in
        // both directions.
        parent.addView(binding?.root, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        return this
    }

    /**
     * WebClient uses this to detect the first history update after loadUrl.
     */
    fun isUrlLoaded(): Boolean {
        return urlLoaded
    }

    fun setUrlLoaded(loaded: Boolean) {
        urlLoaded = loaded
    }
}
