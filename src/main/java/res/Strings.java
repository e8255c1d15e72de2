/*
 * String resource ids of the Me module, not texts, so callers must resolve them through a Context
 * or Resources. aboutUrl is a string resource too, so the address it holds is set in resources,
 * not in code.
 */
package res;

import com.drabevel.phone.R;

/** Strings of the Me module under the names its code uses. */
public final class Strings {
    public static int aboutUrl = R.string.me_about_url;
    public static int helpTitle = R.string.me_help_title;
    public static int notLoggedInText = R.string.me_not_logged_in;
    public static int vipLabel = R.string.me_vip_label;
    public static int vipHighlightLabel = R.string.me_vip_highlight_label;
    public static int wechatCopied = R.string.me_wechat_copied;
    public static int vipBenefit1 = R.string.me_vip_benefit1;
    public static int vipBenefit2 = R.string.me_vip_benefit2;
    public static int vipBenefit3 = R.string.me_vip_benefit3;
    public static int vipBenefit4 = R.string.me_vip_benefit4;
}
