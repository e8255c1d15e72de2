package com.galrivio.imetis.data.http;

/**
 * @Description post请求后回调
 */
public interface ImetisHttpListener {

	/**
	 * @Title: onSuccess
	 * @Description: postSuccess
	 * @param result
	 * @Return void
	 */
	public void onSuccess(String result);

	/**
	 * @Title: onError
	 * @Description: postError
	 * @param error
	 * @Return void
	 */
	public void onError(String error);
}
