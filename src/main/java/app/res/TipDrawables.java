/*
 * Reads two drawable ids from R at class initialization; downTipIcon reads tip_key_back, not an
 * entry named for down.
 */
package app.res;

import com.drabevel.phone.R;

/** Key icons of the key-tips view. */
public final class TipDrawables {
    public static int upTipIcon = R.drawable.tip_key_up;
    public static int downTipIcon = R.drawable.tip_key_back;
}
