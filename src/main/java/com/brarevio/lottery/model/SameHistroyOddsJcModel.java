/*
 * Totals of past matches with similar odds: four int counts, three summary strings and a list of
 * rows. The class does not check the counts against the list size, and every odds value is kept as
 * text.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class SameHistroyOddsJcModel {
    public int count;
    public int wincount;
    public int standoffcount;
    public int losecount;
    public String homewin;
    public String standoff;
    public String lose;
    public ArrayList<OddStandardJc> list;

    /**
     * A static nested class, so rows can be built without an outer instance; all nine fields are
     * Strings.
     */
    public static class OddStandardJc {
        public String league;
        public String time;
        public String home;
        public String guest;
        public String result;
        public String remark;
        public String win;
        public String standOff;
        public String lose;
    }
}
