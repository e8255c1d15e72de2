/*
 * Schedules automatic dismissal of the current snackbar on the main thread and lets touch handling
 * pause and resume that timer. Each snackbar is a Record holding a weak callback, a duration code
 * and a paused flag. scheduleTimeout posts a message tagged with the record, and the handler
 * routes it to handleTimeout. That calls dismiss, which clears the record's messages and reports
 * event 2 to the callback. pause and resume act only when the given callback owns current; they
 * and handleTimeout read current and pending under lock.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 全局单例的 Snackbar 调度器。
 *
 * 使用方式：调用 getInstance 获取实例，通过 pause/resume 暂停/恢复当前 Snackbar 的超时，
 * 内部使用主线程 Handler 处理超时并回调 Callback.onDismissed。
 */
public class SnackbarManager {
    private static final int LONG_DURATION_MS = 2750;
    private static final int SHORT_DURATION_MS = 1500;

    public static SnackbarManager instance;

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public final Object lock;
    public final Handler handler;
    private static final int MSG_TIMEOUT = 0;

    public SnackbarManager() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MSG_TIMEOUT:
                        handleTimeout((Record) message.obj);
                        return true;
                }
                return false;
            }
        });
    }

    public void pause(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                if (!current.paused) {
                    current.paused = true;
                    // Removing the record's messages stops its countdown. resume reschedules the
                    // full duration, not the remainder: a 1500 ms snackbar paused after 1000 ms
                    // still waits 1500 ms after resume.
                    handler.removeCallbacksAndMessages(current);
                }
            }
        }
    }

    public void resume(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                if (current.paused) {
                    current.paused = false;
                    scheduleTimeout(current);
                }
            }
        }
    }

    public interface Callback {
        void onDismissed(int event);
    }

    public static class Record {
        /**
         * Held weakly so the record does not keep its callback alive; once it is cleared, dismiss
         * returns false and matches never succeeds. Must be set before matches or dismiss is
         * called, since both dereference it.
         */
        public WeakReference<Callback> callback;
        public int durationMs;
        public boolean paused;

        public boolean matches(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    public Record current;
    public Record pending;


    public final void scheduleTimeout(Record record) {
        int timeout;
        if (record.durationMs == -2) {
            // -2 表示不自动消失，因此不需要安排超时回调
            return;
        }
        if (record.durationMs > 0) {
            // 使用指定的持续时间（毫秒）
            timeout = record.durationMs;
        } else if (record.durationMs == -1) {
            // -1 使用较短的自动消失时间
            timeout = SHORT_DURATION_MS;
        } else {
            // 其他非正值使用较长的自动消失时间
            timeout = LONG_DURATION_MS;
        }
        // Clearing first keeps at most one timeout message per record, because each message's obj
        // is the record and removeCallbacksAndMessages matches on that token.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), timeout);
    }

    public final boolean dismiss(Record record, int event) {
        final Callback callback = record.callback.get();
        if (callback != null) {
            // 移除与该 record 关联的超时回调与消息，避免重复触发
            handler.removeCallbacksAndMessages(record);
            // 通知调用方，参数为 `event`
            callback.onDismissed(event);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Should be called from the {@link Handler} used in this class.
     */
    public void handleTimeout(Record record) {
        synchronized (lock) {
            if (current == record || pending == record) {
                // 以事件码 2 通知超时关闭
                dismiss(record, 2);
            }
        }
    }


    public final boolean isCurrent(Callback callback) {
        return current != null && current.matches(callback);
    }
}
