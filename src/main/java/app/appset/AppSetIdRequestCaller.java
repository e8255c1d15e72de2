/*
 * Runs against a connected service client to issue one app set ID request, wiring the task's
 * completion source to a binder callback.
 */
package app.appset;

import app.appsetapi.AppSetIdRequestParams;
import app.connection.TwoArgConsumer;
import app.tasks.TaskCompletionSource;

public final class AppSetIdRequestCaller implements TwoArgConsumer {
    public final AppSetClient client;

    public AppSetIdRequestCaller(AppSetClient appSetClient) {
        this.client = appSetClient;
    }

    @Override
    public void accept(Object connectionClient, Object taskSource) {
        AppSetServiceClient client = (AppSetServiceClient) connectionClient;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;

        AppSetServiceProxy serviceProxy = (AppSetServiceProxy) client.getService();
        
        // Both request parameters are passed as null.
        AppSetIdRequestParams request = new AppSetIdRequestParams(null, null);
        AppSetIdResultCallback callback = new AppSetIdResultCallback(this.client, completionSource);
        
        // This method does not complete the task. It completes only when the service invokes the
        // callback.
        serviceProxy.fetchAppSetId(request, callback);
    }
}
