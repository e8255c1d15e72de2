/*
 * Posts a string body asynchronously on a shared cached thread pool and reports back through
 * ImetisHttpListener on that pool thread. doPost opens an HTTP or HTTPS connection, bypassing
 * system proxies unless proxying is enabled in IMetis. It then sets JSON headers plus the given
 * header array, writes the body and reads the reply. A 2xx code passes the joined response lines
 * to onSuccess. Any other code calls onError with "error code:" and the number, and an exception
 * calls onError with its message. The Map overload serialises the map to JSON and posts it without
 * extra headers.
 */
package com.galrivio.imetis.data.http;

import android.util.SparseArray;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * @Description httpUtils
 */
public class ImetisHttpUtils {

	private ExecutorService threadPool = null;

	/**
	 * 保证运行时单例
	 * 内部静态类实现
	 */
	public static class ImetisHttpHolder {
        static final ImetisHttpUtils instance = new ImetisHttpUtils();

        private ImetisHttpHolder() {
        }
    }

	/**
	 * 外部获取实例接口
	 */
	public static ImetisHttpUtils getInstance() {
		return ImetisHttpHolder.instance;
	}

	private ImetisHttpUtils() {
		// A cached pool starts threads as needed, so concurrent posts do not queue behind one
		// another.
		threadPool = Executors.newCachedThreadPool();
	}

	/**
	 * @Title: doPost
	 * @param uri
	 */
	public void doPost(final String uri, final ImetisHttpListener imetisHttpListener, final String param,
					   final SparseArray<ImetisHttpHeader> header) {
		threadPool.execute(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection httpUrlConnection = null;
				try {


					URL url = new URL(uri);

					if ("https".equals(new URI(uri).getScheme())) {

                        if (IMetis.getInstance().isEnableProxy() == true) {
                            httpUrlConnection = (HttpsURLConnection) url.openConnection();
                        } else {
                            // Proxy.NO_PROXY connects directly and ignores system proxy settings.
                            httpUrlConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
                        }

					} else {
                        if (IMetis.getInstance().isEnableProxy() == true) {
                            httpUrlConnection = (HttpURLConnection) url.openConnection();
                        } else {
                            httpUrlConnection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
                        }
					}

					httpUrlConnection.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLISECONDS);
					httpUrlConnection.setReadTimeout(READ_TIMEOUT_IN_MILLISECONDS);
					httpUrlConnection.setRequestProperty("accept", "*/*");
					httpUrlConnection.setRequestProperty("connection", "Keep-Alive");
					httpUrlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
					// The length counts bytes in the platform default charset, the same encoding
					// the body is written with below; a non-ASCII body has more bytes than
					// characters.
					httpUrlConnection.setRequestProperty("Content-Length", String.valueOf(param.getBytes().length));

					// 设置请求头鉴权
					if (header != null) {
						// Custom headers are applied after the defaults, so one with the same name
						// replaces the default value.
						for (int i = 0; i < header.size(); i++) {
							ImetisHttpHeader httpHeader = header.valueAt(i);
							httpUrlConnection.setRequestProperty(httpHeader.getKey(), httpHeader.getValue());
						}
					}

					httpUrlConnection.setUseCaches(false);
					httpUrlConnection.setDoInput(true);
					httpUrlConnection.setDoOutput(true);

					httpUrlConnection.setRequestMethod("POST");
					LogUtil.d(param);
					// 获取输出流
					OutputStream os = httpUrlConnection.getOutputStream();
					os.write(param.getBytes()); // 写出请求体
					os.flush();
					os.close();

					int code = httpUrlConnection.getResponseCode();
					// Only codes 200 through 299 count as success.
					if (code >= 200 && code <= 299) {
						InputStream is = httpUrlConnection.getInputStream();
						BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
						StringBuilder sb = new StringBuilder();

						String data;
						// readLine strips line breaks, so a multi-line response reaches onSuccess
						// joined with no separators.
						while ((data = br.readLine()) != null) {
							sb.append(data);
						}
						br.close();
						is.close();

						imetisHttpListener.onSuccess(sb.toString());

					} else if (code == 401) {
						imetisHttpListener.onError("error code:" + code);
					} else {
						// 请求失败
						imetisHttpListener.onError("error code:" + code);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// getMessage can be null; check401 tests for empty or null before matching.
					imetisHttpListener.onError(e.getMessage());
				} finally {
					if (httpUrlConnection != null) {
						// Runs on every path, so the connection is released even after an
						// exception.
						httpUrlConnection.disconnect();
					}
				}
			}
		});
	}

	/**
	 * 30 000 ms each, for connecting and for reading.
	 */
	private static final int CONNECT_TIMEOUT_IN_MILLISECONDS = 30 * 1000;
	private static final int READ_TIMEOUT_IN_MILLISECONDS = 30 * 1000;

	/**
	 * @Title: doPost
	 * @param uri
	 * @param imetisHttpListener
	 * @param params
	 * @Return void
	 */
	public void doPost(String uri, ImetisHttpListener imetisHttpListener, Map<String, Object> params) {
		// 指定提交的内容
		JSONObject jObject = new JSONObject(params);
		String content = jObject.toString();
		// With null headers the header loop is skipped, so only the default headers are sent.
		doPost(uri, imetisHttpListener, content, null);

	}
}
