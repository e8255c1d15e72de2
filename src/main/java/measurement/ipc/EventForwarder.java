/*
 * Implements the AppMeasurement.if__2 callback by passing each event's origin, name, bundle and
 * timestamp unchanged to a MeasurementInterceptor. AppMeasurementProxy creates one in
 * registerInterceptor.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * This class implements {@link AppMeasurement.if__2}, and delegates events to a {@link MeasurementInterceptor}.
 */
public final class EventForwarder implements AppMeasurement.if__2 {

    public final MeasurementInterceptor interceptor;

    public EventForwarder(AppMeasurementProxy appMeasurementProxy, MeasurementInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void if__5(String origin, String name, Bundle bundle, long timestamp) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            interceptor.onEvent(origin, name, bundle, timestamp);
        } catch (RemoteException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
