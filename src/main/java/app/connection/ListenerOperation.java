/*
 * An operation tied to a listener key. Subclasses implement execute against a client to complete a
 * Boolean task source, and getListenerHolder returns the key given at construction.
 */
package app.connection;

import app.tasks.TaskCompletionSource;

public abstract class ListenerOperation<A extends com.google.android.gms.common.api.if__2.for__2, L> {
    public final ListenerHolder.ListenerKey listenerHolder;

    public ListenerOperation(ListenerHolder.ListenerKey<L> listenerKey) {
        this.listenerHolder = listenerKey;
    }

    public abstract void execute(A a, TaskCompletionSource<Boolean> toolbarController);

    public ListenerHolder.ListenerKey<L> getListenerHolder() {
        return this.listenerHolder;
    }
}
