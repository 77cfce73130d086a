/*
 * One opened match whose fields are all strings, Concede and FullScore included, plus a list of
 * bet results.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class LotteryOpenJcJzJlModel {
    public String Issue;
    public String IssueShort;
    public String LeagueName;
    public String MatchTime;
    public String HomeTeamName;
    public String GuestTeamName;
    public String Concede;
    public String FullScore;
    public List<LotteryOpenJcJzJlBetModel> list;

    /**
     * One play per match: a GameName, a FinalSp string and an Odds string array.
     */
    public static class LotteryOpenJcJzJlBetModel {
        public String GameName;
        public String FinalSp;
        public String[] Odds;
    }
}
