/*
 * Holds two static helpers. One prints every frame of the current thread's stack to standard
 * output and reports the line at which a given file and method appear. The other flattens a JSON
 * object into a map of strings.
 */
package com.galrivio.imetis.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义debug工具类,方便查找程序的执行的问题
 */
public class DataUtil {

    /**
     * 获取出程序当前的状态信息
     * e.g. 类名、java文件、方法、代码行数
     *
     * @param className  java文件名
     * @param methodName 自定义方法名
     * @return 特定方法中的java代码行数
     */
    public static String getDataCurrentInfo(String className, String methodName) {

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String codeLine = "";
        for (int i = 0; i < stackTraceElements.length; i++) {
            System.out.println(
                    "类名：" + stackTraceElements[i].getClassName() + "  ,  " +
                            "java文件名：" + stackTraceElements[i].getFileName() + "," +
                            "  当前方法名字：" + stackTraceElements[i].getMethodName() +
                            " , 当前代码是第几行：" + stackTraceElements[i].getLineNumber() + ", ");

            // The frame's file name, not its class name, is compared with className, so callers
            // pass e.g. "Foo.java". When several frames match, the later, outer frame's line wins,
            // and "" is returned when none match.
            if (className.equals(stackTraceElements[i].getFileName())
                    && methodName.equals(stackTraceElements[i].getMethodName())) {
                codeLine = String.valueOf(stackTraceElements[i].getLineNumber());
            }
        }
        return codeLine;
    }

    /**
     * 将json数据转换成map类型的键值对
     *
     * @param data json数据
     * @return map  返回的键值对数据
     */
    public static Map<String, Object> jsonToHashMap(JSONObject data) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()){
            String key = String.valueOf(keys.next());
            // optString stores each value as text, so nested objects and arrays become their JSON
            // strings and a number 3 becomes "3".
            map.put(key,data.optString(key));
        }
        return map;
    }
}
