/*
 * Shows the VIP terms page the same way: the locale from LocaleHelper becomes a region code,
 * getTermsUrl maps it to an address, and WebViewController loads it inside the binding's frame
 * layout. Unlike the privacy screen, back goes to the web view first and closes the activity only
 * when the web view does not handle it. Touches outside an input hide the keyboard.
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

@Route(path = "/me/ServiceTermsActivity")
class ServiceTermsActivity : BaseActivity() {

    private var mWebView: WebViewController? = null
    private var mResumeTime: Long = 0

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_service_terms, 0, null)
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN pans the window to keep a focused field visible instead of resizing the
        // layout when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupWebView()
    }

    private fun setupWebView() {
        val binding = binding as BaseControlBarBinding? ?: return
        mWebView = WebViewController()
                .inflate(this)
                .setBackPressedListener { finish() }
                .attachTo(binding.frameLayout)
                .setHeaderVisible(true)
                .setUrl(getTermsUrl(getRegionCode()))
                .loadUrl()
    }

    // 1=大陆(chs)  2=台湾(chs)  3=英文(en)  4=香港(chs)
    private fun getTermsUrl(regionCode: Int): String {
        // Only code 3 leads to the English page; 1, 2, 4 and any other value lead to the Chinese
        // one.
        return when (regionCode) {
            1 -> "https://www.tvapp.example/about/us/chs/VIP-terms-conditions.html"   // 中国大陆
            2 -> "https://www.tvapp.example/about/us/chs/VIP-terms-conditions.html"   // 台湾
            4 -> "https://www.tvapp.example/about/us/chs/VIP-terms-conditions.html"   // 香港
            3 -> "https://www.tvapp.example/about/us/en/VIP-terms-conditions.html"    // 英文
            else -> "https://www.tvapp.example/about/us/chs/VIP-terms-conditions.html"
        }
    }

    /**
     * English in any country gives 3. Chinese gives 1, 2 or 4 for CN, TW or HK, and 1 for any
     * other country. Any other language, such as fr_FR, gives 1.
     */
    private fun getRegionCode(): Int {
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

    override fun onBackPressed() {
        // A false result from handleBack means the web view did not consume the key, so the
        // activity finishes. If no web view was created, the elvis branch finishes directly.
        mWebView?.let {
            if (!it.handleBack()) {
                finish()
            }
        } ?: finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (isTouchOutsideInput(focusView, ev)) {
                hideKeyboard(focusView!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        mResumeTime = System.currentTimeMillis()
        AdConfigProvider.addPage("signup")
    }
    
    override fun onPause() {
        super.onPause()
    }
}
