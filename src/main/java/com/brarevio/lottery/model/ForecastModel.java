/*
 * Flat forecast row of string fields, with numbercount and numberwincount as ints that default to
 * 0.
 */
package com.brarevio.lottery.model;

public class ForecastModel {
    public String playcode;
    public String issue;
    public String leaguename;
    public String hometeam;
    public String guestteam;
    public String number;
    public String winningnumber;
    public String award;
    public int numbercount;
    public int numberwincount;
}
