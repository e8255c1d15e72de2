/*
 * Asks the package manager for the WeChat package's info. A result means it is installed;
 * NameNotFoundException means it is not.
 */
package app.wechat;

import android.content.Context;
import android.content.pm.PackageManager;

public final class WeChatUtil {

    /**
     * Whether the WeChat app is installed.
     */
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
