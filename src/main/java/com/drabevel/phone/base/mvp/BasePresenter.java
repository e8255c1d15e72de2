package com.drabevel.phone.base.mvp;

/** A DF screen's presenter: it lives until its screen destroys it. */
public class BasePresenter {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
