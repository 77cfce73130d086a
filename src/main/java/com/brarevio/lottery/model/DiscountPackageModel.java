/*
 * Holds one discount package entry. Nine fields (isbuy, issuecount, forecasttext, memberid, level,
 * pic, remark, nickname and price) have getters only, so nothing in this class assigns them.
 * bgResId, bgTextResId, awardlist, posId and lastPos have both getters and setters.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class DiscountPackageModel {
    private boolean isbuy;//isbuy
    private String issuecount;//issuecount
    private String forecasttext;//forecasttext
    private String memberid;//memberId
    private int level;//level
    private String pic;//pic
    private String remark;//remark
    private String nickname;//nickname
    private int price;//price
    /**
     * Unlike the fields above, these can be set after creation; until then they hold 0, false or
     * null.
     */
    private int bgResId;
    private int bgTextResId;
    private List<String> awardlist;//awardlist
    private int posId;
    private boolean lastPos;

    /**
     * Getter for isbuy; it reads false until the field is assigned.
     */
    public boolean isIsbuy() {
        return isbuy;
    }

    public String getIssuecount() {
        return issuecount;
    }

    public String getForecasttext() {
        return forecasttext;
    }

    public String getMemberid() {
        return memberid;
    }

    public int getLevel() {
        return level;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrice() {
        return price;
    }

    public List<String> getAwardlist() {
        return awardlist;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public void setAwardlist(List<String> awardlist) {
        this.awardlist = awardlist;
    }

    public int getBgTextResId() {
        return bgTextResId;
    }

    public void setBgTextResId(int bgTextResId) {
        this.bgTextResId = bgTextResId;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public void setLastPos(boolean lastPos) {
        this.lastPos = lastPos;
    }

    public boolean isLastPos() {
        return lastPos;
    }
}
