/*
 * Connects Firebase Cloud Messaging to in-app navigation. requestToken posts a token fetch to the
 * main thread, and a successful, non-null token is uploaded through TokenUploader, with
 * PostTokenCallback logging the outcome. For message data, createTargetIntent packs the routing
 * keys into an Intent for the main activity. hasTargetIntent and handleDeepLink read the same
 * extra keys back from an Activity's intent. handleDeepLink rebuilds a BaseTarget from them,
 * routes it with NavigationRouter and reports the intent to the statistics service.
 */
package messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.intent.NavigationRouter
import app.util2.LogUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import app.launcher.ActivityRegistry
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.common.route.bridge.statistics.IStatisticsService
import app.upload.TokenUploader

object FirebaseMessagingController {
    /**
     * 处理token获取结果
     */
    private fun handleTokenResult(task: Task<String>) {
        // A failed task or a null result only logs the exception; no retry is made here.
        if (task.isSuccessful && task.result != null) {
            val token = task.result
            token?.let { postTokenToServer(it) }
            return
        }
        LogUtils.logDebug(
            "FirebaseMessagingController",
            "postFirebaseToken2Server. getInstanceId failed : " + task.exception
        )
    }

    /**
     * 获取Firebase token
     */
    private fun fetchToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task: Task<String> ->
                handleTokenResult(task)
            })
    }

    /**
     * 处理深度链接
     */
    fun handleDeepLink(context: Context, state: String) {
        // context must be an Activity, or the cast throws. A missing or empty target_type returns
        // before any routing or tracking.
        val intent = (context as Activity).intent ?: return
        val targetType = intent.getStringExtra("target_type")
        if (targetType == null || targetType.isEmpty()) return

        // 提取目标参数
        val target = InnerTarget(
            mRootId = intent.getStringExtra("root_id"),
            mCategoryId = intent.getStringExtra("category_id"),
            mEpisodeId = intent.getStringExtra("episode_id"),
            mPageId = intent.getStringExtra("page_id"),
            mSeriesId = intent.getStringExtra("series_id"),
            mUrl = intent.getStringExtra("url")
        )

        // 构建基础目标对象
        val baseTarget = BaseTarget(mTarget = target, mTargetType = targetType)

        // 路由处理
        NavigationRouter.jumpToPage(context, baseTarget)

        // Intent处理
        ARouter.getInstance().navigation(IStatisticsService::class.java)?.trackIntent(intent, state)
    }

    /**
     * 主线程中请求token
     */
    fun requestToken() {
        // The fetch is posted to the main looper, so it runs on the main thread after whatever is
        // already queued there, whichever thread calls this.
        mainHandler.post { this.fetchToken() }
    }

    /**
     * 将token上传到服务器
     */
    fun postTokenToServer(token: String) {
        // The callback keeps the token so the success log can include it.
        TokenUploader.postToken(
            token,
            PostTokenCallback(token),
            "FirebaseMessagingController"
        )
    }

    /**
     * 根据数据创建目标Intent
     */
    fun createTargetIntent(data: MutableMap<String?, String?>): Intent? {
        // Returns null for a missing or empty target_type, the same test hasTargetIntent applies;
        // missing optional keys become null extras.
        val targetType = data["target_type"]
        if (targetType == null || targetType.isEmpty()) return null

        val context = AppContextHolder.sInstance.applicationContext
        val targetIntent = Intent(context, ActivityRegistry.mainActivity())
        // The intent is built on the application context, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        targetIntent.putExtra("target_type", targetType)
        targetIntent.putExtra("root_id", data["root_id"])
        targetIntent.putExtra("category_id", data["category_id"])
        targetIntent.putExtra("series_id", data["series_id"])
        targetIntent.putExtra("episode_id", data["episode_id"])
        targetIntent.putExtra("page_id", data["page_id"])
        targetIntent.putExtra("url", data["url"])

        return targetIntent
    }

    /**
     * 检查是否含有目标意图
     */
    fun hasTargetIntent(context: Context): Boolean {
        val intent = (context as Activity).intent ?: return false
        val targetType: String? = intent.getStringExtra("target_type")
        return targetType != null && !targetType.isEmpty()
    }

    /**
     * 主线程Handler
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
}
