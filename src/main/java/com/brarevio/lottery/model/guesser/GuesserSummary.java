/*
 * A picture and remark, shown as a MultiItemEntity row.
 */
package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.MultiItemEntity;

public class GuesserSummary implements MultiItemEntity {
    public String pic;
    public String remark;

    /**
     * Always 10003, whatever the fields hold.
     */
    @Override
    public int getItemType() {
        return 10003;
    }
}
