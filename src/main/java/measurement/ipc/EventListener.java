package measurement.ipc;

import android.os.Bundle;
import android.os.IInterface;

/**
 * An interface for a listener that receives measurement events.
 */
public interface EventListener extends IInterface {
    /**
     * Called once for each measurement event; the timestamp is a long.
     */
    void onEvent(String origin, String name, Bundle bundle, long timestamp);
}
