/*
 * Keeps start and end times per context name in two static maps and computes the elapsed time
 * between them. setEndTime accepts an end only when a start exists, and getCostTime consumes both
 * entries.
 */
package com.galrivio.imetis.tracking;

import com.galrivio.imetis.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class TimeComp {

    private static Map<String,Long> mStartTime= new HashMap<>();
    private static Map<String,Long> mEndTime= new HashMap<>();

    /**
     * Missing entries count as 0, and both entries are removed afterwards, so a second call for
     * the same name returns 0. For example, a start of 5000 and an end of 8000 give 3000.
     */
    public static long getCostTime(String contextName){

        long endTime = mEndTime.get(contextName)==null?0l:mEndTime.get(contextName);
        long startTime = mStartTime.get(contextName)==null?0l:mStartTime.get(contextName);

        mStartTime.remove(contextName);
        mEndTime.remove(contextName);
        return endTime-startTime;
    }

    public static boolean setEndTime(String contextName,long endTime){
        LogUtil.i(contextName+"endTime : "+endTime);
        if(mStartTime.get(contextName)==null){
            return false;
        }
        mEndTime.put(contextName,endTime);
        return true;
    }

    public static void setStartTime(String contextName,long startTime){
        LogUtil.i(contextName+"statTime : "+startTime);
        mStartTime.put(contextName,startTime);
    }
}
