/*
 * Date parsing and formatting helpers built on SimpleDateFormat and Calendar. They cover fixed and
 * caller-given patterns, a countdown-style remaining-time value, Chinese weekday and today labels,
 * a fixed-position UTC timestamp reader and an hours:minutes:seconds elapsed formatter. The
 * methods are independent of each other. The two public format constants are shared instances, and
 * parseUtcString also stores its result in AppUtil.launchDate.
 */
package com.brarevio.lottery.uitl;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtil {

    /**
     * These are shared SimpleDateFormat instances, and java.text formats are not thread-safe, so
     * concurrent callers should not use them at the same time.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat(
            "yyyy/MM/dd");

    static {
        new SimpleDateFormat("yyyyMMdd");
    }

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    /*
     * 倒计时: 按第二个参数给出的格式解析第一个参数,与当前时间求差
     *
     * @return 差值大于一小时返回小时数,否则大于一分钟返回分钟数,否则返回秒数
     */
    public static long getRemainingTime(String endTime, String currentTime) {
        if (StringUtils.isBlank(endTime) || StringUtils.isBlank(currentTime)) {
            return -1;
        }
        Date end;
        try {
            // currentTime is used as the parse pattern, not as a time. The difference is taken
            // against the system clock.
            end = new SimpleDateFormat(currentTime).parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        long dif = end.getTime() - System.currentTimeMillis();
        long hours = dif / (60 * 60 * 1000);// 小时
        long minutes = (dif % (60 * 60 * 1000)) / (60 * 1000);// 分钟
        long seconds = (dif % (60 * 1000)) / 1000;// 秒
        // Returns the largest nonzero unit: 2 h 30 min left gives 2, 45 min gives 45 and 20 s
        // gives 20. An end time 90 s in the past falls through to the negative seconds part and
        // gives -30.
        return hours > 0 ? hours : minutes > 0 ? minutes : seconds;
    }

    public static Date parseDate(String str_date, String formate) {
        // Starts with the current time, so an unparsable string returns now rather than null.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(formate);
        try {
            date = format.parse(str_date);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return date;
    }

    public static String formatDate(Date date, String formate) {
        SimpleDateFormat format = new SimpleDateFormat(formate);
        // Output is rendered in GMT+8 whatever the device time zone is.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String str_date = format.format(date);
        return str_date;
    }

    /**
     * Function: 获取中文周
     */
    public static String getWeekdayName(String datestr, SimpleDateFormat format) {
        try {
            Date d = format.parse(datestr);
            // Date.getDay counts from Sunday = 0 to Saturday = 6, which matches the cases below. A
            // parse failure returns an empty string.
            int weekIndex = d.getDay();
            switch (weekIndex) {
                case 1:
                    return "周一";
                case 2:
                    return "周二";
                case 3:
                    return "周三";
                case 4:
                    return "周四";
                case 5:
                    return "周五";
                case 6:
                    return "周六";
                case 0:
                    return "周日";
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 按固定位置读取年月日时分秒毫秒,并按UTC时间解析
     */
    public static Date parseUtcString(String dateString) {
        Date date = new Date();

        try {
            // The fixed offsets expect a layout like yyyy-MM-dd?HH:mm:ss?SSS, with one separator
            // character between fields. A shorter string throws, the error is logged and the
            // current time is returned.
            String yearValue = dateString.substring(0, 4);
            String monthValue = dateString.substring(5, 7);
            String dayValue = dateString.substring(8, 10);
            String hourValue = dateString.substring(11, 13);
            String minuteValue = dateString.substring(14, 16);
            String secondValue = dateString.substring(17, 19);
            String millionSecondValue = dateString.substring(20, 23);
            Calendar calendar = new GregorianCalendar(Integer.valueOf(yearValue), Integer.valueOf(monthValue) - 1, Integer.valueOf(dayValue), Integer.valueOf(hourValue), Integer.valueOf(minuteValue), Integer.valueOf(secondValue));
            calendar.set(Calendar.MILLISECOND, Integer.valueOf(millionSecondValue));
            calendar.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            date = new Date(calendar.getTimeInMillis());

            // Side effect: each successful parse overwrites AppUtil.launchDate.
            AppUtil.launchDate = date;
        } catch (Exception e) {
            Log.e("iws", "getUTCStringToDate e:" + e);
        }

        return date;
    }

    public static String getTodayChinese() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; 2 September gives 9月2日.
        return c.get(Calendar.MONTH) + 1 + "月" + c.get(Calendar.DATE) + "日";
    }

    /**
     * 格式化时间差
     */
    public static String formatElapsed(long timeDiff) {
        // Splits milliseconds into hours, minutes and seconds with two-digit padding. 3725000 ms
        // gives 01:02:05, and hours above 99 simply print wider.
        long hours = timeDiff / (60 * 60 * 1000);
        long minutes = (timeDiff % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (timeDiff % (60 * 1000)) / 1000;

        String times = (hours > 9 ? "" : "0") + hours + ":" + (minutes > 9 ? "" : "0") + minutes + ":"
                + (seconds > 9 ? "" : "0") + seconds;
        return times;
    }
}
