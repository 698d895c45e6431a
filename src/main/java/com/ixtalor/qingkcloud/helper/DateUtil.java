package com.ixtalor.qingkcloud.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** 是否是今天 */
    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
    }

    /** 将 yyyy-MM-dd HH:mm:ss 的时间转为指定格式 */
    public static String formatTime(String time, String pattern) {
        long millis = dateStringToLong(time, DEFAULT_FORMAT);
        return millis == 0 ? time : new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** 时间字符串转毫秒，失败返回0 */
    public static long dateStringToLong(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
