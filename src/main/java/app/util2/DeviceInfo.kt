package app.util2

import android.content.Context
import android.content.pm.PackageManager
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

    /** Whether an app with this package name is installed. */
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Whether Google Play services are on this device. */
    fun isPlayServicesAvailable(context: Context): Boolean =
        isAppInstalled(context, "com.google.android.gms")
}
