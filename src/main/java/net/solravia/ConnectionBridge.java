/*
 * Declares abstract hooks over OkHttp types (header builders, connection pool, TLS spec,
 * addresses, responses, calls) and over the connection package's HttpStream, Route2 and
 * StreamAllocation. It also holds one static slot for a shared implementation. No method has a
 * body here, so every behavior comes from the subclass stored in instance.
 */
package net.solravia;

import connection.HttpStream;
import connection.Route2;
import connection.StreamAllocation;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Route;

public abstract class ConnectionBridge {
    /**
     * Starts as null, so an implementation must be stored before any caller goes through it, or
     * the call throws NullPointerException.
     */
    public static ConnectionBridge instance;

    public abstract void addHeaderLine(Headers.Builder builder, String name, String value);

    public abstract void addLenient(Headers.Builder builder, String line);

    public abstract void applyConnectionSpec(ConnectionPool connectionSpec, HttpStream httpStream);

    public abstract void applyTlsConfiguration(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean flag);

    public abstract boolean equalsAddress(Address a, Address b);

    public abstract int getCodeFor(Response.Builder responseBuilder);

    public abstract Socket getSocketFor(ConnectionPool connectionPool, Address address, Route2 streamAllocation);

    public abstract StreamAllocation getStreamAllocation(ConnectionPool call);

    public abstract boolean isEligible(ConnectionPool connection, HttpStream address);

    public abstract HttpStream newCodec(ConnectionPool connectionPool, Address address, Route2 streamAllocation, Route realCall);

    public abstract IOException sanitizeFailure(Call realCall, IOException exception);
}
