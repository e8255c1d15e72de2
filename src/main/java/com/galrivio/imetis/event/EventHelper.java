/*
 * Turns one event's raw fields into an EventBean and hands it to the PostStrategy given at
 * construction. recordEvent builds the bean through the synchronized createEvent, then calls
 * saveOrPost, so the strategy decides whether the bean is stored locally or sent.
 */
package com.galrivio.imetis.event;

import android.text.TextUtils;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.constant.Constant;
import com.galrivio.imetis.constant.EVENT_LEVEL;
import com.galrivio.imetis.entity.EventBean;
import com.galrivio.imetis.event.strategy.PostStrategy;
import com.galrivio.imetis.util.FormatUtil;
import com.galrivio.imetis.util.MD5Util;
import com.galrivio.imetis.util.TimeUtil;

import java.util.Map;

public class EventHelper {



    PostStrategy postStrategy;

    public EventHelper(PostStrategy postStrategy) {
        this.postStrategy = postStrategy;
    }

    /**
     * Reads the clock once, so the formatted timestamp and the id hash share the same millisecond
     * value.
     */
    private synchronized EventBean createEvent(String eventName, String desc, Map<String, Object> extra, double duration,
                                           int line, boolean instance, EVENT_LEVEL level,String eventIndex) {
        long timestamp= System.currentTimeMillis();
        // String.valueOf turns a null level into the text "null", so the id can still be computed
        // when no level is given.
        String levelStr = String.valueOf(level);
        String deviceId = IMetis.getInstance().getDeviceID();

        //事件id规则name + level + desc + duration + timestamp + deviceId的md5  level用String 可能为空
        EventBean eventBean = new EventBean();
        eventBean.setName(eventName);
        eventBean.setTimestamp(TimeUtil.formatUTC(timestamp));
        eventBean.setDescription(desc);
        eventBean.setExtra(extra);
        eventBean.setDuration(FormatUtil.getFormatNum(duration));
        // The hash uses the raw double duration, not the formatted value, and a null desc enters
        // the string as "null".
        eventBean.setEventId(MD5Util.getMD5(eventName + levelStr + desc + duration+ timestamp + deviceId));
        eventBean.setLine(line);
        // A null level is stored as VERBOSE's level, and a null or empty index falls back to
        // Constant.DEFAULT_INDEX below.
        if(level==null){
            eventBean.setEventLevel(EVENT_LEVEL.VERBOSE.getLevel());
        } else {
            eventBean.setEventLevel(level.getLevel());
        }
        if(TextUtils.isEmpty(eventIndex)) {
            eventBean.setEventIndex(Constant.DEFAULT_INDEX);
        } else {
            eventBean.setEventIndex(eventIndex);
        }
        if (instance){
            eventBean.setInstant("1");
        } else {
            eventBean.setInstant("0");
        }

        return eventBean;

    }

    public void recordEvent(String eventName, String desc, Map<String, Object> extra, double duration,
                            int line, boolean instance, EVENT_LEVEL level,String eventIndex){
        EventBean eventBean = createEvent(eventName, desc, extra, duration, line, instance, level,eventIndex);
        postStrategy.saveOrPost(eventBean);
    }

}
