/*
 * Shows the privacy policy page in a WebViewController placed in the binding's frame layout,
 * choosing a Chinese or English page from the app locale. getRegionCode turns the locale into a
 * code, which getPrivacyUrl maps to an address. Touches outside an input hide the keyboard. The
 * system back key is ignored, so the web view header's back listener is the way out.
 */
package com.drabevel.module_me.page.vip

import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import app.tracking.AdConfigProvider
import app.binding5.BaseControlBarBinding
import app.state.BaseActivity
import app.state.BindingConfig
import app.util2.LocaleHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.ui.webview.WebViewController
import com.drabevel.module_me.R

@Route(path = "/me/PrivacyActivity")
class PrivacyActivity : BaseActivity() {

    private var mWebView: WebViewController? = null
    private var mResumeTime: Long = 0

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_service_terms)
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupWebView()
    }

    private fun setupWebView() {
        // A null binding returns before any web view is made, and a binding of another type throws
        // ClassCastException. The builder calls run in order, with loadUrl after setUrl so the
        // chosen address is the one loaded.
        val binding = binding as BaseControlBarBinding? ?: return
        mWebView = WebViewController()
                .inflate(this)
                .setBackPressedListener { finish() }
                .attachTo(binding.frameLayout)
                .setHeaderVisible(true)
                .setUrl(getPrivacyUrl(getRegionCode()))
                .loadUrl()
    }

    // 1=大陆(chs)  2=台湾(chs)  3=英文(en)  4=香港(chs)
    fun getPrivacyUrl(regionCode: Int): String {
        return when (regionCode) {
            1 -> "https://www.tvapp.example/about/us/chs/info-privacypolicy.html"
            2 -> "https://www.tvapp.example/about/us/chs/info-privacypolicy.html"
            4 -> "https://www.tvapp.example/about/us/chs/info-privacypolicy.html"
            3 -> "https://www.tvapp.example/about/us/en/info-privacypolicy.html"
            else -> "https://www.tvapp.example/about/us/chs/info-privacypolicy.html"
        }
    }

    /**
     * For example, en_US gives 3, zh_HK gives 4, zh_SG falls to 1 and fr_FR also gives 1. Only 3
     * selects the English page in getPrivacyUrl.
     */
    fun getRegionCode(): Int {
        val locale = LocaleHelper.getLocale(this)
        val language = locale.language
        if ("en" == language) {
            return 3
        }
        if ("zh" == language) {
            val country = locale.country
            return when {
                "CN" == country -> 1
                "TW" == country -> 2
                "HK" == country -> 4
                else -> 1
            }
        }
        return 1
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            // The !! relies on isTouchOutsideInput returning true only for a non-null focused
            // view. The event is always passed on to super afterwards, so the touch still reaches
            // the page.
            if (isTouchOutsideInput(focusView, ev)) {
                hideKeyboard(focusView!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun onResume() {
        super.onResume()
        mResumeTime = System.currentTimeMillis()
        AdConfigProvider.addPage("signup")
    }
}
