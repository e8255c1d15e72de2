/*
 * Mixes seven numeric literals, fixed in the source, with five ids copied from the phone module's
 * R.color when the class is first loaded.
 */
package app.res;

/**
 * Each field here is public, static and not final, so any code can reassign it at run time and
 * readers see the new value. Fields with the same name in other classes of this package hold
 * different numbers, so always qualify by class.
 */
public final class ResColorIds
{
    public static int ifRes = 2131099681;
    public static int tryRes = 2131099730;
    public static int newRes = 2131099726;
    public static int forRes = 2131099722;
    public static int caseRes = 2131099739;
    public static int elseRes = 2131100415;
    public static int gotoRes = 2131100416;

    // The Me module's resources under the names its code uses.
    public static int colorSelected = com.drabevel.phone.R.color.me_colorSelected;
    public static int colorUnselected = com.drabevel.phone.R.color.me_colorUnselected;
    public static int statusBackgroundColor = com.drabevel.phone.R.color.me_statusBackgroundColor;
    /**
     * statusBarColor holds the same id as ResColor.statusBarColor, since both are copied from
     * R.color.me_statusBarColor.
     */
    public static int statusBarColor = com.drabevel.phone.R.color.me_statusBarColor;
    /**
     * statusBarStyle is read from R.color, so it holds a color id like its neighbours.
     */
    public static int statusBarStyle = com.drabevel.phone.R.color.me_statusBarStyle;
}
