/*
 * Instant strategy: a singleton that posts events straight to DataProcesserImpl.postIm and counts
 * posts per window, dropping events once too many arrive.
 */
package com.galrivio.imetis.event.strategy;

import com.galrivio.imetis.data.DataProcesserImpl;
import com.galrivio.imetis.entity.EventBean;
import com.galrivio.imetis.util.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class IMPost implements PostStrategy {

    /**
     * 即时发送每秒次数上限
     */
    private static final int MAX_NUM = 10;

    /**
     * Holds the nanoTime at which the current counting window began.
     */
    private long preTime = 0;

    private AtomicInteger count = new AtomicInteger(0);

    private IMPost(){

    }

    public static IMPost getInstance(){
        return IMHolder.imPost;
    }


    public static class IMHolder{
        private static IMPost imPost = new IMPost();

        private IMHolder(){
        }
    }

    @Override
    public void saveOrPost(EventBean eventBean) {

        LogUtil.i(eventBean.toString());

        // A new window starts on the first call after the count has been reset.
        if(count.get()==0){
            preTime = System.nanoTime();
        }
        // Posts go through while count is 0 to 10, so up to 11 posts fit in one window; later
        // calls are logged and dropped.
        if(count.get()>MAX_NUM){
            LogUtil.e("request frequency too high !");
        } else {
            count.incrementAndGet();
            DataProcesserImpl.getInstance().postIm(eventBean);
        }
        // The count is cleared only inside a call, once at least one second (1,000,000,000 ns) has
        // passed since preTime.
        if(System.nanoTime()-preTime>= 1000_000_000){
            count.set(0);
        }
    }
}
