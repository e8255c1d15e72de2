/*
 * Binder contract for registering event listeners and interceptors, logging events and reading
 * user properties. AppMeasurementProxy implements it locally and MeasurementProxyClient remotely.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.IInterface;

import java.util.Map;

/**
 * An interface that provides access to AppMeasurement.
 */
public interface MeasurementProxy extends IInterface {
    void registerEventListener(EventListener eventListener);

    void registerInterceptor(MeasurementInterceptor interceptor);

    void logEvent(String origin, String name, Bundle bundle, long timestamp);

    Map getUserProperties();
}
