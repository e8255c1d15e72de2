/*
 * Marker interface that adds no methods to IInterface.
 */
package ipc;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
