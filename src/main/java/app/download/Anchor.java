/*
 * Empty final class; Downloader has a constructor that takes one and ignores it.
 */
package app.download;

public final class Anchor {}
