/*
 * Builds the home feed for sporttery games; any other game code gets one entry with code 2900.
 * Otherwise sections follow a fixed order: pandian, weinituijian, indexmidlands, hotmaster,
 * kuaixun, tab, zucai, special, hotlist. A final "more" entry with code 500 always ends the feed.
 * pandian and weinituijian are each wrapped as one entry that holds an inner list of
 * RecyclerViewBaseModel.
 */
package com.brarevio.lottery.model.recommend;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.BannerTab;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecycleNewsModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.TabEntity;
import com.brarevio.lottery.uitl.GameListUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexBySprotteryModel extends IndexByBaseModel {

    private ArrayList<NewsBriefModel> weinituijian;                 //为你推荐
    private HotmasterListModel        hotmaster;                 //特约分析师
    private SpecialMasterListModel    special;                   //今日推荐
    private ZucaiModel                zucai;                     //足彩推荐

    private ArrayList<HotmasterModel> pandian;                   //红单每日盘点
    protected ArrayList<AdModel> indexmidlands;


    @Override
    public List<RecyclerViewBaseModel> getItemList(String gameCode) {

        List<RecyclerViewBaseModel> list = new ArrayList<>();
        //非足彩，只显示头部
        if (!GameListUtil.isSportteryGame(gameCode)) {
            list.add(new RecyclerViewBaseModel(0, 2900));
            return list;
        }

        //0、红单每日盘点
        if (pandian != null && !pandian.isEmpty()) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            // pandian gets the 0xa/2800 entry, a title entry with code 103, and then one entry
            // with code 101 that holds all its items.
            list.add(new RecyclerViewBaseModel("红单每日盘点", 103));
            ArrayList<RecyclerViewBaseModel> pandianList = new ArrayList<>();
            for (HotmasterModel itemModel : pandian) {
                // Inner items take code 1 when gameCode is "ZuCai14" and 0 for every other game.
                pandianList.add(new RecyclerViewBaseModel(itemModel,
                                                          "ZuCai14".equals(gameCode) ? 1 : 0));
            }
            list.add(new RecyclerViewBaseModel(pandianList, 101));
        }

        //1、为你推荐
        if (weinituijian != null && !weinituijian.isEmpty()) {
            ArrayList<RecyclerViewBaseModel> recommendList = new ArrayList<>();
            // The inner list starts with a title entry coded 1, then each item coded 0, and all of
            // it is wrapped under code 102.
            recommendList.add(new RecyclerViewBaseModel("为你推荐", 1));
            for (NewsBriefModel item : weinituijian) {
                recommendList.add(new RecyclerViewBaseModel(item, 0));
            }
            list.add(new RecyclerViewBaseModel(recommendList, 102));
        }

        if(indexmidlands != null && !indexmidlands.isEmpty()){
            // The 0xa/2800 entry goes before indexmidlands only when weinituijian added nothing.
            if (weinituijian == null || weinituijian.size() <= 0) {
                list.add(new RecyclerViewBaseModel(0xa, 2800));
            }

            list.add(new RecyclerViewBaseModel(indexmidlands, 1000));
        }

        //2、特约分析师
        if (hotmaster != null && hotmaster.hotmaster != null && !hotmaster.hotmaster.isEmpty()) {

            list.add(new RecyclerViewBaseModel(0xa, 2800));
            list.add(new RecyclerViewBaseModel(new TabEntity("特约分析师"), 2100));

            // Adds at most seven analysts. With ten, indexes 0 to 6 are added, then a more
            // HotmasterModel, all with code 800, for eight rows in total.
            for (int i = 0; i < (hotmaster.hotmaster.size() > 7 ? 7 : hotmaster.hotmaster.size()); i++) {
                list.add(new RecyclerViewBaseModel(hotmaster.hotmaster.get(i), 800));
            }

            list.add(new RecyclerViewBaseModel(new HotmasterModel("更多"), 800));
        }

        //5、头条快讯
        if (kuaixun != null && !kuaixun.isEmpty()) {
            list.add(new RecyclerViewBaseModel(kuaixun, 1700));
        }

        //6、banner
        if (tab != null && !tab.isEmpty()) {
            // Four or more tabs each get their own entry with code 2000; fewer go together under
            // code 2600.
            if (tab.size() >= 4) {
                for (BannerTab tabItem : tab) {
                    list.add(new RecyclerViewBaseModel(tabItem, 2000));
                }
            }
            else {
                list.add(new RecyclerViewBaseModel(tab, 2600));
            }
        }

        //7、足彩推荐
        if (zucai != null && (zucai.zucaiissue != null && !zucai.zucaiissue.isEmpty())) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            list.add(new RecyclerViewBaseModel(zucai, 2500));
        }

        //8、今日推荐
        if (special != null && (special.speciallist != null && !special.speciallist.isEmpty())) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            // The header passes special.morespecial as its second value and an empty third value.
            list.add(new RecyclerViewBaseModel(new TabEntity("今日推荐", special.morespecial, ""), 2100));

            for (NewsBriefModel item : special.speciallist) {
                item.ishavefirstcoupon = ishavefirstcoupon;
                item.firstcouponmoney = firstcouponmoney;
                // Coupon flags are copied onto each item. showDivider is true for the item whose
                // indexOf equals the last index of speciallist.
                item.showDivider = special.speciallist.indexOf(item) == special.speciallist.size() - 1;
                list.add(new RecyclerViewBaseModel(item, 300));
            }
        }

        //7、热点推荐
        if (hotlist != null && !hotlist.isEmpty()) {
            list.add(new RecyclerViewBaseModel(0xa, 2800));
            list.add(new RecyclerViewBaseModel(new TabEntity("热门预测"), 2100));
            for (NewsBriefModel item : hotlist) {
                item.ishavefirstcoupon = ishavefirstcoupon;
                item.firstcouponmoney = firstcouponmoney;
                item.showDivider = hotlist.indexOf(item) == hotlist.size() - 1;
                list.add(new RecyclerViewBaseModel(item, 300));
            }
        }

        // Always appended, as in the digit-game feed.
        list.add(new RecyclerViewBaseModel("more", 500));

        return list;
    }

}
