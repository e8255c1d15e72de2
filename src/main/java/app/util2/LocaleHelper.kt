/*
 * Picks a locale from the stored language setting and builds a context whose resources use it.
 * getLocale reads the setting through the context it is given, so neither function depends on
 * AppContextHolder.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app's language: the "language" setting ("zh", "en", or "default" and unset for the
 * system's), applied to a context before its resources are read.
 */
object LocaleHelper {
    fun getLocale(context: Context): Locale =
        when (PrefStore.getStringFromContext(context, "language")) {
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "en" -> Locale.ENGLISH
            // The device's own: the default locale may still hold a language applied earlier in this process.
            else -> Resources.getSystem().configuration.locales[0]
        }

    fun wrapContext(context: Context?): Context? {
        if (context == null) return null
        // The copy constructor leaves the source context's configuration untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(getLocale(context))
        // A null context returns null before this point, so a context is always created here.
        return context.createConfigurationContext(configuration)
    }
}
