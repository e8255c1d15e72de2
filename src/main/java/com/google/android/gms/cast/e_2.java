/*
 * Two-argument consumer that sends the wrapped y_2 request's payload through a CastServiceClient's
 * service and flushes it, then completes the given TaskCompletionSource.
 */
package com.google.android.gms.cast;

import app.connection.TwoArgConsumer;
import app.log.CastControllerService;
import app.log.CastServiceClient;
import app.tasks.TaskCompletionSource;

public final class e_2 implements TwoArgConsumer {
    public final y_2 if__5;
    public e_2(y_2 request) {
        this.if__5 = request;
    }

    @Override
    public final void accept(Object clusterClient, Object tasksTaskCompletionSource) {
        y_2 request = this.if__5;
        com.google.android.gms.common.internal.new__2 castController = (CastServiceClient) clusterClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tasksTaskCompletionSource;
        ((CastControllerService) castController.getService()).send(request.if__5);
        ((CastControllerService) castController.getService()).flush();
        // Reached only after send and flush return; if either throws, the completion source is
        // left untouched.
        taskCompletionSource.new__4(null);
    }

}
