/*
 * Decodes transaction 2 for the IMeasurementInterceptor descriptor into an onEvent call on the
 * subclass and rejects other codes with false. The code and field order must stay in step with
 * InterceptorProxy.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;

public abstract class InterceptorStub extends com.google.android.gms.internal.gtm.new__2 implements MeasurementInterceptor {
    public InterceptorStub() {
        super("com.google.android.gms.tagmanager.IMeasurementInterceptor");
    }

    @Override
    public final boolean A(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 is not accepted here, unlike in EventListenerStub.
        if (code != 2) {
            return false;
        }
        String origin = data.readString();
        String name = data.readString();
        Bundle bundle = (Bundle) com.google.android.gms.internal.gtm.try__2.if__5(data, Bundle.CREATOR);
        long timestamp = data.readLong();
        com.google.android.gms.internal.gtm.try__2.new__4(data);
        onEvent(origin, name, bundle, timestamp);
        reply.writeNoException();
        return true;
    }
}
