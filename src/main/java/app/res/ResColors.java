/*
 * Copies four more R.color ids. evenRowColor and oddRowColor point at different resources than
 * ResColor's colorEven and colorOdd.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResColors {
    public static int colorGray = com.drabevel.phone.R.color.me_colorGray;
    public static int colorWhite = com.drabevel.phone.R.color.me_colorWhite;
    public static int evenRowColor = com.drabevel.phone.R.color.me_evenRowColor;
    public static int oddRowColor = com.drabevel.phone.R.color.me_oddRowColor;
}
