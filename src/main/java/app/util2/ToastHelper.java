/*
 * Shows toasts through one Toast kept in a static field. The first call creates it from the
 * application context. Later calls reuse it, replacing its text and duration before showing it
 * again. All three overloads share this instance and differ only in message type and duration.
 */
package app.util2;

import android.widget.Toast;

import com.drabevel.common.base.AppContextHolder;

public final class ToastHelper {
    public static Toast toast;

    public static final void showLongToast(String msg) {
        if (toast == null)
            toast = Toast.makeText(AppContextHolder.sInstance.getApplicationContext(), msg, Toast.LENGTH_LONG);
        else {
            if (toast != null)
                toast.setText(msg);
            if (toast != null)
                toast.setDuration(Toast.LENGTH_LONG);
        }
        if (toast != null)
            toast.show();
    }

    /**
     * msgID is a string resource id, resolved by Toast.makeText or setText.
     */
    public static final void showShortToast(int msgID) {
        if (toast == null)
            toast = Toast.makeText(AppContextHolder.sInstance.getApplicationContext(), msgID, Toast.LENGTH_SHORT);
        else {
            if (toast != null)
                toast.setText(msgID);
            if (toast != null)
                toast.setDuration(Toast.LENGTH_SHORT);
        }
        if (toast != null)
            toast.show();
    }

    public static final void showShortToast(String msg) {
        if (toast == null)
            toast = Toast.makeText(AppContextHolder.sInstance.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        else {
            if (toast != null)
                toast.setText(msg);
            if (toast != null)
                toast.setDuration(Toast.LENGTH_SHORT);
        }
        if (toast != null)
            toast.show();
    }
}
