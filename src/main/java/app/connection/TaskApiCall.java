/*
 * Base for calls completed through a callback. execute runs doExecute and sends each failure to
 * the callback, and fail wraps a Status in an API exception first. A DeadObjectException is both
 * reported and rethrown, so executeCall can treat the connection as suspended; other remote or
 * runtime errors end only this call.
 */
package app.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall extends FeatureGatedTask {

    public final m4.final__2 callback;

    public TaskApiCall(int version, m4.final__2 callback) {
        super(version);
        this.callback = callback;
    }

    public abstract void doExecute(ClientConnectionManager manager);

    @Override
    public final void failWithException(Exception exception) {
        // The exception goes to the callback unchanged.
        callback.try__4(exception);
    }

    @Override
    public final void fail(Status status) {
        com.google.android.gms.common.api.for__2 apiException = new com.google.android.gms.common.api.for__2(status);
        callback.try__4(apiException);
    }

    @Override
    public final void execute(ClientConnectionManager manager) throws DeadObjectException {

        try {
            // Keeps the DeadObjectException clause below valid.
            if (false) {
                throw (DeadObjectException) null;
            }
            doExecute(manager);
        } catch (DeadObjectException e) {
            // Reported to the callback, then rethrown so the caller can also react to the lost
            // connection.
            fail(ApiCall.getStatusFromException(e));
            throw e;
        } catch (RemoteException e) {
            fail(ApiCall.getStatusFromException(e));
        } catch (RuntimeException e) {
            // Runtime errors from doExecute go to the callback as they are, not converted to a
            // status.
            callback.try__4(e);
        }
    }
}
