/*
 * Copies two string ids, accountNameLabel and deleteFailedMessage, from R.string when the class is
 * first initialized.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class Strings {
    public static int accountNameLabel = com.drabevel.phone.R.string.me_accountNameLabel;
    public static int deleteFailedMessage = com.drabevel.phone.R.string.me_deleteFailedMessage;
}
