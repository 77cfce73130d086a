/*
 * Holds one recommendation summary as public fields, plus helpers that derive display values.
 * These give the price as text through trimTrailingZeros, the isgaopei and isyouzhi flags read
 * from the flag map, and a home-versus-guest line from the first forecast.
 */
package com.brarevio.lottery.model;

import android.text.TextUtils;

import com.brarevio.lottery.uitl.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsBriefModel {
    public int id;
    public String title;
    public String createtimetext;
    public String content;
    public String remark;
    public String wintext;
    public String reason;
    public String league;
    public String forecasttime;
    public String memberid;
    public String rate;
    public String nickname;
    public boolean iswin;
    public boolean ispay;
    public boolean isfinish;
    public boolean isgood;
    public boolean isgov;
    public boolean isHot;
    public boolean isrefund;
    public boolean isspecial;
    public Forecasttext forecasttext;
    public int status = 2;
    public String shortremark;
    public ArrayList<ForecastModel> forecasts;
    public int good;
    public int paycount;
    public int level;
    public int tipcount;
    public String masterremark;
    public String name;
    public String forecasttimetext;
    public String ratetext;
    public String salepointtext;
    public long forecastseconds;

    public int planCount;

    public String concedetext = "";

    public boolean ishavefirstcoupon; //是否是搭配第二场半价锅
    public double firstcouponmoney = 0;

    public boolean isCollection = false;

    /**
     * String.valueOf turns a paymoney of 12 into "12.0" before trimTrailingZeros is applied.
     */
    public String getFormatPayMoney(){
        return StringUtils.trimTrailingZeros(String.valueOf(paymoney));
    }

    public double paymoney;

    public String gamecode;

    public String gamename;

    public boolean isGaopei(){
        // A null map or a missing key yields false instead of throwing.
        if(this.flag != null && this.flag.containsKey("isgaopei")){
            return  this.flag.get("isgaopei");
        }
        return false;
    }

    public boolean isYouzhi(){
        if(this.flag != null && this.flag.containsKey("isyouzhi")){
            return  this.flag.get("isyouzhi");
        }
        return false;
    }

    /**
     * Only the first forecast is used. The result is "" when forecasts is null or empty, or when
     * its hometeam is empty.
     */
    public String getSportMatchVs(){
        ForecastModel forecast = null;
        if (forecasts != null && forecasts.size() > 0) {
            forecast = forecasts.get(0);
        }
        if (forecast != null && !TextUtils.isEmpty(forecast.hometeam)) {
            StringBuffer sb = new StringBuffer();
            sb.append(forecast.hometeam).append(" VS ").append(forecast.guestteam);
            return sb.toString();
        }

        return "";
    }

    /**
     * tmpOrderTime, showDivider and tmpTag are filled by NewsModel.getPayOrderList.
     */
    public String tmpOrderTime;
    public boolean showDivider;
    public int tmpTag;

    public HashMap<String, Boolean> flag;
    public String time;
    public Payentity payentity;
    public String pic;
    public String paymessage; //第二场半价购买提示信息

}
