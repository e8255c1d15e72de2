package app.util2

import android.os.Build
import com.drabevel.common.base.AppContextHolder

/**
 * This device and this app's build, as the app reports them to its servers.
 */
object DeviceInfo {
    /** The device type the servers know this app by. */
    const val platform = "android"

    val deviceModel: String
        get() = Build.MODEL

    fun getVersionCode(): Int {
        val context = AppContextHolder.sInstance
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }
}
