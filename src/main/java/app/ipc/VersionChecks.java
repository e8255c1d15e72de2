/*
 * Tells whether the device runs API level 33 or newer.
 */
package app.ipc;

import android.os.Build;

public final class VersionChecks
{
    public static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
