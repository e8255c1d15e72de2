/*
 * Completes a task source from a Status. On success it sets the given result; any other status
 * sets an exception built by ApiExceptionUtil.fromStatus.
 */
package app.connection;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import app.tasks.TaskCompletionSource;

public class TaskApiUtils {
    public static void setVoidResult(Status status, TaskCompletionSource<Void> taskCompletionSource) {
        // The Void form: on success the task gets a null result.
        setResult(status, null, taskCompletionSource);
    }

    public static <ResultT> void setResult(Status status, ResultT result, TaskCompletionSource<ResultT> trackOperation) {
        if (status.isSuccess()) {
            trackOperation.setResult(result);
        } else {
            trackOperation.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
