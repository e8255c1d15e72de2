package com.drabevel.common.network;

//网络基础配置
public final class BaseUrls {
    /**
     * Single shared instance; all getters read static fields, so every instance returns the same
     * values.
     */
    public static final BaseUrls INSTANCE = new BaseUrls();

    //iOF
    private static final String IOF_BASE_URL_TEST = "http://iof-test.support.example";

    private static final String IOF_BASE_URL_DEV = "http://203.0.113.20";

    private static final String IOF_BASE_URL_RELEASE = "https://webaccount.accountportal.example";

    //HX
    private static final String HX_BASE_URL_TEST = "http://api.tvportal.example";

    private static final String HX_BASE_URL_DEV = "http://api.tvportal.example";

    private static final String HX_BASE_URL_RELEASE = "https://api.tvportal.example";

    //评论
    private static final String CMNT_BASE_URL_TEST = "https://hybrid.tvportal.example/comment";

    private static final String CMNT_BASE_URL_DEV = "http://203.0.113.10:32141/comment";

    private static final String CMNT_BASE_URL_RELEASE = "https://hyb.tvportal.example/comment";

    //积分
    private static final String POINT_BASE_URL_TEST = "https://hybrid.tvportal.example/points/portrait/";

    private static final String POINT_BASE_URL_DEV = "http://203.0.113.10:32143/points/portrait/";

    private static final String POINT_BASE_URL_RELEASE = "https://hyb.tvportal.example/points/portrait/";


    /**
     * Active URLs start as the release set; the test and dev constants are only read if code
     * elsewhere reassigns these fields.
     */
    private static String IOF_BASE_URL = IOF_BASE_URL_RELEASE;
    private static String HX_BASE_URL = HX_BASE_URL_RELEASE;
    private static String CMNT_BASE_URL = CMNT_BASE_URL_RELEASE;
    private static String POINT_BASE_URL = POINT_BASE_URL_RELEASE;

    /**
     * Returns whichever iOF base URL is currently active; release unless reassigned.
     */
    public static String getIofBaseUrl() {
        // Without a trailing slash, as the release value: callers append "/QuickSignup/...".
        return local("", IOF_BASE_URL).replaceAll("/$", "");
    }

    public static String getHxBaseUrl() {
        return local("", HX_BASE_URL);
    }

    public static String getCmntBaseUrl() {
        return local("comment", CMNT_BASE_URL);
    }

    /**
     * The release, test and dev point URLs all end with a slash, so callers append relative paths
     * without one.
     */
    public static String getPointBaseUrl() {
        return local("points/portrait/", POINT_BASE_URL);
    }

    /** The setting that points every server of the app at one local server (the stand-in). */
    public static final String SERVER_PROPERTY = "hx.server.url";

    /**
     * With the system property hx.server.url set (e.g. http://127.0.0.1:8080/), returns that
     * server's URL followed by path; unset, the given value stands. Read on each call.
     */
    public static String local(String path, String value) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return value;
        }
        return (server.endsWith("/") ? server : server + "/") + path;
    }
}
