/*
 * Lazily creates one shared PackageHelper inside the synchronized obtainHelper, preferring the
 * application context when one exists. Later calls return that same helper whatever context they
 * pass.
 */
package app.packages;

import android.content.Context;

public class PackageHelperProvider {
    public static final PackageHelperProvider INSTANCE = new PackageHelperProvider();
    public PackageHelper helper = null;

    public static PackageHelper getHelper(Context context) {
        return INSTANCE.obtainHelper(context);
    }

    public final synchronized PackageHelper obtainHelper(Context context) {
        if (this.helper == null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            this.helper = new PackageHelper(context);
        }
        return this.helper;
    }
}
