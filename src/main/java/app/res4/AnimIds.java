/*
 * Holds two animation ids as literals and two read from R.anim at class initialization.
 */
package app.res4;

import com.drabevel.phone.R;

/**
 * Animation resource IDs. Note that ifId sorts before forId.
 */
public final class AnimIds {
    /**
     * The two literals differ by exactly one: 2130771993 minus 2130771992.
     */
    public static int forId = 2130771993;
    public static int ifId = 2130771992;
    public static int enterAnim = R.anim.ucenter_panel_enter;
    public static int exitAnim = R.anim.ucenter_panel_exit;
}
