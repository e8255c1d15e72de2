/*
 * Copies string ids from R.string at class initialization. Each field drops the me_ prefix of the
 * entry it reads, so err_118030 reads me_err_118030.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResString {
    public static int cancelledLabel = com.drabevel.phone.R.string.me_cancelledLabel;
    public static int copy_label_text = com.drabevel.phone.R.string.me_copy_label_text;
    public static int copy_success_text = com.drabevel.phone.R.string.me_copy_success_text;
    public static int countPrefix = com.drabevel.phone.R.string.me_countPrefix;
    public static int countSingularSuffix = com.drabevel.phone.R.string.me_countSingularSuffix;
    public static int countSuffix = com.drabevel.phone.R.string.me_countSuffix;
    /**
     * dateLabel reads the same entry as ResStrings.dateLabel.
     */
    public static int dateLabel = com.drabevel.phone.R.string.me_dateLabel;
    /**
     * The four err_ fields and err_default each read their own entry. Nothing in this class maps a
     * number to one of them.
     */
    public static int err_118030 = com.drabevel.phone.R.string.me_err_118030;
    public static int err_118031 = com.drabevel.phone.R.string.me_err_118031;
    public static int err_118032 = com.drabevel.phone.R.string.me_err_118032;
    public static int err_118033 = com.drabevel.phone.R.string.me_err_118033;
    public static int err_default = com.drabevel.phone.R.string.me_err_default;
    public static int hint_text = com.drabevel.phone.R.string.me_hint_text;
    public static int invalid_code_text = com.drabevel.phone.R.string.me_invalid_code_text;
    public static int normalLabel = com.drabevel.phone.R.string.me_normalLabel;
    public static int title_text = com.drabevel.phone.R.string.me_title_text;
}
