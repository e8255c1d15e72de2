/*
 * Copies four R.color ids from the phone module. These are ids, not ARGB values, so getting a
 * color needs a lookup through a Context.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResColor {
    public static int activeColor = com.drabevel.phone.R.color.me_activeColor;
    public static int colorEven = com.drabevel.phone.R.color.me_colorEven;
    public static int colorOdd = com.drabevel.phone.R.color.me_colorOdd;
    public static int statusBarColor = com.drabevel.phone.R.color.me_statusBarColor;
}
