/*
 * Abstract base whose subclasses supply a throwable through one getter.
 */
package app.error;

public abstract class ThrowableHolder
{
    public abstract Throwable getThrowable();
}
