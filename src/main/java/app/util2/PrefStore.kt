/*
 * Reads and writes app settings in one private SharedPreferences file. Most calls reach the file
 * through AppContextHolder.sInstance on every call, so that holder must be set first.
 * getStringFromContext takes its own context instead. The number and boolean getters check
 * contains() first, so a missing key gives null rather than the 0 or false default.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import com.drabevel.common.base.AppContextHolder

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application. A getter
 * gives null for a key that holds no value.
 */
object PrefStore {
    private const val PREFS_NAME = "hx_prefs"

    val instance: PrefStore
        get() = this

    private val prefs: SharedPreferences
        get() = prefsOf(AppContextHolder.sInstance)

    private fun prefsOf(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    /** For readers that run before the application is created, such as attachBaseContext. */
    fun getStringFromContext(context: Context, key: String): String? = prefsOf(context).getString(key, null)

    fun getInt(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null

    fun getLong(key: String): Long? = if (prefs.contains(key)) prefs.getLong(key, 0L) else null

    fun getBoolean(key: String): Boolean? = if (prefs.contains(key)) prefs.getBoolean(key, false) else null

    /**
     * A null value removes the key, as SharedPreferences does for putString. apply() updates
     * memory at once and writes the file in the background.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
