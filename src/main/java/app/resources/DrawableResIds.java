/*
 * Drawable ids: ten fixed literals plus two taken from the generated R class when the class
 * initializes. Every field is a mutable static.
 */
package app.resources;

import com.drabevel.phone.R;

/**
 * Drawable resource IDs.
 */
public final class DrawableResIds {
  public static int forRes = 2131231234;
  public static int caseRes = 2131231726;
  public static int tryRes = 2131231236;
  public static int ifRes = 2131231058;
  public static int newRes = 2131231235;
  public static int elseRes = 2131231806;
  public static int gotoRes = 2131231807;
  public static int thisRes = 2131231814;
  public static int breakRes = 2131231820;
  public static int catchRes = 2131231821;
    /**
     * These two read R.drawable at class initialization, unlike the literals above.
     */
    public static int contentBackground = R.drawable.ucenter_panel_background;
    public static int headerBackground = R.drawable.ucenter_header_background;
}
