/*
 * Applies the language tag stored in the settings to a context, and to the process's default
 * locale.
 */
package com.drabevel.phone.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.drabevel.phone.util.PrefUtil;

import java.util.Locale;

/** The language the user picked in the DF app (kept in the settings), applied to a context. */
public class LocaleHelper {
    public static final String KEY_LANGUAGE = "app_language";

    /** The context with the picked language; without a pick, the context as it is. */
    public static Context wrapContext(Context base) {
        String language = PrefUtil.getString(base, KEY_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            // With no stored language the device's language is used.
            return base;
        }
        // The value is read as a language tag, for example "pt-BR" becomes Portuguese for Brazil.
        Locale locale = Locale.forLanguageTag(language);
        // Changes the default for the whole process, not only for this context.
        Locale.setDefault(locale);
        // Works on a copy, so the base context's configuration is left as it was.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
