/*
 * Base for tracking implementations that runs the abstract checkInit at the start of every
 * AutoTracking, Tracking and TrackingSwitch method and does nothing else. Subclasses override
 * these methods and call super first, so the check runs before their own work. checkInit alone
 * decides what a failed check does.
 */
package com.galrivio.imetis.tracking;

import com.galrivio.imetis.constant.EVENT_LEVEL;

import java.util.Map;

public abstract class TrackingException implements AutoTracking,Tracking,TrackingSwitch{

    @Override
    public void onHiddenChanged(Object object,boolean hidden) {
        checkInit();
    }

    @Override
    public void onStart(Object object) {
        checkInit();
    }

    @Override
    public void onStop(Object object) {
        checkInit();
    }

    @Override
    public void recordEvent(String eventName) {
        checkInit();
    }

    @Override
    public void recordTimeEventEnd(String eventName, String desc, Map<String, Object> extra,
                                   boolean instance, EVENT_LEVEL level,String eventIndex) {
        checkInit();
    }

    @Override
    public void recordTimeEventStart(String eventName) {
        checkInit();
    }

    @Override
    public void setUserVisibleHint(Object object, boolean isVisibleToUser) {
        checkInit();
    }

    @Override
    public void start() {
        checkInit();
    }

    @Override
    public void stop() {
        checkInit();
    }

    @Override
    public void recordEvent(String eventName, String desc, Map<String, Object> extra,
                            boolean instance, EVENT_LEVEL level,String eventIndex) {
        checkInit();
    }

    @Override
    public void recordTimeEventEnd(String eventName) {
        checkInit();
    }

    /**
     * Runs at the top of every method here, before any subclass work that follows a super call.
     */
    public abstract void checkInit();
}
