/*
 * Builds the home feed for digit games; any other game code gets one entry with code 2900.
 * Otherwise it adds sections in a fixed order: game, active, hotmaster groups, kuaixun, tab,
 * discountpackage, yunshi and hotlist. Each section appears only when its data is non-null and
 * non-empty. A "more" entry with code 500 always ends the feed. The method also changes the models
 * it wraps: luck fields on game, and style, position and award fields on each package.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.BannerTab;
import com.brarevio.lottery.model.DiscountPackageModel;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecycleNewsModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.TabEntity;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class IndexByNumberModel extends IndexByBaseModel {

    private LuckNumberModel              game;                      //最新开奖
    private LuckNumberModel              luck;                      //幸运号码
    private ArrayList<HotmasterModel>  hotmaster;                 //热点推荐
    private ArrayList<DiscountPackageModel> discountpackage;          //包周套餐
    private ArrayList<AdModel>           yunshi;
    @Override
    public List<RecyclerViewBaseModel> getItemList(String gameCode) {

        List<RecyclerViewBaseModel> list = new ArrayList<>();
        //非数字彩，只显示头部
        if (!GameListUtil.isDigitGame(gameCode)) {
            list.add(new RecyclerViewBaseModel(0, 2900));
            return list;
        }

        //0、开奖
        if (game != null) {
            // Luck data is merged into game so the game row carries lucknumber, bad and good.
            // Without luck, those fields keep whatever game already had.
            if (luck != null) {
                game.lucknumber = luck.lucknumber;
                game.bad = luck.bad;
                game.good = luck.good;
            }
            list.add(new RecyclerViewBaseModel(game, 1));
        }

        if (active != null && !active.isEmpty()) {
            list.add(new RecyclerViewBaseModel(active, 1900));
        }

        //1、热点推荐
        if (hotmaster != null && !hotmaster.isEmpty()) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            // grouped by play code, each group capped and ending with a "more" entry
            LinkedHashMap<String, ArrayList<HotmasterModel>> lhm = new LinkedHashMap<>();
            // The LinkedHashMap keeps play codes in first-seen order. A new code's group starts as
            // [more], and each item goes just before that last element, so [A, more] becomes [A,
            // B, more].
            for (HotmasterModel item : hotmaster) {
                String key = item.playcode;
                ArrayList<HotmasterModel> hlist;
                if (!lhm.containsKey(key)) {
                    hlist = new ArrayList<>();
                }
                else {
                    hlist = lhm.get(key);
                }

                // A group that has reached 8 entries skips further items, so each group holds at
                // most 7 real items plus the more entry.
                if (hlist.size() >= 8) {
                    continue;
                }

                if (hlist.isEmpty()) {
                    hlist.add(new HotmasterModel("更多", item.playcode, item.type));
                }
                hlist.add(hlist.size() - 1, item);
                // The put is what registers a new group; for a known key it stores the same list
                // again.
                lhm.put(key, hlist);
            }

            list.add(new RecyclerViewBaseModel(lhm, 800));
        }

        if (kuaixun != null && !kuaixun.isEmpty()) {
            list.add(new RecyclerViewBaseModel(kuaixun, 1700));
        }

        // Four or more tabs become one entry each with code 2000; one to three go together as a
        // single entry with code 2600.
        if (tab != null && !tab.isEmpty()) {
            if (tab.size() >= 4) {
                for (BannerTab tabItem : tab) {
                    list.add(new RecyclerViewBaseModel(tabItem, 2000));
                }
            }
            else {
                list.add(new RecyclerViewBaseModel(tab, 2600));
            }
        }

        if (discountpackage != null && !discountpackage.isEmpty()) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            list.add(new RecyclerViewBaseModel(new TabEntity("包周套餐 不中退款", "更多包周", "baoZhou"), 2100));
            for (int i = 0; i < discountpackage.size(); i++) {
                DiscountPackageModel item = discountpackage.get(i);
                // Styles cycle every four packages: i = 5 gives rest 1, so the second background
                // and the second text shape.
                int rest = i % 4;
                item.setBgResId(getBgResId(rest));
                item.setBgTextResId(getBgTextResId(rest));
                item.setPosId(i);

                // Award lists longer than two are cut to their first two with subList, which is a
                // view of the original list.
                if (item.getAwardlist() != null && item.getAwardlist().size() > 2) {
                    List<String> subList = item.getAwardlist().subList(0, 2);
                    item.setAwardlist(subList);
                }
                // The last two packages get lastPos true: with five packages that is i = 3 and 4;
                // with one package, i = 0.
                item.setLastPos(i >= discountpackage.size() - 2);
                list.add(new RecyclerViewBaseModel(item, 1100));
            }
        }

        if (yunshi != null && !yunshi.isEmpty()) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            list.add(new RecyclerViewBaseModel(new TabEntity("运势预测"), 2100));
            for (AdModel item : yunshi) {
                list.add(new RecyclerViewBaseModel(item, 2));
            }
        }

        if (hotlist != null && !hotlist.isEmpty()) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            list.add(new RecyclerViewBaseModel(new TabEntity("热门预测"), 2100));
            for (NewsBriefModel item : hotlist) {
                item.ishavefirstcoupon = ishavefirstcoupon;
                item.firstcouponmoney = firstcouponmoney;
                // showDivider compares indexOf with the last index, so with three items the one at
                // index 2 gets true. The coupon values come from the base fields.
                item.showDivider = hotlist.indexOf(item) == hotlist.size() - 1;
                list.add(new RecyclerViewBaseModel(item, 300));
            }
        }

        // Added even when every section above is empty.
        list.add(new RecyclerViewBaseModel("more", 500));

        return list;
    }

    /**
     * Maps 0 to 2 to the first three package backgrounds; any other value falls to the fourth.
     */
    private int getBgResId(int rest) {
        if (rest == 0) {
            return R.drawable.bg_discount_package1;
        }
        else if (rest == 1) {
            return R.drawable.bg_discount_package2;
        }
        else if (rest == 2) {
            return R.drawable.bg_discount_package3;
        }
        else {
            return R.drawable.bg_discount_package4;
        }
    }

    /**
     * Picks the text background shape with the same rest value, so it stays paired with
     * getBgResId.
     */
    private int getBgTextResId(int rest) {
        if (rest == 0) {
            return R.drawable.shape_nickname_bg_f47c12;
        }
        else if (rest == 1) {
            return R.drawable.shape_nickname_bg_ea5843;
        }
        else if (rest == 2) {
            return R.drawable.shape_nickname_bg_5c88e1;
        }
        else {
            return R.drawable.shape_nickname_bg_6360d7;
        }
    }
}
