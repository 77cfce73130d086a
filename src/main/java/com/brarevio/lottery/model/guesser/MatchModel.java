/*
 * Read-only holder for one match and its outcome, exposed through getters. getMatchtime cuts the
 * stored time down to a shorter form, and tmpStatus is the only field with a setter. getItemType
 * reports the fixed type 10005, distinct from the 10004 of GuesserStatistics2Model.
 */
package com.brarevio.lottery.model.guesser;

import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.uitl.StringUtils;

public class MatchModel implements MultiItemEntity {
    private boolean iswin;
    private boolean isfinish;
    private float point;
    private String league;
    private String matchtime;
    private String hometeam;
    private String guestteam;
    private String issue;
    private String issueshort;
    private String tmpStatus;

    public String getGuestpic() {
        return guestpic;
    }

    public String getGuestteam() {
        return guestteam;
    }

    public String getHomepic() {
        return homepic;
    }

    public String getHometeam() {
        return hometeam;
    }

    public String getIssue() {
        return issue;
    }

    public String getIssueshort() {
        return issueshort;
    }

    public String getLeague() {
        return league;
    }

    public String getMatchtime() {
        // The method keeps characters 5 to 15. A value shaped "yyyy-MM-dd HH:mm:ss" therefore
        // gives "MM-dd HH:mm". A blank value, or one shorter than 16 characters, gives "" so
        // substring cannot throw.
        if(StringUtils.isNotBlank(this.matchtime) && this.matchtime.length() >= 16) {
            return this.matchtime.substring(5, 16);
        }else{
            return "";
        }
    }

    public float getPoint() {
        return point;
    }

    public boolean isFinish() {
        return isfinish;
    }

    public boolean isWin() {
        return iswin;
    }

    private String guestpic;
    private String homepic;

    public String getTmpStatus() {
        return tmpStatus;
    }

    /**
     * This is the only mutable field, which lets display code attach a status after parsing.
     */
    public void setTmpStatus(String tmpStatus) {
        this.tmpStatus = tmpStatus;
    }

    @Override
    public int getItemType() {
        return 10005;
    }
}
