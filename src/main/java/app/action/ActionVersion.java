/*
 * Declares a contract that exposes a minimum version number, an action string and a name.
 */
package app.action;

public interface ActionVersion {
    int getMinVersion();

    String getAction();

    String name();
}
