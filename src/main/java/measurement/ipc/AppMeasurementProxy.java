/*
 * Adapts an AppMeasurement instance to the MeasurementProxy interface, so calls that
 * MeasurementProxyStub decodes from binder transactions reach it. Each method makes one call on
 * measurement. Listeners and interceptors are wrapped in forwarder objects before they are handed
 * over.
 */
package measurement.ipc;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;

/**
 * This class wraps an {@link AppMeasurement} in the {@link MeasurementProxy} interface.
 */
public final class AppMeasurementProxy extends MeasurementProxyStub {
    public final AppMeasurement measurement;

    public AppMeasurementProxy(AppMeasurement measurement) {
        super();
        this.measurement = measurement;
    }

    @Override
    public final void registerEventListener(EventListener listener) {
        // The listener is not passed directly; EventListenerForwarder receives it along with this
        // proxy.
        measurement.new__4(new EventListenerForwarder(this, listener));
    }

    @Override
    public final void registerInterceptor(MeasurementInterceptor interceptor) {
        measurement.try__4(new EventForwarder(this, interceptor));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        measurement.for__4(origin, name, bundle, timestamp);
    }

    @Override
    public final Map getUserProperties() {
        return measurement.if__5(true);
    }
}
