/*
 * Calls a caller-supplied factory with a context and returns its result. A NoClassDefFoundError,
 * meaning the adservices classes are absent at runtime, becomes a debug log and a null return; any
 * other exception still propagates.
 */
package ads.compat

import app.functions.Callback
import android.content.Context
import android.util.Log

internal object AdServicesLoader {
    fun <T> invokeWithFallback(context: Context, tag: String, manager: Callback<Context, T>): T? {
        return try {
            manager(context)
        } catch (noClassDefFoundError: NoClassDefFoundError) {
            Log.d(
                tag,
                "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                        AdServicesVersion.version
            )
            null
        }
    }
}
