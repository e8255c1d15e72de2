/*
 * Wraps android.util.Log so messages go out under one tag, gated by a shared debug flag, with the
 * caller's thread, class, method, file and line appended. Each level method checks isDebug first,
 * and getMsgFormat then adds the location. That location is found by walking the stack past native
 * frames and the frames of Thread and LogUtil, taking the first remaining frame as the caller.
 */
package com.galrivio.imetis.util;

import android.util.Log;

/**
 * 自定义debug工具类,打印出程序的执行步骤信息
 */
public class LogUtil {

    /**
     * Public and mutable, so any code can silence or re-enable all output at runtime; every
     * logging call reads it.
     */
    public static boolean isDebug = true;// 是否需要打印日志
    private static final String APP_TAG = "imetis";

    /**
     * debug打印信息
     */
    public static void d(String content) {
        if (!isDebug)
            return;
        Log.d(APP_TAG, getMsgFormat(content));
    }

    /**
     * error打印信息
     */
    public static void e(String content) {
        if (!isDebug)
            return;
        Log.e(APP_TAG, getMsgFormat(content));
    }

    /**
     * 获取当前调用函数信息
     */
    private static String getFunctionName() {
        // Skipping native frames, Thread.getStackTrace and this class's own frames leaves the code
        // that called d, e, i, v or w as the first frame. When nothing remains the method returns
        // null, which the message then shows as "null".
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        if (stackTraceElements != null) {
            for (StackTraceElement s : stackTraceElements) {
                if (s.isNativeMethod()) {
                    continue;
                }
                if (s.getClassName().equals(Thread.class.getName())) {
                    continue;
                }

                if (s.getClassName().equals(LogUtil.class.getName())) {
                    continue;
                }

                return "[ Thread:" + Thread.currentThread().getName() + ", at " + s.getClassName() + "."
                        + s.getMethodName() + "(" + s.getFileName() + ":" + s.getLineNumber() + ") ]";

            }
        }

        return null;
    }

    /**
     * Uses the same frame walk but returns only "File.java:line" of the first frame outside
     * LogUtil, or null.
     */
    public static String getLineNum() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        if (stackTraceElements != null) {
            for (StackTraceElement s : stackTraceElements) {
                if (s.isNativeMethod()) {
                    continue;
                }
                if (s.getClassName().equals(Thread.class.getName())) {
                    continue;
                }

                if (s.getClassName().equals(LogUtil.class.getName())) {
                    continue;
                }

                return s.getFileName() + ":" + s.getLineNumber();

            }
        }

        return null;
    }

    /**
     * 格式化打印信息
     */
    private static String getMsgFormat(String content) {
        // The location follows the content after " ;", e.g. "loaded ;[ Thread:main, at ...]".
        return content + " ;" + getFunctionName();
    }

    /**
     * info打印信息
     */
    public static void i(String content) {
        if (!isDebug)
            return;
        Log.i(APP_TAG, getMsgFormat(content));

    }

    /**
     * verbose打印信息
     */
    public static void v(String content) {
        if (!isDebug)
            return;
        Log.v(APP_TAG, getMsgFormat(content));
    }

    /**
     * warn打印信息
     */
    public static void w(String content) {
        if (!isDebug)
            return;
        Log.w(APP_TAG, getMsgFormat(content));
    }

    /**
     * Same as w(content) but logs under the caller's tag instead of APP_TAG.
     */
    public static void w(String TAG, String content) {
        if (!isDebug)
            return;
        Log.w(TAG, getMsgFormat(content));
    }

}
