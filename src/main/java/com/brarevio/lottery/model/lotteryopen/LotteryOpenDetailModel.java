/*
 * Flattens one draw's detail data into an ordered list of RecyclerViewBaseModel rows, each tagged
 * with an integer code. The order is draw info, bonus summary, one row per bonus detail, the hot
 * section, then the active ads. A section whose data is null or empty is left out.
 */
package com.brarevio.lottery.model.lotteryopen;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

//开奖详情
public class LotteryOpenDetailModel {
    private LotteryOpenModel info;
    private BonusDetailModel bonusdetail;
    private ArrayList<NewsBriefModel> hotlist;
    private ArrayList<AdModel> active;
    protected boolean ishavefirstcoupon;
    protected double firstcouponmoney;

    public List<RecyclerViewBaseModel> getItemList() {

        List<RecyclerViewBaseModel> list = new ArrayList<>();

        if (info != null) {
            if (bonusdetail != null) {
                // Copies the joined sjh text into info before info is wrapped, so the info row
                // carries it; this changes the info object itself.
                info.sjh = bonusdetail.getSjh();
            }
            list.add(new RecyclerViewBaseModel(info, 500));
        }

        if (bonusdetail != null) {
            list.add(new RecyclerViewBaseModel(bonusdetail, 400));
        }

        if (bonusdetail != null && bonusdetail.details != null && !bonusdetail.details.isEmpty()) {
            for (BonusDetailItemModel item : bonusdetail.details) {
                list.add(new RecyclerViewBaseModel(item, 1700));
            }
        }

        if (hotlist != null && !hotlist.isEmpty()) {
            list.add(new RecyclerViewBaseModel(new TabEntity("热门预测"), 2100));
            for (NewsBriefModel item : hotlist) {
                // Coupon flags are pushed onto every hot item. showDivider compares indexOf with
                // the last index, so with three items the one at index 2 gets true.
                item.ishavefirstcoupon = ishavefirstcoupon;
                item.firstcouponmoney = firstcouponmoney;
                item.showDivider = hotlist.indexOf(item) == hotlist.size() - 1;
                list.add(new RecyclerViewBaseModel(item, 300));
            }
        }

        if (active != null && !active.isEmpty()) {
            // Active ads get the 0xa/2800 entry and a header entry ahead of their rows, each coded
            // 2.
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            list.add(new RecyclerViewBaseModel(new TabEntity("运势预测"), 2100));
            for (AdModel item : active) {
                list.add(new RecyclerViewBaseModel(item, 2));
            }
        }

        return list;
    }
}
