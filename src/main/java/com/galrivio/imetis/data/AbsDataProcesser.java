/*
 * Fetches and caches a client-credentials token. authen skips the request while the stored expiry
 * time is still in the future. Otherwise it posts to the auth URL and writes the access token,
 * refresh token and expiry into shared preferences. clearTokenRefreshTime resets the expiry to 0,
 * so the next authen call always requests a new token. init must run first, because it stores the
 * Context that every other method reads, and it returns the singleton DataProcesserImpl.
 */
package com.galrivio.imetis.data;

import android.content.Context;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.constant.Constant;
import com.galrivio.imetis.constant.ConstantUrl;
import com.galrivio.imetis.data.http.ImetisHttpHeaderFactory;
import com.galrivio.imetis.data.http.ImetisHttpListener;
import com.galrivio.imetis.data.http.ImetisHttpUtils;
import com.galrivio.imetis.util.LogUtil;
import com.galrivio.imetis.util.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 抽象data层
 */
public abstract class AbsDataProcesser implements DataProcesser {
	Context mContext;

	private long getTokenRefreshTime() {
		return SharedPreferencesUtil.getLong(mContext, Constant.TOKEN_INVALID_TIME, 0);
	}

	/**
	 * 获取token
	 */
	@Override
	public void authen() {

		// The stored default is 0, so the first call, or any call after clearTokenRefreshTime,
		// always goes to the network.
		if (System.currentTimeMillis() < getTokenRefreshTime()) {
			return;
		}
		ImetisHttpUtils.getInstance().doPost(ConstantUrl.AUTHO, new ImetisHttpListener() {
			@Override
			public void onSuccess(String result) {
				JSONObject json;
				try {
					json = new JSONObject(result);

					// 缓存token
					String token = json.optString(Constant.ACCESS_TOKEN);
					SharedPreferencesUtil.putString(mContext, Constant.ACCESS_TOKEN, token);
					// 缓存过期时间
					long expires_in = json.optLong("expires_in");
					// Expiry is now plus expires_in as read, e.g. now + 3600 when expires_in is
					// 3600; a missing field gives 0, so the token counts as expired at once.
					SharedPreferencesUtil.putLong(mContext, Constant.TOKEN_INVALID_TIME,
							System.currentTimeMillis() + expires_in);

					// 缓存刷新token
					String refreshToken = json.optString(Constant.REFRESH_TOKEN);
					SharedPreferencesUtil.putString(mContext, Constant.REFRESH_TOKEN, refreshToken);

				} catch (JSONException e) {
					// Only the JSONObject constructor throws here, so on a parse failure none of
					// the three values is written.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String error) {

				LogUtil.i("authen error : " + error);
			}
		} , "", ImetisHttpHeaderFactory.createHeader(mContext, ImetisHttpHeaderFactory.AUTHO));
	}

	/**
	 * @Title: clearTokenRefreshTime
	 * @Description: 清除token时间，强制下次重新获取token
	 */
	public void clearTokenRefreshTime() {
		SharedPreferencesUtil.putLong(mContext, Constant.TOKEN_INVALID_TIME, 0);
	}

	@Override
	public DataProcesser init(Context context) {
		this.mContext = context;
		// A token is fetched here only when automatic auth is enabled.
		if (IMetis.getInstance().isAutomaticAuth()) {
			authen();
		}
		return DataProcesserImpl.getInstance();
	}
}
