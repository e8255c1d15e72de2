/*
 * Handles a signal result by passing the payload and its key to ReconnectionService.handleSignals
 * through O_2.b, but only when the payload is non-null, the action is 2 and the key is non-empty;
 * error messages are ignored.
 */
package app.signal;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.O_2;
import com.google.android.gms.internal.ads.AG;

public final class SignalCallback implements AG {

    public final int action;
    public final String key;
    public final ReconnectionService handler;

    public SignalCallback(ReconnectionService handler, int action, String key) {
        this.handler = handler;
        this.action = action;
        this.key = key;
    }

    @Override
    public final void import__3(String message) {
    }

    @Override
    public final void if__5(SignalPayload value) {
        int action = this.action;
        String key = this.key;
        ReconnectionService handler = this.handler;
        if(value != null && action == 2) {
            if(!TextUtils.isEmpty(key)) {
                // The lambda captures local copies of the key, payload and handler, so the
                // deferred call does not read this object's fields.
                O_2.b(() -> handler.handleSignals(key, value));
            }
        }
    }

}
