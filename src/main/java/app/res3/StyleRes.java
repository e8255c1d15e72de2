/*
 * Holds literal keyword-named numbers plus ids copied from R; despite the class name, the copied
 * ones are layout and string ids rather than styles.
 */
package app.res3;

import com.drabevel.phone.R;

public final class StyleRes {
    public static int ifRes = 2131886620;

    public static int forRes = 2131886621;

    /**
     * newRes skips one number after forRes, caseRes skips two after tryRes, and constRes jumps
     * four after classRes.
     */
    public static int newRes = 2131886623;

    public static int tryRes = 2131886624;
    public static int caseRes = 2131886627;
    public static int elseRes = 2131886628;
    public static int gotoRes = 2131886629;
    public static int thisRes = 2131886630;
    public static int breakRes = 2131886631;
    public static int catchRes = 2131886632;
    public static int classRes = 2131886633;
    public static int constRes = 2131886637;
    public static int finalRes = 2131886638;

    /**
     * ScrollGridStyle and ScrollPagerStyle copy R.layout values, not style resources.
     */
    public static int ScrollGridStyle = R.layout.live_layout_dvr_pop_single;
    public static int ScrollPagerStyle = R.layout.live_layout_dvr_pop;
    public static int firstTabTitle = R.string.live_tab_channels;
    public static int secondTabTitle = R.string.live_tab_dvr;

    public static int loginClick = R.string.live_login_click;
    public static int vipClick = R.string.live_vip_click;
}
