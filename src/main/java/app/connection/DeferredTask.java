/*
 * Abstract unit of work that exposes a single run method taking no arguments.
 */
package app.connection;

public abstract class DeferredTask {
    public abstract void run();
}
