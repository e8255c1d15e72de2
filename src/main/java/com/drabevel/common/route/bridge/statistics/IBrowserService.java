package com.drabevel.common.route.bridge.statistics;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 浏览器桥接服务
 */
public interface IBrowserService extends IProvider {
    /**
     * 打开 URL
     */
    void openUrl(String url);

    /**
     * 关闭浏览器
     */
    void closeBrowser();

    /**
     * 获取当前URL
     */
    String getCurrentUrl();
}
