package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.BlankEntity;
import com.brarevio.lottery.model.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GuesserStatInfo {
    public List<GuesserStatistics2Model> list;

    /**
     * The title row, then one row per league, or the empty row when there is none.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> items = new ArrayList<>();
        items.add(new BlankEntity());
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        } else {
            items.add(new BlankEntity(2700));
        }
        return items;
    }
}
