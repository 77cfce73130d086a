/*
 * A league table: a competitionsystem string and a list of team rows. No totals are derived here;
 * each row keeps its own counts as given.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class SclassTeamRakinglModel {
    public String competitionsystem;
    public ArrayList<TeamRakinglModel> list;

    /**
     * Static so rows can be built without an outer instance; every numeric column is an int that
     * is 0 when unset.
     */
    public static class TeamRakinglModel {
        public int teamid;
        public String name;
        public String season;
        public int raking;
        public String levelcolor;
        public int matchCount;
        public int win;
        public int standOff;
        public int lose;
        public int addGoal;
        public int loseGoal;
        public int matchPoint;
    }
}
