/*
 * Declares an ARouter provider that tracks view clicks and reports whether an event type is
 * enabled.
 */
package com.drabevel.common.route.bridge.statistics;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 点击事件跟踪接口
 */
public interface IClickEventService extends IProvider {
    
    /**
     * 跟踪控件点击事件
     */
    void trackClick(View view);
    
    boolean isEventEnabled(Integer eventType);
}
