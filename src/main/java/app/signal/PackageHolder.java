package app.signal;

/**
 * Empty type passed to the {@link AdRequestInfo} constructor.
 */
public final class PackageHolder {}
