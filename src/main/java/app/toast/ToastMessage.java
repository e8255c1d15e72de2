/*
 * String resource ids for a failed add and a failed delete of a favourite.
 */
package app.toast;

import com.drabevel.phone.R;

/** The favourites screen's toast texts. */
public final class ToastMessage {
    public static final int ADD_FAVORITE_FAILED = R.string.me_add_favorite_failed;
    public static final int DELETE_FAVORITE_FAILED = R.string.me_delete_favorite_failed;
}
