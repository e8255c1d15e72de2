/*
 * Holds the statistics log upload URL, resolved through BaseUrls.local with a fixed fallback, and
 * the reporting client name.
 */
package app.statistics;

import com.drabevel.common.network.BaseUrls;

/**
 * 埋点统计基础信息 配置
 */
public class StatisticsConfig {

    public static String logUrl = BaseUrls.local("statistics/v1/logs", "https://api.mediaportal.example".concat("/statistics/v1/logs"));


    public static String clientName = "hx_client_release_android";


}
