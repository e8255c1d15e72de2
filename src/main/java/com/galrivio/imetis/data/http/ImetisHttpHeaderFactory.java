/*
 * Builds the headers for a request as a SparseArray keyed by int. In manual-auth mode it copies
 * every custom header from IMetis and ignores index. In automatic mode it returns one
 * Authorization header. For AUTHO that header is Basic with Base64 of client_id:client_secret; for
 * any other index it is bearer with the cached access token.
 */
package com.galrivio.imetis.data.http;

import android.content.Context;
import android.util.Base64;
import android.util.SparseArray;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.constant.Constant;
import com.galrivio.imetis.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description 请求头创建工厂
 */
public class ImetisHttpHeaderFactory {

	public static final int AUTHO = 0;
	public static final int TOKEN = AUTHO + 1;

	/**
	 * @Title: createHeader
	 * @Description: 根据index创建对应的header
	 */
	public static SparseArray<ImetisHttpHeader> createHeader(Context context, int index) {
		if (!IMetis.getInstance().isAutomaticAuth()) {
			SparseArray<ImetisHttpHeader> headers = new SparseArray<>();
			Map<String, String> header = new HashMap<>();
			header.clear();
			Map<String, String> customHTTPHeaderField = IMetis.getInstance().getCustomHTTPHeaderField();
			if (customHTTPHeaderField != null) {
				Set<Map.Entry<String, String>> entrySet = customHTTPHeaderField.entrySet();
				// Keys start at AUTHO + 1 = 1 and rise in map iteration order; ImetisHttpUtils
				// reads them back through valueAt in key order.
				int i = AUTHO;
				for (Map.Entry<String, String> entry : entrySet) {
					i++;
					ImetisHttpHeader imetisHttpHeader = new ImetisHttpHeader(entry.getKey(), entry.getValue());
					headers.put(i, imetisHttpHeader);
				}
			}
			return headers;

		} else {
			SparseArray<ImetisHttpHeader> headers = new SparseArray<>();
			// The array was just created, so this lookup is always null and the else branch always
			// runs.
			ImetisHttpHeader imetisHttpHeader = headers.get(index);

			if (imetisHttpHeader != null) {
				return headers;
			} else {
				// 获取鉴权的时候需要传递预埋的参数和加密串
				if (index == AUTHO) {
					// NO_WRAP keeps the encoded credentials on one line, so the header value
					// contains no line breaks.
					String token = "Basic " + Base64.encodeToString(
							(IMetis.getInstance().getClient_id() + ":" + IMetis.getInstance().getClient_secret()).getBytes(), Base64.NO_WRAP);
					imetisHttpHeader = new ImetisHttpHeader("Authorization", token);
					headers.put(index, imetisHttpHeader);
				} else {
					String token = "bearer " + getToken(context);
					imetisHttpHeader = new ImetisHttpHeader("Authorization", token);
					headers.put(index, imetisHttpHeader);
				}
				return headers;
			}
		}

	}

	/**
	 * @Title: getToken
	 */
	private static String getToken(Context context) {
		String token = "";
		// If no token is cached, the header becomes just the "bearer " prefix.
		token += SharedPreferencesUtil.getString(context, Constant.ACCESS_TOKEN, "");

		return token;
	}
}
