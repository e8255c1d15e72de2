/*
 * Aliases for the Me module's drawable ids. All four vipIcon fields point at the same drawable, so
 * giving one of them its own icon means retargeting just that field.
 */
package res;

import com.drabevel.phone.R;

/** Drawables of the Me module under the names its code uses. */
public final class Drawables {
    public static int defaultAvatar = R.drawable.me_default_avatar;
    public static int vipBadgeRes = R.drawable.me_vip_badge;
    public static int yearVipBadgeRes = R.drawable.me_year_vip_badge;
    public static int vipIcon1 = R.drawable.me_vip_icon;
    public static int vipIcon2 = R.drawable.me_vip_icon;
    public static int vipIcon3 = R.drawable.me_vip_icon;
    public static int vipIcon4 = R.drawable.me_vip_icon;
}
