/*
 * Copies nine string ids from R.string when the class is first initialized, each named after its
 * entry without the me_ prefix.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResStrings {
    public static int annualSubtitle = com.drabevel.phone.R.string.me_annualSubtitle;
    public static int annualTitle = com.drabevel.phone.R.string.me_annualTitle;
    /**
     * dateLabel and priceLabel read the same entries as ResString.dateLabel and
     * ResStringIds.priceLabel, so each pair starts equal but stays two separate fields.
     */
    public static int dateLabel = com.drabevel.phone.R.string.me_dateLabel;
    public static int monthlySubtitle = com.drabevel.phone.R.string.me_monthlySubtitle;
    public static int monthlyTitle = com.drabevel.phone.R.string.me_monthlyTitle;
    public static int pointSingular = com.drabevel.phone.R.string.me_pointSingular;
    public static int pointsPlural = com.drabevel.phone.R.string.me_pointsPlural;
    public static int priceLabel = com.drabevel.phone.R.string.me_priceLabel;
    public static int watchTimeLabel = com.drabevel.phone.R.string.me_watchTimeLabel;
}
