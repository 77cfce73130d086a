/*
 * A member id, a picture, a long money amount and a discount flag.
 */
package com.brarevio.lottery.model;

public class TipInfoModel {
    public String memberid;
    public String pic;
    public long money;
    public boolean isdiscount;
}
