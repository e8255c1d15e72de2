/*
 * Binder interface for fetching the current session holder and for reporting app foreground and
 * background changes.
 */
package app.cast.framework;

import android.os.IInterface;

import wrapper.DataHolder;

public interface AppVisibilityListener extends IInterface {
    DataHolder getCurrentSession();

    void onAppBackgrounded();

    void onAppForegrounded();
}
