/*
 * Wraps one Context with thin package-manager and permission queries: labels, icons, package and
 * application info, and permission checks. Most methods pass straight through to PackageManager.
 * isCallerInstantApp and isPackageUid combine the Binder caller identity with InstantAppChecker or
 * AppOpsManager to answer questions about whoever made the current binder call.
 */
package app.packages;

import app.compat2.SdkChecks;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import androidx.core.util.Pair;

public class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Looks up the ApplicationInfo once and uses it for both the label and the icon; throws
     * NameNotFoundException when the package is not installed.
     */
    public Pair<CharSequence, Drawable> getAppLabelAndIcon(String packageName)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(this.context.getPackageManager().getApplicationLabel(applicationInfo), this.context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public int checkPermission2(String permName, String packageName) {
        return this.context.getPackageManager().checkPermission(permName, packageName);
    }

    /**
     * When the binder caller is this process, defers to the cached InstantAppChecker result.
     * Otherwise it maps the calling uid to a package name and asks the package manager, on Android
     * O and later only. Returns false below O or when the uid has no name.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp2(this.context);
        }
        if (SdkChecks.isAtLeastO()) {
            String name = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (name != null) {
                return this.context.getPackageManager().isInstantApp(name);
            }
            return false;
        }
        return false;
    }

    public int checkCallingPermission(String permName) {
        return this.context.checkCallingOrSelfPermission(permName);
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when the uid does not own the package,
     * and that is turned into false. A missing app-ops service raises NullPointerException
     * instead.
     */
    @TargetApi(19)
    public final boolean isPackageUid(int callingUid, String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(callingUid, packageName);
            return true;
        } catch (SecurityException exception) {
            return false;
        }
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }
}
