/*
 * The media_route_app_id string's resource id, as a static int.
 */
package castres;

import com.drabevel.phone.R;

public final class CastStrings {
    public static int mediaRouteAppId = R.string.media_route_app_id;
}
