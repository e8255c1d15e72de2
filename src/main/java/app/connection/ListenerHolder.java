/*
 * Wraps a listener with an executor bound to a looper, plus a key that identifies the listener by
 * reference and a type string. clear drops both references, and both fields are volatile so other
 * threads see the cleared state.
 */
package app.connection;

import android.os.Looper;

import app.concurrent.HandlerExecutor;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ListenerHolder<L> {
    public volatile ListenerKey<L> listenerKey;
    public volatile L listener;

    public final Executor executor;

    public ListenerHolder(Looper looper, L listener, String listenerKey) {
        this.executor = new HandlerExecutor(looper);
        this.listener = Preconditions.checkNotNull(listener, "Listener must not be null");
        // checkNotEmpty rejects a null or empty type string, and the key keeps the same listener
        // reference.
        this.listenerKey = new ListenerKey<>(listener, Preconditions.checkNotEmpty(listenerKey));
    }

    public ListenerKey<L> getListenerKey() {
        return this.listenerKey;
    }

    /**
     * After clear, getListenerKey returns null, so callers must check for null before using the
     * key.
     */
    public void clear() {
        this.listener = null;
        this.listenerKey = null;
    }

    public static final class ListenerKey<L> {
        public final L listener;
        public final String listenerType;

        public ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) obj;
            // Listeners are compared by reference, not equals, so two distinct objects that are
            // equal but share a type still form different keys.
            return this.listener == listenerKey.listener && this.listenerType.equals(listenerKey.listenerType);
        }

        @Override
        public int hashCode() {
            // identityHashCode matches the reference comparison in equals, which keeps hashCode
            // consistent with equals.
            return (System.identityHashCode(this.listener) * 31) + this.listenerType.hashCode();
        }
    }
}
