/*
 * A closeable scope object whose constructor and close keep no state. getEmpty ignores both
 * arguments and returns the shared EMPTY instance.
 */
package app.core;

import java.io.Closeable;

/**
 * 作用域资源定义
 *
 */
public final class ScopedResource implements Closeable, AutoCloseable {
    public final static ScopedResource EMPTY = new ScopedResource(false, null);

    public ScopedResource(boolean enabled, ResourceImpl resource) {

    }

    public static ScopedResource getEmpty(boolean environment, Settings2 settings) {
        return EMPTY;
    }

    /**
     * @see java.io.Closeable#close()
     */
    @Override
    public final void close() {

    }
}
