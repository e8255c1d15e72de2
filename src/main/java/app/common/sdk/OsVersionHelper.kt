package app.common.sdk

import android.content.Context
import app.util2.PrefStore
import app.setting.SettingKeys

/**
 * Reads a stored version value.
 */
object OsVersionHelper {

    /**
     * Stored version value, or 0 when none is stored.
     */
    fun getApiLevel(context: Context?): Int {
        val cachedVersion = PrefStore.getInt(SettingKeys.launcherVersionKey)
        // A missing stored value gives 0, so isBelowOreo returns true in that case.
        return cachedVersion ?: 0
    }

    /**
     * True unless the stored version value is 26.
     */
    fun isBelowOreo(context: Context): Boolean {
        // Any value other than 26 counts, so 0, 25 and 28 all return true.
        return getApiLevel(context) != 26
    }

}
