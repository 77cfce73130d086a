/*
 * Public fields for one account record; money is an int, while moneyleft is a string.
 */
package com.brarevio.lottery.model;

public class AccountRecordItemModel {
    public String id;
    public String t;
    public String type;
    public int money;
    public String moneyleft;
    public String status;
    public String reason;
}
