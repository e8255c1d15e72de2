/*
 * Base activity that asks the user-center service for the latest and minimum Android version codes
 * and offers an upgrade through Google Play. onResume starts checkUpgrade, guarded by
 * upgradeChecked. The callback compares the server's version codes with the installed one to pick
 * a forced dialog, an optional dialog shown at most once every seven days, or nothing. Both
 * dialogs send the user to the store app when Play services and the store are present, and to the
 * store web page otherwise.
 */
package app.upgrade

import android.content.Intent
import android.net.Uri
import app.intent.NavigationRouter
import app.network.ucenter.UserCenterApi
import app.resources.StringResIds
import app.state.BaseActivity
import app.util2.DeviceInfo
import app.util2.LogUtils
import app.util2.PrefStore
import app.widgets.ForceUpgradeDialog
import app.widgets.UpgradeDialog
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.UpgradeInfo

abstract class UpgradeActivity : BaseActivity() {

    companion object {
        val TAG: String = UpgradeActivity::class.java.simpleName
    }

    /**
     * Set just before a check starts and cleared when its result arrives, so onResume does not
     * start a second check while one is in flight but can start a new one after a result.
     */
    private var upgradeChecked = false

    fun checkUpgrade() {
        UserCenterApi.checkUpgrade("android", object : HXDataCallback<UpgradeInfo> {
            override fun onSuccess(data: UpgradeInfo?) {
                upgradeChecked = false
                LogUtils.logDebug(TAG, "checkUpgrade. data = $data")
                // A null payload ends here without touching the ready flag.
                val res = data ?: return
                val deviceInfo = DeviceInfo.instance
                deviceInfo.setDebug(true)
                val currentVersion = deviceInfo.getVersionCode()
                LogUtils.logDebug(
                    TAG,
                    "checkUpgrade. currentVersion = $currentVersion"
                )
                val latestVersion = res.latest_version?.version_code ?: 0
                // A missing latest_version counts as no update. Example: with 10 installed, latest
                // 12 goes on to the minimum check, while latest 10 sets ready to false.
                if (res.latest_version != null && latestVersion > currentVersion) {
                    val minVersion = res.min_version?.version_code ?: 0
                    // Example: with 10 installed, minimum 11 shows the forced dialog and returns
                    // before setReady, while minimum 9 falls through to the optional dialog.
                    if (res.min_version != null && minVersion > currentVersion) {
                        showForceUpgradeDialog(res)
                        return
                    }

                    // The show time is stored only when the dialog is shown, so the seven-day
                    // window counts from the last display, not from the last check.
                    if (shouldCheckUpgradeTime()) {
                        showUpgradeDialog(res)
                        PrefStore.instance.putLong("show_upgrade_time", System.currentTimeMillis())
                    }
                    // Ready is set to true whenever a newer version exists and the upgrade is not
                    // forced, whether or not the dialog was shown.
                    deviceInfo.setReady(true)
                } else {
                    deviceInfo.setReady(false)
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(
                    TAG, "checkUpgrade. onFail errorCode = " +
                            errorResponse.code
                )
                // A failed request marks the device not ready and clears the flag, so the next
                // onResume tries again.
                DeviceInfo.instance.setReady(false)
                upgradeChecked = false
            }
        }
        )
    }

    /**
     * 比较检测升级的时间
     */
    private fun shouldCheckUpgradeTime(): Boolean {
        // A missing stored time reads as 0, which means the dialog has never been shown.
        val lastTime = PrefStore.instance.getLong("show_upgrade_time") ?: 0L
        LogUtils.logDebug(
            TAG, "compareCheckUpgradeTime. lastTime = "
                    + lastTime
        )
        if (0L == lastTime) {
            LogUtils.logDebug(TAG, "compareCheckUpgradeTime. lastTime = 0")
            return true
        }
        // Whole days since the last display come from integer division of milliseconds by
        // 86,400,000. For example, 6 days 23 hours gives 6 and returns false, while 7 days gives 7
        // and returns true.
        val currentTime = System.currentTimeMillis()
        LogUtils.logDebug(
            TAG,
            "compareCheckUpgradeTime. currentTime = $currentTime"
        )
        // 时间差，单位天
        val days = (currentTime - lastTime) / (1000 * 60 * 60 * 24)
        LogUtils.logDebug(
            TAG,
            "compareCheckUpgradeTime. days = $days"
        )
        //大于等于7天
        return days >= 7
    }

    /**
     * Fallback to the store's web page; if no installed app can open the link, nothing happens.
     */
    open fun jumpToGooglePlay() {
        LogUtils.logError(
            TAG,
            "JumpToGoogleWeb. 跳转google play app失败"
        )
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl =
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.player")
        intent.data = contentUrl
        if (intent.resolveActivity(packageManager) != null) {
            NavigationRouter.instance.startActivityIfAllowed(
                this@UpgradeActivity,
                intent
            )
        }
    }

    /**
     * The forced dialog cannot be cancelled, and its confirm handler does not dismiss it, so it
     * stays on screen after the store is opened.
     */
    private fun showForceUpgradeDialog(upgradeInfo: UpgradeInfo) {
        val dialog = ForceUpgradeDialog(this, upgradeInfo)
        dialog.setOnUpgradeListener(object : ForceUpgradeDialog.OnUpgradeListener {
            override fun onConfirm() {
                LogUtils.logDebug(
                    TAG,
                    "showForceUpgradeDialog. 跳转到google play"
                )
                val deviceInfo = DeviceInfo.instance
                //查找谷歌服务是否可用
                val isGoogleServices = deviceInfo.isPlayServicesAvailable(this@UpgradeActivity)
                if (isGoogleServices) {
                    //查找是否安装谷歌商店
                    val installed =
                        deviceInfo.isAppInstalled(this@UpgradeActivity, "com.android.vending")
                    if (!installed) {
                        LogUtils.logError(
                            TAG,
                            "showForceUpgradeDialog. 未安装google play app"
                        )
                        jumpToGooglePlay()
                    } else {
                        // With Play services and the store app present, the market link is pinned
                        // to the store package so that no other app handles it.
                        val uri: Uri = Uri.parse("market://details?id=com.example.player")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.android.vending") //谷歌商店包名
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        NavigationRouter.instance.startActivityIfAllowed(
                            this@UpgradeActivity,
                            intent
                        )
                    }
                } else {
                    LogUtils.logError(
                        TAG,
                        "showForceUpgradeDialog. 缺少google service"
                    )
                    jumpToGooglePlay()
                }
            }
        }
        )
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showUpgradeDialog(upgradeInfo: UpgradeInfo) {
        val title = getString(StringResIds.upgradeTitle)
        val content =
            getString(StringResIds.upgradeContent)
        val dialog = UpgradeDialog(this, title, content, upgradeInfo)
        dialog.setActionListener(object : UpgradeDialog.OnActionListener {
            override fun onConfirm() {
                LogUtils.logDebug(
                    TAG,
                    "showUpgradeDialog. 跳转到google play"
                )
                val deviceInfo = DeviceInfo.instance
                //查找谷歌服务是否可用
                val isGoogleServices = deviceInfo.isPlayServicesAvailable(this@UpgradeActivity)
                if (isGoogleServices) {
                    //查找是否安装谷歌商店
                    val installed =
                        deviceInfo.isAppInstalled(this@UpgradeActivity, "com.android.vending")
                    if (!installed) {
                        LogUtils.logError(
                            TAG,
                            "showUpgradeDialog. 未安装google play app"
                        )
                        jumpToGooglePlay()
                    } else {
                        val uri: Uri = Uri.parse("market://details?id=com.example.player")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.android.vending") //谷歌商店包名
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        NavigationRouter.instance.startActivityIfAllowed(
                            this@UpgradeActivity,
                            intent
                        )
                    }
                } else {
                    LogUtils.logError(
                        TAG,
                        "showUpgradeDialog. 缺少google service"
                    )
                    jumpToGooglePlay()
                }
                // The optional dialog closes after either store route is started.
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        }
        )
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Outside debug mode, each resume without a pending check starts one. In debug mode, a check
     * starts only when at least one whole day has passed since the dialog was last shown.
     */
    override fun onResume() {
        super.onResume()
        if (!upgradeChecked) {
            if (!DeviceInfo.instance.isDebug()) {
                upgradeChecked = true
                checkUpgrade()
            } else {
                // With no stored time, lastTime is 0, so days is very large and the check runs.
                val lastTime = PrefStore.instance.getLong("show_upgrade_time") ?: 0L
                val currentTime = System.currentTimeMillis()
                // 时间差，单位天
                val days = (currentTime - lastTime) / (1000 * 60 * 60 * 24)
                LogUtils.logDebug(
                    TAG, "compareCheckUpgradeTime. days = $days"
                )
                // 至少间隔1天再检测
                if (days >= 1) {
                    upgradeChecked = true
                    checkUpgrade()
                }
            }
        }
    }
}
