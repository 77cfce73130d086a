/*
 * Win, high, total and nearhigh counts plus a league string and a list of strings, shown as a
 * MultiItemEntity row.
 */
package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.MultiItemEntity;
import java.util.List;

public class GuesserStatisticsModel implements MultiItemEntity {
    public int win;
    public int high;
    public int total;
    public int nearhigh;
    public String broadcastleague;
    public List<String> broadcastlist;

    /**
     * A fixed 10004, the type under which GuesserListInfo places the statistics row.
     */
    @Override
    public int getItemType() {
        return 10004;
    }
}
