/*
 * layoutId holds the account-deletion screen's layout id from the phone module's R.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class Layouts {
    public static int layoutId = com.drabevel.phone.R.layout.activity_account_delete;
}
