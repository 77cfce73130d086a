package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.BlankEntity;
import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class GuesserListInfo {
    public GuesserColumnModel info;
    public List<GuesserColumnModel> infos;
    public boolean isbuy;
    public GuesserSummary summary;
    public GuesserStatisticsModel statistics;
    public List<MatchModel> list;

    /**
     * Title, summary and statistics, then the "历史回顾" header and the forecasts. Without
     * forecasts an unpaid reader gets the blurred row, a paid one the empty row.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> items = new ArrayList<>();
        if (info != null) {
            items.add(new TabEntity(info.name).setItemType(10001));
        }
        if (summary != null) {
            items.add(summary);
        }
        if (statistics != null) {
            items.add(statistics);
        }
        items.add(new BlankEntity(10002));
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        } else {
            items.add(new BlankEntity(isbuy ? 2700 : 10006));
        }
        return items;
    }
}
