/*
 * On Android S and later, installs a VM policy copied from the current one that also permits
 * unsafe intent launches; it returns the prior policy so callers can restore it.
 */
package app.compat2;

import android.os.StrictMode;

final public class StrictModeUtils {

    public static StrictMode.VmPolicy applyVmPolicy() {
        StrictMode.VmPolicy initialPolicy = StrictMode.getVmPolicy();
        if (SdkChecks.isAtLeastS()) {
            StrictMode.setVmPolicy(StrictModeBuilders.permitUnsafeIntentLaunch
                (
                    new StrictMode.VmPolicy.Builder(initialPolicy)
                )
                .build()
            );
        }
        return initialPolicy;
    }

}
