/*
 * A list of RanklistModel entries plus three boolean flags, all public fields.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class RankModel {
    public ArrayList<RanklistModel> list;
    public boolean ishavemessage;
    public boolean ishavenewfans;
    public boolean ishavetipmessage;
}
