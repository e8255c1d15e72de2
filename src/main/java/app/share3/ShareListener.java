/*
 * Callbacks reporting a share operation's failure, progress percentage and final result code.
 */
package app.share3;

public interface ShareListener {
    void onFailure(int cause, String message);

    void onStep(int percentage);

    void onFinish(int result);
}
