/*
 * Holds the VIP text colour's resource id, not a colour value.
 */
package res;

import com.drabevel.phone.R;

/** Colours of the Me module under the names its code uses. */
public final class Colors {
    public static int vipTextColor = R.color.me_vip_text;
}
