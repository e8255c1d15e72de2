/*
 * Holds two groups of int fields: numeric literals set in the source and, below them, ids copied
 * from the phone module's R.drawable. The literals stay the same whatever R contains, while each
 * copied field gets R's value when the class is first initialized.
 */
package app.res;

/**
 * Every field is public, static and not final. Because of this, callers read the current value at
 * run time rather than having it inlined at compile time.
 */
public final class ResDrawableIds
{
    /**
     * Apart from staticRes and the restart at classRes, each literal is larger than the one
     * declared just before it.
     */
    public static int ifRes = 2131230834;
    public static int forRes = 2131230844;
    public static int newRes = 2131230846;
    public static int tryRes = 2131231324;
    public static int caseRes = 2131231527;
    public static int elseRes = 2131231528;
    /**
     * gotoRes, thisRes, breakRes and catchRes are four consecutive values, each one more than the
     * last.
     */
    public static int gotoRes = 2131231545;
    public static int thisRes = 2131231546;
    public static int breakRes = 2131231547;
    public static int catchRes = 2131231548;
    public static int finalRes = 2131231566;
    public static int superRes = 2131231567;
    public static int throwRes = 2131231569;
    public static int whileRes = 2131231582;
    public static int returnRes = 2131231726;
    public static int switchRes = 2131231828;
    /**
     * The fields are not in ascending numeric order. staticRes is smaller than switchRes, which is
     * declared before it, so nothing may rely on declaration order matching numeric order.
     */
    public static int staticRes = 2131231801;
    public static int throwsRes = 2131231830;
    /**
     * The values run consecutively from throwsRes through packageRes.
     */
    public static int defaultRes = 2131231831;
    public static int extendsRes = 2131231832;
    public static int finallyRes = 2131231833;
    /**
     * packageRes is the largest literal in this class, and every field declared after it falls
     * below it.
     */
    public static int packageRes = 2131231834;
    /**
     * classRes and constRes sit numerically between finalRes and superRes despite being declared
     * later. Sorting by declaration does not sort by value.
     */
    public static int classRes = 2131231564;
    /**
     * constRes is classRes plus one, and importRes, nativeRes and publicRes follow as three
     * consecutive values.
     */
    public static int constRes = 2131231565;
    public static int importRes = 2131231583;
    public static int nativeRes = 2131231584;
    public static int publicRes = 2131231585;

    // The Me module's resources under the names its code uses.
    public static int checkedIcon = com.drabevel.phone.R.drawable.me_checked_icon;
    /**
     * checkedRes and checkedIcon come from separate R entries, so they hold different ids.
     */
    public static int checkedRes = com.drabevel.phone.R.drawable.me_checked_res;
    public static int defaultAvatar = com.drabevel.phone.R.drawable.me_default_avatar;
    public static int monthlyFlag = com.drabevel.phone.R.drawable.me_monthly_flag;
    public static int placeholderRes = com.drabevel.phone.R.drawable.me_placeholder_res;
    public static int selectedBackground = com.drabevel.phone.R.drawable.me_selected_background;
    public static int selectedIndicator = com.drabevel.phone.R.drawable.me_selected_indicator;
    public static int statusBackground = com.drabevel.phone.R.drawable.me_status_background;
    public static int uncheckedIcon = com.drabevel.phone.R.drawable.me_unchecked_icon;
    public static int uncheckedRes = com.drabevel.phone.R.drawable.me_unchecked_res;
    public static int unselectedBackground = com.drabevel.phone.R.drawable.me_unselected_background;
    public static int unselectedIndicator = com.drabevel.phone.R.drawable.me_unselected_indicator;
    public static int vipBadge = com.drabevel.phone.R.drawable.me_vip_badge;
    public static int yearVipBadge = com.drabevel.phone.R.drawable.me_year_vip_badge;
    public static int yearlyFlag = com.drabevel.phone.R.drawable.me_yearly_flag;
}
