package app.util2

import android.os.Build
import com.drabevel.common.base.AppContextHolder
import java.util.UUID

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

    fun generateUuid(): String = UUID.randomUUID().toString()

    /** This install's id: generated once, then kept in the app's preferences. */
    fun getClientId(): String {
        val stored = PrefStore.getString("client_id")
        if (!stored.isNullOrEmpty()) return stored
        return generateUuid().also { PrefStore.putString("client_id", it) }
    }
}
