/*
 * Wraps a list field, named List, of LetgoalInfo odds rows.
 */
package com.brarevio.lottery.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LetgoalModel {
    public ArrayList<LetgoalInfo> List;

    /**
     * This class is static and Serializable on its own, so a row can be serialized without the
     * outer model. It holds First-prefixed and current UpOdds, Goal and DownOdds floats, plus an
     * isSel flag.
     */
    public static class LetgoalInfo implements Serializable {
        public int CompanyId;
        public String OddsId;
        public String Name;
        public String Country;
        public int Flag;
        public float FirstUpOdds;
        public float FirstGoal;
        public float FirstDownOdds;
        public float UpOdds;
        public float Goal;
        public float DownOdds;
        public boolean isSel;
    }
}
