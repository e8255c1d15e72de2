/*
 * Turns the service's answer into the pending task's result.
 */
package app.appset;

import app.appsetapi.AppSetIdInfo;
import app.appsetapi.AppSetIdResult;
import app.connection.TaskApiUtils;
import app.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;

public final class AppSetIdResultCallback extends AppSetIdCallbackStub {
	public final TaskCompletionSource taskSource;

	public AppSetIdResultCallback(AppSetClient client, TaskCompletionSource taskSource) {
		this.taskSource = taskSource;
	}

	@Override
	public final void onAppSetIdResult(Status status, AppSetIdResult result) {
		// A null result is forwarded as null, otherwise its id and scope are copied into a new
		// AppSetIdInfo. TaskApiUtils receives the status along with it to settle the task.
		TaskApiUtils.setResult(status, (result != null) ? new AppSetIdInfo(result.getId(), result.getScope()) : null, this.taskSource);
	}
}
