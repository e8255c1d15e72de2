/*
 * Ids of the copy-link result messages, one for each outcome.
 */
package sharing;

import com.drabevel.phone.R;

public final class Strings {
    public static int copySuccess = R.string.share_copy_success;
    public static int copyFailed = R.string.share_copy_failed;
}
