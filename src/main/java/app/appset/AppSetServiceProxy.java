/*
 * Client-side stub for the remote app set service. fetchAppSetId writes the request and then the
 * callback binder after the interface token and sends them.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.appsetapi.AppSetIdRequestParams;

public final class AppSetServiceProxy extends RemoteServiceProxy implements IInterface {

	public AppSetServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.appset.internal.IAppSetService");
	}

	public final void fetchAppSetId(AppSetIdRequestParams requestParams, AppSetIdCallback callback) {
		Parcel parcel = this.obtainRequestParcel();
		// The write order must match the order in which the receiving side reads the arguments.
		ContentBinding.writeTyped(parcel, requestParams);
		ContentBinding.writeBinder(parcel, callback);
		this.transactRemote(1, parcel);
	}
}
