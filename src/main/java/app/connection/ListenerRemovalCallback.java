/*
 * When a pending result completes, with any status, this callback removes that result from the
 * registry's pending collection, so finished results are no longer tracked there.
 */
package app.connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ListenerRemovalCallback implements PendingResult.StatusListener {
    public final PendingRegistry registry;
    public final BasePendingResult result;

    public ListenerRemovalCallback(PendingRegistry pendingRegistry, BasePendingResult basePendingResult) {
        this.registry = pendingRegistry;
        this.result = basePendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        PendingRegistry.getPending(this.registry).remove(this.result);
    }
}
