/*
 * Copies further view ids from the generated R.id into mutable static ints at class
 * initialization, with no methods to read or check them.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResIds {
    public static int aboutBackButtonId = com.drabevel.phone.R.id.aboutBackButtonId;
    public static int aboutErrorViewId = com.drabevel.phone.R.id.aboutErrorViewId;
    public static int aboutProgressBarId = com.drabevel.phone.R.id.aboutProgressBarId;
    public static int aboutTitleId = com.drabevel.phone.R.id.aboutTitleId;
    public static int aboutWebContainerId = com.drabevel.phone.R.id.aboutWebContainerId;
    public static int cover = com.drabevel.phone.R.id.cover;
    public static int coverContainer = com.drabevel.phone.R.id.coverContainer;
    public static int dateId = com.drabevel.phone.R.id.dateId;
    public static int fragmentContainerId = com.drabevel.phone.R.id.fragmentContainerId;
    public static int priceId = com.drabevel.phone.R.id.priceId;
    public static int progress = com.drabevel.phone.R.id.progress;
    public static int rewardAmountId = com.drabevel.phone.R.id.rewardAmountId;
    /**
     * rewardDateId and rewardTitleId duplicate the fields of the same names in ResId and read the
     * same R entries, so the two copies start equal.
     */
    public static int rewardDateId = com.drabevel.phone.R.id.rewardDateId;
    public static int rewardDividerId = com.drabevel.phone.R.id.rewardDividerId;
    public static int rewardRootId = com.drabevel.phone.R.id.rewardRootId;
    public static int rewardTitleId = com.drabevel.phone.R.id.rewardTitleId;
    public static int rowId = com.drabevel.phone.R.id.rowId;
    public static int score = com.drabevel.phone.R.id.score;
    public static int subtitleId = com.drabevel.phone.R.id.subtitleId;
    /**
     * title and titleId read two different R entries, as do cover and coverContainer, so the
     * near-identical names are not interchangeable.
     */
    public static int title = com.drabevel.phone.R.id.title;
    public static int titleId = com.drabevel.phone.R.id.titleId;
    public static int watchTime = com.drabevel.phone.R.id.watchTime;
}
