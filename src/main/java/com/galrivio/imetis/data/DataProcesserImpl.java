/*
 * Sends tracking events to the log endpoint and falls back to a local database. postIm packages
 * one event and posts it at once. It stores the event through the DAO when the token is marked
 * invalid, on a 401, or after its one retry fails. start schedules a task every 60 seconds; each
 * run reads up to 30 stored events, joins their packages into one body and deletes them by id
 * after a successful post. check401 links both paths to re-authentication: automatic mode clears
 * the expiry and calls authen, manual mode sets isFrom401 and invokes the registered
 * RefreshTokenCallBack.
 */
package com.galrivio.imetis.data;

import android.text.TextUtils;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.constant.Constant;
import com.galrivio.imetis.constant.ConstantUrl;
import com.galrivio.imetis.data.http.ImetisHttpHeaderFactory;
import com.galrivio.imetis.data.http.ImetisHttpListener;
import com.galrivio.imetis.data.http.ImetisHttpUtils;
import com.galrivio.imetis.db.dao.EventDao;
import com.galrivio.imetis.db.dao.EventDaoImpl;
import com.galrivio.imetis.entity.EventBean;
import com.galrivio.imetis.entity.IMetisEventBean;
import com.galrivio.imetis.event.eventpkg.IMethisEventPackage;
import com.galrivio.imetis.util.LogUtil;
import com.galrivio.imetis.util.StringUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @Description 数据层实现
 */
public class DataProcesserImpl extends AbsDataProcesser {

	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Set only by check401 in manual mode; refreshToken invokes its callback only once this is
	 * true.
	 */
	private boolean isFrom401;

	private EventDao eventDao = new EventDaoImpl();

	private static final long TIMER_DELAY_IN_SECONDS = 60;

	private RefreshTokenCallBack refreshTokoenCallBack;

	private DataProcesserImpl() {

	}

	/**
	 * 保证运行时单例
	 * 内部静态类实现
	 */
	public static class DataHolder {
        /**
         * The holder class is initialised on the first getInstance call, which creates the single
         * instance lazily under the JVM's class-init locking.
         */
        static final DataProcesser instance = new DataProcesserImpl();

        private DataHolder() {
        }
    }

	/**
	 * 外部获取实例接口
	 */
	public static DataProcesser getInstance() {
		return DataHolder.instance;
	}

	@Override
	public void postIm(EventBean eventBean) {
		// 设置数据
		IMetisEventBean packet = new IMethisEventPackage().createPackage(mContext, eventBean);
		// The package built above serves only the immediate post; a stored event is packaged again
		// by the scheduled task when it is uploaded.
		if (IMetis.getInstance().isTokenInvalid() == true) {
			saveRecordToDB(eventBean);
			return;
		}

		// 上传日志数据
		ImetisHttpUtils.getInstance().doPost(ConstantUrl.LOG_URL, new ImetisHttpListener() {
			@Override
			public void onSuccess(String result) {
				//上传成功
				LogUtil.i("upload immediately " + result);
			}

			@Override
			public void onError(String error) {
				//上传失败
				if (check401(error)) {
					// On a 401 the event is stored without a retry, because check401 has already
					// started token renewal.
					saveRecordToDB(eventBean);
					return;
				} else if (!eventBean.isRetry()) {
					// The retry flag limits this to one extra attempt; a second failure falls
					// through to storage.
					retry(eventBean);
				} else {
					LogUtil.i("save on error");
					//上传出错
					saveRecordToDB(eventBean);
				}
			}
		}, packet.toJSON().toString(), ImetisHttpHeaderFactory.createHeader(mContext, ImetisHttpHeaderFactory.TOKEN));
	}

	/**
	 * @Title: retry
	 */
	private void retry(EventBean eventBean) {
		LogUtil.i("retry once !");
		// The flag is set before re-posting, so the recursive postIm sees it if that attempt also
		// fails.
		eventBean.setRetry(true);
		postIm(eventBean);
	}

	/**
	 * @Title: saveRecordToDB
	 * @param eventBean
	 * @Return void
	 */
	private void saveRecordToDB(EventBean eventBean) {
		LogUtil.i("saveRecordToDB" + eventBean);
		try {
			eventDao.addEvent(eventBean);
		} catch (Exception e) {
			// Any DAO exception is logged, and the event is dropped.
			LogUtil.i("DB IS NOT CLOSE");
		}
	}

	@Override
	public void refreshToken(RefreshTokenCallBack callBack) {
		this.refreshTokoenCallBack = callBack;
		// Returns without calling back when there is no callback, automatic auth is on, or no 401
		// has been seen. The callback is still stored so that check401 can use it later.
		if (null == callBack || IMetis.getInstance().isAutomaticAuth() || isFrom401 == false) {
			return;
		}
		callBack.refreshToken();
	}

	/**
	 * @Title: start
	 * @Description: 开始任务
	 * @Return void
	 */
	@Override
	public void start() {
		// Each call makes a new executor; stop shuts down only the one held in this field.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

		// The first run comes 60 seconds after start, and each later run comes 60 seconds after
		// the previous one ends; a run only queues the HTTP post.
		scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				if (IMetis.getInstance().isTokenInvalid() == true) {
                    LogUtil.i("Token invalid, do not upload local record.");
					return;
				}

				// At most UPLOAD_SIZE (30) events per run.
				List<EventBean> events = eventDao.checkEvent(null, null, Constant.UPLOAD_SIZE);
				if (events.size() == 0) {
					return;
				}

				// The callback captures ids, so only this batch is deleted, even if more events
				// are stored meanwhile.
				final String[] ids = new String[events.size()];
				StringBuilder builder = new StringBuilder();

				IMetisEventBean packet;
				for (int i = 0; i < events.size(); i++) {
					EventBean eventBean = events.get(i);
					ids[i] = eventBean.getEventId();

					// 数据处理
					packet = new IMethisEventPackage().createPackage(mContext, eventBean);
					builder.append(packet.toJSON().toString());
					// The Java literal is a backslash followed by n, so two events produce
					// {...}\n{...}\n with those two characters, not a real newline.
					builder.append("\\n");
				}

				// 上传日志数据
				ImetisHttpUtils.getInstance().doPost(ConstantUrl.LOG_URL, new ImetisHttpListener() {
					@Override
					public void onSuccess(String result) {
						final String deleteIds = StringUtil.change2ids(ids);
						LogUtil.i(result);
						LogUtil.i(deleteIds);
						// Deletion happens only after a 2xx response; on error the batch stays
						// stored and is read again on the next run.
						eventDao.deleteByIds(mContext, deleteIds);

					}

					@Override
					public void onError(String error) {
						// An error only triggers token handling; the events remain in the
						// database.
						check401(error);
						LogUtil.i(error);
					}
				}, builder.toString(),
						ImetisHttpHeaderFactory.createHeader(mContext, ImetisHttpHeaderFactory.TOKEN));

			}

		}, TIMER_DELAY_IN_SECONDS, TIMER_DELAY_IN_SECONDS, TimeUnit.SECONDS);
	}

	private boolean check401(String error) {
		// Matches "401" anywhere in the message, such as "error code:401" from ImetisHttpUtils; an
		// exception message containing 401 also matches.
		if (!TextUtils.isEmpty(error) && error.contains("401")) {
			if (IMetis.getInstance().isAutomaticAuth()) {
				clearTokenRefreshTime();
				// Clearing the expiry first makes authen pass its cache check and request a new
				// token.
				getInstance().authen();
			} else {
				LogUtil.e("log 401(Manual auth)" + error);
				isFrom401 = true;
				// Passes the stored callback, so a callback registered earlier through
				// refreshToken is invoked now.
				refreshToken(refreshTokoenCallBack);
			}
			return true;
		}
		return false;
	}

	@Override
	public void stop() {
		// The guard lets stop be called before start, or twice, without error.
		if (null != scheduledExecutorService && !scheduledExecutorService.isShutdown()) {
			scheduledExecutorService.shutdown();
		}
	}

}
