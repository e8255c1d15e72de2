/*
 * Contract for deciding what happens to a built event: stored locally or sent to the server.
 */
package com.galrivio.imetis.event.strategy;

import com.galrivio.imetis.entity.EventBean;

public interface PostStrategy {

    /**
     * 判断是保存到本地|发送到服务器
     */
    void saveOrPost(EventBean eventBean);
}
