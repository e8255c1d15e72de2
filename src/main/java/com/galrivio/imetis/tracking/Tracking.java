/*
 * Manual tracking API covering plain events, events with description, extras, level and index, and
 * named timing spans started and ended by event name.
 */
package com.galrivio.imetis.tracking;

import com.galrivio.imetis.constant.EVENT_LEVEL;

import java.util.Map;

public interface Tracking {

    void recordEvent(String eventName);

    void recordEvent(String eventName, String desc, Map<String, Object> extra,
                     boolean instance, EVENT_LEVEL level,String eventIndex);

    void recordTimeEventStart(String eventName);

    void recordTimeEventEnd(String eventName);

    void recordTimeEventEnd(String eventName, String desc, Map<String, Object> extra,
                            boolean instance, EVENT_LEVEL level,String eventIndex);
}
