/*
 * Colour resource ids for the enabled and disabled button states, held as mutable static fields.
 */
package app.sharedres;

import com.drabevel.phone.R;

/** Shared colours under the names the code page's submit button uses. */
public final class SharedColor {
    public static int hx_base6 = R.color.me_button_enabled;
    public static int hx_base12 = R.color.me_button_disabled;
}
