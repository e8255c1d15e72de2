/*
 * Single entry point that routes each event to a posting strategy, gated by an on/off flag.
 * Instant events go to the shared IMPost singleton, and the others get a fresh DelayPost on each
 * call.
 */
package com.galrivio.imetis.event;

import android.annotation.SuppressLint;

import com.galrivio.imetis.constant.EVENT_LEVEL;
import com.galrivio.imetis.event.strategy.DelayPost;
import com.galrivio.imetis.event.strategy.IMPost;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventManager {

    /**
     * Starts true, so events are accepted before start() is ever called; stop() makes recordEvent
     * drop events silently.
     */
    private AtomicBoolean status = new AtomicBoolean(true);

    public static EventManager getInstance(){
        return ManagerHolder.instance;
    }

    /**
     * Synchronized on the singleton, so events are built and handed to their strategy one at a
     * time.
     */
    public synchronized void recordEvent(String eventName, String desc, Map<String, Object> extra, double duration,
                            int line, boolean instance, EVENT_LEVEL level,String eventIndex){

        if (!status.get()){
            return;
        }
        if (instance){
            new EventHelper(IMPost.getInstance()).recordEvent(eventName,desc,extra,duration,line,instance,level,eventIndex);
        } else {
            new EventHelper(new DelayPost()).recordEvent(eventName,desc,extra,duration,line,instance,level,eventIndex);
        }

    }


    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    public static class ManagerHolder{
        @SuppressLint("StaticFieldLeak")
        private static EventManager instance = new EventManager();

        private ManagerHolder(){
        }
    }

    public void start(){
        status.set(true);
    }

    public void stop(){
        status.set(false);
    }

}
