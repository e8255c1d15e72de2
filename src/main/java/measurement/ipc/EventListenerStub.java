/*
 * Accepts only transaction 1 for the IMeasurementEventListener descriptor, decodes the event and
 * calls the subclass's onEvent. Any other code returns false.
 */
package measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventListenerStub extends com.google.android.gms.internal.gtm.new__2 implements EventListener {
    public EventListenerStub() {
        super("com.google.android.gms.tagmanager.IMeasurementEventListener");
    }

    @Override
    public final boolean A(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        String origin = data.readString();
        String name = data.readString();
        // Reading through Bundle.CREATOR pairs with the try__2.case__4 write in
        // EventListenerProxy; the fields must stay in origin, name, bundle, timestamp order.
        Bundle bundle = (Bundle) com.google.android.gms.internal.gtm.try__2.if__5(data, Bundle.CREATOR);
        long timestamp = data.readLong();
        com.google.android.gms.internal.gtm.try__2.new__4(data);
        onEvent(origin, name, bundle, timestamp);
        reply.writeNoException();
        return true;
    }
}
