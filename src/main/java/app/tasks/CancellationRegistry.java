/*
 * Abstract registry for Cancelable hooks; register returns a registry, so calls can be chained.
 */
package app.tasks;

public abstract class CancellationRegistry {
    public abstract CancellationRegistry register(Cancelable callback);
}
