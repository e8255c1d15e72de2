/*
 * Deferred strategy: it logs the event and writes it to the local event store through a new
 * EventDaoImpl instead of sending it.
 */
package com.galrivio.imetis.event.strategy;

import com.galrivio.imetis.db.dao.EventDaoImpl;
import com.galrivio.imetis.entity.EventBean;
import com.galrivio.imetis.util.LogUtil;

public class DelayPost implements PostStrategy {

    /**
     * 保存到本地
     */
    @Override
    public void saveOrPost(EventBean eventBean) {

        LogUtil.i(eventBean.toString());

        EventDaoImpl eventDao = new EventDaoImpl();
        eventDao.addEvent(eventBean);
    }
}
