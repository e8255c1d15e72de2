/*
 * Combines the service-backed client with a local provider. Each request goes to AppSetClient
 * first. A failed result is then sorted by status code to decide whether to retry locally, replace
 * the error with a readable message, or pass it on. Successful and cancelled tasks pass through
 * unchanged.
 */
package app.appset;

import android.content.Context;

import app.appsetapi.AppSetIdInfo;
import app.appsetapi.AppSetIdSource;
import app.availability.ServiceAvailability;
import app.tasks.Task;
import app.tasks.Tasks;

import com.google.android.gms.common.api.ApiException;

public final class AppSetIdProvider implements AppSetIdSource {
    public final AppSetIdSource primaryProvider;
    public final AppSetIdSource fallbackProvider;

    public AppSetIdProvider(Context context) {
        this.primaryProvider = new AppSetClient(context, ServiceAvailability.getInstance());
        this.fallbackProvider = LocalAppSetIdProvider.getInstance(context);
    }

    @Override
    public Task<AppSetIdInfo> requestAppSetIdInfo() {
        return this.primaryProvider.requestAppSetIdInfo().continueWithTask(task -> {
            if (task.isSuccessful() || task.isCanceled()) {
                return task;
            }
            
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();
                
                // These codes route to the local provider, including 17 from AppSetClient's
                // availability check. For example, a failure with 43002 yields whatever the
                // fallback task produces.
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return this.fallbackProvider.requestAppSetIdInfo();
                }
                // 43000 here and 15 below become plain Exceptions that carry only a message, so
                // callers no longer see the status code.
                if (statusCode == 43000) {
                    return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                if (statusCode == 15) {
                    return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
            
            // Failures that are not ApiException, and any other status code such as 8, keep the
            // original failed task.
            return task;
        });
    }
}
