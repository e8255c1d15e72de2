/*
 * Records whether the owning screen has destroyed the presenter.
 */
package com.drabevel.phone.base.mvp;

/** A DF screen's presenter (of a view type V): it lives until its screen destroys it. */
public class BasePresenter<V> {
    private boolean destroyed;

    public void destroy() {
        // Once set, the flag is never cleared.
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
