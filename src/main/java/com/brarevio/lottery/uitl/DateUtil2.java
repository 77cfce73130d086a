/*
 * Converts between Date and text with SimpleDateFormat, builds a new formatter on every call
 * rather than sharing one, names weekdays in Chinese, and shifts a date by field offsets.
 * parseDateYmd checks for blank text and then uses parseDate with a fixed day pattern.
 * formatDateYmd does the same job as formatDate with that pattern built in.
 */
package com.brarevio.lottery.uitl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间操作扩展类型
 *
 * 	1. 将字符串转换成java.util.Date类型，否则抛出ParseException
 * 	2. 将Date类型转换成指定格式的字符串，否则返回空串
 * 	3. 取得当前时间
 */
public class DateUtil2 {

    /**
	 * 将字符串转换当Date类型，否则抛出异常
	 *
	 * @see java.text.SimpleDateFormat
	 *
	 * @param pattern
	 *            日期－时间样式
	 * @param text
	 *            日期－时间字符串
	 * @return Date类型
	 * @throws ParseException
	 *             在无法解析日期－时间字符串时抛出此异常
	 */
	public final static Date parseDate(String pattern, String text) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		try {
            // Every "T" is replaced, so text such as "yyyy-MM-ddTHH:mm:ss" is parsed as
            // "yyyy-MM-dd HH:mm:ss". A null text throws NullPointerException here, and that
            // exception is not caught.
            text = text.replace("T", " ");
            return simpleDateFormat.parse(text);
		} catch (ParseException ex) {
            // The new exception keeps the original message and error offset.
            throw new ParseException(ex.getMessage(), ex.getErrorOffset());
		}
	}



	/**
	 * 将Date类型转换当指定格式的字符串，否则返回空串
	 *
	 * @see java.text.SimpleDateFormat
	 *
	 * @param date
	 *            Date类型
	 * @param pattern
	 *            日期－时间样式
	 * @return 日期－时间字符串
	 */
	public static final String formatDate(Date date, String pattern) {
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			return format.format(date);
		}
		return "";
	}

	/**
	 * 取得当前时间
	 *
	 * @return Date类型
	 */
	public final static Date now() {
		return new Date();
	}






	public static Date parseDateYmd(String text) throws ParseException {
		String pattern = "yyyy-MM-dd";
		try {
            // Blank or null text returns null instead of throwing. DateFormat.parse(String) reads
            // from the start and need not use the whole text, so text with a trailing time still
            // gives the day.
            return StringUtils.isNotBlank(text) ? parseDate(pattern, text) : null;
		} catch (ParseException ex) {
            ex.printStackTrace();
            throw new ParseException(ex.getMessage(), ex.getErrorOffset());
		}
	}

    public static String getWeekdayName(Date day) {
        final String MONDAY = "星期一";
        final String TUESDAY = "星期二";
        final String WEDNESDAY = "星期三";
        final String THURSDAY = "星期四";
        final String FRIDAY = "星期五";
        final String SATURDAY = "星期六";
        final String SUNDAY = "星期日";
        final String[] WEEKDAY_NAMES = { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY };
        String weekday = "";


        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and subtracting 1 indexes the
        // array that starts with SUNDAY. For example, Wednesday is 4, which becomes index 3 and
        // gives 星期三.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if(dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        weekday = WEEKDAY_NAMES[dayOfWeek];
        return weekday;
    }

	public static final String formatDateYmd(Date date) {
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			return format.format(date);
		}
		return "";
	}



    public static Calendar addOffset(Date day, int yearOffset, int monthOffset,
                                     int dayOffset, int hourOffset, int minuteOffset, int secondOffset) {
        Calendar aimCalendar = Calendar.getInstance();
        // A null day leaves the calendar at the current time, so the offsets count from now.
        if (day != null) {
            aimCalendar.setTime(day);
        }
        // The fields are added from largest to smallest, and the order changes results at month
        // ends. In a non-leap year, the 30th of January plus one month and one day gives the 28th
        // of February and then the 1st of March. Adding the day first would give the 28th of
        // February.
        aimCalendar.add(Calendar.YEAR, yearOffset);
        aimCalendar.add(Calendar.MONTH, monthOffset);
        aimCalendar.add(Calendar.DATE, dayOffset);
        aimCalendar.add(Calendar.HOUR, hourOffset);
        aimCalendar.add(Calendar.MINUTE, minuteOffset);
        aimCalendar.add(Calendar.SECOND, secondOffset);

        return aimCalendar;
    }



}
