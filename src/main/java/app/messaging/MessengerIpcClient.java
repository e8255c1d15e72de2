/*
 * Process-wide client that numbers and queues requests to another process. getInstance lazily
 * creates a single instance with one named scheduler thread and the application context.
 * sendOneWay and sendTwoWay take the next message id, wrap the bundle in the matching request type
 * and hand it to the current RequestQueue, returning the request's task. When the queue refuses a
 * request, a fresh queue replaces it and takes the request.
 */
package app.messaging;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.common.Initializer;
import app.concurrent.NamedThreadFactory;
import app.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    private static final String TAG = "MessengerIpcClient";
    public static MessengerIpcClient instance;
    public RequestQueue requestQueue = new RequestQueue(this, null);
    /**
     * Starts at 1 and advances only in synchronized nextMessageId, so each request gets a distinct
     * id.
     */
    public int messageIdCounter = 1;
    public final ScheduledExecutorService executor;
    public final Context context;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Only the application context is kept, so the long-lived singleton does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public static ScheduledExecutorService getExecutor(MessengerIpcClient client) {
        return client.executor;
    }

    public static Context getContext(MessengerIpcClient client) {
        return client.context;
    }

    public final Task sendOneWay(int message, Bundle bundle) {
        return sendRequest(new OneWayRequest(nextMessageId(), message, bundle));
    }

    public final Task sendTwoWay(int message, Bundle bundle) {
        return sendRequest(new TwoWayRequest(nextMessageId(), message, bundle));
    }

    public final synchronized int nextMessageId() {
        return messageIdCounter++;
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            // Runs once, before the first instance and its scheduler are built.
            Initializer.initialize();
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory(TAG))));
        }
        return instance;
    }

    /**
     * Locks the same instance as nextMessageId, so replacing the queue and enqueueing cannot
     * interleave with another send.
     */
    public final synchronized Task sendRequest(Request request) {
        if (Log.isLoggable(TAG, 3)) {
            Log.d(TAG, "Queueing ".concat(request.toString()));
        }
        if (!this.requestQueue.enqueue(request)) {
            this.requestQueue = new RequestQueue(this, null);
            this.requestQueue.enqueue(request);
        }
        return request.completionSource.getTask();
    }
}
