/*
 * League, time, team names and team pictures for one match, all strings.
 */
package com.brarevio.lottery.model;

public class MatchTakingonModel {
    public String leaguename;
    public String time;
    public String hometeam;
    public String guestteam;
    public String homepic;
    public String guestpic;
}
