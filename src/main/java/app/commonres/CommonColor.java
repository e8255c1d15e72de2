/*
 * Both fields point at the same colour resource, so the two names are interchangeable.
 */
package app.commonres;

import com.drabevel.phone.R;

/** Shared colours under the names the VIP subscription view uses. */
public final class CommonColor {
    public static int textBlue = R.color.me_text_blue;
    public static int blue = R.color.me_text_blue;
}
