package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.BlankEntity;
import com.brarevio.lottery.model.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GuesserZhanjiInfo {
    public GuesserStatistics2Model info;
    public List<MatchModel> list;
    public boolean isbuy;

    public boolean isBuy() {
        return isbuy;
    }

    /**
     * The month statistics, the "30天战绩" title and the matches, or the empty row when there are
     * none.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> items = new ArrayList<>();
        if (info != null) {
            items.add(info);
        }
        items.add(new BlankEntity());
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        } else {
            items.add(new BlankEntity(2700));
        }
        return items;
    }
}
