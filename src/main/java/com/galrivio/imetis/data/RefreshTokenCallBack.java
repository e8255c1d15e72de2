package com.galrivio.imetis.data;

/**
 * @Description 刷新token权限
 */
public interface RefreshTokenCallBack {

	/**
	 * @Title: refreshToken
	 */
	public void refreshToken();
}
