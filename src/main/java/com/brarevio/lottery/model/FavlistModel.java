/*
 * One followed member: memberid, name, pic, gamelist, and isinteract and ispush flags.
 */
package com.brarevio.lottery.model;

public class FavlistModel {
    public String memberid;
    public String name;
    public String pic;
    public String gamelist;
    public boolean isinteract;
    public boolean ispush;
}
