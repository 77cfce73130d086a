/*
 * A plain holder for one profile-and-list reply, with no logic of its own. Scalar profile fields
 * sit beside a nested Order2DataModel, a RankItemModel and a list of NewsBriefModel entries. Every
 * reference field, the string-keyed maps included, stays null until something assigns it, so
 * readers must check before use.
 */
package com.brarevio.lottery.model;

import com.brarevio.lottery.model.rank.RankItemModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Order2Model {
    public String nickname;
    public String pic;
    public String remark;
    public int level;
    public boolean ismaster;
    public boolean isspecial;
    public int followstatus;
    public int tipcount;
    public int followcount;
    public int fanscount;
    public Order2DataModel data;
    public RankItemModel raking;
    public int pn;
    public int l;
    public ArrayList<NewsBriefModel> list;
    public boolean ishavefirstcoupon;
    public double firstcouponmoney;
    public boolean ishavemessage;
    public boolean ishavenewfans;
    public boolean ishavetipmessage;
    public HashMap<String, Boolean> ismasterdic;
    public HashMap<String, Integer> gamenameweekchampion;
    public HashMap<String, Integer> gamenamelittleweekchampion;
    /**
     * Each key maps to a boolean array whose length this class does not fix.
     */
    public HashMap<String, boolean[]> lastforecast;
    public HashMap<String, Forecasttext> forecasttext1;
    public HashMap<String, Integer> lastforecastwindetail;
    public int lastforecastwindetailcount;
    public HashMap<String, String> histroybigbouns;
}
