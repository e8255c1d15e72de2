/*
 * One-method hook passed to CancellationRegistry.register; implementations cancel some pending
 * work.
 */
package app.tasks;

public interface Cancelable {
    void cancel();
}
