/*
 * One column entry with ids, names, counts, a finish time and a bought flag, usable as a
 * MultiItemEntity row.
 */
package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.MultiItemEntity;

public class GuesserColumnModel implements MultiItemEntity {
    public int id;
    public String name;
    public String gamename;
    public String backgroudpic;
    public int todaycount;
    public int wincount;
    public String finishtime;
    public boolean isbuy;

    /**
     * Returns 0 for every instance, whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
