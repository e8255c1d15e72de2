/*
 * Holds the share dialog's layout resource id, read from R.
 */
package sharing;

import com.drabevel.phone.R;

public final class Layouts {
    public static int shareDialog = R.layout.share_dialog;
}
