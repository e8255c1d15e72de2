/*
 * Maps layout names to resource IDs as public static int fields: literal numbers for the
 * keyword-named block and copies of generated R.layout fields for the rest. Several fields alias
 * the same layout, so one layout can be inflated under different names.
 */
package app.res4;

import com.drabevel.phone.R;

/**
 * Layout resource IDs. The values stay close together but are not in declaration order.
 */
public final class LayoutIds {
    public static int catchId = 2131558470;
    public static int classId = 2131558471;
    public static int constId = 2131558472;
    public static int finalId = 2131558473;
    /**
     * ifId is one below forId although it is declared after it, so never derive one ID from
     * another by its place in this list.
     */
    public static int forId = 2131558462;
    public static int ifId = 2131558461;
    public static int importId = 2131558477;
    public static int nativeId = 2131558478;
    public static int newId = 2131558463;
    public static int publicId = 2131558479;
    public static int returnId = 2131558480;
    public static int staticId = 2131558481;
    public static int superId = 2131558474;
    public static int throwId = 2131558475;
    public static int whileId = 2131558476;
    public static int tryId = 2131558464;
    public static int caseId = 2131558465;
    public static int gotoId = 2131558467;
    public static int thisId = 2131558468;
    public static int breakId = 2131558469;
    public static int elseId = 2131558466;
    /**
     * errorView copies hx_error_view, which is a different layout from playerErrorView below.
     */
    public static int errorView = R.layout.hx_error_view;
    public static int common_hxweb = R.layout.common_hxweb;
    public static int common_layout_landview = R.layout.common_layout_landview;
    public static int common_layout_loadmore_footer = R.layout.common_layout_loadmore_footer;
    public static int common_layout_posterview = R.layout.common_layout_posterview;
    public static int common_layout_refresh_header = R.layout.common_layout_refresh_header;
    public static int common_layout_tabview_category = R.layout.common_layout_tabview_category;
    public static int common_layout_tabview_dvr = R.layout.common_layout_tabview_dvr;
    public static int common_layout_tabview_home = R.layout.common_layout_tabview_home;
    public static int common_simple_web_activity = R.layout.common_simple_web_activity;
    public static int messageDialog = R.layout.common_message_dialog;
    public static int simpleDialogLayout = R.layout.common_simple_dialog;
    public static int confirmDialog = R.layout.common_confirm_dialog;
    /**
     * loadMoreFooter and common_layout_loadmore_footer copy the same layout, so either field
     * inflates the same view.
     */
    public static int loadMoreFooter = R.layout.common_layout_loadmore_footer;
    /**
     * choiceDialogLayout and the two guide layouts come from resources without the common_ prefix.
     */
    public static int choiceDialogLayout = R.layout.choice_dialog;
    public static int guideHomeLayout = R.layout.guide_home;
    public static int guideMeLayout = R.layout.guide_me;

    // The player's error view (HXPlayerErrorView).
    public static int playerErrorView = R.layout.player_error_view;
}
