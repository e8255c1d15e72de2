package app.compat2;

import android.os.Looper;

/**
 * Thread-related utilities.
 */
public final class ThreadUtils {

    /**
     * Returns true if executed on the main thread.
     */
    public static boolean isMainThread() {
        // Threads without a Looper get null from myLooper, which never equals the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
