/*
 * Shows the points web area inside a fragment and bridges it with the app. The page URL is the
 * point base URL plus a type and optional secondary path, taken from the routed bundle in
 * initViews and from the shared view model arguments in loadPageUrl. The page calls the
 * @JavascriptInterface methods to navigate, report statistics, copy text or ask for a token
 * refresh. The fragment pushes state back by loading "javascript:" URLs. mUrl and
 * isPointIndexLoaded link loadPageUrl to the page-finished callback, so a target page can be
 * reached by first loading the points index. Browse tracking opens a timed session per reported
 * page name and reports it when the name changes or the fragment pauses.
 */
package com.drabevel.lib_ucenter.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.BaseUrls
import com.drabevel.common.ui.webview.WebViewController
import com.drabevel.lib_statistic.bean.BrowseEvent
import app.res.BR
import com.drabevel.lib_ucenter.R
import app.binding.PointBinding as UcenterActivityPointBinding
import app.account.AccountManager
import app.tracking.AdConfigProvider
import app.auth.UserSession
import app.entry.AppEntry
import app.intent.NavigationRouter
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.statistics.AdEventSender as Sender
import app.util2.DeviceInfo
import app.util2.LogUtils
import app.util2.NetworkConfig
import app.util2.PrefStore
import viewmodel.PointViewModel
import org.json.JSONObject
import java.util.Locale

/**
 * Registered with ARouter under this path; the generated syringe fills mBundle when onCreate calls
 * inject.
 */
@Route(path = "/ucenter/PointFragment")
class PointFragment : BaseFragment() {

    companion object {
        const val TAG = "PointActivity"
        /**
         * Key read both from mBundle and from the shared view model arguments; its value is
         * appended straight after the point base URL.
         */
        const val START_PAGE_TYPE = "url_type"
        const val PAGE_SECONDARY = "url_secondary"
        /**
         * Only this type is loaded immediately in initViews; other types are reached through
         * loadPageUrl on resume.
         */
        const val PAGE_TYPE_POINTS = "points"
        const val PAGE_TYPE_REWARDS = "rewards"
        const val PAGE_TYPE_INVITATION = "invitation"
        /**
         * Secondary paths go after the type, for example base + "rewards" + "/redeem".
         */
        const val PAGE_SECONDARY_SWEEPSTAKE = "/sweepstakes"
        const val PAGE_SECONDARY_REDEMPTION = "/redeem"

        /**
         * Values of the "target" query parameter that shouldOverrideUrlLoading and route compare
         * against.
         */
        const val ROUTE_NATIVE = "native"
        const val ROUTE_OUTER = "outer"
        const val ROUTE_INNER = "inner"
        const val TYPE_TOKEN_STATE_LOGIN = "login"
        const val TYPE_TOKEN_STATE_REFRESH = "refresh"
    }

    private val mGson: Gson = Gson()
    /**
     * Created in initViews; bridge callbacks post through it, and setting it to null in onDestroy
     * makes later posts no-ops through the safe call.
     */
    private var mHandler: Handler? = null
    private lateinit var mBinding: UcenterActivityPointBinding
    private lateinit var mState: PointViewModel

    /**
     * Target URL; used as a prefix to decide whether the web view already shows the requested
     * page.
     */
    private lateinit var mUrl: String
    /**
     * True only after loadPageUrl loaded the points index in place of mUrl; onRefreshRequested
     * consumes it once.
     */
    private var isPointIndexLoaded = false

    /**
     * Name of the page in the current browse session; null or empty means no session is open, so
     * onResume and onPause skip tracking.
     */
    private var mPageName: String? = null
    private var mOpenTime: Long = 0
    private var mCloseTime: Long = 0
    private var mDuration: Long = 0
    /**
     * Extra identifiers attached to the browse event; they are updated only when the page name
     * changes to a different non-empty one.
     */
    private var mSweepstakeId: String? = null
    private var mSweepstakeName: String? = null
    private var mRedemptionId: String? = null
    private var mRedemptionName: String? = null

    private var mHXWebView: WebViewController? = null

    /**
     * Precondition: the fragment must be routed with a "param" Bundle, otherwise reading this
     * lateinit property in initViews throws.
     */
    @Autowired(name = "param")
    lateinit var mBundle: Bundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews so mBundle is set.
        ARouter.getInstance().inject(this)
    }

    override fun createBindingVariables(): BindingConfig {
        // Reads the lateinit mState, so initViewModels has to run before this.
        return BindingConfig(R.layout.ucenter_activity_point, BR.vm, mState)
    }

    override fun initViewModels() {
        mState = getFragmentViewModel(PointViewModel::class.java)
    }

    override fun initViews() {
        mHandler = Handler()

        // When the base class supplies no binding, the layout is inflated without a parent so that
        // mBinding and its web container still exist.
        mBinding = if (getBinding() != null) {
            getBinding() as UcenterActivityPointBinding
        } else {
            LogUtils.logError(TAG, "getBinding() is null, so we do it")
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.ucenter_activity_point, null)
            UcenterActivityPointBinding.bind(contentView)
        }

        val urlType = mBundle.getString(START_PAGE_TYPE)
        val secondary = mBundle.getString(PAGE_SECONDARY)

        mUrl = BaseUrls.getPointBaseUrl() + urlType
        if (secondary != null) {
            mUrl += secondary
        }

        // Wires back press, URL interception and page-finished callbacks into the controller;
        // setUrl only stores mUrl, and loading happens below or in loadPageUrl.
        mHXWebView = WebViewController().inflateFromFragment(this)
            .setBackPressedListener { onWebViewClose() }
            .setUrlOverrideListener { shouldOverrideUrlLoading(it) }
            .setPageFinishedListener { onRefreshRequested() }
            .attachTo(mBinding.ucenterPointWebContainer)
            .setHeaderVisible(true)
            .setLoadingState(false)
            .setUrl(mUrl)

        // For other types nothing loads here; onResume's loadPageUrl either loads the target
        // directly or goes through the points index first.
        if (urlType == PAGE_TYPE_POINTS) {
            mHXWebView?.loadUrl()
        }
    }

    override fun loadData() {
    }

    override fun observeData() {
        // Every access token change is pushed to the page as a "login" state with the bearer and
        // iof tokens; onUserStateChanged drops it unless the web view is on the point origin.
        UserSession.accessTokenLive.observe(mActivity) {
            onUserStateChanged(
                TYPE_TOKEN_STATE_LOGIN,
                "Bearer ${AccountManager.accessToken}",
                UserSession.getAccessTokenIof()
            )
        }

        NetworkConfig.valueHolder.observe(mActivity) {
            // Converts milliseconds to whole seconds with integer division, falling back to
            // requestTimeout when the value is null, e.g. 30000 becomes 30.
            val requestTimeout: Int = (it ?: NetworkConfig.requestTimeout) / 1000
            LogUtils.logDebug(
                TAG, "onAdRefreshIntervalStateChanged second = $requestTimeout"
            )
            notifyAdRefreshInterval(requestTimeout)
        }
    }

    /**
     * Reloads mUrl when the points index page was loaded in its place.
     */
    fun onRefreshRequested() {
        // Runs on every page finish but acts only once after loadPageUrl set the flag.
        if (!isPointIndexLoaded) return
        val currentUrl = mHXWebView?.getWebView()?.url
        // Once the index has finished loading, it is replaced with the target; the flag is cleared
        // either way so later page loads are not redirected.
        if (currentUrl != null && !currentUrl.startsWith(mUrl)) {
            mHXWebView?.setUrlLoaded(false)
            mHXWebView?.getWebView()?.loadUrl(mUrl)
        }
        isPointIndexLoaded = false
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("pointEmpty")

        loadPageUrl()
        // Reopens the browse session closed in onPause and tells the page the user came back.
        if (!mPageName.isNullOrEmpty()) {
            startBrowseTimer()
            onInnerBackToPoint()
        }
    }

    fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Intercept /about, open in app
        if (handleAboutUrl(url)) return true

        if (url != null && url.isNotEmpty()) {
            val target = Uri.parse(url).getQueryParameter("target")
            val splits = url.split("?")
            // split always returns at least one element, so splits[0] is the text before the first
            // '?'.
            val pureUrl = if (splits.isEmpty()) "" else splits[0]
            if (target == ROUTE_NATIVE) {
                val innerTarget =
                    InnerTarget(mUrl = pureUrl)
                val baseTarget = BaseTarget(mTargetType = "webview", mTarget = innerTarget)
                NavigationRouter.jumpToPage(requireContext(), baseTarget)
                return true
            }
            if (target == ROUTE_OUTER) {
                val innerTarget =
                    InnerTarget(mUrl = pureUrl)
                val baseTarget = BaseTarget(mTargetType = "link", mTarget = innerTarget)
                NavigationRouter.jumpToPage(requireContext(), baseTarget)
                return true
            }
        }
        // Any other URL, or one with an unknown target, is left to the web view.
        return false
    }

    override fun onPause() {
        super.onPause()
        if (!mPageName.isNullOrEmpty()) {
            // Reports the session so paused time is not counted.
            onEndBrowse()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mHXWebView?.destroy()
        mHandler = null
        // Only when the page never reported onLoad
        if (!mIsWebInit) {
            mSharedViewModel.loaded.value = true
        }
    }

    fun onWebViewClose() {
        // Back from the web view destroys the controller; the fragment itself is not removed here.
        mHXWebView?.destroy()
    }

    /**
     * jsInterface
     * JS interface: Page jump (SPA page route change)
     */
    @JavascriptInterface
    fun route(obj: String?) {
        // JavaScript bridge calls arrive off the main thread, so the work is posted; after
        // onDestroy mHandler is null and the call is dropped.
        mHandler?.post {
            try {
                // Only handled while the web view's current URL has the point base URL's scheme,
                // host and port.
                if (obj != null && obj.isNotEmpty() && isPointOrigin(mHXWebView?.getWebView()?.url)) {
                    LogUtils.logDebug(TAG, "msg = $obj")
                    val json = JSONObject(obj)
                    var url = json.getString("to")
                    // An "/about" path is handed to handleAboutUrl and stops here.
                    if (handleAboutUrl(url)) {
                        return@post
                    }
                    var params = ""
                    if (json.has("params")) {
                        params = json.getString("params")
                    }
                    if (!url.isNullOrEmpty()) {
                        val uri = Uri.parse(url)
                        val route = uri.getQueryParameter("target")
                        // The route was read from the full URI, so stripping the query here does
                        // not lose it; login and signup are matched on the stripped path.
                        val urls = url.split("?")
                        if (urls.isNotEmpty()) {
                            url = urls[0]
                        }
                        if (url.startsWith("login")) {
                            NavigationRouter.openLoginOrSignUp("points", true)
                        } else if (url.startsWith("signup")) {
                            NavigationRouter.openLoginOrSignUp("points", isJumpSignUp = true)
                        } else if (route == ROUTE_NATIVE) {
                            // Native routes open the main activity with ACTION_VIEW and the full
                            // URI, query included, plus the raw "params" string; the play source
                            // is set to "points" before launch.
                            val intent = Intent(requireContext(), AppEntry.getMainActivityClass()).apply {
                                action = Intent.ACTION_VIEW
                                data = uri
                            }
                            intent.putExtra("params", params)
                            PlayCountManager.source = "points"
                            NavigationRouter.startActivityIfAllowed(requireContext(), intent)
                        } else if (route == ROUTE_OUTER) {
                            val innerTarget =
                                InnerTarget(mUrl = url)
                            val baseTarget = BaseTarget(mTargetType = "link", mTarget = innerTarget)
                            NavigationRouter.jumpToPage(requireContext(), baseTarget)
                        }
                    }
                }
            } catch (e: Exception) {
                // Bad JSON or a missing "to" key throws JSONException, which ends up here and the
                // call is ignored.
                e.printStackTrace()
            }
        }
    }

    /**
     * jsInterface
     * JS interface: Initialization event
     */
    @JavascriptInterface
    fun onLoad(obj: String?) {
        // The flag is set after injectInitParams, even when that returned early because of the
        // origin check.
        mHandler?.post {
            LogUtils.logDebug(TAG, "onLoad.")
            injectInitParams()
            mIsWebInit = true
        }
    }

    /**
     * jsInterface
     * JS interface: Page area monitoring statistics
     */
    @JavascriptInterface
    fun onPointPageChanged(obj: String?) {
        // Not posted to mHandler, so the browse fields are updated on the bridge thread.
        try {
            if (obj != null && obj.isNotEmpty()) {
                val json = JSONObject(obj)
                val pageName = json.getString("name")

                AdConfigProvider.addPage(pageName)

                // The first report opens a session without extra identifiers; a later different
                // non-empty name reports the old session and opens a new one, e.g. "home" then
                // "detail" reports "home". Repeated or empty names are ignored.
                if (mPageName.isNullOrEmpty()) {
                    mPageName = pageName
                    startBrowseTimer()
                } else if (pageName.isNotEmpty()) {
                    if (mPageName != pageName) {
                        onEndBrowse()
                        mPageName = pageName
                        // A missing key resets the value to null so the previous page's
                        // identifiers are not carried over.
                        mSweepstakeId =
                            if (json.has("sweepstakeId")) json.getString("sweepstakeId") else null
                        mSweepstakeName =
                            if (json.has("sweepstakeName")) json.getString("sweepstakeName") else null
                        mRedemptionId =
                            if (json.has("redemptionId")) json.getString("redemptionId") else null
                        mRedemptionName =
                            if (json.has("redemptionName")) json.getString("redemptionName") else null
                        startBrowseTimer()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * jsInterface
     * JS interface: Click area monitoring statistics
     */
    @JavascriptInterface
    fun onStatisticClickInfo(obj: String?) {
        try {
            if (obj != null && obj.isNotEmpty()) {
                val json = JSONObject(obj)
                // pageName, eventName and the "content" object are required; if any is missing the
                // event is dropped in the catch.
                val pageName = json.getString("pageName")
                val eventName = json.getString("eventName")
                val jo = json.getJSONObject("content")
                var jsonObject = JSONObject()
                jsonObject.put("eventName", eventName)
                jsonObject.put("pageName", pageName)
                jsonObject.put("content", jo)
                // Same three-field shape as onStatisticOtherInfo, which hands it to Sender.send
                // instead.
                Sender.addClickInfo(jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * jsInterface
     * JS interface: Other monitoring statistics
     */
    @JavascriptInterface
    fun onStatisticOtherInfo(obj: String?) {
        try {
            if (obj != null && obj.isNotEmpty()) {
                val json = JSONObject(obj)
                val pageName = json.getString("pageName")
                val eventName = json.getString("eventName")
                val jo = json.getJSONObject("content")
                var jsonObject = JSONObject()
                jsonObject.put("eventName", eventName)
                jsonObject.put("pageName", pageName)
                jsonObject.put("content", jo)
                Sender.send(jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * jsInterface
     * JS interface: H5 requests a token refresh
     */
    @JavascriptInterface
    fun onTokenRefresh(obj: String?) {
        // The argument from the page is ignored.
        AccountManager.refreshToken()
    }

    /**
     * jsInterface
     * JS interface: Copy text to the clipboard
     */
    @JavascriptInterface
    fun copy(message: String?) {
        // The safe cast means a missing clipboard service makes the copy a no-op; the clip label
        // is null.
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(null, message))
    }

    /**
     * Start browse timer
     */
    fun startBrowseTimer() {
        // Only stamps the start; callers set mPageName first.
        mOpenTime = System.currentTimeMillis()
        LogUtils.logDebug(TAG, "startBrowse. mOpenTime : $mOpenTime")
    }

    /**
     * End browse and report the browse event
     */
    fun onEndBrowse() {
        mCloseTime = System.currentTimeMillis()
        // Duration in milliseconds since the last startBrowseTimer.
        mDuration = mCloseTime - mOpenTime
        LogUtils.logDebug(TAG, "endBrowse. mCloseTime : " + mCloseTime + "mDuration : " + mDuration)

        // Content is omitted when all four identifiers are null or empty; otherwise only the
        // non-null ones are copied.
        val content = if (mSweepstakeId.isNullOrEmpty() && mSweepstakeName.isNullOrEmpty()
            && mRedemptionId.isNullOrEmpty() && mRedemptionName.isNullOrEmpty()
        ) {
            null
        } else {
            BrowseEvent.Content().also {
                mSweepstakeId?.let { id -> it.sweepstakeId = id }
                mSweepstakeName?.let { name -> it.sweepstakeName = name }
                mRedemptionId?.let { id -> it.redemptionId = id }
                mRedemptionName?.let { name -> it.redemptionName = name }
            }
        }

        val event = BrowseEvent().apply {
            openTime = mOpenTime
            closeTime = mCloseTime
            pageName = mPageName
            // Whole seconds with a minimum of 1: 450 ms gives 1 and 2500 ms gives 2.
            duration = if (mDuration / 1000 < 1) 1 else (mDuration / 1000).toInt()
            content?.let { this.content = it }
        }
        val jsonObject = event.toJson()
        LogUtils.logDebug(TAG, "endBrowse. Imetis browse jsonObject : $jsonObject ")
        Sender.addBrowseInfo(jsonObject)
    }

    /**
     * Set in onLoad and read in onDestroy.
     */
    private var mIsWebInit = false

    fun onBackPressed(): Boolean {
        // Returns false when there is no web history, so the caller handles the back press itself.
        if (mHXWebView?.getWebView()?.canGoBack() != true) return false
        mHXWebView?.handleBack()
        return true
    }

    /**
     * Inject H5 page params
     */
    private fun injectInitParams() {
        // A detached fragment has no context, so nothing is injected.
        if (context == null) return
        if (!isPointOrigin(mHXWebView?.getWebView()?.url)) return
        val accessTokenWithBearer = "Bearer ${AccountManager.accessToken}"
        val iofToken = UserSession.getAccessTokenIof()
        val language = PrefStore.getStringFromContext(mActivity, "language")
        // A stored "en" gives "en"; "default" gives "en" only when the app locale's language is
        // "en"; anything else gives "zh_CN".
        var finalLanguage = "zh_CN"
        when (language) {
            "default" -> {
                val locale: Locale? =
                    AppContextHolder.sInstance.locale
                if ("en" == locale?.language) finalLanguage = "en"
            }

            "en" -> finalLanguage = "en"
        }
        val deviceType = "android"
        val deviceId = DeviceInfo.getClientId()
        // Sent in milliseconds here, while notifyAdRefreshInterval from the observer sends
        // seconds.
        val adRefreshInterval = NetworkConfig.valueHolder.value ?: NetworkConfig.requestTimeout
        // A JavaScript object literal with single-quoted values passed to the page's init
        // function; the debug log below leaves out the tokens.
        val params =
            "{accessToken:'$accessTokenWithBearer',iofToken:'$iofToken',lang:'$finalLanguage',deviceType:'$deviceType',deviceId:'$deviceId',adRefreshInterval:'$adRefreshInterval'}"
        LogUtils.logDebug(
            TAG,
            "init. webView json params : {lang:'$finalLanguage',deviceType:'$deviceType',deviceId:'$deviceId',adRefreshInterval:'$adRefreshInterval'}"
        )

        mHXWebView?.getWebView()?.loadUrl("javascript:init($params)")
    }

    /**
     * Notify H5 user state has changed
     *
     * @param type    changed type: "login" or "refresh"
     * @param params0 accessToken
     * @param params1 iof accessToken
     */
    fun onUserStateChanged(type: String?, params0: String?, params1: String?) {
        // Dropped when the web view is not on the point origin.
        if (!isPointOrigin(mHXWebView?.getWebView()?.url)) return
        val params = "{type:'$type',accessToken:'$params0',iofToken:'$params1'}"
        LogUtils.logDebug(TAG, "onUserStateChanged. type : $type")
        mHXWebView?.getWebView()?.loadUrl("javascript:onUserStateChanged($params)")
    }

    fun onInnerBackToPoint() {
        mHXWebView?.getWebView()?.loadUrl("javascript:onUserBackToPoint()")
    }

    fun notifyAdRefreshInterval(interval: Int) {
        mHXWebView?.getWebView()?.loadUrl("javascript:onAdRefreshIntervalStateChanged($interval)")
    }

    fun loadPageUrl() {
        // Uses the shared view model arguments, not mBundle; with an empty main type nothing
        // changes.
        val mainType = mSharedViewModel.arguments.value?.getString(START_PAGE_TYPE)
        val secondType = mSharedViewModel.arguments.value?.getString(PAGE_SECONDARY)

        if (!mainType.isNullOrEmpty()) {
            mUrl = BaseUrls.getPointBaseUrl() + mainType
            if (secondType != null) {
                mUrl += secondType
            }
            mHXWebView?.setUrlLoaded(true)
            // If the web view is on the points index, it moves to mUrl unless already there.
            // Otherwise, when not already under mUrl, it loads the index and sets the flag.
            // Example: "rewards" with "/redeem" and no current URL loads the index, then
            // onRefreshRequested loads base + "rewards/redeem".
            if (mHXWebView?.getWebView()?.url != null &&
                mHXWebView?.getWebView()?.url!!.startsWith(BaseUrls.getPointBaseUrl() + PAGE_TYPE_POINTS)
            ) {
                val currentUrl = mHXWebView?.getWebView()?.url
                if (currentUrl != null && !currentUrl.startsWith(mUrl)) {
                    mHXWebView?.setUrlLoaded(false)
                    mHXWebView?.getWebView()?.loadUrl(mUrl)
                }
                isPointIndexLoaded = false
            } else if (mHXWebView?.getWebView()?.url?.startsWith(mUrl) != true) {
                mHXWebView?.getWebView()?.loadUrl(BaseUrls.getPointBaseUrl() + PAGE_TYPE_POINTS)
                isPointIndexLoaded = true
            }
        }
    }

    /**
     * Open urls starting with /about in SimpleWebActivity
     */
    fun handleAboutUrl(url: String?): Boolean {
        // Only the "/about" prefix is checked; the URL itself is not passed on to the opened page.
        if (url != null && url.startsWith("/about")) {
            NavigationRouter.navigateToPath("/common/SimpleWebActivity")
            return true
        }
        return false
    }

    /**
     * Compares scheme and host ignoring case and the port exactly; the path is ignored. An
     * explicit ":443" differs from an omitted port, which Uri reports as -1.
     */
    private fun isPointOrigin(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val base = Uri.parse(BaseUrls.getPointBaseUrl())
        val uri = Uri.parse(url)
        return uri.scheme != null && uri.scheme.equals(base.scheme, ignoreCase = true) &&
            uri.host != null && uri.host.equals(base.host, ignoreCase = true) &&
            uri.port == base.port
    }

}
