/*
 * An ARouter-routed activity that receives a Bundle and, depending on its keys, either shows the
 * points fragment or loads a URL in a WebViewController. onCreate injects the arguments before the
 * base setup and returns early without content when there are none. Back key presses go to the web
 * controller first.
 */
package com.drabevel.common.ui.webview

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.binding5.BaseControlBarBinding
import res.BR
import res.R
import com.alibaba.android.arouter.launcher.ARouter
import app.intent.NavigationRouter
import app.state.BaseActivity
import app.state.BindingConfig
import app.viewmodel.PlayerViewModel

@Route(path = "/common/SimpleWebActivity")
class SimpleWebActivity : BaseActivity(), BackPressedListener {
    /**
     * Created in initViews and passed to the binding config as the layout's viewModel variable.
     */
    private lateinit var mState: PlayerViewModel

    override fun initViews() {
        mState = createViewModel(PlayerViewModel::class.java)
    }
    var webHelper: WebViewController? = null

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.common_simple_web_activity, BR.viewModel, mState)
    }

    @JavascriptInterface
    fun getLoginMsg() {
        finish()
    }

    @JvmField
    @Autowired(name = "param")
    var arguments: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so arguments is already filled in when the base
        // activity sets up.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        // A points page (its page type, AccountManager.openAccountPage) shows in the points
        // fragment, which reads the type from the shared arguments and hands the page the token.
        if (args.containsKey("url_type")) {
            mSharedViewModel.arguments.value = args
            NavigationRouter.replaceFragment(this, (binding as BaseControlBarBinding).frameLayout.id, "/ucenter/PointFragment", args)
            return
        }
        (binding as BaseControlBarBinding?)?.run {
            // A missing "url" key loads the empty string.
            webHelper = WebViewController().inflate(this@SimpleWebActivity).setBackPressedListener(this@SimpleWebActivity)
                .attachTo(frameLayout).setHeaderVisible(true).setUrl(args.getString("url") ?: "")
                .setLoadingState(true, true).loadUrl()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When handleBack returns true, this returns false without calling super, which skips the
        // default back handling that would close the activity.
        webHelper?.let { webHelper ->
            if(keyCode == KeyEvent.KEYCODE_BACK && webHelper.handleBack())
                return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Destroys the web controller before finishing, and does so without calling the base
        // onBackPressed.
        webHelper?.destroy()
        finish()
    }
}
