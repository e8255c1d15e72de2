package com.galrivio.imetis.constant;

import com.drabevel.common.network.BaseUrls;

/**
 * @Description 埋点系统api相关接口
 */
public class ConstantUrl {

	/**
	 * 获取鉴权接口
	 */
	 public static String AUTHO = BaseUrls.local("oauth/token?grant_type=client_credentials",
	 "https://203.0.113.10/oauth/token?grant_type=client_credentials");

	/**
	 * 日志上传接口
	 */
	public static String LOG_URL = "";

}
