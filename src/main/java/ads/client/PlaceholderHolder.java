/*
 * Empty final class with no members, so it holds no state and defines no behaviour.
 */
package ads.client;

public final class PlaceholderHolder {
}
