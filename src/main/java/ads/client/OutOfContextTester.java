/*
 * Declares a binder-capable interface with a single initialize call that takes an ad unit id plus
 * two DataHolder arguments.
 */
package ads.client;

import android.os.IInterface;

import dynamic.DataHolder;

public interface OutOfContextTester extends IInterface {
    void initialize(String adUnitId, DataHolder context, DataHolder appContext);
}
