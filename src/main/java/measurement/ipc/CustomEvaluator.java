/*
 * Takes a parameter map and returns a string result; CachedCustomEvaluator calls it.
 */
package measurement.ipc;

import java.util.Map;

public interface CustomEvaluator {
    String evaluate(Map<String, Object> parameter);
}
