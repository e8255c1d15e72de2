/*
 * Holds one string resource id in a mutable static field.
 */
package app.sharekit;

import com.drabevel.phone.R;

public final class ShareIds {
    public static int ifId = R.string.share_wechat_not_installed;
}
