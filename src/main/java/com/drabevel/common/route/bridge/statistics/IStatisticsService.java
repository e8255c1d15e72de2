package com.drabevel.common.route.bridge.statistics;

import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计服务接口
 */
public interface IStatisticsService extends IProvider {
    
    /**
     * 跟踪 Intent
     */
    void trackIntent(Intent intent, String reason);
}
