/*
 * Sends onEvent under the IMeasurementInterceptor descriptor with transaction code 2, not the 1
 * that the event listener uses; InterceptorStub accepts only 2. Fields go in origin, name, bundle,
 * timestamp order to match its reads.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Client-side binder proxy for the measurement interceptor interface.
 */
public final class InterceptorProxy extends com.google.android.gms.internal.gtm.for__2 implements MeasurementInterceptor {
    public InterceptorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.IMeasurementInterceptor");
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        Parcel parcel = A();
        parcel.writeString(origin);
        parcel.writeString(name);
        com.google.android.gms.internal.gtm.try__2.case__4(parcel, bundle);
        parcel.writeLong(timestamp);
        N1(2, parcel);
    }
}
