/*
 * Plain data holder for one ranking row: position, member details, counts, follow flags, a value,
 * three text fields and a HighestModel. It has no behaviour.
 */
package com.brarevio.lottery.model;

public class RanklistModel {
    public int Raking;
    public String GameName;
    public String MemberId;
    public String nickName;
    public String pic;
    public int level;
    public int fc;
    public int fwc;
    public boolean ismaster;
    public boolean isfollow;
    public int Value;
    public String t1;
    public String t2;
    public String t3;

    public HighestModel highest;
}
