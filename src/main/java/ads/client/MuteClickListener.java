/*
 * Binder interface with one click callback that takes no arguments and declares no checked
 * exception.
 */
package ads.client;

import android.os.IInterface;

public interface MuteClickListener extends IInterface {
    void onClick();
}
