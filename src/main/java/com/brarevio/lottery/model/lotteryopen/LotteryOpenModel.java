/*
 * Holds one draw result as a list entry whose item type defaults to 0, and splits its number
 * string into red and blue groups.
 */
package com.brarevio.lottery.model.lotteryopen;

import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.uitl.StringUtils;

public class LotteryOpenModel implements MultiItemEntity {
    private int    itemType = 0;
    public String  gamecode;
    public String  gamename;
    public String  issue;
    public String  number;
    public String  sjh;
    public String  time;
    public String  bonusnumber;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int type) {
        itemType = type;
    }

    /**
     * Returns the second "+"-separated part split on commas: "01,02+03,04" gives ["03","04"]. A
     * number with no "+", or a blank one, gives an empty array.
     */
    public String[] getBlue() {

        String[] reds = null;
        if (StringUtils.isNotBlank(number)) {
            reds = number.split("\\+");
        }

        if (reds != null && reds.length > 1) {
            return reds[1].split(",");
        }

        return new String[]{};
    }

    /**
     * Returns the part before the first "+" split on commas: "01,02+03" gives ["01","02"].
     */
    public String[] getRed() {

        String[] reds = null;
        if (StringUtils.isNotBlank(number)) {
            reds = number.split("\\+");
        }

        if (reds != null && reds.length > 0) {
            return reds[0].split(",");
        }

        return new String[]{};
    }

    /**
     * Returns fixed schedule text for four game codes, and an empty string for any other or a null
     * gamecode.
     */
    public String getLotteryOpenTime() {

        if ("ssq".equals(gamecode)) {
            return "每周二、四、日晚21:15开奖";
        } else if ("ChaoJiDaLeTou".equals(gamecode)) {
            return "每周一、三、六晚20:30开奖";
        } else if ("3d".equals(gamecode)) {
            return "每天21:15开奖";
        } else if ("PaiLieSan".equals(gamecode)) {
            return "每天20:30开奖";
        }

        return "";
    }
}
