/*
 * Receives binder transactions from the cast service and turns each one into a call on a
 * ControllerListener method that a subclass implements. A switch on the transaction code reads
 * that call's arguments from the incoming parcel in a fixed order. It then calls e_2.for__4 on the
 * parcel and invokes the matching method. Codes 1 to 15 return true, and any other code returns
 * false.
 */
package app.log;

import android.os.Parcel;

public abstract class ControllerListenerStub extends com.google.android.gms.internal.cast.default__2 implements ControllerListener {
    public ControllerListenerStub() {
        // The descriptor passed to the superclass has to agree with the interface name the sending
        // side uses for these transactions.
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    /**
     * Each case reads its fields in exactly the order the sender wrote them. Reading an int where
     * a string was written would shift every later read, so the order inside a case must not
     * change.
     */
    @Override // com.google.android.gms.internal.cast.default__2
    public final boolean A(int code, Parcel in, Parcel out, int flags) {
        switch (code) {
            case 1: {
                int value = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onDisconnectedWithError(value);
                break;
            }
            case 2: {
                // Parcelable arguments are read through e_2.if__5 with the target type's CREATOR,
                // and the result is cast to that type.
                com.google.android.gms.cast.try__2 metadata = (com.google.android.gms.cast.try__2) com.google.android.gms.internal.cast.e_2.if__5(in, com.google.android.gms.cast.try__2.CREATOR);
                String sessionId = in.readString();
                String statusText = in.readString();
                // The boolean is read through e_2.goto__4 and comes last, after the two strings.
                boolean flag = com.google.android.gms.internal.cast.e_2.goto__4(in);
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onApplicationConnected(metadata, sessionId, statusText, flag);
                break;
            }
            case 3: {
                int value = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onApplicationDisconnected(value);
                break;
            }
            case 4: {
                String name = in.readString();
                // For code 4 the parcel holds a string, then a double, then a boolean. For
                // example, "x", 0.5 and true lead to onVolumeChanged("x", 0.5, true).
                double volume = in.readDouble();
                boolean flag = com.google.android.gms.internal.cast.e_2.goto__4(in);
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onVolumeChanged(name, volume, flag);
                break;
            }
            case 5: {
                String namespace = in.readString();
                String message = in.readString();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onTextMessageReceived(namespace, message);
                break;
            }
            case 6: {
                String namespace = in.readString();
                // Parcel.createByteArray returns null when a null array was written, so
                // onBinaryMessageReceived can get a null payload.
                byte[] payload = in.createByteArray();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onBinaryMessageReceived(namespace, payload);
                break;
            }
            case 7: {
                int value = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onStopResult(value);
                break;
            }
            case 8: {
                int value = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onInputStateChanged(value);
                break;
            }
            case 9: {
                int value = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onStandbyChanged(value);
                break;
            }
            case 10: {
                String namespace = in.readString();
                // Code 10 reads a namespace, a long request id and an int status. Code 11 reads
                // the same first two fields without the status.
                long requestId = in.readLong();
                int status = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onRequestCompleted(namespace, requestId, status);
                break;
            }
            case 11: {
                String namespace = in.readString();
                long requestId = in.readLong();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onAckReceived(namespace, requestId);
                break;
            }
            case 12: {
                ApplicationLaunchResult result = (ApplicationLaunchResult) com.google.android.gms.internal.cast.e_2.if__5(in, ApplicationLaunchResult.CREATOR);
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onApplicationLaunched(result);
                break;
            }
            case 13: {
                DeviceStatus status = (DeviceStatus) com.google.android.gms.internal.cast.e_2.if__5(in, DeviceStatus.CREATOR);
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onStatusChanged(status);
                break;
            }
            case 14: {
                int value = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onSessionError(value);
                break;
            }
            case 15: {
                int value = in.readInt();
                com.google.android.gms.internal.cast.e_2.for__4(in);
                onErrorReceived(value);
                break;
            }
            // An unrecognised code returns false without reading the parcel or calling any
            // listener method.
            default:
                return false;
        }
        return true;
    }
}
