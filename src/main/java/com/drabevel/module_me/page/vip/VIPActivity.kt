/*
 * Drives a subscription screen built on Google Play Billing. It loads the account's membership
 * data and the server's monthly product, shows one of three subscription layouts, and runs a
 * purchase through both the server and Play. On create and on each reload, a billing-connection
 * observable and a user-info observable are zipped, so the buy-state check runs only after both
 * have reported. A purchase first registers with the server and saves a pending record under the
 * "purchaseToken" preference key. It then launches the Play flow and sends the resulting token
 * back to the server, clearing the record on success. A record still present at the next buy
 * attempt makes that attempt recover the old order instead of starting a new one.
 */
package com.drabevel.module_me.page.vip

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.state.BaseActivity
import app.state.BindingConfig
import billing.BillingConnector
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.common.widget.dialog.MessageDialog.ButtonListener
import com.drabevel.common.widget.dialog.MessageDialog
import com.drabevel.phone.statistics.bean.ButtonClickEvent
import com.drabevel.lib_statistic.bean.SendVerifyEmailEvent
import com.drabevel.lib_ucenter.bean.EmailBindBean
import com.drabevel.lib_ucenter.bean.UserInfoBean
import com.drabevel.lib_ucenter.view.ErrorView
import com.drabevel.module_me.R
import com.drabevel.module_me.bean.LocalPurchase
import com.drabevel.module_me.bean.PayChannelBean
import com.drabevel.module_me.bean.ProductIdBean
import com.drabevel.module_me.bean.VIPProductBean
import com.drabevel.module_me.widgets.VIPBenefitView
import com.drabevel.module_me.widgets.VIPCancelingView
import com.drabevel.module_me.widgets.VIPNewSubView
import com.drabevel.module_me.widgets.VIPSubscribedView
import account.urls.AccountUrls
import dialog.TipDialog
import io.reactivex.rxjava3.disposables.Disposable
import app.statistics.AdEventSender as EventSender
import app.statistics.VipStatisticsReporter
import app.network.call.CallTracker
import okhttp3.ResponseBody
import org.json.JSONObject
import app.me.request.MeRepository
import app.intent.NavigationRouter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe as SubscribeSource
import io.reactivex.rxjava3.core.ObservableEmitter as ValueSink
import app.auth.UserSession
import app.tracking.AdConfigProvider
import app.network.ucenter.UserCenterApi
import app.util2.LogUtils
import app.util2.PrefStore
import app.util2.StatusBarUtils
import app.util2.TimeFormatter
import app.util2.ToastHelper
import app.util2.parseDecimal

/**
 * Screen controller that also implements the click callbacks of its three subscription layouts.
 * The flags googleServiceAvailable, productError and emailBound, together with realPrice, gate the
 * purchase path in preBuy, which is the only place prePayment is called.
 */
@Route(path = "/me/VIPActivity")
class VIPActivity : BaseActivity(), View.OnClickListener,
    VIPNewSubView.NewSubClickListener, VIPSubscribedView.SubscribeClickListener,
    VIPCancelingView.CancelClickListener {

    companion object {
        /**
         * Also used as the tag for every tracked network call, so onDestroy can cancel them all
         * with one call.
         */
        private val TAG = "VIPActivity"
    }

    override fun getPageName(): String = "vip"

    /**
     * Filled by ARouter.inject in onCreate. Only its "source" string is read, and only to report
     * the join event.
     */
    @Autowired(name = "param")
    @JvmField
    var routeParams: Bundle? = null

    /**
     * Views looked up in bindViews, which must run before any method touches them. selectDisplay
     * and showUnLoginView switch which subscription layout is visible.
     */
    private lateinit var mTitleTv: TextView
    private lateinit var mBackView: View
    private lateinit var mBackIv: ImageView
    private lateinit var mRLLoading: RelativeLayout
    private lateinit var mNewSubView: VIPNewSubView
    private lateinit var mSubscribedView: VIPSubscribedView
    private lateinit var mCancelingView: VIPCancelingView
    private lateinit var mVPlaceholder: View
    private lateinit var mErrorView: ErrorView
    private lateinit var mBenefitView: VIPBenefitView

    private var resumeTime = 0L
    /**
     * Written only by the billing setup callbacks: true after a successful setup, false after a
     * failed setup or a disconnect. While it is false, preBuy and checkAndGetProduct stop early.
     */
    private var googleServiceAvailable = false
    /**
     * Set only by checkBindEmailStatus. preBuy checks it only for non-monthly purchases.
     */
    private var emailBound = false
    /**
     * Starts true and becomes false once a monthly product is picked from the server list or its
     * Play details are applied. hideSubViews sets it back to true, and while it is true preBuy
     * refuses to buy.
     */
    private var productError = true
    /**
     * The server's monthly product. Its platformProductId is the Play id that is queried, bought,
     * verified and reported on cancel.
     */
    private var product: VIPProductBean? = null
    /**
     * Loaded by loadPayChannel. It decides which dialog onRenewClick and onSubscribeClick show,
     * and stays null until that request succeeds.
     */
    private var payChannel: PayChannelBean? = null
    private var userInfo: UserInfoBean? = null
    private var expireDate: String? = null
    /**
     * "CAD" when the chosen Play pricing phase is in CAD, otherwise "USD". It is empty before
     * prices arrive and after resetViewsAndPrice, and it is sent with prepayment, verification and
     * cancel reports.
     */
    var currency = ""
        private set
    /**
     * Play price in hundredths as a decimal string. It is empty until Play details are applied,
     * and preBuy stops while it is empty; preBuy's success callback parses it back with
     * Integer.parseInt.
     */
    var realPrice = ""
        private set

    /**
     * Subscription to the zip built in loadData. It is reassigned on every reload and disposed in
     * onDestroy.
     */
    private lateinit var mGooglePayDisposable: Disposable
    /**
     * Cold observable: every subscription calls startConnection again and emits one Boolean for
     * that setup, without completing.
     */
    private lateinit var mGoogleObservable: Observable<Boolean>
    private lateinit var mUserInfoObservable: Observable<UserInfoBean>
    /**
     * First subscription purchase Play reported for the account. Its token and product id go to
     * prePayment, and both are sent as empty strings when no purchase is known.
     */
    private var lastPurchase: Purchase? = null

    /**
     * Replaced by each successful details query. launchBillingFlow and applyProductPrices use only
     * its first entry and that entry's first offer.
     */
    private var productDetailsList: List<ProductDetails> = mutableListOf()
    /**
     * Serializes LocalPurchase to and from the JSON string kept under the "purchaseToken"
     * preference key.
     */
    val gson = Gson()

    /**
     * Assigned in subscribeToPayState. onCreate runs that before loadData, which is what the later
     * non-null assertions rely on.
     */
    private var billingClient: BillingClient? = null

    /**
     * Registered with BillingConnector, so the outcome of launchBillingFlow reaches
     * onPurchasesUpdated through this listener.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchaseList ->
        onPurchasesUpdated(billingResult, purchaseList)
    }

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(layoutId = R.layout.activity_vip)
    }

    /**
     * Left empty; views are bound by bindViews from onCreate.
     */
    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before routeParams is read on the next line.
        ARouter.getInstance().inject(this)
        val source = routeParams?.getString("source") ?: ""
        if (source.isNotEmpty()) {
            VipStatisticsReporter.instance.reportJoinVipEvent(source)
        }
        bindViews()
        // Each true login value reloads the data, so a login finished on another screen refreshes
        // this one.
        UserSession.getLoginStateLive().observe(this) { isLogin ->
            LogUtils.logInfo(TAG, "login result: $isLogin")
            if (isLogin) {
                loadData()
            }
        }
        // Must exist before loadData zips it. The billing connection itself starts only when
        // loadData subscribes.
        mGoogleObservable = subscribeToPayState()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests issued with TAG, so their callbacks do not run against this destroyed
        // activity.
        CallTracker.cancelByTag(TAG)
        BillingConnector.release()
        // The isInitialized check avoids UninitializedPropertyAccessException if loadData never
        // assigned the subscription.
        if (this::mGooglePayDisposable.isInitialized) {
            mGooglePayDisposable.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        AdConfigProvider.addPage("vip")
    }

    // Waits for both the billing connection and the user info before deciding the buy state.
    private fun loadData() {
        // A logged-out user gets an observable that emits an empty UserInfoBean at once, so the
        // zip still pairs and the billing state is still checked.
        mUserInfoObservable = if (UserSession.isLoggedIn()) loadUserInfo() else showUnLoginView()
        // zip fires once both sides have emitted, and only the billing flag is used. When setup
        // failed, a non-member sees the confirm dialog and the buy views are disabled. Errors are
        // swallowed, and a failed user-info request emits nothing, so this block is then skipped.
        // Each call also resubscribes mGoogleObservable, which starts a new connection.
        mGooglePayDisposable = Observable.zip(mGoogleObservable, mUserInfoObservable) { googleReady, _ -> googleReady }
            .subscribe({ googleReady ->
                if (!googleReady) {
                    if (!UserSession.isVip()) {
                        showConfirmDialog()
                    }
                    disableBuyView()
                }
            }, { })
    }

    private fun bindViews() {
        mVPlaceholder = findViewById(R.id.view_placeHolder)
        mTitleTv = findViewById(R.id.tvTitle)
        mBackView = findViewById(R.id.rlBack)
        // The back row is the only view wired to onClick; the three layouts report through their
        // own listener interfaces.
        mBackView.setOnClickListener(this)
        mBackIv = findViewById(R.id.imgBack)
        mRLLoading = findViewById(R.id.rl_loading)
        mErrorView = findViewById(R.id.error_layout)
        mNewSubView = findViewById(R.id.new_sub_layout)
        mNewSubView.setNewSubClickListener(this)
        mSubscribedView = findViewById(R.id.subscribed_layout)
        mSubscribedView.setSubscribeClickListener(this)
        mCancelingView = findViewById(R.id.canceling_layout)
        mCancelingView.setCancelClickListener(this)
        mBenefitView = findViewById(R.id.benefit_layout)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlBack -> finish()
            else -> {}
        }
    }

    /**
     * Guards run in order and the first failing one ends the call: billing ready, product known,
     * logged in (otherwise the login page opens), email bound unless monthly, checkbox ticked for
     * a member with a valid response, no pending order, product and Play price present. Only
     * onCancelClick passes monthly=false.
     */
    private fun preBuy(monthly: Boolean) {
        if (!googleServiceAvailable) {
            LogUtils.logInfo(TAG, "preBuy. google service invalid")
            return
        }
        if (productError) {
            LogUtils.logInfo(TAG, "preBuy. product invalid")
            return
        }
        if (!UserSession.isLoggedIn()) {
            NavigationRouter.openLoginOrSignUp("vip", false)
            return
        }
        // An unbound email blocks only the monthly=false path; that user sees the bind-email
        // dialog instead.
        if (!emailBound && !monthly) {
            showLoginDialog()
            return
        }
        // For an account whose response passes isValidVipResponse, the new-subscription view's
        // checkbox must be ticked before buying.
        if (UserSession.isValidVipResponse(userInfo)) {
            if (!mNewSubView.getCheckState()) {
                ToastHelper.showShortToast(resources.getString(R.string.yqsx))
                return
            }
        }
        // A saved record means an earlier purchase was never confirmed. checkUnSuccessOrder starts
        // recovering that order, and this attempt ends.
        if (checkUnSuccessOrder()) {
            LogUtils.logInfo(TAG, "checkUnSuccessOrder: true \u6267\u884c\u8865\u5355\u6d41\u7a0b")
            return
        }
        val product = this.product ?: return
        // Token and product id of the account's earlier Play purchase; both are empty when
        // queryPurchases found none.
        val purchaseToken = lastPurchase?.purchaseToken ?: ""
        val lastProductId = getCurrentProductId()
        if (realPrice.isEmpty()) {
            LogUtils.logWarn(TAG, "has not get real product from Google.")
            return
        }
        LogUtils.logInfo(TAG, "preBuy: purchaseToken=$purchaseToken, lastProductId=$lastProductId")
        // Registers the intended purchase with the server before Play is involved. If this fails,
        // nothing is saved and the Play flow never opens.
        MeRepository.prePayment(product.platformProductId, purchaseToken, realPrice, currency, lastProductId, object : HXDataCallback<ResponseBody> {
            override fun onSuccess(data: ResponseBody?) {
                LogUtils.logInfo(TAG, "prebuy success")
                // The token and signature stay blank here; handlePurchase or
                // onQueryPurchasesResponse fills them once Play reports the purchase.
                val localPurchase = LocalPurchase()
                localPurchase.accountSignature = ""
                localPurchase.userId = UserSession.getDefaultUserId()
                localPurchase.productIds = mutableListOf(this@VIPActivity.product!!.platformProductId)
                localPurchase.purchaseToken = ""
                        localPurchase.realPrice = Integer.parseInt(this@VIPActivity.realPrice)
                        localPurchase.currency = this@VIPActivity.currency
                val localJson = gson.toJson(localPurchase)
                // This is the pending record that checkUnSuccessOrder, handlePurchase and the
                // clearing calls all share through the same key.
                PrefStore.putString("purchaseToken", localJson)
                // The Play flow starts only after the server has accepted the prepayment and the
                // record is saved.
                launchBillingFlow(monthly)
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logInfo(TAG, "prebuy fail,error=[errorMessage=${errorResponse.message}, errCode=${errorResponse.code}]")
                ToastHelper.showShortToast(resources.getString(R.string.qsxzhs))
            }
        }, TAG)
    }

    /**
     * Buys the first queried product with its first offer, falling back to an empty offer token
     * when the product has no subscription offer. An empty details list makes this a no-op.
     */
    private fun launchBillingFlow(monthly: Boolean) {
        if (productDetailsList.isEmpty()) return
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsList[0])
                .setOfferToken(productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken ?: "")
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // The returned code is discarded; the purchase outcome arrives later through
        // purchasesUpdatedListener.
        billingClient!!.launchBillingFlow(this, billingFlowParams).responseCode
        val eventBean = ButtonClickEvent()
        val content = ButtonClickEvent.ContentBean()
        // The event label records whether the purchase came through the monthly path.
        if (monthly) content.setButton(resources.getString(R.string.button_be_monthly)) else content.setButton(resources.getString(R.string.button_be_vip2))
        eventBean.setEventName("buttonClickEvent")
        eventBean.setPageName("vip")
        eventBean.setContent(content)
        EventSender.sendEvent(eventBean.toJson())
    }

    /**
     * A null body or a failure leaves payChannel at its previous value.
     */
    private fun loadPayChannel() {
        MeRepository.getPayChannels(object : HXDataCallback<PayChannelBean> {
            override fun onSuccess(data: PayChannelBean?) {
                data?.let {
                    payChannel = it
                    // The subscribed view receives the channel as soon as it is known.
                    mSubscribedView.setPayChannel(payChannel!!)
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logInfo(TAG, "getListServer failed")
            }
        }, TAG)
    }

    /**
     * Runs its body on every subscription, so each loadData shows the loader and refetches.
     */
    private fun loadUserInfo(): Observable<UserInfoBean> {
        LogUtils.logInfo(TAG, "getUserInfo.")
        return Observable.create(SubscribeSource<UserInfoBean> { emitter ->
            mRLLoading.visibility = View.VISIBLE
            UserCenterApi.getUserInfo(object : HXDataCallback<UserInfoBean> {
                override fun onSuccess(data: UserInfoBean?) {
                    // On success the loader gives way to the placeholder, which later runs the
                    // posted display update.
                    mRLLoading.visibility = View.GONE
                    mVPlaceholder.visibility = View.VISIBLE
                    userInfo = data
                    // The user's VIP state goes to the session, whose observers (an open detail
                    // page) reload with it; a missing status counts as 200 (not VIP).
                    if (data != null) UserSession.handleResponseCode(data.vip?.status ?: 200)
                    // The session holds the VIP flag now; the view is chosen, and the zip fed, in a
                    // post after it.
                    mVPlaceholder.post {
                        selectDisplay()
                        // A null body still emits an empty bean, so the zip gets its pair.
                        emitter.onNext(data ?: UserInfoBean())
                    }
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    mRLLoading.visibility = View.GONE
                    // A missing code is passed as 0. Nothing is emitted, so loadData's zip does
                    // not fire until the retry in the error view reloads.
                    showErrorView(errorResponse.code ?: 0)
                }
            }, TAG)
        })
    }

    /**
     * Chooses the layout from the session's member flag and vip.status. Members with 301 or 302
     * get the subscribed layout, members with 309 or 300 get the canceling layout with selection
     * on, and any other member status returns with nothing changed. Non-members whose vip info has
     * hasBeenVip 0 get the new-subscription layout; every other non-member gets the canceling
     * layout with selection off.
     */
    private fun selectDisplay() {
        LogUtils.logInfo(TAG, "selectDisplay")
        if (UserSession.isVip()) {
            when (userInfo?.vip?.status) {
                301, 302 -> {
                    LogUtils.logInfo(TAG, "selectDisplay isVIP")
                    StatusBarUtils.setStatusBarStyle(this, R.color.transparent_for_sub_page)
                    StatusBarUtils.setLightStatusBarIcons(window, false)
                    mTitleTv.setTextColor(resources.getColor(R.color.white))
                    mTitleTv.setBackgroundColor(resources.getColor(R.color.transparent_for_sub_page))
                    mBackIv.setImageResource(R.mipmap.item_back_white)
                    mNewSubView.visibility = View.GONE
                    mSubscribedView.visibility = View.VISIBLE
                    mSubscribedView.bindUserInfo(userInfo!!)
                    mCancelingView.visibility = View.GONE
                    mBenefitView.setTitle(resources.getString(R.string.dzh_tip))
                    expireDate = userInfo?.vip?.productId
                    mSubscribedView.setNextPayTime(resources.getString(R.string.dfktime) + TimeFormatter.formatDate(userInfo?.vip?.expireTime, "yyyy-MM-dd"))
                    // This branch loads the pay channel but not the product list, so Play prices
                    // are not fetched for the subscribed layout.
                    loadPayChannel()
                    return
                }
                309, 300 -> {
                    LogUtils.logInfo(TAG, "selectDisplay isVIP Cancel")
                    StatusBarUtils.setStatusBarStyle(this, R.color.transparent_for_sub_page)
                    StatusBarUtils.setLightStatusBarIcons(window, false)
                    mTitleTv.setTextColor(resources.getColor(R.color.white))
                    mTitleTv.setBackgroundColor(resources.getColor(R.color.transparent_for_sub_page))
                    mBackIv.setImageResource(R.mipmap.item_back_white)
                    mNewSubView.visibility = View.GONE
                    mSubscribedView.visibility = View.GONE
                    mCancelingView.visibility = View.VISIBLE
                    mCancelingView.bindUserInfo(userInfo!!)
                    mCancelingView.setSelectedState(true)
                    mBenefitView.setTitle(resources.getString(R.string.dzh_tip))
                    expireDate = userInfo?.vip?.productId
                    mCancelingView.setExpireTime(getString(R.string.despriction_canceling_start) + TimeFormatter.formatDate(userInfo?.vip?.expireTime!!, "yyyy-MM-dd") + getString(R.string.despriction_canceling_end))
                    loadPayChannel()
                    // The canceling layout can buy again, so it needs the product and its Play
                    // price.
                    fetchProductList()
                    return
                }
                else -> return
            }
        }

        // Needs both userInfo and its vip object; a missing vip object sends a non-member to the
        // final branch instead.
        if (userInfo != null && userInfo!!.vip != null && userInfo!!.vip!!.hasBeenVip == 0) {
            LogUtils.logInfo(TAG, "selectDisplay new user")
            StatusBarUtils.setStatusBarStyle(this, R.color.white)
            StatusBarUtils.setLightStatusBarIcons(window, true)
            mTitleTv.setTextColor(resources.getColor(R.color.text_black))
            mTitleTv.setBackgroundColor(resources.getColor(R.color.white))
            mBackIv.setImageResource(R.mipmap.item_back)
            mNewSubView.visibility = View.VISIBLE
            mNewSubView.initViews()
            mNewSubView.bindUserInfo(userInfo!!)
            mSubscribedView.visibility = View.GONE
            mCancelingView.visibility = View.GONE
            mBenefitView.setTitle(resources.getString(R.string.bt_tip_two))
            // This is the only call to checkBindEmailStatus, so in the other layouts emailBound
            // keeps whatever value it had before.
            checkBindEmailStatus()
            fetchProductList()
            return
        }

        // Reached by a non-member who has vip info with hasBeenVip other than 0, or who has no vip
        // info.
        LogUtils.logInfo(TAG, "selectDisplay VIP overtime")
        StatusBarUtils.setStatusBarStyle(this, R.color.transparent_for_sub_page)
        StatusBarUtils.setLightStatusBarIcons(window, false)
        mTitleTv.setTextColor(resources.getColor(R.color.white))
        mTitleTv.setBackgroundColor(resources.getColor(R.color.transparent_for_sub_page))
        mBackIv.setImageResource(R.mipmap.item_back_white)
        mNewSubView.visibility = View.GONE
        mSubscribedView.visibility = View.GONE
        mCancelingView.visibility = View.VISIBLE
        mCancelingView.bindUserInfo(userInfo!!)
        mCancelingView.setSelectedState(false)
        mBenefitView.setTitle(resources.getString(R.string.bt_tip_two))
        expireDate = userInfo?.vip?.productId
        mCancelingView.setExpireTime(getString(R.string.despriction1) + TimeFormatter.formatDate(userInfo?.vip?.expireTime!!, "yyyy-MM-dd") + getString(R.string.despriction7))
        loadPayChannel()
        fetchProductList()
    }

    /**
     * A monthly product is stored, clears productError and hands off to checkAndGetProduct. A list
     * without one, a null list or a failed request all end in hideSubViews, which blocks buying.
     */
    private fun fetchProductList() {
        MeRepository.getVipProducts(object : HXDataCallback<MutableList<VIPProductBean>> {
            override fun onSuccess(data: MutableList<VIPProductBean>?) {
                if (data != null) {
                    LogUtils.logInfo(TAG, "productIdBeans: $data")
                    for (productBean in data) {
                        val title = productBean?.title
                        val price = productBean?.usdPrice
                        LogUtils.logInfo(TAG, "title->$title===price->$price===currency->$productBean\n")
                    }
                    val realProduct = selectMonthlyProduct(data)
                    if (realProduct != null) {
                        productError = false
                        product = realProduct
                        // Returns here so the trailing hideSubViews is skipped.
                        checkAndGetProduct()
                        return
                    }
                    hideSubViews()
                }
                hideSubViews()
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logInfo(TAG, "getListServer failed [${errorResponse.code}--- ${errorResponse.message}]")
                hideSubViews()
            }
        }, TAG)
    }

    /**
     * Called from both fetchProductList and billing setup, because either can finish first. Only
     * the later caller passes this guard and starts the Play query.
     */
    private fun checkAndGetProduct() {
        LogUtils.logInfo(TAG, "checkAndGetProduct: googleServiceState = $googleServiceAvailable productError = $productError")
        if (!googleServiceAvailable || productError) return
        product?.let {
            LogUtils.logInfo(TAG, "product id is ${it.platformProductId}")
            queryProductDetails(it.platformProductId)
        } ?: run {
            // Reached only with billing ready, productError false and no product stored.
            disableBuyView()
        }
    }

    /**
     * Chooses which disabled state to show. A logged-in session with vip state 309 gets the
     * canceled state, and so does state 200 with hasBeenVip 1. A logged-out session, or state 200
     * with hasBeenVip 0, gets the unsubscribed new-subscription view. For example, state 300
     * returns with nothing changed, and so does state 200 with hasBeenVip null.
     */
    private fun disableBuyView() {
        if (UserSession.isLoggedIn() && (UserSession.getVipState() != 200 || userInfo?.vip?.hasBeenVip != 0)) {
            if (UserSession.getVipState() != 309) {
                if (UserSession.getVipState() != 200) return
                if (userInfo?.vip?.hasBeenVip != 1) return
            }
            mCancelingView.showCanceledState()
            return
        }
        mNewSubView.showUnsubscribed()
    }

    /**
     * Lists this account's subscription purchases. The result code is ignored, and the list goes
     * to onPayAccountPurchases.
     */
    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient?.queryPurchasesAsync(params) { _, purchaseList ->
            onPayAccountPurchases(purchaseList)
        }
    }

    /**
     * Asks Play for the details of this single subscription id.
     */
    private fun queryProductDetails(platId: String) {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(platId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
            onProductDetailsQueried(billingResult, productDetailsResult)
        }
    }

    /**
     * Only an OK result with at least one entry applies prices, and that UI update is posted with
     * runOnUiThread. An error code and an empty list are handled the same way.
     */
    private fun onProductDetailsQueried(billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            productDetailsList = queryProductDetailsResult.productDetailsList
            if (!productDetailsList.isEmpty()) {
                runOnUiThread { applyProductPrices() }
            } else {
                handleProductNotFound()
            }
        } else {
            handleProductNotFound()
        }
    }

    /**
     * Shows the Play price of the first product's first offer beside the server's original price,
     * and sets realPrice and currency.
     */
    private fun applyProductPrices() {
        productError = false
        var pricingPhase: ProductDetails.PricingPhase? = null
        val title: String
        val originalPrice: Double
        val phases = productDetailsList[0].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
        if (phases != null) {
            for (validPhase in phases) {
                // Keeps the phase whose billingCycleCount is 0; when several match, the last one
                // wins, and when none match the phase stays null.
                if (validPhase.billingCycleCount == 0) {
                    pricingPhase = validPhase
                }
            }
        }

        // Only a CAD phase takes this branch. Any other currency, or no phase at all, is labelled
        // USD and uses the server's usdPrice.
        if ("CAD" == pricingPhase?.priceCurrencyCode) {
            title = resources.getString(R.string.cad_title_prefix) + "(" + product!!.title + ")"
            originalPrice = product?.cadPrice!!
            // If parseDecimal yields 12.5 for the formatted price, realPrice becomes "1250".
            realPrice = (pricingPhase.formattedPrice.parseDecimal() * 100).toInt().toString()
            currency = "CAD"
            LogUtils.logInfo(
                TAG,
                "getListGoogle:productServer title=" + product!!.title + "==originPrice=" + product?.cadPrice!! + "==realPrice=" + realPrice
            )
        } else {
            title = "(" + product!!.title + ")"
            originalPrice = product?.usdPrice!!
            realPrice = (pricingPhase?.formattedPrice.parseDecimal() * 100).toInt().toString()
            currency = "USD"
            LogUtils.logInfo(
                TAG,
                "getListGoogle:productServer title=" + product!!.title + "==originPrice=" + product?.usdPrice!! + "==realPrice=" + realPrice
            )
        }

        product?.let {
            mNewSubView.setTrialDays(it.trialDays)
        }
        mNewSubView.setTitle(title)
        mCancelingView.setTitle(title)
        // The original price comes from the server's product, while the displayed price is Play's
        // formatted string.
        mNewSubView.setPriceOrigin(originalPrice)
        mCancelingView.setPriceOrigin(originalPrice)
        mNewSubView.setPrice(pricingPhase?.formattedPrice ?: "")
        mCancelingView.setPrice(pricingPhase?.formattedPrice ?: "")
    }

    private fun onPayAccountPurchases(purchaseList: List<Purchase>) {
        LogUtils.logInfo(TAG, "getPayAccountPurchase: list = $purchaseList")
        setCurrentPurchase(purchaseList)
    }

    /**
     * Only the first purchase is kept. A null or empty list leaves lastPurchase unchanged.
     */
    private fun setCurrentPurchase(purchaseList: List<Purchase>?) {
        if (purchaseList != null && purchaseList.isNotEmpty()) {
            lastPurchase = purchaseList[0]
            LogUtils.logInfo(TAG, "getCurrentPurchase: ${lastPurchase?.originalJson}")
        }
    }

    private fun getCurrentProductId(): String {
        var productId = ""
        lastPurchase?.originalJson?.let {
            // optString returns "" when the purchase JSON has no productId.
            productId = JSONObject(it).optString("productId")
        }
        return productId
    }

    /**
     * Sends the Play token to the server to confirm a purchase made in this session. Success
     * clears the pending record and reloads the screen. Failure clears the record unless the code
     * is -2, in which case the record, which now holds the token, lets the next preBuy retry
     * through verifyPurchase. Without a product, nothing is sent and the record is left untouched.
     */
    private fun confirmByServer(purchaseToken: String) {
        product?.let {
            MeRepository.verifyPurchase(it.platformProductId, purchaseToken, realPrice, currency, object : HXDataCallback<ProductIdBean> {
                override fun onSuccess(data: ProductIdBean?) {
                    LogUtils.logInfo(TAG, "confirmByServer success")
                    ToastHelper.showShortToast(resources.getString(R.string.zfcg))
                    PrefStore.putString("purchaseToken", "")
                    loadData()
                }
                override fun onFailed(errorResponse: ErrorResponse) {
                    val errCode = errorResponse.code
                    val msg = errorResponse.message
                    LogUtils.logInfo(TAG, "confirmByServer fail,error ==$errCode" + "error message==$msg")
                    ToastHelper.showShortToast(resources.getString(R.string.qsxzhs))
                    if (errorResponse.code != -2) {
                        PrefStore.putString("purchaseToken", "")
                    }
                }
            }, TAG)
        }
    }

    /**
     * Binds the client to this activity's listener now, but connecting waits for a subscriber.
     */
    private fun subscribeToPayState(): Observable<Boolean> {
        billingClient = BillingConnector.getInstance(this, purchasesUpdatedListener)
        return Observable.create(SubscribeSource<Boolean> { emitter -> startBillingConnection(emitter) })
    }

    /**
     * Emits whether setup succeeded. On success it also records current purchases and, if the
     * product is already known, queries its Play details.
     */
    private fun startBillingConnection(emitter: ValueSink<Boolean>) {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val ready = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                googleServiceAvailable = ready
                if (ready) {
                    queryPurchases()
                    checkAndGetProduct()
                }
                emitter.onNext(ready)
            }

            // A disconnect only clears the flag; it emits nothing, and reconnecting happens only
            // through a later resubscription or checkUnSuccessOrder.
            override fun onBillingServiceDisconnected() {
                googleServiceAvailable = false
            }
        })
    }

    /**
     * Every non-OK code, including a user cancel, and an OK result with a null list report a
     * cancel and drop the pending record. Otherwise every returned purchase goes through
     * handlePurchase.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchaseList == null) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    LogUtils.logInfo(TAG, "google pay cancel")
                    cancelSubscription(billingResult.debugMessage)
                }
                else -> {
                    LogUtils.logInfo(TAG, "google pay error")
                    cancelSubscription(billingResult.debugMessage)
                }
            }
        } else {
            for (purchase in purchaseList) {
                handlePurchase(purchase)
            }
        }
    }

    /**
     * Completes the pending record with Play's token and signature before confirming, so a failed
     * confirmation can be retried from the saved data. Confirmation still runs when no record
     * exists.
     */
    private fun handlePurchase(purchase: Purchase) {
        LogUtils.logInfo(TAG, purchase.toString())
        val purchaseSp = PrefStore.getString("purchaseToken")
        if (!TextUtils.isEmpty(purchaseSp)) {
            val localPurchase = gson.fromJson(purchaseSp, LocalPurchase::class.java)
            localPurchase.purchaseToken = purchase.purchaseToken
            localPurchase.accountSignature = purchase.signature
            PrefStore.putString("purchaseToken", gson.toJson(localPurchase))
        }
        confirmByServer(purchase.purchaseToken)
    }

    /**
     * The report's result is ignored, and the pending record is cleared even when no product is
     * set.
     */
    private fun cancelSubscription(info: String?) {
        product?.let {
            MeRepository.reportPayCancel(it.platformProductId, realPrice, currency, info ?: "", object : HXDataCallback<ResponseBody> {
                override fun onSuccess(data: ResponseBody?) {}
                override fun onFailed(errorResponse: ErrorResponse) {}
            }, TAG)
        }
        PrefStore.putString("purchaseToken", "")
    }

    /**
     * Lists subscription purchases to find the one behind an unconfirmed pending record.
     */
    private fun queryPurchaseRecord(localPurchase: LocalPurchase) {
        billingClient!!.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchaseList -> onQueryPurchasesResponse(localPurchase, billingResult, purchaseList) }
    }

    /**
     * The billing result is not checked. A matching purchase completes the record and is verified;
     * with no match, the record is dropped. The list also refreshes lastPurchase.
     */
    private fun onQueryPurchasesResponse(localPurchase: LocalPurchase, billingResult: BillingResult, purchaseList: List<Purchase>) {
        LogUtils.logInfo(TAG, "onQueryPurchasesResponse ")
        val localPurchaseStatus = findMatchingPurchase(localPurchase, purchaseList)
        setCurrentPurchase(purchaseList)
        if (localPurchaseStatus != null) {
            localPurchase.accountSignature = localPurchaseStatus.signature
            localPurchase.purchaseToken = localPurchaseStatus.purchaseToken
            verifyPurchase(localPurchase)
        } else {
            PrefStore.putString("purchaseToken", "")
        }
    }

    // Picks the most recent purchase of the locally recorded product.
    private fun findMatchingPurchase(localPurchase: LocalPurchase, purchaseList: List<Purchase>): Purchase? {
        // Compares only each purchase's first product with the record's first id. Given times 100
        // and 250 for that product, the one at 250 is returned. A purchaseTime of 0 never beats
        // the starting value, so such a purchase is never returned.
        var latestTime = 0L
        var index = -1
        for (i in purchaseList.indices) {
            if (purchaseList[i].purchaseTime > latestTime && purchaseList[i].products[0] == localPurchase.productIds[0]) {
                latestTime = purchaseList[i].purchaseTime
                index = i
            }
        }
        return if (index != -1) purchaseList[index] else null
    }

    /**
     * Posted to the UI thread because it changes views and shows a dialog.
     */
    private fun handleProductNotFound() {
        LogUtils.logInfo(TAG, "getListGoogle:productServer=null")
        runOnUiThread { resetViewsAndPrice() }
    }

    /**
     * Clearing realPrice and setting productError through hideSubViews together stop preBuy until
     * a later details query succeeds.
     */
    private fun resetViewsAndPrice() {
        mNewSubView.setTitle("")
        mCancelingView.setTitle("")
        mNewSubView.setPrice("")
        mCancelingView.setPrice("")
        mNewSubView.setPriceOrigin(0.0)
        mCancelingView.setPriceOrigin(0.0)
        realPrice = ""
        currency = ""
        hideSubViews()
        showProductErrorDialog()
    }

    /**
     * Retries server verification from a saved record. It follows the same clearing rule as
     * confirmByServer: success clears and reloads, failure clears unless the code is -2, and no
     * toast is shown.
     */
    private fun verifyPurchase(purchase: LocalPurchase) {
        MeRepository.verifyMobilePaidData(
            purchase.accountSignature, purchase.productIds[0], purchase.purchaseToken,
            purchase.realPrice.toString(), purchase.currency, object : HXDataCallback<ProductIdBean> {
                override fun onSuccess(data: ProductIdBean?) {
                    PrefStore.putString("purchaseToken", "")
                    loadData()
                }
                override fun onFailed(errorResponse: ErrorResponse) {
                    if (errorResponse.code == -2) return
                    PrefStore.putString("purchaseToken", "")
                }
            }
        )
    }

    /**
     * Both the flag and the new-subscription view's selected state follow the result; a null body
     * or a failure counts as not bound.
     */
    private fun checkBindEmailStatus() {
        UserCenterApi.getEmailBind(object : HXDataCallback<EmailBindBean> {
            override fun onSuccess(data: EmailBindBean?) {
                LogUtils.logInfo(TAG, "getEmailState. checkBindEmailStatus onSuccess")
                emailBound = data?.isBind() ?: false
                mNewSubView.setSelectedState(emailBound)
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logWarn(TAG, "checkBindEmailStatus onFail")
                emailBound = false
                mNewSubView.setSelectedState(false)
            }
        }, TAG)
    }

    /**
     * Returns true whenever a non-empty record parses, which stops preBuy even though recovery is
     * still asynchronous. The toast appears before parsing, so it also shows when parsing yields
     * null.
     */
    private fun checkUnSuccessOrder(): Boolean {
        val purchaseSp = PrefStore.getString("purchaseToken")
        LogUtils.logInfo(TAG, "checkUnSuccessOrder: purchaseSP=$purchaseSp ")
        if (!TextUtils.isEmpty(purchaseSp)) {
            ToastHelper.showShortToast(resources.getString(R.string.qsxzhs))
            val lp = gson.fromJson(purchaseSp, LocalPurchase::class.java) ?: return false
            // No token means Play's result never filled the record, so the purchase has to be
            // found in Play's own list.
            if (TextUtils.isEmpty(lp.purchaseToken)) {
                // If the client is not connected, connect first and query only after an OK setup;
                // a failed setup only logs.
                if (!billingClient!!.isReady) {
                    billingClient!!.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                LogUtils.logInfo(TAG, "onBillingSetupFinished==ok")
                                queryPurchaseRecord(lp)
                            } else {
                                LogUtils.logInfo(TAG, "onBillingSetupFinished--error==[responseCode=" + billingResult.responseCode + ", debugMessage=" + billingResult.debugMessage)
                            }
                        }

                        override fun onBillingServiceDisconnected() {}
                    })
                } else {
                    queryPurchaseRecord(lp)
                }
            } else {
                // A token is already known, so the server check is retried directly.
                verifyPurchase(lp)
            }
            return true
        }
        return false
    }

    /**
     * Returns the first entry whose period is "monthly". For example, [yearly, monthly, monthly]
     * gives the second entry, and an empty list or a list without a match gives null.
     */
    private fun selectMonthlyProduct(products: List<VIPProductBean?>): VIPProductBean? {
        return if (!products.isEmpty()) {
            LogUtils.logInfo(TAG, "getRealProductFromServer: size=" + products.size)
            products.firstOrNull { "monthly" == it?.period }?.also {
                LogUtils.logInfo(TAG, "getRealProductFromServer:title=" + it.title + "===price=" + it.cadPrice)
            } ?: run {
                LogUtils.logInfo(TAG, "getRealProductFromServer:null")
                null
            }
        } else {
            LogUtils.logInfo(TAG, "getRealProductFromServer:null")
            null
        }
    }

    /**
     * The retry hides the error view, rebuilds the billing observable so a fresh connection
     * starts, and reloads everything.
     */
    private fun showErrorView(errorType: Int) {
        mErrorView.setErrorType(errorType)
        mErrorView.setErrorViewClickListener(object : ErrorView.ErrorViewListener {
            override fun onTypeClick(type: Int) {
                mErrorView.visibility = View.GONE
                mGoogleObservable = subscribeToPayState()
                loadData()
            }
        })
        mErrorView.visibility = View.VISIBLE
    }

    /**
     * Shown by loadData when billing setup failed for a non-member; it has an empty title, and
     * both buttons only dismiss it.
     */
    private fun showConfirmDialog() {
        val dialog = TipDialog(this, true, "", getString(R.string.continue2), getString(R.string.confirm), "")
        dialog.setButtonListener(object : ButtonListener {
            override fun onPositive() { dialog.dismiss() }
            override fun onNegative() { dialog.dismiss() }
        })
        dialog.show()
    }

    private fun showProductErrorDialog() {
        // Skipped while the activity is finishing, because a dialog cannot be shown on a closing
        // window.
        if (!isFinishing) {
            val dialog = TipDialog(this, true, getString(R.string.product_unavailable_title), getString(R.string.product_unavailable_msg), getString(R.string.i_know), getString(R.string.cancel))
            dialog.setButtonListener(object : ButtonListener {
                override fun onPositive() { dialog.dismiss() }
                override fun onNegative() { dialog.dismiss() }
            })
            dialog.show()
        }
    }

    /**
     * Confirming continues to the monthly purchase path; cancelling only closes the dialog.
     */
    private fun showRenewDialog() {
        val dialog = MessageDialog.Builder(this)
            .setTitle(getString(R.string.xxts))
            .setContent(getString(R.string.qwdl))
            .setNegativeText(getString(R.string.cancel))
            .build()
        dialog.setButtonListener(object : ButtonListener {
            override fun onPositive() {
                dialog.dismiss()
                preBuy(true)
            }
            override fun onNegative() { dialog.dismiss() }
        })
        dialog.show()
    }

    /**
     * Picks the message by the channel's method ("iphone", "ipad" or "cybersource"). Any other
     * method, or a null one, only logs. Both buttons just dismiss the dialog.
     */
    private fun showReBuyTipDialog(payChannel: PayChannelBean) {
        val method = payChannel.method
        if (method != null) {
            val dialog: TipDialog
            val negativeText = getString(R.string.cancel)
            val positiveText = getString(R.string.confirm)
            when (method) {
                "iphone" -> {
                    dialog = TipDialog(this, true, getString(R.string.vipbd_tip), getString(R.string.all_start_text1), positiveText, negativeText)
                }
                "ipad" -> {
                    dialog = TipDialog(this, true, getString(R.string.vipbd_tip), getString(R.string.start_current_pt), positiveText, negativeText)
                }
                "cybersource" -> {
                    dialog = TipDialog(this, true, getString(R.string.vipbd_tip), getString(R.string.all_start_text_four), positiveText, negativeText)
                }
                else -> {
                    LogUtils.logInfo(TAG, "showReBuyValidTipDialog: invalid payChannel")
                    return
                }
            }
            dialog.setButtonListener(object : ButtonListener {
                override fun onPositive() { dialog.dismiss() }
                override fun onNegative() { dialog.dismiss() }
            })
            dialog.show()
            // The positive button colour is applied after show().
            dialog.positiveColor = resources.getColor(R.color.new_icon)
        } else {
            LogUtils.logInfo(TAG, "showReBuyValidTipDialog: invalid payChannel")
        }
    }

    /**
     * Shown by preBuy when the email is not bound; both buttons only dismiss it.
     */
    private fun showLoginDialog() {
        val dialog = MessageDialog.Builder(this)
            .setTitle(getString(R.string.hint))
            .setContent(getString(R.string.signal_ingbdemail_hint))
            .setNegativeText(getString(R.string.cancel))
            .build()
        dialog.setButtonListener(object : ButtonListener {
            override fun onPositive() { dialog.dismiss() }
            override fun onNegative() { dialog.dismiss() }
        })
        dialog.show()
    }

    /**
     * Passes isJumpLogin=true, which is the same call that onSignUpClick makes.
     */
    fun onLoginSuccess() {
        NavigationRouter.openLoginOrSignUp("vip", isJumpLogin = true)
    }

    fun onSignUpClick() {
        NavigationRouter.openLoginOrSignUp("vip", true)
    }

    /**
     * Sets up the new-subscription layout for a logged-out user and puts the session's vip state
     * to 100. It still loads products so prices can be shown. The returned observable emits one
     * empty bean per subscription and never completes.
     */
    private fun showUnLoginView(): Observable<UserInfoBean> {
        LogUtils.logInfo(TAG, "showUnLogin.")
        mVPlaceholder.visibility = View.GONE
        StatusBarUtils.setStatusBarStyle(this, R.color.white)
        StatusBarUtils.setLightStatusBarIcons(window, true)
        mTitleTv.setTextColor(resources.getColor(R.color.text_black))
        mTitleTv.setBackgroundColor(resources.getColor(R.color.white))
        mBackIv.setImageResource(R.mipmap.item_back)
        mNewSubView.visibility = View.VISIBLE
        mNewSubView.showGroup()
        mSubscribedView.visibility = View.GONE
        mBenefitView.setTitle(resources.getString(R.string.bt_tip_two))
        UserSession.setVipState(100)
        fetchProductList()
        return Observable.create(SubscribeSource<UserInfoBean> { emitter -> emitEmptyUserInfo(emitter) })
    }

    private fun emitEmptyUserInfo(emitter: ValueSink<UserInfoBean>) {
        emitter.onNext(UserInfoBean())
    }

    /**
     * Puts both buy-capable layouts into their disabled states and sets productError, which blocks
     * preBuy.
     */
    private fun hideSubViews() {
        productError = true
        mNewSubView.showUnsubscribed()
        mCancelingView.showCanceledState()
    }

    /**
     * Chooses the renew path from vip.status. Status 300 buys at once. Status 200 with a "year"
     * interval asks first, and other 200 cases buy at once. Any other status depends on the pay
     * channel: "android" buys, other methods show that channel's tip dialog.
     */
    fun onRenewClick() {
        if (userInfo?.vip?.status == 300) {
            preBuy(true)
            return
        }
        if (userInfo?.vip?.status == 200) {
            if ("year" == userInfo?.vip?.productIntervalUnit) {
                showRenewDialog()
                return
            }
            preBuy(true)
            return
        }
        if (payChannel != null) {
            if (payChannel?.method == "android") {
                preBuy(true)
                return
            }
            showReBuyTipDialog(payChannel!!)
            return
        }
        // With no channel loaded yet, the account is treated as a "cybersource" one and the choice
        // is kept in payChannel.
        payChannel = PayChannelBean().apply { method = "cybersource" }
        showReBuyTipDialog(payChannel!!)
    }

    // The new-subscription view's buy button.
    override fun onMainButtonClick() {
        preBuy(true)
    }

    override fun onServiceTermsClick() {
        NavigationRouter.navigateToPath("/me/ServiceTermsActivity")
    }

    override fun onCancelClick() {
        // The only path that passes monthly=false, so it alone requires a bound email.
        preBuy(monthly = false)
    }

    override fun onSubscribeClick() {
        // Nothing happens until loadPayChannel has stored a channel.
        payChannel?.let { showCancelDialog(it) }
    }

    /**
     * Opens the email-verification page in the web view, then sends an event carrying the
     * sanitized user id in its email field.
     */
    override fun onPrivacyClick() {
        val bundle = Bundle()
        bundle.putString("url", AccountUrls.getVerifyEmailUrl())
        NavigationRouter.navigate("/common/SimpleWebActivity", bundle)
        val eventBean = SendVerifyEmailEvent()
        val content = SendVerifyEmailEvent.ContentBean()
        content.setEmail(AdConfigProvider.sanitizePageName(UserSession.getUserIdOrDefault() ?: ""))
        content.setSource("vip")
        eventBean.setEventName("emailVerificationEvent")
        eventBean.setPageName("vip")
        eventBean.setContent(content)
        EventSender.sendEvent(eventBean.toJson())
    }

    /**
     * Picks the cancel message by method: "iphone" and "ipad" share one text, while "android" and
     * "cybersource" each have their own. Any other method, or a null one, only logs, and both
     * buttons just dismiss.
     */
    private fun showCancelDialog(payChannel: PayChannelBean) {
        val method = payChannel.method
        if (method != null) {
            val dialog: TipDialog
            val negativeText = getString(R.string.cancel)
            val positiveText = getString(R.string.confirm)
            val title = getString(R.string.txbd)
            when (method) {
                "iphone", "ipad" -> {
                    dialog = TipDialog(this, true, title, getString(R.string.msg_cancel1), positiveText, negativeText)
                }
                "android" -> {
                    dialog = TipDialog(this, true, title, getString(R.string.txbd_msg), positiveText, negativeText)
                }
                "cybersource" -> {
                    dialog = TipDialog(this, true, title, getString(R.string.msg_cancel4), positiveText, negativeText)
                }
                else -> {
                    LogUtils.logInfo(TAG, "showCancelDialog: invalid payChannel")
                    return
                }
            }
            dialog.setButtonListener(object: ButtonListener {
                override fun onPositive() { dialog.dismiss() }
                override fun onNegative() { dialog.dismiss() }
            })
            dialog.show()
        } else {
            LogUtils.logInfo(TAG, "showCancelDialog: invalid payChannel")
        }
    }
}
