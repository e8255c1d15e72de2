/*
 * Given a CastClient and a TaskCompletionSource, asks the cast service to add the stored
 * namespaces. A ResultCallback wraps the subscription handle and the task source.
 */
package app.log;

import app.connection.TwoArgConsumer;
import app.tasks.TaskCompletionSource;

public final class NamespaceSubscriber implements TwoArgConsumer {
    public final SubscriptionHandle callback;
    public final String[] namespaces;

    public NamespaceSubscriber(SubscriptionHandle callback, String[] namespaces) {
        this.callback = callback;
        this.namespaces = namespaces;
    }

    @Override
    public final void accept(Object client, Object completion) {
        SubscriptionHandle callback = this.callback;
        String[] namespaces = this.namespaces;
        // Both arguments arrive as Object and are cast here, so any other types throw a
        // ClassCastException.
        com.google.android.gms.common.internal.new__2 binding = (CastClient) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) completion;
        ResultCallback resultCallback = new ResultCallback(callback, taskSource);
        ((CastServiceProxy) binding.getService()).addNamespaces(resultCallback, namespaces);
    }
}
