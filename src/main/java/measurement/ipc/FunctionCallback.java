/*
 * Runs with a parameter map and returns nothing; CachedCustomEvaluator.execute invokes it.
 */
package measurement.ipc;

import java.util.Map;

public interface FunctionCallback {
    void run(Map<String, Object> parameter);
}
