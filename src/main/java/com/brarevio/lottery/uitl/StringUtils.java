/*
 * String helpers for display: blank checks that also treat the text null as blank, conversion of
 * custom red and blue tags into HTML font markup, number and duration formatting, splitting, and
 * match and schedule labels. The time checks parse yyyy-MM-dd HH:mm:ss through DateUtil2 via the
 * shared parseTime helper and compare the result against the device clock.
 */
package com.brarevio.lottery.uitl;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {
    public static boolean isEmptyArray(final Object[] array) {
        return array == null || array.length <= 0;
    }

    public static boolean isNotEmptyArray(final Object[] array) {
        return !isEmptyArray(array);
    }

    public static String highlightScoreTags(String value){
        if (StringUtils.isNotBlank(value)) {
            // Commas become spaces and newlines become <br/>, so the output is meant for HTML
            // rendering.
            value = value.replace("<red>", "<font color=\"#e03e3f\">").replace("</red>", "</font>")
                    .replace("<blue>", "<font color=\"#70b2e4\">").replace("</blue>", "</font>")
                    .replace(",", " ").replace("\n", "<br/>");
        }
        return value;
    }

    public static boolean isBlank(String str) {
        // Whitespace-only strings and the literal text null both count as blank.
        if (str == null || "".equals(str.trim()) || "null".equals(str)) return true;
        return false;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String trimTrailingZeros(String number){
        // Only strings with a dot after the first character are trimmed. 3.50 becomes 3.5, 2.0
        // becomes 2. and then 2, and 100 is left alone.
        if(number.indexOf(".") > 0){
            number = number.replaceAll("0+?$", "");
            number = number.replaceAll("[.]$", "");
        }
        return number;
    }

    public static int getSplitOffset(String src, String split, int pos){
        int offset = -1;
        if(isBlank(src)) return offset;
        src = src.trim();
        String[] cols = src.split(split);
        if(cols.length != 1 && pos <= cols.length){
            offset = 0;
            for (int i = 0; i < pos; i++){
                // Offsets are counted in the trimmed string and assume a one-character separator.
                // With a,bb,c and pos 2 the offset is 2 + 3 = 5, the index of c. Blank input, a
                // single column or a pos beyond the column count give -1.
                offset += (cols[i].length() + 1); //包含分隔符
            }
        }
        return offset;
    }

    public static String shortenIsoDate(String dateString) {
        String value = dateString;
        try {
            // 2018-09-02T23:45:00 becomes 09-02 23:45. Input shorter than 16 characters is
            // returned unchanged.
            value = dateString.substring(5, 16).replace("T", " ");
        } catch (Exception e) {
        }
        return value;
    }

    public static String[] splitString(String value, String regx){
        if(isBlank(value)) return  null;
        return value.split(regx);
    }

    /**
     * 构建比赛名称
     * @param homeTeamName 主队名
     * @param visitingTeamName 客队名
     * @param goalOffset 让球
     * @param saleMatchStateCode 销售状态
     */
    public static String[] buildMatchKey(String homeTeamName,String visitingTeamName, float goalOffset, int saleMatchStateCode){
        String[] ret = new String[2];
            String homeTeamNamew = homeTeamName.replace(" ", "").replace(" ","");
            // Team names are stripped of spaces and cut to four characters. The handicap markup is
            // appended to the home name only.
            homeTeamNamew = homeTeamNamew.length() > 4 ? homeTeamNamew.substring(0, 4) : homeTeamNamew;
            String visitingTeamNamew = visitingTeamName.replace(" ", "").replace(" ", "");
            visitingTeamNamew = visitingTeamNamew.length() > 4 ? visitingTeamNamew.substring(0, 4) : visitingTeamNamew;
            ret[0] = homeTeamNamew + formatScoreDelta(goalOffset);
            ret[1] = visitingTeamNamew;
        return ret;
    }

    public static String formatScoreDelta(float value) {
        String ret = "";
        // Positive values are red with a plus sign and negative ones green, while zero returns an
        // empty string. 0.5 gives +0.5 and -1.0 gives -1.
        if (value > 0)
            ret = "<font color=\"#e03e3f\">" + "+" + trimTrailingZeros(String.valueOf(value)) + "</font>";
        else if (value < 0)
            ret = "<font color=\"#82ce38\">" + trimTrailingZeros(String.valueOf(value)) + "</font>";

        return ret;
    }

    public static String highlightTagsWithColors(String value, String redTag, String blueTag){
        if (StringUtils.isNotBlank(value)) {
            value = value.replace("<red>", "<font color=\"" + redTag + "\">").replace("</red>", "</font>")
                    .replace("<blue>", "<font color=\"" + blueTag + "\">").replace("</blue>", "</font>")
                    .replace(",", " ").replace("\n", "<br/>");
        }
        return value;
    }

    /**
     * 格式化数字到两位数,如果小于10补0
     */
    public static String twoDigits(Object num){
        // %02d accepts only integral types such as Integer or Long. Any other object throws
        // IllegalFormatConversionException.
        return String.format("%02d", num);
    }

    public static String formatDuration(long duration){
        if (duration < 0) {
            duration = 0;
        }
        // duration is in seconds: 125 gives 02:05, and negative values are clamped to 00:00.
        long minutes = duration / 60;
        long seconds = duration % 60;
        String content = "<font color=\"#e03e3f\">" + twoDigits(minutes) + ":" + twoDigits(seconds) + "</font>";
        return StringUtils.highlightScoreTags(content);
    }

    /**
     * 构建预告/进场/开场时间
     * @param dateString 格式必须是yyyy-MM-dd HH:mm:ss,示例:2018-09-02 23:45:00
     * @return 返回示例:预告 22:45进场 23:45开场
     */

    public static String buildEntryNotice(String dateString){
        Calendar c = Calendar.getInstance();
        if (StringUtils.isNotBlank(dateString)) {
            Date date = null;

            try {
                date = DateUtil2.parseDate("yyyy-MM-dd HH:mm:ss", dateString);

            } catch (ParseException e) {

            }
            if (date != null) {
                c.setTime(date);

                String hourStart = StringUtils.twoDigits(c.get(Calendar.HOUR_OF_DAY));
                String minuteStart = StringUtils.twoDigits(c.get(Calendar.MINUTE));
                // The entry time is one hour earlier, and Calendar.add crosses midnight. A 00:30
                // start therefore gives 预告 23:30进场 00:30开场.
                c.add(Calendar.HOUR_OF_DAY, -1);

                return "预告 " + StringUtils.twoDigits(c.get(Calendar.HOUR_OF_DAY)) + ":"
                        + StringUtils.twoDigits(c.get(Calendar.MINUTE)) + "进场 " + hourStart + ":" + minuteStart + "开场";
            }

        }

        // Blank or unparsable input gives an empty string.
        return "";
    }

    /** True when the "yyyy-MM-dd HH:mm:ss" time is not later than now. */
    public static boolean isPublished(String dateString) {
        Date date = parseTime(dateString);
        // A time equal to now counts as published. Blank or unparsable input is not published.
        return date != null && !date.after(new Date());
    }

    /** True when the "yyyy-MM-dd HH:mm:ss" time lies before today. */
    public static boolean isOutdated(String dateString) {
        Date date = parseTime(dateString);
        if (date == null) return false;
        Calendar today = Calendar.getInstance();
        // The cut-off is midnight at the start of today in the device time zone.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return date.before(today.getTime());
    }

    private static Date parseTime(String dateString) {
        if (isBlank(dateString)) return null;
        try {
            return DateUtil2.parseDate("yyyy-MM-dd HH:mm:ss", dateString);
        } catch (ParseException e) {
            return null;
        }
    }
}
