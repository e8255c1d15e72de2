/*
 * An empty final class with no members; it carries no flags.
 */
package app.cast.media;

public final class MediaFetchFlags {}
