package app.core;

/**
 * 句柄
 */
public final class Handle {
}
