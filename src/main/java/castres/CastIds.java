/*
 * Resource ids of the two cast menu items, as static ints.
 */
package castres;

import com.drabevel.phone.R;

public final class CastIds {
    public static int mediaRouteMenuItem = R.id.cast_media_route_menu_item;
    public static int hiddenMenuItem = R.id.cast_hidden_menu_item;
}
