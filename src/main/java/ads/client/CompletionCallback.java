/*
 * Binder-style callback interface with a single no-argument notifyDone method.
 */
package ads.client;

import android.os.IInterface;

public abstract interface CompletionCallback extends IInterface {
    public abstract void notifyDone();
}
