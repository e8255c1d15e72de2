/*
 * Contract for the data layer: initialise with a Context, obtain a token, send one event, and
 * start or stop periodic uploads.
 */
package com.galrivio.imetis.data;

import android.content.Context;

import com.galrivio.imetis.entity.EventBean;

/**
 * @Description 数据处理接口
 */
public interface DataProcesser {

	public DataProcesser init(Context context);

	public void authen();

	public void postIm(EventBean event);

	public void start();

	public void stop();

	public void refreshToken(RefreshTokenCallBack callBack);
}
