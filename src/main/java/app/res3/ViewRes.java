/*
 * Literal resource numbers held as mutable static ints; pauseIcon and playIcon copy R.drawable
 * entries when ViewRes is initialized.
 */
package app.res3;

import com.drabevel.phone.R;

public final class ViewRes {
    public static int ifRes = 2131230854;

    public static int forRes = 2131230855;

    public static int newRes = 2131231028;

    public static int tryRes = 2131231589;
    public static int caseRes = 2131231593;
    public static int elseRes = 2131231594;
    public static int gotoRes = 2131231597;
    public static int thisRes = 2131231598;

    public static int pauseIcon = R.drawable.live_pause;
    public static int playIcon = R.drawable.live_play;
}
