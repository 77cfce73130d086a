/*
 * One payment line: key, title, nickname, forecast text, team names, a newsBriefId and two double
 * amounts, plus a selection flag.
 */
package com.brarevio.lottery.model.pay;

import java.util.List;

public class SecondCouponModel {
    public String key;
    public String title;
    public String nickname;
    public String forecasttext;
    public List<String> teamNameList;
    public int newsBriefId;
    public double paymoney;
    public double price;
    public boolean isSelected;
}
