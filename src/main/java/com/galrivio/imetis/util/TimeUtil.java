/*
 * Builds three kinds of time string. The first is the current local time in a Chinese date
 * pattern. The second is a local Date shifted back to UTC and written out by hand, and the third
 * is a millisecond timestamp in ISO-like form with the local offset.
 */
package com.galrivio.imetis.util;

import android.net.ParseException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getCurrentTime() {
        Date dat = new Date(System.currentTimeMillis());
        // The pattern uses the default locale and puts three spaces between the date and the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        return format.format(dat);

    }

    public static String getUTCTimeStr(Date date){
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        StringBuffer UTCTimeBuffer = new StringBuffer();
        //1、取得本地时间：
        Calendar cal = Calendar.getInstance() ;
        cal.setTime(date);
        //2、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        //3、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        //4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        // The fields read below are UTC because ZONE_OFFSET plus DST_OFFSET were just subtracted.
        // For example, at +08:00 without daylight saving 28800000 ms come off, so a local 09:05
        // reads as hour 1, minute 5.
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int millisecond = cal.get(Calendar.MILLISECOND);
        // Month, day and hour are written without padding, minute and second are padded to two
        // digits and milliseconds to three. For example, hour 1, minute 5, second 7 and 42 ms give
        // "1:05:07.042".
        UTCTimeBuffer.append(year).append("-").append(month).append("-").append(day);
        UTCTimeBuffer.append(" ").append(hour).append(":");
        if(minute<10){
            UTCTimeBuffer.append("0").append(minute).append(":");
        }else{
            UTCTimeBuffer.append(minute).append(":");
        }if(second<10){
            UTCTimeBuffer.append("0").append(second);
        }else{
            UTCTimeBuffer.append(second);
        }if(millisecond<10){
            UTCTimeBuffer.append(".00").append(millisecond);
        }else if(millisecond<100){
            UTCTimeBuffer.append(".0").append(millisecond);
        }else{
            UTCTimeBuffer.append(".").append(millisecond);
        }
        try {
            // The built string is parsed only as a check and is returned as built. If either
            // android.net.ParseException or java.text.ParseException is thrown, the trace is
            // printed and null comes back.
            formatter.parse(UTCTimeBuffer.toString());
            return UTCTimeBuffer.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String formatUTC(long l) {
        Date date = new Date(l);
        // ZZZ writes the default zone's offset as e.g. "+0800", so the result is local time
        // followed by its offset, such as "...T09:05:07.042+0800".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault());
        return format.format(date);
    }
}
