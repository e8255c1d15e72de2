package app.compat2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Utility methods to facilitate crash reporting.
 */
public final class CrashUtils {

    /**
     * The list of fully qualified system package name prefixes.
     */
    public static final String[] SYSTEM_PACKAGE_PREFIXES = {
        "android.", "com.android.", "dalvik.", "java.", "javax."
    };

    /**
     * Always returns false. A null context or throwable is logged under the "CrashUtils" tag and
     * never thrown.
     */
    public static boolean addToDropBox(final Context context, final Throwable e) {
        try {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(e);
        } catch (Exception dropboxError) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", dropboxError);
        }
        return false;
    }

}
