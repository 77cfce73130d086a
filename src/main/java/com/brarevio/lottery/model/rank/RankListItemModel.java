/*
 * Read-only rank entry with member id, nickname, picture, rank and follow flag. getItemType always
 * returns 0, so every entry shares one type.
 */
package com.brarevio.lottery.model.rank;

import com.brarevio.lottery.model.MultiItemEntity;

public class RankListItemModel implements MultiItemEntity {
    private String memberid;
    private String nickname;
    private String pic;
    private int raking;
    private boolean isfollow;

    public String getMemberid() {
        return memberid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public int getRaking() {
        return raking;
    }

    public boolean isfollow() {
        return isfollow;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
