/*
 * Adapts a revoke-completion callback into a single onResult call on the wrapped callback.
 */
package signin.internal;

import com.google.android.gms.common.api.Status;

public final class CallbackAdapter extends StatusCallback {
    public final ResultCallback callback;

    public CallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onRevokeComplete(Status status) {
        // The status is forwarded unchanged.
        this.callback.onResult(status);
    }
}
