/*
 * Read-only statistics holder: total and monthly fc and fwc counts, a name and a rate, all exposed
 * only through getters. getItemType reports the fixed type 10004 through MultiItemEntity.
 */
package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.MultiItemEntity;

public class GuesserStatistics2Model implements MultiItemEntity {
    private int fc;
    private int fwc;
    private int monthfc;
    private int monthfwc;

    private String name;
    private String rate;

    public int getFc() {
        return fc;
    }

    public int getFwc() {
        return fwc;
    }

    public int getMonthfc() {
        return monthfc;
    }

    public int getMonthfwc() {
        return monthfwc;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    @Override
    public int getItemType() {
        return 10004;
    }
}
