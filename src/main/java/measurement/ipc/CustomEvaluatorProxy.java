/*
 * Binder-facing contract for running or evaluating a named custom function with a parameter map.
 */
package measurement.ipc;

import android.os.IInterface;

import java.util.Map;

public interface CustomEvaluatorProxy extends IInterface {
    void execute(String name, Map params);

    String evaluate(String name, Map params);
}
