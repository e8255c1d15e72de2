/*
 * App facts for the tracker: the package id from the context that IMetis.init kept, the app's
 * label, and another package's version code.
 */
package com.galrivio.imetis.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galrivio.imetis.IMetis;

public class AppUtil {

    /**
     * The package name of the app that initialised IMetis.
     */
    public static String getAppId() {
        Context context = IMetis.getInstance().getmContext();
        // Before init there is no context, so the id is "".
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppName(Context context) {
        // loadLabel returns a CharSequence, which String.valueOf turns into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * Version code of an installed package, 0 when it is not installed.
     */
    public static int getAppVersionCodeByPkgName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
