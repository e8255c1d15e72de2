/*
 * Holds string ids in three groups: literals named after their own value, keyword-named literals,
 * and ids copied from the generated R.string at class initialization. The literals stay as written
 * unless code assigns them, while the R-based fields follow whatever the generated class holds.
 * Nothing in the class links a literal to an R entry, and no code here reads or checks any field.
 */
package app.res;

/**
 * The stringNNN fields each start equal to the number in their name. They are declared alternating
 * between two numeric ranges, so neighbouring lines are not neighbouring values.
 */
public final class ResStringIds
{
    /**
     * Taking every other field, the first column starts 2131886701, 2131886776, 2131886777 and the
     * second starts 2131887028, 2131887030, 2131887034. Each column rises strictly from one of its
     * fields to the next.
     */
    public static int string2131886701 = 2131886701;
    public static int string2131887028 = 2131887028;
    public static int string2131886776 = 2131886776;
    public static int string2131887030 = 2131887030;
    public static int string2131886777 = 2131886777;
    public static int string2131887034 = 2131887034;
    public static int string2131886784 = 2131886784;
    public static int string2131887035 = 2131887035;
    public static int string2131886785 = 2131886785;
    public static int string2131887036 = 2131887036;
    /**
     * Gaps are uneven: 2131886785 is followed in its column by 2131886798, a jump of 13, while
     * 2131887036 to 2131887037 is a step of one. A value lying between two fields need not exist
     * here.
     */
    public static int string2131886798 = 2131886798;
    public static int string2131887037 = 2131887037;
    public static int string2131886799 = 2131886799;
    public static int string2131887038 = 2131887038;
    public static int string2131886800 = 2131886800;
    public static int string2131887040 = 2131887040;
    public static int string2131886801 = 2131886801;
    public static int string2131887041 = 2131887041;
    public static int string2131886802 = 2131886802;
    public static int string2131887043 = 2131887043;
    public static int string2131886824 = 2131886824;
    public static int string2131887044 = 2131887044;
    public static int string2131886825 = 2131886825;
    public static int string2131887045 = 2131887045;
    public static int string2131886826 = 2131886826;
    public static int string2131887046 = 2131887046;
    public static int string2131886827 = 2131886827;
    public static int string2131887047 = 2131887047;
    public static int string2131886828 = 2131886828;
    public static int string2131887048 = 2131887048;
    public static int string2131886838 = 2131886838;
    public static int string2131887049 = 2131887049;
    public static int string2131886840 = 2131886840;
    public static int string2131887051 = 2131887051;
    /**
     * 2131886840 to 2131886853 is another jump of 13, so a loop over every number from a column's
     * first value to its last would visit numbers that have no field.
     */
    public static int string2131886853 = 2131886853;
    public static int string2131887054 = 2131887054;
    public static int string2131886854 = 2131886854;
    public static int string2131887055 = 2131887055;
    public static int string2131886855 = 2131886855;
    public static int string2131887056 = 2131887056;
    public static int string2131886856 = 2131886856;
    public static int string2131887057 = 2131887057;
    public static int string2131886857 = 2131886857;
    public static int string2131887058 = 2131887058;
    public static int string2131886861 = 2131886861;
    public static int string2131887059 = 2131887059;
    public static int string2131886903 = 2131886903;
    public static int string2131887062 = 2131887062;
    public static int string2131886904 = 2131886904;
    /**
     * 2131887072 is the last value of the higher column in this block. The higher column of the
     * next block ends at 2131887026, below where this one started.
     */
    public static int string2131887072 = 2131887072;
    public static int string2131886905 = 2131886905;
    /**
     * From here the lower of the two interleaved ranges drops to smaller numbers, starting at
     * 2131886494. The pairing continues, but neither range is in order across the whole class.
     */
    public static int string2131886494 = 2131886494;
    /**
     * 2131886908 picks up after 2131886905, the last lower-column value of the first block. So the
     * column that held the first block's lower values now sits in the higher slot of each pair.
     */
    public static int string2131886908 = 2131886908;
    public static int string2131886495 = 2131886495;
    public static int string2131886909 = 2131886909;
    public static int string2131886496 = 2131886496;
    public static int string2131886910 = 2131886910;
    public static int string2131886497 = 2131886497;
    public static int string2131886911 = 2131886911;
    public static int string2131886570 = 2131886570;
    public static int string2131886912 = 2131886912;
    public static int string2131886573 = 2131886573;
    public static int string2131886919 = 2131886919;
    public static int string2131886574 = 2131886574;
    public static int string2131886920 = 2131886920;
    public static int string2131886577 = 2131886577;
    public static int string2131886921 = 2131886921;
    public static int string2131886582 = 2131886582;
    public static int string2131886922 = 2131886922;
    public static int string2131886588 = 2131886588;
    public static int string2131886923 = 2131886923;
    public static int string2131886595 = 2131886595;
    public static int string2131886925 = 2131886925;
    public static int string2131886597 = 2131886597;
    /**
     * 2131886997 follows 2131886925 in its column, a jump of 72.
     */
    public static int string2131886997 = 2131886997;
    public static int string2131886600 = 2131886600;
    public static int string2131886999 = 2131886999;
    public static int string2131886601 = 2131886601;
    public static int string2131887000 = 2131887000;
    public static int string2131886604 = 2131886604;
    public static int string2131887001 = 2131887001;
    public static int string2131886605 = 2131886605;
    public static int string2131887002 = 2131887002;
    public static int string2131886612 = 2131886612;
    public static int string2131887003 = 2131887003;
    public static int string2131886615 = 2131886615;
    public static int string2131887004 = 2131887004;
    public static int string2131886616 = 2131886616;
    public static int string2131887005 = 2131887005;
    public static int string2131886617 = 2131886617;
    public static int string2131887006 = 2131887006;
    public static int string2131886618 = 2131886618;
    public static int string2131887011 = 2131887011;
    public static int string2131886619 = 2131886619;
    public static int string2131887012 = 2131887012;
    public static int string2131886646 = 2131886646;
    public static int string2131887018 = 2131887018;
    public static int string2131886649 = 2131886649;
    public static int string2131887019 = 2131887019;
    public static int string2131886650 = 2131886650;
    public static int string2131887024 = 2131887024;
    /**
     * 2131886700 is one below 2131886701, the first field of the class, and 2131887026 on the next
     * line is two below 2131887028, the second field. Chaining this block's lower column, the
     * first block's lower column, this block's higher column and the first block's higher column
     * gives one ascending run from 2131886494 to 2131887072.
     */
    public static int string2131886700 = 2131886700;
    public static int string2131887026 = 2131887026;
    /**
     * The keyword-named fields below are in no numeric order, and none of them equals a stringNNN
     * value above. Fields are mutable, so reads see the latest assignment.
     */
    public static int throwRes = 2131886186;
    public static int breakRes = 2131886172;
    /**
     * publicRes, returnRes, staticRes and switchRes together hold the run 2131886246 to
     * 2131886249.
     */
    public static int publicRes = 2131886246;
    public static int catchRes = 2131886173;
    public static int whileRes = 2131886187;
    public static int gotoRes = 2131886142;
    public static int throwsRes = 2131886266;
    public static int nativeRes = 2131886191;
    public static int switchRes = 2131886249;
    /**
     * classRes, constRes, finalRes, superRes, throwRes, whileRes and importRes hold the seven
     * consecutive values 2131886182 through 2131886188, though they are spread across the list.
     */
    public static int constRes = 2131886183;
    /**
     * finallyRes, packageRes and privateRes hold 2131886396 to 2131886398.
     */
    public static int finallyRes = 2131886396;
    public static int importRes = 2131886188;
    public static int tryRes = 2131886126;
    public static int newRes = 2131886124;
    public static int caseRes = 2131886138;
    public static int continueRes = 2131886457;
    public static int packageRes = 2131886397;
    public static int finalRes = 2131886184;
    public static int implementsRes = 2131886487;
    public static int abstractRes = 2131886431;
    public static int interfaceRes = 2131886464;
    public static int classRes = 2131886182;
    public static int defaultRes = 2131886387;
    public static int protectedRes = 2131886468;
    public static int volatileRes = 2131886461;
    public static int extendsRes = 2131886391;
    public static int staticRes = 2131886248;
    /**
     * transientRes, implementsRes, instanceofRes and synchronizedRes hold 2131886486 to
     * 2131886489.
     */
    public static int transientRes = 2131886486;
    public static int synchronizedRes = 2131886489;
    public static int thisRes = 2131886145;
    public static int forRes = 2131886121;
    public static int privateRes = 2131886398;
    public static int returnRes = 2131886247;
    public static int elseRes = 2131886141;
    public static int strictfpRes = 2131886460;
    public static int superRes = 2131886185;
    /**
     * The same keyword names exist in ResLayoutIds with other values; ifRes there is 2131558428
     * and here 2131886108. References must name the class, because a static import of both by
     * simple name would be ambiguous.
     */
    public static int ifRes = 2131886108;
    public static int instanceofRes = 2131886488;

    // The Me module's resources under the names its code uses.
    public static int buttonCancel = com.drabevel.phone.R.string.me_buttonCancel;
    public static int buttonResubscribe = com.drabevel.phone.R.string.me_buttonResubscribe;
    public static int discountPrefix = com.drabevel.phone.R.string.me_discountPrefix;
    public static int discountSuffix = com.drabevel.phone.R.string.me_discountSuffix;
    public static int navTitle = com.drabevel.phone.R.string.me_navTitle;
    public static int payChannelAndroid = com.drabevel.phone.R.string.me_payChannelAndroid;
    public static int payChannelApple = com.drabevel.phone.R.string.me_payChannelApple;
    public static int payChannelCybersource = com.drabevel.phone.R.string.me_payChannelCybersource;
    public static int periodMonthly = com.drabevel.phone.R.string.me_periodMonthly;
    public static int periodYearly = com.drabevel.phone.R.string.me_periodYearly;
    public static int priceHintText = com.drabevel.phone.R.string.me_priceHintText;
    /**
     * priceLabel reads the same R entry as ResStrings.priceLabel, so the two start equal;
     * assigning one does not change the other.
     */
    public static int priceLabel = com.drabevel.phone.R.string.me_priceLabel;
    public static int statusCanceling = com.drabevel.phone.R.string.me_statusCanceling;
    /**
     * statusMonthly and statusYearly read entries separate from periodMonthly and periodYearly, so
     * changing one pair's text leaves the other pair as it is.
     */
    public static int statusMonthly = com.drabevel.phone.R.string.me_statusMonthly;
    public static int statusYearly = com.drabevel.phone.R.string.me_statusYearly;
    public static int subscribeText = com.drabevel.phone.R.string.me_subscribeText;
    public static int termsAndPrivacy = com.drabevel.phone.R.string.me_termsAndPrivacy;
    public static int trialDaysPrefix = com.drabevel.phone.R.string.me_trialDaysPrefix;
    public static int trialDaysSuffix = com.drabevel.phone.R.string.me_trialDaysSuffix;
    public static int unsubscribedText = com.drabevel.phone.R.string.me_unsubscribedText;
    public static int vipStatusFormer = com.drabevel.phone.R.string.me_vipStatusFormer;
    public static int vipStatusNew = com.drabevel.phone.R.string.me_vipStatusNew;
    public static int watchedPrefix = com.drabevel.phone.R.string.me_watchedPrefix;
}
