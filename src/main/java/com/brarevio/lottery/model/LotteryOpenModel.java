/*
 * Five string fields: n, cn, issue, date and code.
 */
package com.brarevio.lottery.model;

public class LotteryOpenModel {
    public String n;
    public String cn;
    public String issue;
    public String date;
    public String code;
}
