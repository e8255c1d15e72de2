/*
 * Parcelable holder for a Messenger around a binder, so it can travel inside intents and bundles.
 * Only the binder is written, and CREATOR rebuilds the wrapper from it. Equality and hash both
 * follow the binder, so two wrappers around the same binder compare equal.
 */
package app.messaging;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class MessengerWrapper implements Parcelable {
    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new IpcClientCreator();
    public Messenger messenger;

    public MessengerWrapper(IBinder target) {
        this.messenger = new Messenger(target);
    }

    public final void send(Message message) throws RemoteException {
        this.messenger.send(message);
    }

    public final IBinder getBinder() {
        return this.messenger.getBinder();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        try {
            // Any argument that is not a MessengerWrapper fails the cast and yields false.
            return getBinder().equals(((MessengerWrapper) other).getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return getBinder().hashCode();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStrongBinder(this.messenger.getBinder());
    }
}
