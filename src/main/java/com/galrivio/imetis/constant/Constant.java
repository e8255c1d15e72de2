/*
 * Shared keys and settings: preference keys for cached tokens, the upload batch size and default
 * labels.
 */
package com.galrivio.imetis.constant;

/**
 * @Description 常量
 */
public class Constant {

	// token相关常量
	public static final String TOKEN_INVALID_TIME = "token_invalid_time";
	/**
	 * Used both as the preference key and as the JSON field read from the auth response.
	 */
	public static final String ACCESS_TOKEN = "access_token";
	public static final String REFRESH_TOKEN = "refresh_token";
	// 每批上传数量
	public static final int UPLOAD_SIZE = 30;
	// 设备类型
	public static String DEVICE_TYPE_OTT = "ott";

	/**
	 * 默认index
	 */
	public static String DEFAULT_INDEX = "tv_app_default";

	public static String PACKAGE_STBMANAGER = "cn.coopen.italktv.stbmanager";
}
