/*
 * Holds one page of feed data: many lists, flags and paging counters. getPayOrderList walks list
 * in order and marks each item with time, tag and divider data from group. It moves through the
 * groups one at a time, in order.
 */
package com.brarevio.lottery.model;

import com.brarevio.lottery.model.order.OrderGroupModel;

import java.util.ArrayList;
import java.util.List;

public class NewsModel {
    public ArrayList<NewsBriefModel> list;
    public ArrayList<NewsBriefModel> hotlist;
    public ArrayList<NewsBriefModel> speciallist;
    public ArrayList<MidRecommendModel> indexmidlands;
    public ArrayList<AdModel> active;
    public ArrayList<FeatureMaster> renqimaster;
    public ArrayList<FeatureMaster> lianhongmaster;
    public ArrayList<FeatureMaster> yinlimaster;
    public ArrayList<HotmasterModel> hotmaster;
    public ArrayList<RecycleNewsModel> kuaixun;
    public ArrayList<OrderGroupModel> group;
    public ArrayList<NewsBriefModel> newlist;
    public ArrayList<NewsBriefModel> viewpointlist;
    public String favourgamelist;
    public ArrayList<BannerTab> tab;
    public ArrayList<DiscountPackageModel> discountpackage;
    public FocusMatchModel focusmatch;
    public List<SoccerBet310DataModel> zucaitakingon;
    public List<String> zucaiissue;
    public int firstcouponmoney;
    public boolean ishavemessage;
    public boolean ishavefirstcoupon;
    public boolean ishavespecial;
    public boolean ismission;
    public boolean ishavetipmessage;
    public boolean ishavenewfans;

    public int pn;
    public int pages;
    public int record;
    public int l;

    public ArrayList<NewsBriefModel> getPayOrderList(){
        ArrayList<NewsBriefModel> newsList = new ArrayList<>();
        // currPos moves on only when the last id of the current group is matched, so groups must
        // follow list order. Example: group 0 lists [5,7] and list ids are 5,7,9. Item 5 gets time
        // and tag, item 7 gets tag and showDivider and moves currPos to 1, and item 9 is checked
        // against group 1.
        int currPos = 0; //记录当前处理到的分组
        // list must be non-null, or the for-each throws NullPointerException.
        for(NewsBriefModel model : list){
            OrderGroupModel group = null;
            if(this.group != null && this.group.size() > currPos){
                group = this.group.get(currPos);
            }

            if (group != null && group.list != null && group.list.length != 0) {
                for (int i = 0; i < group.list.length; i++) {
                    // An item whose id is not in the current group keeps its fields unchanged but
                    // is still added.
                    if (model.id == (group.list[i])) {
                        if(i == 0){
                            model.tmpOrderTime = group.time;
                        }
                        model.tmpTag = group.tag;
                        if (i + 1 == group.list.length) {
                            model.showDivider = true;
                            currPos++;
                        }
                    }
                }

            }

            // Every item is added in its original order; these are the same objects, changed in
            // place.
            newsList.add(model);
        }




        return newsList;
    }
}
