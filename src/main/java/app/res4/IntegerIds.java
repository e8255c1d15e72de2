package app.res4;

import com.drabevel.phone.R;

/**
 * Integer resource IDs. finalId and superId sit above the rest of the range.
 */
public final class IntegerIds {
    public static int catchId = 2131099778;
    public static int classId = 2131099779;
    public static int constId = 2131099780;
    public static int finalId = 2131099792;
    public static int forId = 2131099759;
    public static int ifId = 2131099758;
    public static int newId = 2131099763;
    public static int superId = 2131099793;
    public static int tryId = 2131099768;
    public static int caseId = 2131099769;
    public static int thisId = 2131099773;
    public static int elseId = 2131099770;
    public static int breakId = 2131099776;
    public static int gotoId = 2131099772;
    public static int colorInputBackground = R.color.ucenter_input_background;
    public static int colorInputText = R.color.ucenter_input_text;
    public static int colorSelectedBackground = R.color.ucenter_selected_background;
    public static int colorUnselectedText = R.color.ucenter_unselected_text;
    public static int roundFillColor = R.color.ucenter_round_fill;
    public static int highlightColor = R.color.ucenter_highlight;
    public static int highlight = R.color.ucenter_highlight;
    public static int buttonEnabledColor = R.color.ucenter_highlight;
    public static int buttonDisabledColor = R.color.ucenter_disabled;
    public static int windowBackground = R.color.ucenter_window_background;
    public static int progressTrack = R.color.ucenter_disabled;
}
