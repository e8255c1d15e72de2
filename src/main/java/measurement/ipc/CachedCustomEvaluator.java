/*
 * Runs or evaluates custom functions looked up by name. Each one is created through
 * CustomEvaluatorRegistry.newInstance on first use and cached in the registry's shared maps.
 * Callbacks and evaluators live in separate maps, so one name can have an entry in each. As a
 * CustomEvaluatorStub it receives transaction codes 1 and 2.
 */
package measurement.ipc;

import java.util.Map;

/**
 * Caches the custom lookup functions it creates, keyed by name.
 */
public final class CachedCustomEvaluator extends CustomEvaluatorStub {
    public CachedCustomEvaluator() {
    }

    @Override
    public final void execute(String name, Map params) {
        FunctionCallback callback;
        if (!CustomEvaluatorRegistry.getCallbacks().containsKey(name)) {
            callback = (FunctionCallback) CustomEvaluatorRegistry.newInstance(name, FunctionCallback.class);
            // The result is cached whether or not it is null; a null callback makes execute do
            // nothing.
            CustomEvaluatorRegistry.getCallbacks().put(name, (FunctionCallback) callback);
        } else {
            Object obj = CustomEvaluatorRegistry.getCallbacks().get(name);
            callback = (FunctionCallback) obj;
        }
        if (callback != null) {
            callback.run(params);
        }
    }

    @Override
    public final String evaluate(String name, Map params) {
        CustomEvaluator evaluator;
        if (!CustomEvaluatorRegistry.getEvaluators().containsKey(name)) {
            evaluator = (CustomEvaluator) CustomEvaluatorRegistry.newInstance(name, CustomEvaluator.class);
            CustomEvaluatorRegistry.getEvaluators().put(name, (CustomEvaluator) evaluator);
        } else {
            Object obj = CustomEvaluatorRegistry.getEvaluators().get(name);
            evaluator = (CustomEvaluator) obj;
        }
        if (evaluator != null) {
            return evaluator.evaluate(params);
        } else {
            // With no evaluator for the name the result is null, and CustomEvaluatorStub writes
            // that back as the reply string.
            return null;
        }
    }
}
