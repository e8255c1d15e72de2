/*
 * Writes the locale from LocaleHelper to the default locale and to two resource configurations in
 * a single pass.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import app.util2.LocaleHelper
import java.util.Locale

/**
 * Applies the stored "language" setting to the running app at once: the default locale and the
 * configuration of the activity's and the application's resources. Screens created later take it
 * from LocaleHelper.
 */
object LanguageApplier {
    @Suppress("DEPRECATION")
    fun apply(context: Context) {
        val locale = LocaleHelper.getLocale(context)
        Locale.setDefault(locale)
        // Both are updated because an activity's resources and the application's can carry
        // separate configurations. When the application context itself is passed, the same object
        // is updated twice.
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
