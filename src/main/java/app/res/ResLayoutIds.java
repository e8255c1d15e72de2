/*
 * Keeps layout ids in three groups: keyword-named literals, literals named after their own value,
 * and fields copied from the generated R.layout when the class is initialized. The literals stay
 * as written unless some code assigns them, while the R-based fields follow the generated class.
 * No code here reads, checks or links the groups, and several R-based names alias the same layout.
 */
package app.res;

/**
 * All fields are mutable public statics. Declaration order does not match numeric order; for
 * example, interfaceRes is declared after protectedRes but holds a smaller number.
 */
public final class ResLayoutIds
{
    /**
     * The values are not a dense range: for example, no field holds 2131558584 or 2131558585.
     */
    public static int superRes = 2131558582;
    public static int throwRes = 2131558583;
    public static int whileRes = 2131558586;
    public static int importRes = 2131558587;
    public static int nativeRes = 2131558590;
    public static int publicRes = 2131558592;
    public static int returnRes = 2131558593;
    public static int staticRes = 2131558594;
    public static int switchRes = 2131558597;
    public static int throwsRes = 2131558603;
    public static int defaultRes = 2131558606;
    public static int extendsRes = 2131558607;
    public static int finallyRes = 2131558608;
    public static int packageRes = 2131558609;
    public static int privateRes = 2131558610;
    public static int abstractRes = 2131558611;
    public static int continueRes = 2131558612;
    public static int strictfpRes = 2131558613;
    public static int volatileRes = 2131558615;
    public static int protectedRes = 2131558620;
    public static int interfaceRes = 2131558619;
    /**
     * implementsRes, 2131558628, is another field declared ahead of a smaller one: transientRes on
     * the next line holds 2131558624.
     */
    public static int implementsRes = 2131558628;
    public static int transientRes = 2131558624;
    /**
     * instanceofRes and synchronizedRes hold 2131558673 and 2131558674, directly below
     * layout2131558675. Together with the layoutNNN fields they form the unbroken run 2131558673
     * to 2131558681.
     */
    public static int instanceofRes = 2131558673;
    public static int synchronizedRes = 2131558674;
    /**
     * The block from ifRes to elseRes holds smaller values than the fields declared above it. Do
     * not assume the class is sorted.
     */
    public static int ifRes = 2131558428;
    /**
     * The nine fields ifRes, forRes, newRes, tryRes, caseRes, elseRes, gotoRes, thisRes and
     * breakRes hold every value from 2131558428 to 2131558436 exactly once. In order of value: if
     * ends 428, for 429, new 430, try 431, case 432, else 433, goto 434, this 435, break 436.
     */
    public static int gotoRes = 2131558434;
    public static int caseRes = 2131558432;
    public static int breakRes = 2131558436;
    public static int thisRes = 2131558435;
    /**
     * After that run the values thin out: catchRes is 2131558439, classRes 2131558441, constRes
     * 2131558442 and finalRes 2131558455.
     */
    public static int catchRes = 2131558439;
    public static int classRes = 2131558441;
    public static int constRes = 2131558442;
    public static int finalRes = 2131558455;
    public static int forRes = 2131558429;
    public static int newRes = 2131558430;
    public static int tryRes = 2131558431;
    public static int elseRes = 2131558433;
    /**
     * Each layoutNNN field starts equal to the number in its name, and the fields run
     * consecutively from 2131558675 to 2131558681.
     */
    public static int layout2131558675 = 2131558675;
    public static int layout2131558676 = 2131558676;
    public static int layout2131558677 = 2131558677;
    public static int layout2131558678 = 2131558678;
    public static int layout2131558679 = 2131558679;
    public static int layout2131558680 = 2131558680;
    public static int layout2131558681 = 2131558681;

    // The Me module's resources under the names its code uses.
    public static int activityAbout = com.drabevel.phone.R.layout.activity_about;
    public static int activityAccountDelete = com.drabevel.phone.R.layout.activity_account_delete;
    public static int activityBoon = com.drabevel.phone.R.layout.activity_boon;
    public static int activityChangeLanguage = com.drabevel.phone.R.layout.activity_change_language;
    public static int activityFavorite = com.drabevel.phone.R.layout.activity_favorite;
    public static int activityHelpCenter = com.drabevel.phone.R.layout.activity_help_center;
    public static int activityInputCode = com.drabevel.phone.R.layout.activity_me_input_code;
    public static int activityMessage = com.drabevel.phone.R.layout.me_activity_message;
    /**
     * activityOrderList and activityOrderlist differ only in the case of one letter and both read
     * activity_orderlist, so either name gives the same starting value.
     */
    public static int activityOrderList = com.drabevel.phone.R.layout.activity_orderlist;
    public static int activityOrderlist = com.drabevel.phone.R.layout.activity_orderlist;
    public static int activityRecent = com.drabevel.phone.R.layout.activity_recent;
    public static int activityServiceTerms = com.drabevel.phone.R.layout.activity_service_terms;
    public static int activitySetting = com.drabevel.phone.R.layout.activity_setting;
    public static int activityUserInfoDetail = com.drabevel.phone.R.layout.activity_user_info_detail;
    /**
     * layoutId reads activity_help_center, the same entry as activityHelpCenter.
     */
    public static int layoutId = com.drabevel.phone.R.layout.activity_help_center;
    public static int layoutNewSubView = com.drabevel.phone.R.layout.me_layout_new_sub_view;
    public static int layoutSubscribed = com.drabevel.phone.R.layout.me_layout_subscribed;
    public static int layoutVipCanceling = com.drabevel.phone.R.layout.me_layout_vip_canceling;
    /**
     * meActivityModule matches ResLayouts.activityMe. meActivityVip reads activity_vip, an entry
     * without the me_ prefix.
     */
    public static int meActivityModule = com.drabevel.phone.R.layout.me_activity_module;
    public static int meActivityVip = com.drabevel.phone.R.layout.activity_vip;
    public static int meFragment = com.drabevel.phone.R.layout.me_fragment;
    public static int recordItemLayout = com.drabevel.phone.R.layout.me_item_record;
}
