/*
 * One match row; ScheduleId is a boxed Long, so it may be null, and statusData links to its
 * BifenzhiboMatchStatusModel.
 */
package com.brarevio.lottery.model;

public class BifenzhiboMatchModel {
    public Long ScheduleId;
    public String LeagueName;
    public String IssueShort;
    public String HomeTeamName;
    public String GuestTeamName;
    public boolean Attention;
    public BifenzhiboMatchStatusModel statusData;
}
