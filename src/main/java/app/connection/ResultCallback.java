/*
 * Callback that receives one result value through onResult.
 */
package app.connection;

public interface ResultCallback<R> {

    void onResult(R result);
}
