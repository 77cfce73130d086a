/*
 * Builds the rank list entries and exposes two title strings. A null or empty list yields a single
 * BlankEntity(0xa8c) instead, so the returned list is never empty.
 */
package com.brarevio.lottery.model.rank;

import com.brarevio.lottery.model.BlankEntity;
import com.brarevio.lottery.model.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class RankListModel {
    private List<RankListItemModel> list;
    private String                  title1;
    private String                  title2;

    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> list = new ArrayList<>();

        if (this.list != null && this.list.size() > 0) {
            // Entries are added as they are, so their order is kept.
            list.addAll(this.list);
        } else {
            list.add(new BlankEntity(0xa8c));
        }
        return list;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }
}
