/*
 * A pink VIP text colour's resource id, as a static int.
 */
package colors;

import com.drabevel.phone.R;

/** Shared colours under the names the Me tab uses. */
public final class CommonColors {
    public static int vipTextColorPink = R.color.me_vip_text_pink;
}
