/*
 * One focus match: gamename, issue, paycount and its MatchTakingonModel.
 */
package com.brarevio.lottery.model;

public class FocusMatchModel {
    public String gamename;
    public String issue;
    public int paycount;
    public MatchTakingonModel takingon;
}
