/*
 * One match line: sequence, home and guest names, and ResultNumber, all strings.
 */
package com.brarevio.lottery.model;

public class BetDataForJcContentModel {
    public String Seq;
    public String HomeTeamName;
    public String GuestTeamName;
    public String ResultNumber;
}
