/*
 * Holds the share dialog's theme style id from R.
 */
package sharing;

import com.drabevel.phone.R;

public final class Styles {
    public static int dialogTheme = R.style.ShareDialogTheme;
}
