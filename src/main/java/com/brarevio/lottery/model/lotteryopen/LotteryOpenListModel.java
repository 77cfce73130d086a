/*
 * Turns a page of draw results into list entries for one game. It copies bonusnumber into number,
 * stamps gameCode on every result, and gives the first entry item type 1.
 */
package com.brarevio.lottery.model.lotteryopen;

import com.brarevio.lottery.model.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

//开奖列表
public class LotteryOpenListModel {

    private int                      pages;
    public  int                      l;
    public  int                      pn;
    private ArrayList<LotteryOpenModel> list;

    public List<MultiItemEntity> getItemList(String gameCode) {

        List<MultiItemEntity> list = new ArrayList<>();

        if (this.list != null && !this.list.isEmpty()) {
            for (LotteryOpenModel item : this.list) {
                item.number = item.bonusnumber;
                item.gamecode = gameCode;
            }
            list.addAll(this.list);
            // Removing index 0 and inserting the same first object again keeps the order; only
            // that object's type changes, and the rest keep theirs.
            list.remove(0);
            LotteryOpenModel first = this.list.get(0);
            first.setItemType(1);
            list.add(0, first);
        }

        return list;
    }
}
