/*
 * Reads and writes the account's values as strings in the private "df_account" preferences of the
 * application.
 */
package com.drabevel.phone.account.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabevel.phone.DFApplication;

/** The signed-in account's stored values (user id, login type). */
public class PreferenceUtils {
    private static SharedPreferences prefs() {
        // Opened from the application instance each time, so it works without a caller context.
        return DFApplication.getInstance().getSharedPreferences("df_account", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", never null.
     */
    public static String getString(String key) { return prefs().getString(key, ""); }

    /**
     * apply() writes to disk in the background; the new value can be read back at once.
     */
    public static void putString(String key, String value) { prefs().edit().putString(key, value).apply(); }

    public static String getUserId() { return getString("user_id"); }

    /** The account the comment pages post as: the signed-in user id. */
    public static String getAccountId() { return getUserId(); }

    public static void setUserId(String userId) { putString("user_id", userId); }

    /** email, google, facebook or phone. */
    public static String getLoginType() { return getString("login_type"); }

    public static void setLoginType(String loginType) { putString("login_type", loginType); }

    /** The name the user last signed in with. */
    public static String getLastLoginName() { return getString("last_login_name"); }

    public static void setLastLoginName(String name) { putString("last_login_name", name); }
}
