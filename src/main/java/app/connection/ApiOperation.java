/*
 * Describes an operation bound to a listener. It keeps the listener holder, the required features,
 * the auto-resolve flag and the feature id, and subclasses implement execute against a client to
 * complete a Void task source.
 */
package app.connection;

import common.ClientFeature;
import app.tasks.TaskCompletionSource;

public abstract class ApiOperation<A extends com.google.android.gms.common.api.if__2.for__2, L> {
    public final boolean autoResolve;
    public final ClientFeature[] features;
    public final ListenerHolder listenerHolder;
    public final int featureId;

    public ApiOperation(ListenerHolder<L> listenerHolder, ClientFeature[] features, boolean z, int i) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.autoResolve = z;
        this.featureId = i;
    }

    public abstract void execute(A a, TaskCompletionSource<Void> taskCompletionSource);

    public final int getFeatureId() {
        return this.featureId;
    }

    public final boolean isAutoResolve() {
        return this.autoResolve;
    }

    /**
     * Returns the holder's listener key, not the holder itself.
     */
    public ListenerHolder.ListenerKey<L> getListenerHolder() {
        return this.listenerHolder.getListenerKey();
    }

    public void clearListener() {
        this.listenerHolder.clear();
    }

    public ClientFeature[] getFeatures() {
        return this.features;
    }
}
