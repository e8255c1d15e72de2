/*
 * Three literal style ids plus the login theme, which is taken from R.style when the class
 * initializes.
 */
package app.resources;

import com.drabevel.phone.R;

/**
 * Style resource IDs.
 */
public final class StyleResIds {
  public static int forRes = 2131951943;
  public static int ifRes = 2131951941;
  public static int newRes = 2131951946;
    public static int oreoTheme = R.style.UcenterLoginTheme;
}
