/*
 * Callbacks for a share's end: completed, cancelled, or failed with an error text.
 */
package app.share;

/**
 * Outcome of one share; the int is the share target's code (e.g. 3 Facebook, 4 Twitter, 5 copied
 * link).
 */
public interface ShareListener {
    void onComplete(int type);

    void onCancel(int type);

    void onFail(int type, String error);
}
