package com.brarevio.lottery.widget;

import java.util.Calendar;

/**
 * A day (year, month 1-12, day, Calendar.DAY_OF_WEEK) or an hour or minute of a wheel. Days past
 * the end of the month roll over into the next, and week days past Saturday start again at Sunday.
 */
public class DateItem {
    private int year;
    private int month;
    private int day;
    private int weekDay;
    private int hour = -1;
    private int minute = -1;

    public DateItem(int year, int month, int day, int weekDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DATE);
        this.weekDay = (weekDay - 1) % 7 + 1;
    }

    public DateItem(int hour, int minute, boolean isHour) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
