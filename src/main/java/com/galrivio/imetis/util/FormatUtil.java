/*
 * Divides a number by 1E09 and writes it with exactly one decimal, e.g. 2500000000 gives "2.5";
 * any exception while formatting yields "0".
 */
package com.galrivio.imetis.util;

import java.text.DecimalFormat;

public class FormatUtil {
    /**
     * 用于格式化数据代到指定位数
     */
    public static String getFormatNum(double num) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(num / 1E09);
        } catch (Exception e) {
            return "0";
        }
    }

}
