/*
 * One match summary made of string fields, with an int count, a ProportionModel and a boolean
 * isDivide flag.
 */
package com.brarevio.lottery.model;

public class ArticleSummaryModel {
    public String issue;
    public String issueshort;
    public String leaguename;
    public String matchtime;
    public String hometeam;
    public String guestteam;
    public String fullscore;
    public String concede;
    public int count;
    public ProportionModel proportion;
    public boolean isDivide;
}
