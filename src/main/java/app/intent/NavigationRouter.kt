/*
 * Turns navigation requests into ARouter routes, activity intents, EPG calls and fragment swaps.
 * jumpToPage reads a BaseTarget's type and hands it to a per-type branch: detail and shorts
 * targets go through navigateWithTarget, pages and web views through navigateToPath, and
 * categories and live content to EpgNavigator. When picture-in-picture is showing, a detail or
 * shorts target first stops the player and is routed 200 ms later on the main thread.
 * navigateToPath, navigateWithTransition and startActivityIfAllowed share one throttle,
 * shouldNavigate, which drops a repeat of the same destination within 1.5 seconds.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import app.epg.EpgNavigator
import app.pip.PipController
import app.util2.LogUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget

object NavigationRouter {
    private val tag: String = NavigationRouter::class.java.simpleName
    /**
     * Time of the last accepted navigation, read and written only by shouldNavigate together with
     * lastPagePath; it starts at the moment the object is first used, not at zero.
     */
    private var lastNavigationTime: Long = System.currentTimeMillis()
    private var lastPagePath: String? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Passed only by navigateWithTarget; each callback just logs and changes no state.
     */
    private val navigationCallback: NavigationCallback = object : NavigationCallback {
        override fun onFound(postcard: Postcard) {
            LogUtils.logDebug(tag,"onFound: ")
        }

        override fun onLost(postcard: Postcard) {
            LogUtils.logDebug(tag,"onLost: ")
        }

        override fun onArrival(postcard: Postcard) {
            LogUtils.logDebug(tag,"onArrival: ")
        }

        override fun onInterrupt(postcard: Postcard) {
            LogUtils.logDebug(tag,"onInterrupt: ")
        }
    }

    /**
     * Picks the branch from mTargetType; a null or unrecognised type is only logged.
     */
    fun jumpToPage(context: Context, baseTarget: BaseTarget) {
        when (baseTarget.mTargetType) {
            "series", "episode" -> {
                // Close the picture-in-picture player first and give it time to go away
                if (PipController.isInPipMode()) {
                    PipController.stopDetailPip()
                    // Returning here skips the immediate route; the delayed openDetailOrShorts
                    // stops PiP once more and then picks shorts or detail by root.
                    mainHandler.postDelayed({
                        openDetailOrShorts(context , baseTarget)
                    }, 200)
                    return
                }
                routeShortsOrDetail(context,baseTarget)
            }

            "shortsPlay" -> {
                // Same delayed pattern as above, but the shorts player always opens in the main
                // activity, whatever the root maps to.
                if (PipController.isInPipMode()) {
                    PipController.stopDetailPip()
                    mainHandler.postDelayed({
                        openShortsPlayer(context,baseTarget)
                    }, 200)
                    return
                }
                navigateWithTarget(context, baseTarget.mTarget, "/epg/EllaTiaMainActivity")
            }

            "category" -> {
                // Either the target's own template or its root's mapped template can select the
                // push-style entry; for example, mTemplate null with a root whose template is
                // "original" still takes this branch.
                if (baseTarget.mTarget?.mTemplate == "original" || RootTemplateMapper.getValue(baseTarget.mTarget?.mRootId) == "original") {
                    val params = Bundle().apply {
                        putString(
                            "category_id",
                            baseTarget.mTarget?.mCategoryId
                        )
                        putString(
                            "episode_id",
                            baseTarget.mTarget?.mEpisodeId
                        )
                    }
                    EpgNavigator.openEpgFromPush(params)
                } else {
                    EpgNavigator.openEpgByTemplate(
                        baseTarget.mTarget?.mTemplate,
                        baseTarget.mTarget?.mRootId,
                        baseTarget.mTarget?.mCategoryId
                    )
                }
            }

            "page" -> {
                handlePageTarget(baseTarget)
            }

            "link" -> {
                // An ACTION_VIEW intent with only a URI has no component, so shouldNavigate gets
                // null, lets it through every time and clears the remembered path.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val uri = Uri.parse(baseTarget.mTarget?.mUrl)
                intent.data = uri
                startActivityIfAllowed(context, intent)
            }

            "webview" -> {
                val params = Bundle().apply {
                    putString("url", baseTarget.mTarget?.mUrl)
                }
                navigateToPath("/common/SimpleWebActivity", params)
            }

            "dvr", "live" -> {
                val params = Bundle().apply {
                    putString("series_id", baseTarget.mTarget?.mSeriesId)
                    putString("episode_id", baseTarget.mTarget?.mEpisodeId)
                }
                EpgNavigator.openEpgFromLink(params)
            }

            else -> {
                LogUtils.logDebug(tag,"jumpToPage: no such jumpType.")
            }
        }
    }

    /**
     * Explicit flags win, with login checked before sign-up when both are set; with neither flag,
     * a missing or empty token opens sign-up and a stored token opens login. Portrait is forced
     * only when the context is an Activity.
     */
    fun openLoginOrSignUp(
        reason: String? = null,
        isJumpLogin: Boolean = false,
        isJumpSignUp: Boolean = false,
        context: Context? = null
    ) {
        if (context is Activity) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val params = Bundle().apply {
            putString("login_reason", reason)
        }
        when {
            isJumpLogin -> {
                navigateToPath("/ucenter/EmailLoginActivity", params)
            }

            isJumpSignUp -> {
                navigateToPath("/ucenter/EmailSignUpActivity", params)
            }

            AccountManager.getToken().isNullOrEmpty() -> {
                navigateToPath("/ucenter/EmailSignUpActivity", params)
            }

            else -> {
                navigateToPath("/ucenter/EmailLoginActivity", params)
            }
        }
    }

    /**
     * Throttled by the target's component class name; picture-in-picture is stopped before
     * launching, and any exception from the launch is printed and swallowed rather than rethrown.
     */
    fun startActivityIfAllowed(context: Context, intent: Intent) {
        if (shouldNavigate(intent.component?.className)) {
            try {
                PipController.stopDetailPip()
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receivers find the extras in a bundle stored under the key "param", the same key
     * navigateWithTransition and replaceFragment use.
     */
    fun navigateToPath(pagePath: String, params: Bundle? = null) {
        if (shouldNavigate(pagePath)) {
            LogUtils.logDebug(tag,"inner $pagePath")
            ARouter.getInstance().build(pagePath)
                .withBundle("param", params).navigation()
        }
    }

    /**
     * Like navigateToPath, but launched from the given context with fade-in and fade-out
     * animations; it shares the same throttle.
     */
    fun navigateWithTransition(context: Context, pagePath: String, params: Bundle? = null) {
        if (shouldNavigate(pagePath)) {
            ARouter.getInstance().build(pagePath)
                .withBundle("param", params)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(context)
        }
    }

    /**
     * Returns null without touching fragments when id is -1 or the route yields no fragment, and
     * throws if the context is not a FragmentActivity. The path doubles as the fragment tag, so a
     * fragment already added under that path is reused and the new params are ignored. This method
     * is not throttled.
     */
    fun replaceFragment(
        context: Context,
        id: Int,
        fragmentPath: String,
        params: Bundle? = null
    ): Fragment? {
        if (id == -1) {
            return null
        }

        val activity = context as? FragmentActivity
            ?: throw IllegalArgumentException("context must be an instance of Activity")

        val localFragment = activity.supportFragmentManager.findFragmentByTag(fragmentPath)
        val targetFragment = localFragment ?: (ARouter.getInstance().build(fragmentPath)
            .withBundle("param", params).navigation() as Fragment?
            ?: return null)

        // commit() only schedules the replacement, so the returned fragment may not be attached
        // yet.
        activity.supportFragmentManager
            .beginTransaction()
            .replace(id, targetFragment, fragmentPath)
            .commit()

        return targetFragment
    }

    /**
     * Maps mPageId to a screen; a null or unlisted id does nothing and logs nothing.
     */
    private fun handlePageTarget(baseTarget: BaseTarget) {
        when (baseTarget.mTarget?.mPageId) {
            "vip" -> {
                navigateToPath("/me/VIPActivity")
            }

            "redemption" -> {
                AccountManager.openAccountPage("redemption")
            }

            "sweepstake" -> {
                AccountManager.openAccountPage("sweepstake")
            }

            "inviteFriends" -> {
                AccountManager.openAccountPage("inviteFriends")
            }

            "myPoints" -> {
                AccountManager.openAccountPage("myPoints")
            }

            "me" -> {
                EpgNavigator.openEpgDefault()
            }

            "search" -> {
                val params = Bundle().apply {
                    putString(
                        "search_type",
                        "search_type_normal"
                    )
                }
                navigateToPath("/epg/SearchActivity", params)
            }
        }
    }

    private fun openShortsPlayer(context: Context,jumpTarget: BaseTarget) {
        PipController.stopDetailPip()
        NavigationRouter.navigateWithTarget(context, jumpTarget.mTarget, "/epg/EllaTiaMainActivity")
    }

    fun openDetailOrShorts(context: Context,jumpTarget: BaseTarget) {
        PipController.stopDetailPip()
        routeShortsOrDetail(context,jumpTarget)
    }

    /**
     * Only a root mapped to "shorts" goes to the main activity; any other value, including the
     * empty string for an unknown or null root, opens the detail screen.
     */
    private fun routeShortsOrDetail(context: Context,jumpTarget: BaseTarget) {
        if (RootTemplateMapper.getValue(jumpTarget.mTarget?.mRootId) == "shorts") {
            navigateWithTarget(context, jumpTarget.mTarget, "/epg/EllaTiaMainActivity")
        } else {
            navigateWithTarget(context, jumpTarget.mTarget, "/detail/DetailActivity")
        }
    }

    /**
     * Sends the target as an object extra under "target", which ARouter converts through the
     * registered SerializationService; this method skips shouldNavigate, so rapid repeats are not
     * filtered.
     */
    private fun navigateWithTarget(context: Context, target: InnerTarget?, pagePath: String) {
        LogUtils.logDebug(tag,"jumpToPageWithTarget: baseTarget = $target")
        ARouter.getInstance().build(pagePath)
            .withObject("target", target)
            .navigation(context, navigationCallback)
    }

    // Ignores a repeated navigation to the same path within 1.5 seconds
    private fun shouldNavigate(pagePath: String?): Boolean {
        // Example: "/a" accepted at t=1000, then "/a" at t=2000 differs by 1000 ms and is refused
        // without moving the timer, then "/a" at t=2600 differs by 1600 ms and is accepted. Any
        // different path is accepted at once and becomes the new reference.
        val currentTime = System.currentTimeMillis()
        // A null path is always accepted and forgets the last path but keeps the last time, so the
        // next named path counts as new.
        if (lastNavigationTime == 0L || pagePath == null) {
            lastPagePath = pagePath
            return true
        } else if (pagePath == lastPagePath) {
            if (currentTime - lastNavigationTime > 1500) {
                lastNavigationTime = currentTime
                return true
            }
        } else {
            lastNavigationTime = currentTime
            lastPagePath = pagePath
            return true
        }
        return false
    }

    fun getLogTag(): String {
        return tag
    }

    // The callers' other names for the members above.
    val instance: NavigationRouter
        get() = this

    fun navigate(pagePath: String, params: Bundle? = null) = navigateToPath(pagePath, params)

    /**
     * This form never passes params to the transition route.
     */
    fun navigate(context: Context, pagePath: String) = navigateWithTransition(context, pagePath)

    fun navigate(context: Context, baseTarget: BaseTarget) = jumpToPage(context, baseTarget)

    fun navigateWithBundle(pagePath: String, params: Bundle?) = navigateToPath(pagePath, params)

    fun intentNavigationUrl(pagePath: String, params: Bundle? = null) = navigateToPath(pagePath, params)

    fun navigateTo(context: Context, id: Int, fragmentPath: String) = replaceFragment(context, id, fragmentPath)

    fun navigateToWatchHistory(reason: String?, isLogin: Boolean = false, isSignup: Boolean = false, context: Context? = null) =
        openLoginOrSignUp(reason, isLogin, isSignup, context)

    /**
     * With no flags and no context, the choice depends only on whether a token is stored.
     */
    fun startLogin() = openLoginOrSignUp()
}
