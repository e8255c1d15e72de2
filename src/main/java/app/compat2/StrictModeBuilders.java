/*
 * Wraps the Android S builder call permitting unsafe intent launches; callers must check the SDK
 * level first.
 */
package app.compat2;

import android.os.StrictMode;

final public class StrictModeBuilders {

    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(
        StrictMode.VmPolicy.Builder builder
    ) {
        return builder.permitUnsafeIntentLaunch();
    }

}
