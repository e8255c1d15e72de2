/*
 * A GoogleApiClient subclass that carries a fixed message saying the method is not supported by a
 * connectionless client.
 */
package app.connection;

import com.google.android.gms.common.api.GoogleApiClient;

public class UnsupportedConnectionlessException extends GoogleApiClient {
    public final String message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";

    public UnsupportedConnectionlessException(String str) {
    }
}
