/*
 * Copies seven R.drawable ids from the phone module when the class first loads. Each holds an id
 * that must be resolved through resources to get the image.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResDrawable {
    public static int activeStatusBackground = com.drabevel.phone.R.drawable.me_active_status_background;
    public static int cancelStatusBackground = com.drabevel.phone.R.drawable.me_cancel_status_background;
    public static int defaultCover = com.drabevel.phone.R.drawable.me_default_cover;
    /**
     * ic_avatar and ic_message_avatar come from two distinct R entries, so they hold different
     * ids.
     */
    public static int ic_avatar = com.drabevel.phone.R.drawable.me_ic_avatar;
    public static int ic_message_avatar = com.drabevel.phone.R.drawable.me_ic_message_avatar;
    public static int selectedIcon = com.drabevel.phone.R.drawable.me_selected_icon;
    public static int unselectedIcon = com.drabevel.phone.R.drawable.me_unselected_icon;
}
