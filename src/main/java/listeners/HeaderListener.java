/*
 * Only onRefresh must be implemented; onRefreshFinished defaults to doing nothing.
 */
package listeners;

/** Told when a SwipeToLoadLayout starts a refresh (pull down) and when the refresh has finished. */
public interface HeaderListener {
    void onRefresh();

    default void onRefreshFinished() {
    }
}
