/*
 * Maps a Status to the Exception that stands for it.
 */
package app.connection;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionConverter {
    Exception getException(Status status);
}
