/*
 * A Handler bound to the given looper that also keeps a reference to the main thread's looper.
 */
package ui2;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public final Looper mainLooper;

    public MainHandler(Looper looper) {
        super(looper);
        mainLooper = Looper.getMainLooper();
    }
}
