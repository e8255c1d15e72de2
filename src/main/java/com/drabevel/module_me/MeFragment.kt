/*
 * Drives the account ("me") screen: it shows login state, profile, VIP badge, points, level and
 * watch history, and routes taps to other pages. initViews binds the layout and wires the
 * listeners and the ad view. initViewModels must set mState before observeData or
 * createBindingVariables read it. On every onResume, refreshUi resets the views and, for a
 * logged-in user, asks MeViewModel and CheckEmailModel for fresh data, whose results come back
 * through the LiveData observers set up in observeData. The ad's active flag is shared by
 * setAdVisible, the scroll listener, onPause and onResume, so the ad restarts only while it is
 * marked active.
 */
package com.drabevel.module_me

import app.zalrirex.ZalriRex
import ads2.AdDisplayManager
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.UserSession
import app.binding2.HomeBindingBase
import colors.CommonColors
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.base.BaseFragment
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.network.ErrorResponse
import com.drabevel.phone.statistics.bean.ButtonClickEvent
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import com.drabevel.lib_statistic.bean.SendVerifyEmailEvent
import com.drabevel.lib_statistic.bean.ThirdPlatformInfoEvent
import com.drabevel.lib_ucenter.bean.UserInfoBean
import com.drabevel.lib_ucenter.bean.VIPInfoBean
import com.drabevel.lib_ucenter.model.CheckEmailModel
import com.drabevel.module_me.bean.ConsumerPointBean
import com.drabevel.module_me.bean.HistoryBean
import com.drabevel.module_me.widgets.HorizontalCollectionView
import app.tracking.AdConfigProvider
import ads.listener.PairAdCallback
import res.BindingVars
import res.Colors
import res.Drawables
import res.Ids
import res.Layouts
import res.Strings
import app.resources.StringResIds
import app.intent.NavigationRouter
import app.state.BindingConfig
import app.statistics.AdEventSender as EventSender
import app.statistics.PlayCountManager
import account.urls.AccountUrls
import app.util2.DeviceInfo
import com.galrivio.imetis.util.AppUtil
import app.util2.ImageLoader
import app.util2.LogUtils
import app.util2.ScreenUtils
import app.util2.ToastHelper

/**
 * Fragment registered under the router path "/me/MeFragment"; it is also the single click listener
 * for most buttons, which onClick tells apart by view id.
 */
@Route(path = "/me/MeFragment")
class MeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set when a login or sign-up page is launched and cleared in onResume, so repeated taps
     * before the page opens start it only once.
     */
    private var mIsLoginIng = false
    /**
     * Lateinit: reading it before initViewModels has run throws, which includes the view-model
     * argument built in createBindingVariables.
     */
    private lateinit var mState: MeViewModel

    /**
     * Lateinit: every lifecycle method that touches views, such as onPause and onResume, needs
     * initViews to have run first.
     */
    private lateinit var mBinding: HomeBindingBase

    /**
     * Filled from the last user-info response and passed on to the settings and user-detail pages;
     * both stay empty until a response arrives.
     */
    private var mHeadIconUrl: String = ""
    private var mNickName: String = ""
    
    /**
     * Reports through emailState whether the account's email is bound; refreshUi triggers the
     * check and observeData shows or hides the verify entry.
     */
    private var mCheckEmailModel: CheckEmailModel = CheckEmailModel()
    
    // 广告状态标志位：false 表示非活动状态，true 表示活动状态
    private var mIsAdActive = true

    /**
     * Uses the binding prepared by the base class when there is one; otherwise it inflates the me
     * layout with no parent and binds it, so listeners always have views to attach to.
     */
    @SuppressLint("InflateParams")
    override fun initViews() {
        mBinding = if (getBinding() != null) {
            getBinding() as HomeBindingBase
        } else {
            LogUtils.logError(TAG, "getBinding() is null, so we do it")
            val view = LayoutInflater.from(context).inflate(Layouts.meFragment, null)
            HomeBindingBase.bind(view)
        }
        // Must come after mBinding is assigned, because every listener set here reads it.
        initListeners()
    }

    override fun initViewModels() {
        mState = getFragmentViewModel(MeViewModel::class.java)
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logDebug(TAG, "onCreate.")
    }
    
    /**
     * Stores the requested state first, so the scroll listener and onResume see it, then either
     * restarts ad refresh on the ad view or hides it by view id.
     */
    fun setAdVisible(requireActive: Boolean) {
        this.mIsAdActive = requireActive
        if (requireActive) {
            AdDisplayManager.instance.startRefresh(mBinding.adView, requireContext())
        } else {
            AdDisplayManager.instance.hideAdView(mBinding.adView.id)
        }
    }
    
    override fun onPause() {
        super.onPause()
        LogUtils.logDebug(TAG, "onPause.")
        // Pauses the ad but leaves mIsAdActive unchanged, so onResume restarts it if it was active
        // before the pause.
        AdDisplayManager.instance.pauseAdView(mBinding.adView.id, mBinding.adView)
    }

    /**
     * Chooses the link for the official social page from the installed Facebook app's version
     * code.
     */
    val officialPageUrl: String
        get() {
            val versionCodeFacebook = AppUtil.getAppVersionCodeByPkgName(
                requireContext(), "com.facebook.katana"
            )
           if (versionCodeFacebook >= 3002850) {
                return "fb://facewebmodal/f?href=$OFFICIAL_PAGE_FACEBOOK"

            } else {
                return OFFICIAL_PAGE_FACEBOOK
            }
        }

    /**
     * Goes by its body: it asks the view model for consumer points, and the result arrives in the
     * consumerPoints observer.
     */
    fun fetchUserInfo() {
        mState.loadConsumerPoints()
    }

    /**
     * Runs the full refresh on every return to the screen, so login changes made on other pages
     * show up here.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.logDebug(TAG, "onResume.")
        // Returning from the login or sign-up page re-enables those buttons.
        mIsLoginIng = false
        refreshUi()
        AdConfigProvider.addPage("me")
        // Only restarts the ad if it was not switched off by scrolling it under other content.
        if (mIsAdActive) {
            setAdVisible(true)
        }
    }

    /**
     * Goes by its body: it asks the view model for watch history, which arrives in the history
     * observer.
     */
    fun fetchConsumerPoints() {
        mState.loadHistories()
    }

    fun openLoginPage() {
        NavigationRouter.openLoginOrSignUp("me")
    }

    /**
     * Sets the VIP status text and badge from the VIP info and returns early when the fragment has
     * no context. For example, hasBeenVip 1, status 301 and productIntervalUnit "year" give the
     * highlight label in pink with the year badge.
     */
    fun updateVipBadge(vipInfo: VIPInfoBean) {
        val context = context ?: return
        mBinding.vipStatusText.visibility = View.VISIBLE
        // With hasBeenVip equal to 0 the text shows notLoggedInText, and the badge appears only
        // for status 300.
        if (vipInfo.hasBeenVip == 0) {
            mBinding.vipStatusText.text = context.getString(Strings.notLoggedInText)
            mBinding.vipStatusText.setTextColor(context.resources.getColor(Colors.vipTextColor))
            if (300 == vipInfo.status) {
                mBinding.vipBadge.visibility = View.VISIBLE
                ImageLoader.loadResourceImage(Drawables.vipBadgeRes, mBinding.vipBadge)
            } else {
                mBinding.vipBadge.visibility = View.GONE
            }
        } else if (200 == vipInfo.status) {
            mBinding.vipStatusText.text = context.getString(Strings.vipLabel)
            mBinding.vipStatusText.setTextColor(context.resources.getColor(Colors.vipTextColor))
            mBinding.vipBadge.visibility = View.GONE
        } else if (vipInfo.status == 300 || vipInfo.status == 301 || vipInfo.status == 302 || vipInfo.status == 309) {
            mBinding.vipStatusText.text = context.getString(Strings.vipHighlightLabel)
            mBinding.vipStatusText.setTextColor(context.resources.getColor(CommonColors.vipTextColorPink))
            if (300 == vipInfo.status) {
                mBinding.vipBadge.visibility = View.VISIBLE
                ImageLoader.loadResourceImage(Drawables.vipBadgeRes, mBinding.vipBadge)
            } else if (PERIOD_MONTH == vipInfo.productIntervalUnit) {
                mBinding.vipBadge.visibility = View.VISIBLE
                ImageLoader.loadResourceImage(Drawables.vipBadgeRes, mBinding.vipBadge)
            } else if (PERIOD_YEAR == vipInfo.productIntervalUnit) {
                mBinding.vipBadge.visibility = View.VISIBLE
                ImageLoader.loadResourceImage(Drawables.yearVipBadgeRes, mBinding.vipBadge)
            } else {
                mBinding.vipBadge.visibility = View.GONE
            }
        } else {
            mBinding.vipBadge.visibility = View.GONE
        }
    }

    /**
     * Builds a click event for page "me" with the given button name and sends it as JSON.
     */
    private fun trackButtonClick(button: String) {
        val buttonClickEvent = ButtonClickEvent()
        buttonClickEvent.eventName = "buttonClickEvent"
        buttonClickEvent.pageName = "me"
        val contentBean = ButtonClickEvent.ContentBean()
        contentBean.button = button
        buttonClickEvent.content = contentBean
        buttonClickEvent.let {
            EventSender.send(it.toJson())
        }
    }

    /**
     * Hooks up the buttons, both collection views, the ad view and the scroll listener. It is
     * called once from initViews.
     */
    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        mBinding.favoritesButton.setOnClickListener(this)
        mBinding.rewardsButton.setOnClickListener(this)
        mBinding.vipMemberButton.setOnClickListener(this)
        mBinding.myOrderButton.setOnClickListener(this)
        mBinding.myRewardsButton.setOnClickListener(this)
        mBinding.inviteFriendsButton.setOnClickListener(this)
        mBinding.eventCodeButton.setOnClickListener(this)
        mBinding.helpButton.setOnClickListener(this)
        mBinding.feedbackButton.setOnClickListener(this)
        mBinding.aboutButton.setOnClickListener(this)
        mBinding.settingsButton.setOnClickListener(this)

        // A tap on "more" in the history view is tracked and opens recent activity, or the login
        // page when nobody is logged in.
        mBinding.historyView.setClickListener(object : HorizontalCollectionView.ClickListener {

            override fun onMoreClicked() {
                trackButtonClick("history")
                if (UserSession.isLoggedIn()) {
                    NavigationRouter.navigateToPath("/me/RecentActivity")
                } else {
                    openLoginPage()
                }
            }

            override fun onItemClicked(target: BaseTarget?) {
                // The play source is set before the null check, so it changes even when the tap is
                // dropped for a null target.
                PlayCountManager.source = "history"
                if (target == null) {
                    LogUtils.logError(TAG, "target is null")
                } else {
                    NavigationRouter.jumpToPage(requireContext(), target)
                }
            }
        })


        // A tap on "more" in the favorites view opens the favorites page for logged-in users; item
        // taps do nothing.
        mBinding.favoriteView.setClickListener(object : HorizontalCollectionView.ClickListener {


            override fun onMoreClicked() {
                if (UserSession.isLoggedIn()) {
                    LogUtils.logError(TAG, "on Title Click")
                    NavigationRouter.navigateToPath("/me/FavoriteActivity")
                } else {
                    openLoginPage()
                }
            }

            override fun onItemClicked(target: BaseTarget?) {
            }
        })


        // The favorites collection and its container start hidden.
        mBinding.favoriteView.visibility = View.GONE
        mBinding.favoriteContainer.visibility = View.GONE

        mBinding.signUpText.setOnClickListener(this)
        mBinding.loginButton.setOnClickListener(this)
        mBinding.avatar.setOnClickListener(this)
        mBinding.nickname.setOnClickListener(this)
        mBinding.facebookButton.setOnClickListener(this)
        mBinding.wechatButton.setOnClickListener(this)
        mBinding.emailLoginButton.setOnClickListener(this)
        mBinding.emailVerifyEntry.setOnClickListener(this)
        
        // Shows the ad, and each ad action reported by the callback becomes a report event
        // carrying the ad unit id, the action, the image type and the current top page name.
        AdDisplayManager.instance.showAdViewSimple(
            requireContext(), mBinding.adView,
            ZalriRex.detailImageUrl,
            object : PairAdCallback {
                override fun onAdEvent(adUnitId: String, actionType: String) {
                    val googleAdEvent = GoogleAdEvent()
                    googleAdEvent.eventName = "googleAdEvent"
                    googleAdEvent.pageName = AdConfigProvider.getTopPageName()
                    
                    val content = GoogleAdEvent.Content()
                    content.type = ZalriRex.imageType
                    content.adUnit = adUnitId
                    content.action = actionType
                    googleAdEvent.content = content
                    googleAdEvent.toJson().let {
                        EventSender.report(it, null)
                    }
                }
            }
        )
        // Toggles the ad only when its covered state no longer matches the active flag, so
        // setAdVisible runs once per change and not on every scroll step.
        mBinding.scrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            // 检测广告是否被覆盖
            if (mIsAdActive) {
                // 广告正在显示，检测是否被覆盖
                if (AdDisplayManager.instance.isAdCovered(mBinding.adView)) {
                    // 广告被覆盖且处于活动状态，立即设置为非活动状态
                    setAdVisible(false)
                }
            } else {
                // 广告未显示，检测是否重新可见
                if (!AdDisplayManager.instance.isAdCovered(mBinding.adView)) {
                    // 广告重新可见，恢复显示
                    setAdVisible(true)
                }
            }
        }
    }

    /**
     * Resets the views to a neutral state, then fills in the logged-in or logged-out layout. Data
     * for logged-in users is requested here and drawn later by the observers in observeData.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUi() {
        // Clears the badge, the level and the points first, so values from an earlier user stay
        // hidden until new responses arrive.
        mBinding.vipBadge.visibility = View.GONE
        mBinding.levelText.visibility = View.GONE
        mBinding.pointsText.text = "-"
        // **************************** ↓ 用户登录信息刷新 ↓ ****************************
        if (UserSession.isLoggedIn()) {
            // **************************** ↓ 昵称刷新 ↓ ****************************
            if (!TextUtils.isEmpty(UserSession.getNickName())) {
                // Shows the nickname cached in the session right away, before the user-info
                // request returns.
                mBinding.nickname.visibility = View.VISIBLE
                mBinding.nickname.text = UserSession.getNickName()
            } else {
                mBinding.nickname.visibility = View.INVISIBLE
            }

            // **************************** ↓ 通过 ViewModel 获取用户信息 ↓ ****************************
            LogUtils.logError(TAG, "请求用户信息")
            // The response goes to the userInfo or userInfoError observer.
            mState.loadUserInfo()

            // **************************** ↓ 根据登录用户信息获取对应积分信息 ↓ ****************************
            LogUtils.logError(TAG, "获得积分信息")
            // These two calls request points and history in turn; each result has its own
            // observer.
            fetchUserInfo()

            fetchConsumerPoints()

            mBinding.loginHint.visibility = View.GONE
            mBinding.statsSection.visibility = View.VISIBLE
            mBinding.actionsSection.visibility = View.VISIBLE
            mBinding.orderSection.visibility = View.VISIBLE
            mBinding.eventCodeButton.visibility = View.VISIBLE

            // The result arrives through emailState and decides whether the verify-email entry is
            // shown.
            mCheckEmailModel.checkBindEmail()

            mBinding.loginEntry.visibility = View.GONE
        } else {
            LogUtils.logError(TAG, "用户未登录")
            // The logged-out layout hides the nickname, the email entry and both collection lists,
            // resets the avatar and the points, and shows the login entry.
            mBinding.loginHint.visibility = View.VISIBLE
            mBinding.nickname.visibility = View.GONE
            mBinding.statsSection.visibility = View.VISIBLE
            mBinding.actionsSection.visibility = View.VISIBLE
            mBinding.orderSection.visibility = View.VISIBLE
            mBinding.eventCodeButton.visibility = View.VISIBLE
            mBinding.pointsText.text = "-"
            mBinding.levelText.visibility = View.GONE
            mBinding.historyView.setListViewVisible(false)
            mBinding.historyView.setRightViewVisible(false)
            // Setting the top margin to 0 collapses the gap above the empty history block; the
            // history observer sets 14dp again when entries arrive.
            val historyContainerParams =
                mBinding.historyContainer.layoutParams as ConstraintLayout.LayoutParams
            historyContainerParams.topMargin = 0
            mBinding.historyContainer.layoutParams = historyContainerParams
            mBinding.avatar.setImageResource(Drawables.defaultAvatar)
            mBinding.vipStatusText.visibility = View.VISIBLE
            mBinding.vipStatusText.text = getString(Strings.notLoggedInText)
            mBinding.emailVerifyEntry.visibility = View.GONE
            mBinding.loginEntry.visibility = View.VISIBLE
            mBinding.favoriteView.setListViewVisible(false)
            mBinding.favoriteView.setRightViewVisible(false)
            val favoriteContainerParams =
                mBinding.favoriteContainer.layoutParams as ConstraintLayout.LayoutParams
            favoriteContainerParams.topMargin = 0
            mBinding.favoriteContainer.layoutParams = favoriteContainerParams
        }

        // readyView follows DeviceInfo.isReady on each refresh.
        if (DeviceInfo.isReady()) {
            mBinding.readyView.visibility = View.VISIBLE
        } else {
            mBinding.readyView.visibility = View.GONE
        }
    }

    /**
     * Registers each LiveData observer with the fragment as its lifecycle owner. Each success
     * stream has a matching error stream that resets the affected views.
     */
    override fun observeData() {
        mState.userInfo.observe(this) { userInfoBean ->
            mBinding.nickname.visibility = View.INVISIBLE
            mBinding.vipBadge.visibility = View.GONE
            LogUtils.logError(TAG, "根据信息刷新UI")
            val vipInfo = userInfoBean.vip
            // A missing VIP block is passed on to the session as code -1.
            UserSession.handleResponseCode(vipInfo?.status ?: -1)

            // The avatar and nickname are kept in fields for the settings and user-detail bundles,
            // and the nickname is also saved in the session for the next refreshUi.
            mHeadIconUrl = userInfoBean.avatar
            mNickName = userInfoBean.nickname
            mBinding.nickname.visibility = View.VISIBLE
            mBinding.nickname.text = mNickName
            UserSession.saveNickName(mNickName)
            // For logins other than google and facebook, the account email is stored as the user
            // id and as the last user id.
            if (UserSession.getLoginType() != "google" && UserSession.getLoginType() != "facebook") {
                UserSession.saveUserId(userInfoBean.email)
                UserSession.saveLastUserId(userInfoBean.email)
            }
            // For email logins, the last email user is rewritten only when it differs from the
            // returned email.
            if ("email" == UserSession.getLoginType() && !UserSession.getLastEmailUser()
                    .equals(userInfoBean.email)
            ) {
                UserSession.saveLastEmailUser(userInfoBean.email)
            }

            // An empty avatar URL falls back to the default avatar; otherwise the default is
            // passed to the loader as its placeholder.
            if (!TextUtils.isEmpty(mHeadIconUrl)) {
                ImageLoader.postLoadImage(mHeadIconUrl, Drawables.defaultAvatar, mBinding.avatar)
            } else {
                LogUtils.logError(TAG, "user photo url is null")
                mBinding.avatar.setImageResource(Drawables.defaultAvatar)
            }
            // The badge was already hidden at the top of this observer, so without VIP info it
            // stays hidden.
            if (vipInfo != null) {
                updateVipBadge(vipInfo)
            } else {
                LogUtils.logError(TAG, "vip info is null")
            }
        }
        // On failure the nickname is hidden but keeps its space, and the badge is removed.
        mState.userInfoError.observe(this) {
            LogUtils.logError(TAG, "mUserInfoDataFail 返回失败")
            mBinding.nickname.visibility = View.INVISIBLE
            mBinding.vipBadge.visibility = View.GONE
        }
        // True means the email is bound, so the verify entry is hidden.
        mCheckEmailModel.emailState.observe(this) { e ->
            if (e) {
                mBinding.emailVerifyEntry.visibility = View.GONE
            } else {
                mBinding.emailVerifyEntry.visibility = View.VISIBLE
            }
        }
        // 观察历史记录
        mState.history.observe(this) { history ->

            val historyList = history.list
            // A non-empty list shows the row with a 14dp top margin; an empty one shows nothing
            // and sets the margin to 0.
            val historySize = historyList.size

            if (historySize > 0) {
                mBinding.historyView.setData(historyList)
                mBinding.historyView.setListViewVisible(true)
                val historyContainerParams =
                    mBinding.historyContainer.layoutParams as ConstraintLayout.LayoutParams
                historyContainerParams.topMargin = ScreenUtils.dp2px(requireContext(), 14f)
                mBinding.historyContainer.layoutParams = historyContainerParams
            } else {
                // An empty list is still passed in, so entries from an earlier response are
                // cleared.
                mBinding.historyView.setData(ArrayList<Any>())
                mBinding.historyView.setListViewVisible(false)
                val historyContainerParams =
                    mBinding.historyContainer.layoutParams as ConstraintLayout.LayoutParams
                historyContainerParams.topMargin = 0
                mBinding.historyContainer.layoutParams = historyContainerParams
            }
        }
        mState.historyError.observe(this) {
            LogUtils.logError(TAG, "mHistoriesDataFail 返回失败")
        }

        // 观察积分信息
        mState.consumerPoints.observe(this) { consumerPointBean ->
            var points = consumerPointBean.cur_points
            // Points are capped for display: cur_points 123456789 shows as 99999999, while 500
            // shows as 500.
            if (points > 99999999) {
                points = 99999999
            }
            mBinding.pointsText.text = points.toString()

            // A level below 1 hides the label; level 3 shows "LV.3".
            val level = consumerPointBean.level
            if (level < 1) {
                mBinding.levelText.visibility = View.GONE
            } else {
                mBinding.levelText.visibility = View.VISIBLE
                mBinding.levelText.text = "LV.$level"
            }
        }
        // A failed points request shows "0" instead of the "-" placeholder set by refreshUi.
        mState.consumerPointError.observe(this) {
            mBinding.pointsText.text = "0"
        }
    }

    /**
     * Binds the me layout to mState as its view-model variable, so mState must already be set.
     */
    override fun createBindingVariables(): BindingConfig =
        BindingConfig(layoutId = Layouts.meFragment, variableId = BindingVars.viewModelId, viewModel = mState)

    /**
     * PERIOD_MONTH and PERIOD_YEAR are compared with productIntervalUnit in updateVipBadge to
     * choose the badge.
     */
    companion object {
        val TAG: String = MeFragment::class.java.simpleName
        private const val OFFICIAL_PAGE_FACEBOOK =
            "https://www.facebook.com/examplemedia/?modal=admin_todo_tour"
        private const val PERIOD_MONTH = "month"
        private const val PERIOD_YEAR = "year"
    }

    /**
     * Sends each tap to a page by view id. Favorites, orders, rewards, invite, event code and
     * profile need a logged-in user and open the login page otherwise; the others open without a
     * check.
     */
    override fun onClick(v: View) {
        val viewId = v.id

        if (viewId == Ids.favorites) {
            trackButtonClick("favorites")
            if (UserSession.isLoggedIn()) {
                LogUtils.logDebug(TAG, "跳转到我的关注")
                NavigationRouter.navigateToPath("/me/FavoriteActivity")
            } else {
                openLoginPage()
            }
        } else if (viewId == Ids.rewards) {
            trackButtonClick("rewards")
            LogUtils.logDebug(TAG, "跳转到积分商城")
            // Pages reached through jumpToPage are described by a BaseTarget of type "page" whose
            // inner target holds the page id.
            val innerTarget = InnerTarget(mPageId = "redemption")
            val baseTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
            NavigationRouter.jumpToPage(requireContext(), baseTarget)
        } else if (viewId == Ids.vipMember) {
            trackButtonClick("vipMember")
            LogUtils.logDebug(TAG, "跳转到VIP会员")
            NavigationRouter.navigateToPath("/me/VIPActivity")
        } else if (viewId == Ids.myOrder) {
            trackButtonClick("myOrder")
            LogUtils.logDebug(TAG, "跳转到我的订单")
            if (UserSession.isLoggedIn()) {
                NavigationRouter.navigateToPath("/me/OrderListActivity")
            } else {
                openLoginPage()
            }
        } else if (viewId == Ids.myRewards) {
            trackButtonClick("myRewards")
            LogUtils.logDebug(TAG, "跳转到我的福利")
            if (UserSession.isLoggedIn()) {
                NavigationRouter.navigateToPath("/me/BoonActivity")
            } else {
                openLoginPage()
            }
        } else if (viewId == Ids.inviteFriends) {
            LogUtils.logDebug(TAG, "跳转到邀请好友")
            trackButtonClick("inviteFriends")
            if (UserSession.isLoggedIn()) {
                val innerTarget = InnerTarget(mPageId = "inviteFriends")
                val baseTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
                NavigationRouter.jumpToPage(requireContext(), baseTarget)
            } else {
                openLoginPage()
            }
        } else if (viewId == Ids.eventCode) {
            trackButtonClick("eventCode")
            LogUtils.logDebug(TAG, "跳转到填活动码")
            if (UserSession.isLoggedIn()) {
                val bundle = Bundle()
                bundle.putString("login_reason", "me")
                NavigationRouter.navigateWithBundle("/me/InputCodeActivity", bundle)
            } else {
                openLoginPage()
            }
        } else if (viewId == Ids.help) {
            trackButtonClick("help")
            LogUtils.logDebug(TAG, "跳转到使用帮助")
            val bundle = Bundle()
            // The help and feedback buttons open the same help-center page, each with its own URL
            // and title strings.
            bundle.putString("url", resources.getString(StringResIds.helpUrl))
            bundle.putString("title", resources.getString(Strings.helpTitle))
            NavigationRouter.navigateWithBundle("/me/HelpCenterActivity", bundle)
        } else if (viewId == Ids.feedback) {
            LogUtils.logDebug(TAG, "跳转到我要反馈")
            val bundle = Bundle()
            bundle.putString("url", resources.getString(StringResIds.feedbackUrl))
            bundle.putString("title", resources.getString(StringResIds.feedbackTitle))
            NavigationRouter.navigateWithBundle("/me/HelpCenterActivity", bundle)
        } else if (viewId == Ids.about) {
            LogUtils.logDebug(TAG, "跳转到关于")
            val bundle = Bundle()
            bundle.putString("url", resources.getString(Strings.aboutUrl))
            NavigationRouter.navigateWithBundle("/me/AboutActivity", bundle)
        } else if (viewId == Ids.settings) {
            trackButtonClick("settings")
            LogUtils.logDebug(TAG, "跳转到设置")
            // Passes the nickname and avatar from the last user-info response, or empty strings if
            // none has arrived.
            val bundle = Bundle()
            bundle.putString("nickname", mNickName)
            bundle.putString("head_url", mHeadIconUrl)
            NavigationRouter.navigateWithBundle("/me/SettingActivity", bundle)
        } else if (viewId == Ids.facebook) {
            // Sends an official-account event of type "facebook", then opens officialPageUrl with
            // a view intent through the router's guarded start.
            LogUtils.logDebug(TAG, "jump to facebook")
            val thirdPlatformInfoEvent = ThirdPlatformInfoEvent()
            thirdPlatformInfoEvent.eventName = "officialAccountEvent"
            thirdPlatformInfoEvent.pageName = "me"
            
            val contentBean = ThirdPlatformInfoEvent.Content()
            contentBean.type = "facebook"
            thirdPlatformInfoEvent.content = contentBean
            
            thirdPlatformInfoEvent.toJson().let { EventSender.send(it) }
            
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse(officialPageUrl)
            intent.data = uri
            NavigationRouter.startActivityIfAllowed(requireContext(), intent)
        } else if (viewId == Ids.wechat) {
            LogUtils.logDebug(TAG, "jump to wechat")
            val thirdPlatformInfoEvent = ThirdPlatformInfoEvent()
            thirdPlatformInfoEvent.eventName = "officialAccountEvent"
            thirdPlatformInfoEvent.pageName = "me"
            
            val contentBean = ThirdPlatformInfoEvent.Content()
            contentBean.type = "wechat"
            thirdPlatformInfoEvent.content = contentBean
            
            thirdPlatformInfoEvent.toJson().let { EventSender.send(it) }
            
            // Instead of opening an app, this copies a fixed account name to the clipboard and
            // shows a toast.
            val context = context
            val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", "Example Media")
            clipboardManager.setPrimaryClip(clipData)
            ToastHelper.showShortToast(resources.getString(Strings.wechatCopied))
        } else if (viewId == Ids.loginText || viewId == Ids.loginButton) {
            trackButtonClick("loginText")
            LogUtils.logDebug(TAG, "跳转到登录")
            // Login and sign-up share mIsLoginIng, so after one of them is launched neither opens
            // again until onResume clears the flag.
            if (!mIsLoginIng) {
                mIsLoginIng = true
                NavigationRouter.openLoginOrSignUp("me", true)
            }
        } else if (viewId == Ids.signUpText) {
            trackButtonClick("signUpText")
            LogUtils.logDebug(TAG, "跳转到注册")
            if (!mIsLoginIng) {
                mIsLoginIng = true
                NavigationRouter.openLoginOrSignUp("me", false, true)
            }
        } else if (viewId == Ids.headIcon || viewId == Ids.headIconAlt) {
            LogUtils.logDebug(TAG, "跳转到用户信息")
            // Only logged-in taps are tracked; a logged-out tap goes to the login page without a
            // click event.
            if (UserSession.isLoggedIn()) {
                trackButtonClick("headIcon")
                val bundle = Bundle()
                bundle.putString("nickname", mNickName)
                bundle.putString("head_url", mHeadIconUrl)
                bundle.putString("login_reason", "me")
                NavigationRouter.navigateWithBundle("/me/UserInfoDetailActivity", bundle)
            } else {
                openLoginPage()
            }
        } else if (viewId == Ids.emailVerify) {
            LogUtils.logDebug(TAG, "跳转到邮箱登录")
            val bundle = Bundle()
            // Opens the verify-email web page, then sends a verification event with source "me".
            bundle.putString("url", AccountUrls.getVerifyEmailUrl())
            NavigationRouter.navigateWithBundle("/common/SimpleWebActivity", bundle)
            val verifyEmailEvent = SendVerifyEmailEvent()
            val userId = UserSession.getUserIdOrDefault()
            
            val content = SendVerifyEmailEvent.ContentBean()
            // A null user id is sent as an empty string after passing through sanitizePageName.
            content.email = AdConfigProvider.sanitizePageName(userId ?: "")
            content.source = "me"
            
            verifyEmailEvent.eventName = "emailVerificationEvent"
            verifyEmailEvent.pageName = "me"
            verifyEmailEvent.content = content
            
            verifyEmailEvent.toJson().let { EventSender.send(it) }
        }
    }
}
