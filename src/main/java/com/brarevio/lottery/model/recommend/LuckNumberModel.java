/*
 * Holds one issue's winning and lucky numbers. winningnumber is split on "+" into red and blue
 * groups the same way as the draw result model, and lucknumber is split on commas.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.uitl.StringUtils;

public class LuckNumberModel {
    public String bad;
    public String good;
    public String issue;               //期号
    public String lucknumber;                 //幸运号码
    public int    membercount;
    public String sjh;
    public String winningnumber;                 //开奖号码

    /**
     * Blue is the second "+" part, so "01,02+05" gives ["05"].
     */
    public String[] getBlue() {

        String[] reds = null;
        if (StringUtils.isNotBlank(winningnumber)) {
            reds = winningnumber.split("\\+");
        }

        if (reds != null && reds.length > 1) {
            return reds[1].split(",");
        }

        return new String[]{};
    }

    public String[] getRed() {

        String[] reds = null;
        if (StringUtils.isNotBlank(winningnumber)) {
            reds = winningnumber.split("\\+");
        }

        if (reds != null && reds.length > 0) {
            return reds[0].split(",");
        }

        return new String[]{};
    }

    /**
     * A blank lucknumber gives an empty array; "3,7,9" gives ["3","7","9"].
     */
    public String[] getLuckNumberArr() {
        return StringUtils.isBlank(lucknumber) ? new String[0] : lucknumber.split(",");
    }
}
