/*
 * Exposes one colour resource id as a static int field.
 */
package baseres;

import com.drabevel.phone.R;

/** Base colours under the names the Me module's views use. */
public final class BaseColors {
    public static int selectedText = R.color.me_selected_text;
}
