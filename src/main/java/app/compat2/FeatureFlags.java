/*
 * Provides one static check, isDefaultDisabled, which returns false on every call.
 */
package app.compat2;

public class FeatureFlags {

    public static boolean isDefaultDisabled() {
        return false;
    }
}
