/*
 * One detail event: a time string, an int Kind, a player name and a home-side flag.
 */
package com.brarevio.lottery.model;

public class BifenzhiboJzDetailInfoModel {
    public String Time;
    public int Kind;
    public String PlayName;
    public boolean isHomeTeam;
}
