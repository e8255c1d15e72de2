/*
 * The expanded controller's menu resource id, as a static int.
 */
package castres;

import com.drabevel.phone.R;

public final class CastMenus {
    public static int expandedController = R.menu.cast_expanded_controller;
}
