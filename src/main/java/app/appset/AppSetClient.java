/*
 * Exposes the app set ID service as a GoogleApi client. A static Api descriptor pairs CLIENT_KEY
 * with AppSetClientFactory, which builds the connection client. requestAppSetIdInfo first asks the
 * availability checker about this context and, only when it reports 0, queues a read whose work is
 * done by AppSetIdRequestCaller.
 */
package app.appset;

import android.content.Context;

import app.appsetapi.AppSetFeatures;
import app.appsetapi.AppSetIdInfo;
import app.appsetapi.AppSetIdSource;
import app.availability.ServiceAvailability;
import app.connection.ApiMethod;
import app.tasks.Task;
import app.tasks.Tasks;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;

public final class AppSetClient extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdSource {
	public static final Api.ClientKey<AppSetServiceClient> CLIENT_KEY = new Api.ClientKey<AppSetServiceClient>();
	public static final Api.AbstractClientBuilder<AppSetServiceClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER;
	public static final Api<Api.ApiOptions.NoOptions> API;

	public final Context context;
	/**
	 * Availability checker consulted before each request.
	 */
	public final ServiceAvailability instance;

	static {
		CLIENT_BUILDER = new AppSetClientFactory();
		// Built after CLIENT_KEY, which is initialized first, because the Api constructor takes
		// both the builder and the key.
		API = new Api<Api.ApiOptions.NoOptions>("AppSet.API", CLIENT_BUILDER, CLIENT_KEY);
	}

	public AppSetClient(Context context, ServiceAvailability instance) {
		super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);

		this.context = context;
		this.instance = instance;
	}

	@Override
	public final Task<AppSetIdInfo> requestAppSetIdInfo() {
		// Any nonzero availability result fails the task at once with status 17, which
		// AppSetIdProvider treats as a reason to use its local fallback.
		return this.instance.getAvailabilityStatus(this.context, 212800000) == 0
			? this.doRead(ApiMethod.methods().setFeatures(AppSetFeatures.REQUIRED).setCall(new AppSetIdRequestCaller(this)).setAutoResolve(false).setMethodKey(27601).builder())
			: Tasks.forException(new ApiException(new Status(17)));
	}
}
