/*
 * Factory that rejects a null listener, looper or type before it builds a ListenerHolder; the
 * holder's own constructor also rejects an empty type.
 */
package app.connection;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

public class ListenerHolders {
    public static <L> ListenerHolder<L> createListenerHolder(L listener, Looper looper, String listenerType) {
        Preconditions.checkNotNull(listener, "Listener must not be null");
        Preconditions.checkNotNull(looper, "Looper must not be null");
        Preconditions.checkNotNull(listenerType, "Listener type must not be null");
        return new ListenerHolder<>(looper, listener, listenerType);
    }
}
