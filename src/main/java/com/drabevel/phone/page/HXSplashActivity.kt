/*
 * Routes an app launch or an incoming link to the right screen. On a warm start, when
 * ActivityStackManager already counts activities, onCreate handles a push target or a VIEW link at
 * once and finishes. On a cold start it only creates the main-thread handler. The first window
 * focus then posts message 1 after 1000 ms, and routeLaunch sets the launch source, sends the open
 * event, routes by push target, link or default screen, and finishes. Links go through
 * parseWebUrl, which falls back to parseDeepLink, which passes "/u" paths to parseUserPath.
 */
package com.drabevel.phone.page

import account.urls.AccountUrls
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import app.auth.UserSession
import app.common.sdk.OsVersionHelper
import app.intent.NavigationRouter
import app.statistics.ConfigHolder
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import app.track.PageTracker
import app.tracking.AdConfigProvider
import app.util2.ActivityStackManager
import app.util2.LogUtils
import app.util2.orEmpty
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.lib_statistic.bean.OpenEvent
import com.drabevel.lib_statistic.bean.SendVerifyEmailEvent
import messaging.FirebaseMessagingController
import java.net.URLDecoder

@Route(path = "/app/HXSplashActivity")
class HXSplashActivity : AppCompatActivity() {
    /**
     * Stays null on the warm-start path, so the later handler?. calls do nothing there.
     */
    var handler: Handler? = null
    /**
     * Holds the link's "params" extra, read before parseWebUrl so that the specificMissions branch
     * can forward it.
     */
    var params: String? = null

    companion object{
        private const val TAG = "HXSplashActivity"
    }
    private fun initHandler() {
        val mainLooper = Looper.getMainLooper()
        handler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // This handler acts only on message 1, the one posted from onWindowFocusChanged.
                if (msg.what == 1) {
                    routeLaunch()
                }
            }
        }
    }

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On this path no open event is sent and ConfigHolder's source is left as it was; the push
        // case sets PlayCountManager's source to "push". The activity finishes in every branch.
        if (ActivityStackManager.getActivityCount() > 0) {
            if (FirebaseMessagingController.hasTargetIntent(this)) {
                FirebaseMessagingController.handleDeepLink(this, "foreground")
                PlayCountManager.source = "push"
                finish()
                return
            }
            if (Intent.ACTION_VIEW == intent.action && intent.data != null) {
                params = intent.getStringExtra("params")
                var url = intent.data.toString()
                // Decoded so an encoded link still routes. parseWebUrl hands any path it does not
                // know, a onelink one too, to parseDeepLink, so one screen opens.
                url = URLDecoder.decode(url)
                parseWebUrl(url)
            }
            finish()
            return
        }

        initHandler()
    }

    private fun routeLaunch() {
        // A push target takes priority over a VIEW intent, and in each branch the source is set
        // before postOpenEvent runs.
        if (FirebaseMessagingController.hasTargetIntent(this)) {
            ConfigHolder.setSource("push")
            postOpenEvent()
            FirebaseMessagingController.handleDeepLink(this, "background")
            PlayCountManager.source = "push"
        } else if (Intent.ACTION_VIEW == intent.action && intent.data != null) {
            // Without an mkt_channel query parameter the source is "deeplink"; with
            // ?mkt_channel=email it is "email".
            val mChannel = intent?.data?.getQueryParameter("mkt_channel")
            if (mChannel == null) {
                ConfigHolder.setSource("deeplink")
            } else {
                ConfigHolder.setSource(mChannel)
            }
            postOpenEvent()

            params = intent.getStringExtra("params")
            var url = intent.data.toString()
            url = URLDecoder.decode(url)
            parseWebUrl(url)
        } else {
            postOpenEvent()
            // With no push target and no link, the launcher opens when OsVersionHelper.isBelowOreo
            // returns true, and the EPG screen opens otherwise.
            if (OsVersionHelper.isBelowOreo(this)) {
                NavigationRouter.navigate(this, "/app/HXLauncherActivity")
            } else {
                LogUtils.logDebug(TAG, "start. no target not first")
                NavigationRouter.navigate(this, "/epg/EPGActivity")
            }
        }

        // Clears any delayed message still queued, so routeLaunch runs only once.
        handler?.removeCallbacksAndMessages(null)
        finish()
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("splash")
        // Paired with onPageEnd in onPause for the "splash" page.
        PageTracker.resumeTracking()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Each gain of focus posts another delayed message, and routeLaunch removes any left
            // over.
            handler?.sendEmptyMessageDelayed(1, 1000)
        }
    }

    fun parseWebUrl(url: String) {
        val urlNew = url.substringBefore("?")
        val pathList = urlNew.split("/".toRegex()).toTypedArray()
        if (pathList.size < 4) {
            parseDeepLink()
            return
        }
        when (pathList[3]) {
            "play" -> {
                // The series id comes from the segment after "play" or is empty, and the episode
                // id comes from the "ep" query parameter or is empty. An exception is logged and
                // swallowed, and no fallback screen is opened.
                try {
                    val seriesID = if (pathList.size > 4) pathList[4] else ""
                    val episodeId = intent.data?.getQueryParameter("ep").orEmpty()
                    val param = intent.data?.getQueryParameter("ps")

                    val innerTarget = InnerTarget(
                        mSeriesId = seriesID, mEpisodeId = episodeId
                    )
                    val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "series")
                    NavigationRouter.jumpToPage(this, mInnerTarget)

                    // The source becomes "share" only while it is still "default", so an earlier
                    // source such as "push" is kept.
                    if (PlayCountManager.source == "default") {
                        PlayCountManager.source = "share"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.logError(TAG, "parseWebUrlNew. parseWebUrl error.")
                }

                return
            }

            "shortsPlay" -> {
                // Same steps as "play", but the target type is "shortsPlay".
                try {
                    val seriesID = if (pathList.size > 4) pathList[4] else ""
                    val episodeId = intent.data?.getQueryParameter("ep").orEmpty()
                    val param = intent.data?.getQueryParameter("ps")

                    val innerTarget = InnerTarget(
                        mSeriesId = seriesID, mEpisodeId = episodeId
                    )
                    val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "shortsPlay")
                    NavigationRouter.jumpToPage(this, mInnerTarget)

                    if (PlayCountManager.source == "default") {
                        PlayCountManager.source = "share"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.logError(TAG, "parseWebUrlNew. parseWebUrl error.")
                }

                return
            }

            "search" -> {
                // The page id is the segment itself, which is always "search" in this branch.
                val innerTarget = InnerTarget(mPageId = pathList[3],
                )

                val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
                NavigationRouter.jumpToPage(this, mInnerTarget)
                return
            }

            "myRewards" ->{
                // Logged-out users are sent to login or sign-up with "points" instead of to the
                // rewards screen.
                if(UserSession.isLoggedIn()){
                    NavigationRouter.navigate("/me/BoonActivity")
                }else{
                    NavigationRouter.openLoginOrSignUp("points")
                }
                return
            }

            "specificMissions" -> {
                // params is the link's "params" extra, read on a cold start as on a warm one.
                val bundle = Bundle().apply {
                    putString("params", params)
                }
                NavigationRouter.navigateToPath("/ucenter/VideoTaskActivity", bundle)
                return
            }

            "emailVerification" -> {
                // Opens the verify-email page in SimpleWebActivity and sends an
                // emailVerificationEvent for the myPoints page. The user id passes through
                // trimHostSuffix, and an empty string is used when there is no user id.
                LogUtils.logDebug(TAG, "go email verification")
                val bundle = Bundle().apply {
                    putString("url", AccountUrls.getVerifyEmailUrl())
                }
                NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)

                val contentBean = SendVerifyEmailEvent.ContentBean().apply {
                    setEmail(AdConfigProvider.trimHostSuffix(UserSession.getUserIdOrDefault() ?: ""))
                    setSource("points")
                }
                val event = SendVerifyEmailEvent().apply {
                    setEventName("emailVerificationEvent")
                    setPageName("myPoints")
                    setContent(contentBean)
                }
                val jsonString = event.toJson()
                AdEventSender.sendEvent(jsonString)

                return
            }

            else -> parseDeepLink()
        }
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageEnd(source = "splash")
    }

    /**
     * Sends the openEvent as JSON, then asks PlayCountManager to post the data it has cached.
     */
    fun postOpenEvent() {
        LogUtils.logDebug(TAG, "post open event and cache event!!")
        val event = OpenEvent().apply {
            setEventName("openEvent")
        }
        val jsonString = event.toJson()
        AdEventSender.sendEvent(jsonString)
        PlayCountManager.postCachedData(this)
    }

    /**
     * Reads the path from the intent's own data, not from the decoded URL. For /live/12 the split
     * gives ["", "live", "12"], so pathList[1] is the first segment. An empty or missing path
     * opens the EPG screen.
     */
    fun parseDeepLink() {
        val path = intent.data?.path
        if (path.isNullOrEmpty()) {
            NavigationRouter.navigate("/epg/EPGActivity")
            return
        }

        val pathList = path.split("/".toRegex()).toTypedArray()
        // A path with no slash splits into a single part and opens nothing here.
        if (pathList.size > 1) {
            when (pathList[1]) {
                "live" -> {
                    // Unlike in "original", a missing series id or ep parameter stays null instead
                    // of becoming empty.
                    val param = if (pathList.size > 2) pathList[2] else null
                    val episodeId = intent.data?.getQueryParameter("ep")
                    val innerTarget = InnerTarget(
                        mEpisodeId = episodeId, mSeriesId = param, mTemplate = "live"
                    )

                    val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "live")
                    NavigationRouter.jumpToPage(this, mInnerTarget)
                    return
                }

                "original" -> {
                    val channelId = if (pathList.size > 2) pathList[2] else ""
                    val episodeId = intent.data?.getQueryParameter("ep").orEmpty()

                    val innerTarget = InnerTarget(
                        mCategoryId = channelId, mEpisodeId = episodeId, mTemplate = "original"
                    )
                    val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "category")

                    NavigationRouter.jumpToPage(this, mInnerTarget)

                    return
                }

                "u" -> {
                    // "/u" alone gives ["", "u"] and opens the "me" page; longer paths go to
                    // parseUserPath with at least three parts.
                    if (pathList.size < 3) {
                        val innerTarget = InnerTarget(mPageId = "me")
                        val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
                        NavigationRouter.jumpToPage(this, mInnerTarget)
                        return
                    }
                    parseUserPath(pathList)
                    return
                }
            }

            // Any other first segment becomes a category template: /drama/9 opens category "9"
            // with template "drama", and /drama opens it with an empty category id.
            val channelId = if (pathList.size > 2) pathList[2] else ""
            val innerTarget = InnerTarget(mCategoryId = channelId, mTemplate = pathList[1])
            val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "category")
            NavigationRouter.jumpToPage(this, mInnerTarget)
        }
    }

    /**
     * Expects at least three parts, which the "u" branch of parseDeepLink checks before calling.
     * /u/rewards/redeem opens "redemption", and an unknown rewards page opens the EPG screen.
     * /u/rewards alone has only three parts, so it skips that block and opens a page with id
     * "rewards".
     */
    fun parseUserPath(pathList: Array<String>) {
        if (pathList.size > 3 && pathList[2] == "rewards") {
            when (pathList[3]) {
                "sweepstakes" -> {
                    val innerTarget = InnerTarget(mPageId = "sweepstake")
                    val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
                    NavigationRouter.jumpToPage(this, mInnerTarget)
                    return
                }

                "redeem" -> {
                    val innerTarget = InnerTarget(mPageId = "redemption")
                    val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
                    NavigationRouter.jumpToPage(this, mInnerTarget)
                    return
                }

                else -> {
                    NavigationRouter.navigate("/epg/EPGActivity")
                    return
                }
            }
        }

        // points and vip map to the page ids "myPoints" and "vip"; any other segment, such as the
        // one in /u/history, is used as the page id as it stands.
        if (pathList[2] == "points") {
            val innerTarget = InnerTarget(mPageId = "myPoints")
            val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
            NavigationRouter.jumpToPage(this, mInnerTarget)
            return
        }

        if (pathList[2] == "vip") {
            val innerTarget = InnerTarget(mPageId = "vip")
            val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
            NavigationRouter.jumpToPage(this, mInnerTarget)
            return
        }

        val innerTarget = InnerTarget(mPageId = pathList[2])
        val mInnerTarget = BaseTarget(mTarget = innerTarget, mTargetType = "page")
        NavigationRouter.jumpToPage(this, mInnerTarget)
    }

}
