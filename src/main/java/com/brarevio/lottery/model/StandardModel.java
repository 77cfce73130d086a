/*
 * Odds rows in a list held in a field named List. The outer holder is not Serializable and only
 * its nested row type is.
 */
package com.brarevio.lottery.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StandardModel {
    public ArrayList<StandardInfo> List;

    /**
     * Serializable on its own, so one row can be passed without the outer holder. Opening values
     * and current values are floats, and isSel is false until set.
     */
    public static class StandardInfo implements Serializable {
        public int CompanyId;
        public String OddsId;
        public String Name;
        public String Country;
        public int Flag;
        public float FirstWin;
        public float FirstStandoff;
        public float FirstLose;
        public float Win;
        public float Standoff;
        public float Lose;
        public boolean isSel;
    }
}
