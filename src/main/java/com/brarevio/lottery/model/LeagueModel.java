/*
 * A league name with two independent flags, isSelected and valueSelected.
 */
package com.brarevio.lottery.model;

public class LeagueModel {
    public String leagueName;
    public boolean isSelected;
    public boolean valueSelected;
}
