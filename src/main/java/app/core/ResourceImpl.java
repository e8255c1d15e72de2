package app.core;

/**
 * 实现的资源
 *
 */
public final class ResourceImpl extends BaseResource {
}
