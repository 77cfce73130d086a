/*
 * Forecast record made mostly of string fields: Concede is a double beside its concedetext, and
 * originalsp, red and blue are string arrays. It also holds two int counts. Issue and issue, IsWin
 * and iswin, and WinningNumber and winningnumber are separate fields, so setting one leaves its
 * pair unchanged.
 */
package com.brarevio.lottery.model;

public class ForecastInfoModel {
    public String GameName;
    public String Issue;
    public String issue;
    public String ShortIssue;
    public String league;
    public String matchtimetext;
    public String hometeam;
    public String guestteam;
    public String hometeampic;
    public String guestteampic;
    public double Concede;
    public String concedetext;
    public String[] originalsp;
    public String Sp;
    public String Number;
    public String Result;
    public String WinningNumber;
    public boolean IsWin;
    public boolean iswin;
    public String award;
    public int numbercount;
    public int numberwincount;
    public String[] red;
    public String[] blue;
    public String i;
    public String renjiunumber;
    public String zucainumber;
    public String winningnumber;
}
