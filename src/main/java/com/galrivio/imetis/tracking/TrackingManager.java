/*
 * Singleton tracker that turns page lifecycle, fragment visibility and manual calls into timed or
 * plain events. A timing span is keyed by a name: recordTimeEventStart stores a start in TimeComp,
 * and recordTimeEventEnd posts the elapsed nanoseconds through EventManager, but only if a start
 * was recorded. Fragment callbacks build the name from the class plus its arguments Bundle, and
 * they also check the parent fragment's state. Every overridden method first runs checkInit via
 * super.
 */
package com.galrivio.imetis.tracking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.constant.ConstantUrl;
import com.galrivio.imetis.constant.EVENT_LEVEL;
import com.galrivio.imetis.data.DataProcesserImpl;
import com.galrivio.imetis.event.EventManager;
import com.galrivio.imetis.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class TrackingManager extends TrackingException {

    public static TrackingManager getInstance(){
        return TrackingManagerHelper.trackingManager;
    }

    private TrackingManager(){
    }

    @Override
    public void onHiddenChanged(Object object,boolean hidden) {
        super.onHiddenChanged(object,hidden);
        // Only Fragment objects are handled; any other object is ignored.
        if(object instanceof Fragment){

            String name = object.getClass().getName();
            Fragment fragment = (Fragment) object;
            Bundle bundle = fragment.getArguments();
            if(bundle!=null){
                // Appending the arguments lets two instances of one class with different arguments
                // be timed separately; start and end must build the same name for TimeComp to
                // match them.
                name = name+"_"+bundle.toString();
            }
            Fragment parent = fragment.getParentFragment();
            LogUtil.e(name+fragment.getUserVisibleHint()+"---hhhh---"+hidden);
            if(parent==null){
                // 隐藏
                if(hidden){
                    recordTimeEventEnd(name);
                } else {
                    if(fragment.getUserVisibleHint()&&fragment.isResumed()){
                        recordTimeEventStart(name);
                    }
                }
            } else {
                // A nested fragment also ends its timing when the parent reports isHidden().
                if(hidden||parent.isHidden()){
                    recordTimeEventEnd(name);
                } else {
                    // Timing restarts only when both fragment and parent pass getUserVisibleHint() and isResumed().
                    if(fragment.getUserVisibleHint()&&parent.getUserVisibleHint() && fragment.isResumed() && parent.isResumed()){
                        recordTimeEventStart(name);
                    }
                }
            }
        }
    }

    @Deprecated
    public void onClick(View view) {
        Map<String,Object> map = new HashMap<>();
        map.put("contextView",view.getContext().toString());
        map.put("viewId",view.getId());
        recordEvent(view.getClass().getName(),"onClick",map,false,null, null);
    }

    @Override
    public void onStart(Object object) {
        super.onStart(object);
        // Keyed by the class name alone, so onStop for the same class closes this span.
        recordTimeEventStart(object.getClass().getName());
    }

    @Override
    public void onStop(Object object) {
        super.onStop(object);
        recordTimeEventEnd(object.getClass().getName());
    }

    @Override
    public void recordEvent(String eventName) {
        super.recordEvent(eventName);
        // Plain events carry a duration of 0 and the caller's line from getLineNum.
        EventManager.getInstance().recordEvent(createEventName(eventName),null,null,0,
                getLineNum(),false, null, null);
    }

    /**
     * Returns the name unchanged; every timing path passes names through it, so start and end keys
     * stay identical.
     */
    private String createEventName(String eventName) {
        return eventName;
    }

    @Override
    public void recordEvent(String eventName, String desc, Map<String, Object> extra,
                            boolean instance, EVENT_LEVEL level,String eventIndex) {
        super.recordEvent(eventName, desc, extra, instance, level, eventIndex);
        // The duration comes from TimeComp.getCostTime, which also removes any start and end
        // stored under this name.
        EventManager.getInstance().recordEvent(createEventName(eventName),desc,extra,
                TimeComp.getCostTime(eventName),getLineNum(),instance, level, eventIndex);
    }

    @Override
    public void recordTimeEventEnd(String eventName) {
        super.recordTimeEventEnd(eventName);
        // setEndTime returns false when no start exists, so an end without a start posts nothing.
        // Otherwise getCostTime returns end minus start in nanoseconds and clears both; a start of
        // 2,000,000,000 and an end of 2,500,000,000 give 500,000,000.
        if(TimeComp.setEndTime(createEventName(eventName),System.nanoTime())){
            EventManager.getInstance().recordEvent(createEventName(eventName),null,null,
                    TimeComp.getCostTime(createEventName(eventName)),getLineNum(),false, null, null);
        }
    }

    @Override
    public void recordTimeEventEnd(String eventName, String desc, Map<String, Object> extra,
                                   boolean instance, EVENT_LEVEL level,String eventIndex) {
        super.recordTimeEventEnd(eventName, desc, extra, instance, level, eventIndex);
        // Works like the one-argument version, but the event carries the caller's desc, extras,
        // instant flag, level and index.
        if(TimeComp.setEndTime(createEventName(eventName),System.nanoTime())){
            EventManager.getInstance().recordEvent(createEventName(eventName),desc,extra,
                    TimeComp.getCostTime(eventName),getLineNum(),instance, level, eventIndex);
        }
    }

    @Override
    public void recordTimeEventStart(String eventName) {
        super.recordTimeEventStart(eventName);
        // A second start before an end overwrites the first, so the span is measured from the
        // latest start.
        TimeComp.setStartTime(createEventName(eventName),System.nanoTime());
    }

    @Override
    public void setUserVisibleHint(Object object, boolean isVisibleToUser) {
        super.setUserVisibleHint(object, isVisibleToUser);
        if(object instanceof Fragment){
            String name = object.getClass().getName();
            Fragment fragment = (Fragment) object;
            Bundle bundle = fragment.getArguments();
            if(bundle!=null){
                name = name+"_"+bundle.toString();
            }
            Fragment parent = fragment.getParentFragment();
            LogUtil.e(name+fragment.getUserVisibleHint()+"------"+isVisibleToUser);
            // For a top-level fragment, failing getUserVisibleHint() ends timing whatever the visibility flag
            // says.
            if(parent==null){
                if(!fragment.getUserVisibleHint()){
                    recordTimeEventEnd(name);
            } else {
                    // With the hint set, timing starts only if the fragment is not hidden; a false
                    // flag ends timing.
                    if(isVisibleToUser){
                        if(!fragment.isHidden()){
                            recordTimeEventStart(name);
                    }
                    } else {
                        recordTimeEventEnd(name);
                    }
                }
            } else {
                // For a nested fragment, hiding it or the parent failing isResumed() ends timing.
                if(isVisibleToUser && parent.isResumed()){
                    // Starting requires the fragment and the parent both to report user-visible,
                    // and neither of them to be hidden.
                    if(fragment.getUserVisibleHint()&&parent.getUserVisibleHint() && !fragment.isHidden() && !parent.isHidden()){
                        recordTimeEventStart(name);
                    }
                } else {
                    recordTimeEventEnd(name);
                }
            }
        }
    }

    @Override
    public void start() {
        super.start();
        // Initialises the data processor with the SDK's context before starting it, then reopens
        // EventManager; the checkInit from super runs before these calls.
        DataProcesserImpl.getInstance().init(IMetis.getInstance().getmContext()).start();
        EventManager.getInstance().start();
    }

    @Override
    public void stop() {
        super.stop();
        // Stopping both makes EventManager.recordEvent drop events until start is called again.
        DataProcesserImpl.getInstance().stop();
        EventManager.getInstance().stop();
    }

    public static class TrackingManagerHelper{
        private static TrackingManager trackingManager = new TrackingManager();

        private TrackingManagerHelper(){
        }
    }


    @Override
    public void checkInit() {
        // A failed condition logs and stops tracking but does not throw, so a recording call still
        // goes on and reaches EventManager.recordEvent, which returns early because its status is
        // false.
        if(!IMetis.enableFlag){
            dealException("IMetis must be init first !");
        }
        if(TextUtils.isEmpty(ConstantUrl.LOG_URL)){
            dealException("IMetis need upload url path !");
        }

        if(TextUtils.isEmpty(IMetis.getInstance().getClient_id())||TextUtils.isEmpty(IMetis.getInstance().getClient_secret())){
            dealException("IMetis need config client_id and client_secret first !");
        }
    }

    private void dealException(String err){
        LogUtil.e(err);
        DataProcesserImpl.getInstance().stop();
        EventManager.getInstance().stop();
    }

    /**
     * Walks the current stack and returns the line number of the first frame that is not native
     * and not in Thread, TrackingManager or IMetis, or -1 when no frame qualifies.
     */
    private int getLineNum(){
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        if(elements!=null){
            for (StackTraceElement element : elements){
                if(element.isNativeMethod()
                        ||Thread.class.getName().equals(element.getClassName())
                        ||TrackingManager.class.getName().equals(element.getClassName())
                        ||IMetis.class.getName().equals(element.getClassName())
                ){
                    continue;
                }
                LogUtil.i(element.getFileName()+" : "+element.getLineNumber());
                return element.getLineNumber();
            }
        }
        return -1;
    }

    /**
     * Uses the same frame search as getLineNum but returns the file name, or "unknow" when no
     * frame qualifies.
     */
    private String getFileName(){
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        if(elements!=null){
            for (StackTraceElement element : elements){
                if(element.isNativeMethod()
                        ||Thread.class.getName().equals(element.getClassName())
                        ||TrackingManager.class.getName().equals(element.getClassName())
                ||IMetis.class.getName().equals(element.getClassName())
                ){
                    continue;
                }
                LogUtil.i(element.getFileName()+" : "+element.getLineNumber());
                return element.getFileName();
            }
        }
        return "unknow";
    }
}
