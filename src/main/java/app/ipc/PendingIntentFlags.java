/*
 * Holds 1 << 25 on API 31 and later and 0 before, so OR-ing it into flags changes nothing on older
 * devices.
 */
package app.ipc;

import android.os.Build;

public final class PendingIntentFlags
{
    public static final int pendingIntentMutableFlag;

    static {
        pendingIntentMutableFlag = (Build.VERSION.SDK_INT >= 31) ? 1 << 25 : 0;
    }
}
