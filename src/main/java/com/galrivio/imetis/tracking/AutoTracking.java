/*
 * Lifecycle and visibility callbacks that automatic page timing hooks into, with the page passed
 * as a plain Object.
 */
package com.galrivio.imetis.tracking;

public interface AutoTracking {

    void onStart(Object object);

    void onStop(Object object);

    void onHiddenChanged(Object object,boolean hidden);

    void setUserVisibleHint(Object object, boolean isVisibleToUser);
}
