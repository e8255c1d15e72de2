/*
 * A Token created from a Handle that keeps no state from it.
 */
package app.core;

/**
 * 句柄凭证
 *
 */
public final class HandleToken implements Token {
    public HandleToken(Handle handle) {
    }
}
