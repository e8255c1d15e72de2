/*
 * Server-side binder stub that dispatches incoming transactions for the progress publisher
 * interface. Code 1 reads the progress and total longs, calls onProgress, then writes a success
 * reply. Code 2 answers with a fixed integer. Any other code returns false, so the transaction is
 * left unhandled here.
 */
package app.cast.media;

import android.os.Parcel;

import com.google.android.gms.internal.cast.default__2;
import com.google.android.gms.internal.cast.e_2;

public abstract class BitmapProgressPublisherStub extends default__2 implements BitmapProgressPublisher {
    public BitmapProgressPublisherStub() {
        super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
    }

    @Override
    public final boolean A(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            long progress = data.readLong();
            long total = data.readLong();
            e_2.for__4(data);
            onProgress(progress, total);
            reply.writeNoException();
            return true;
        } else if (code != 2) {
            return false;
        } else {
            // Transaction 2 reports the interface version.
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
        }
    }
}
