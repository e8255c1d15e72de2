/*
 * Empty type that is passed to ExpiryCheckTask's constructor but not stored there.
 */
package app.appset;

public final class AppSetConstants {
}
