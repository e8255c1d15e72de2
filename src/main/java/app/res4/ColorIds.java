/*
 * Maps colour names to resource IDs as public static int fields, which other code reads through
 * the class name. Some fields hold fixed literal numbers and the rest copy fields of the generated
 * R class. None is final, so none is a compile-time constant that can serve as a switch case
 * label, and any code can reassign one for all later readers.
 */
package app.res4;

import com.drabevel.phone.R;

/**
 * Colour resource IDs. finalId and superId sit above the rest of the range.
 */
public final class ColorIds {
    /**
     * These literal values are fixed in this source and do not track the generated R class, so
     * they keep their numbers even if R.color changes.
     */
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
    /**
     * highlightColor and highlight below both copy R.color.highlight_color; reassigning one field
     * leaves the other unchanged.
     */
    public static int highlightColor = R.color.highlight_color;
    public static int indicatorSelected = R.color.indicator_selected;
    public static int indicatorUnselected = R.color.indicator_unselected;
    public static int highlight = R.color.highlight_color;
    public static int progressTrack = R.color.progress_track;

    public static int colorPrimary = R.color.live_primary;
    public static int tabColorAccent = R.color.live_tab_accent;
    public static int tabColorPrimary = R.color.live_tab_primary;
    public static int tabColorSecondary = R.color.live_tab_secondary;
    public static int colorInputBackground = R.color.ucenter_input_background;
    public static int colorInputText = R.color.ucenter_input_text;
    public static int colorSelectedBackground = R.color.ucenter_selected_background;
    public static int colorUnselectedText = R.color.ucenter_unselected_text;
    public static int roundFillColor = R.color.ucenter_round_fill;
    public static int buttonEnabledColor = R.color.ucenter_highlight;
    public static int buttonDisabledColor = R.color.ucenter_disabled;
    public static int statusBarColor = R.color.status_bar_color;

    // Detail screen colours (read with getColor).
    public static int commentTitle = R.color.detail_commentTitle;
    public static int countdownDigit = R.color.detail_countdownDigit;
    public static int highlightText = R.color.detail_highlightText;
    public static int itemTextColor = R.color.detail_itemTextColor;
    public static int labelColor = R.color.detail_labelColor;
    public static int linkColor = R.color.detail_linkColor;
    public static int loginTextColor = R.color.detail_loginTextColor;
    public static int normalColor = R.color.detail_normalColor;
    public static int normalNameColor = R.color.detail_normalNameColor;
    public static int selectedColor = R.color.detail_selectedColor;
    public static int selectedNameColor = R.color.detail_selectedNameColor;
    public static int textHighlight = R.color.detail_textHighlight;
    public static int textNormal = R.color.detail_textNormal;
    /**
     * windowBackground and cancelledTextColor sit under the detail heading but copy ucenter_ and
     * me_ resources, so changing a detail_ colour does not affect them.
     */
    public static int windowBackground = R.color.ucenter_window_background;
    public static int cancelledTextColor = R.color.me_cancelled_text;
    public static int normalText = R.color.epg_text;
    /**
     * rankTextColor copies R.color.white itself, so giving ranks another colour means repointing
     * this field rather than editing a shared colour.
     */
    public static int rankTextColor = R.color.white;
}
