/*
 * Past matches with similar odds in the capitalised field style: TotalCount, Win, Standoff and
 * Lose ints and a list of OddStandard rows. Nothing here ties the counts to the list length.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class SameHistroyOddsModel {
    public int TotalCount;
    public int Win;
    public int Standoff;
    public int Lose;
    public ArrayList<OddStandard> OddsInfos;

    /**
     * Unlike the Jc rows, scores are ints and FirstScore and Score are floats, while the win
     * values stay Strings; it is static, so rows need no outer instance.
     */
    public static class OddStandard {
        public String SclassName;
        public String MatchTime;
        public String HomeTeam;
        public String GuestTeam;
        public int HomeScore;
        public int GuestScore;
        public String FirstHomeWin;
        public float FirstScore;
        public String FirstGuestWin;
        public String HomeWin;
        public float Score;
        public String GuestWin;
    }
}
