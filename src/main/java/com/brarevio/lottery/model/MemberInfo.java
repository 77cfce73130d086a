/*
 * Member profile: name, pic, remark and level, four role flags, an ishavenewfans flag, and ten int
 * counts, five of which are message counts. Unset ints read 0 and unset booleans read false.
 */
package com.brarevio.lottery.model;

public class MemberInfo {
    public String name;
    public String pic;
    public String remark;
    public int level;
    public boolean ismaster;
    public boolean isspecial;
    public boolean isagent;
    public boolean isguess5buy;
    public boolean ishavenewfans;
    public int fanscount;
    public int followcount;
    public int collectioncount;
    public int couponcount;
    public int paycount;
    public int messagecount;
    public int buymsgcount;
    public int couponmsgcount;
    public int questionmsgcount;
    public int diccountmsgcount;
}
