/*
 * Rebuilds a MessengerWrapper from a parcel by reading the strong binder that its writeToParcel
 * wrote, and makes typed arrays of it.
 */
package app.messaging;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class IpcClientCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = parcel.readStrongBinder();
        return new MessengerWrapper(iBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessengerWrapper[i];
    }
}
