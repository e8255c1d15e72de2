/*
 * Reads the up and down tip string ids from R.string at class initialization.
 */
package app.res;

import com.drabevel.phone.R;

/** Texts of the key-tips view. */
public final class TipStrings {
    public static int upTip = R.string.tip_up;
    public static int downTip = R.string.tip_down;
}
