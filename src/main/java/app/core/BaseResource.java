package app.core;

import java.io.Closeable;

/**
 * 基类资源
 *
 */
public class BaseResource implements Closeable, AutoCloseable {
    // nothing to release
    @Override
    public void close() {
    }
}
