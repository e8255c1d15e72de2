/*
 * Exposes the placeholder drawable's resource id as a static int.
 */
package baseres;

import com.drabevel.phone.R;

/** Base drawables under the names the Me module's views use. */
public final class BaseDrawables {
    public static int placeholder = R.drawable.me_placeholder;
}
