/*
 * Only onLoadMore must be implemented; onLoadFinished defaults to doing nothing.
 */
package listeners;

/** Told when a SwipeToLoadLayout starts loading more (pull up) and when that load has finished. */
public interface FooterListener {
    void onLoadMore();

    default void onLoadFinished() {
    }
}
