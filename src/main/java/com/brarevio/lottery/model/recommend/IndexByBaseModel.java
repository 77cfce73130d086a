/*
 * Base for home-feed models. It holds the sections its subclasses share (tab, active, kuaixun,
 * hotlist, the coupon fields and two flags) and leaves getItemList, which takes a game code, to
 * each subclass.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.BannerTab;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecycleNewsModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class IndexByBaseModel {
    private   ArrayList<HashMap<String,String>> head;
    protected ArrayList<BannerTab>              tab;

    protected ArrayList<AdModel>                active;
    protected ArrayList<RecycleNewsModel> kuaixun;
    protected ArrayList<NewsBriefModel>   hotlist;    //热门预测

    protected boolean ishavefirstcoupon;
    protected double  firstcouponmoney;
    protected boolean ismission;
    protected boolean ishavemessage;

    /**
     * Maps each head entry's "game" and "name" values into a GameModel, in list order. A missing
     * key passes null, and a null or empty head gives an empty list.
     */
    public ArrayList<GameModel> getHeadTabList() {
        ArrayList<GameModel> heads = new ArrayList<>();
        if (this.head != null && this.head.size() > 0) {
            for (HashMap<String, String> head : this.head) {
                heads.add(new GameModel(head.get("game"), head.get("name")));
            }
        }
        return heads;
    }

    public abstract List<RecyclerViewBaseModel> getItemList(String key);
}
