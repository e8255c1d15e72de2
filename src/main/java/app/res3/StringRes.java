/*
 * Holds resource integers in public static, non-final fields: literal numbers named after
 * keywords, followed by layout ids and weekday string ids copied from the generated R class when
 * StringRes is initialized. Any code can reassign these fields, and since they are not constant
 * expressions they cannot be switch case labels.
 */
package app.res3;

import com.drabevel.phone.R;

public final class StringRes {
    /**
     * The keyword values form one consecutive run from ifRes through staticRes.
     */
    public static int ifRes = 2131558635;
    public static int forRes = 2131558636;
    public static int newRes = 2131558637;
    public static int tryRes = 2131558638;
    public static int caseRes = 2131558639;
    public static int elseRes = 2131558640;
    public static int gotoRes = 2131558641;
    public static int thisRes = 2131558642;
    public static int breakRes = 2131558643;
    public static int catchRes = 2131558644;
    public static int classRes = 2131558645;
    public static int constRes = 2131558646;
    public static int finalRes = 2131558647;

    public static int superRes = 2131558648;
    public static int throwRes = 2131558649;
    public static int whileRes = 2131558650;
    public static int importRes = 2131558651;
    /**
     * publicRes and nativeRes are listed in swapped order; nativeRes holds the lower number,
     * 2131558652.
     */
    public static int publicRes = 2131558653;
    public static int nativeRes = 2131558652;
    public static int returnRes = 2131558654;
    public static int staticRes = 2131558655;

    /**
     * Although these fields sit in StringRes, they hold R.layout ids; each of these twenty fields
     * copies the R.layout field with the same name.
     */
    public static int live_activity_module = R.layout.live_activity_module;
    public static int live_fragment = R.layout.live_fragment;
    public static int live_layout_cast_view = R.layout.live_layout_cast_view;
    public static int live_layout_channel_detail = R.layout.live_layout_channel_detail;
    public static int live_layout_channel_item = R.layout.live_layout_channel_item;
    public static int live_layout_channel_pop = R.layout.live_layout_channel_pop;
    public static int live_layout_channel_pop_item = R.layout.live_layout_channel_pop_item;
    public static int live_layout_detail_view = R.layout.live_layout_detail_view;
    public static int live_layout_dvr_center_control = R.layout.live_layout_dvr_center_control;
    public static int live_layout_dvr_detail = R.layout.live_layout_dvr_detail;
    public static int live_layout_dvr_item = R.layout.live_layout_dvr_item;
    public static int live_layout_dvr_pop = R.layout.live_layout_dvr_pop;
    public static int live_layout_dvr_pop_item = R.layout.live_layout_dvr_pop_item;
    public static int live_layout_dvr_pop_single = R.layout.live_layout_dvr_pop_single;
    public static int live_layout_dvr_single = R.layout.live_layout_dvr_single;
    public static int live_layout_live_land = R.layout.live_layout_live_land;
    public static int live_layout_live_port = R.layout.live_layout_live_port;
    public static int live_layout_live_view = R.layout.live_layout_live_view;
    public static int live_layout_pop_view = R.layout.live_layout_pop_view;
    public static int live_layout_tab_item = R.layout.live_layout_tab_item;
    /**
     * These four are second names for layouts listed above: liveLayoutDetailView, liveCastView,
     * liveCenterControlView and tabItem start equal to live_layout_detail_view,
     * live_layout_cast_view, live_layout_dvr_center_control and live_layout_tab_item.
     */
    public static int liveLayoutDetailView = R.layout.live_layout_detail_view;
    public static int liveCastView = R.layout.live_layout_cast_view;
    public static int liveCenterControlView = R.layout.live_layout_dvr_center_control;
    public static int tabItem = R.layout.live_layout_tab_item;
    /**
     * The weekdays are listed starting with Sunday, and each copies the matching R.string app_
     * entry.
     */
    public static int sunday = R.string.app_sun;
    public static int monday = R.string.app_mon;
    public static int tuesday = R.string.app_tue;
    public static int wednesday = R.string.app_wed;
    public static int thursday = R.string.app_thu;
    public static int friday = R.string.app_fri;
    public static int saturday = R.string.app_sat;
}
